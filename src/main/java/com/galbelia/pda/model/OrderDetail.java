/*
 * One line of a table's order on the server; optionNum is the quantity a cancel or modify acts on.
 */
package com.galbelia.pda.model;

import java.math.BigDecimal;

public class OrderDetail {
	/**
	 * The line's id as the server gave it; this class never generates one.
	 */
	private String detailId;
	private String menuName;
	/**
	 * Price and quantity are BigDecimal, so values such as 0.5 or 12.80 keep their exact decimal
	 * digits instead of float approximations.
	 */
	private BigDecimal price;
	private BigDecimal quantity;
	private String unit;
	/**
	 * describe and cookMode are free text; the class gives them no format.
	 */
	private String describe;
	private String cookMode;
	/**
	 * Boxed flags: null means unset, which is distinct from false.
	 */
	private Boolean outTag;
	private Boolean modify;
	/**
	 * Held apart from quantity, so a line with quantity 3 can carry optionNum 1 without changing
	 * the quantity the server reported.
	 */
	private BigDecimal optionNum;

	public String getDetailId() {
		return detailId;
	}

	public void setDetailId(String detailId) {
		this.detailId = detailId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescribe() {
		return describe;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public String getCookMode() {
		return cookMode;
	}

	public void setCookMode(String cookMode) {
		this.cookMode = cookMode;
	}

	public Boolean getOutTag() {
		return outTag;
	}

	public void setOutTag(Boolean outTag) {
		this.outTag = outTag;
	}

	public Boolean getModify() {
		return modify;
	}

	public void setModify(Boolean modify) {
		this.modify = modify;
	}

	public BigDecimal getOptionNum() {
		return optionNum;
	}

	public void setOptionNum(BigDecimal optionNum) {
		this.optionNum = optionNum;
	}
}
