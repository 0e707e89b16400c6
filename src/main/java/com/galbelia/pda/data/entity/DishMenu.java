/*
 * Room row for tb_dish_menu: one dish of the order being taken on this handheld, with its
 * quantity, unit and price, its cooking (menu) notes, single-dish (category) notes and typed note.
 * mergeNotes is not stored: it carries both note lists together when the order is sent.
 */
package com.galbelia.pda.data.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;
import java.util.List;

@Entity(tableName = "tb_dish_menu")
public class DishMenu {
	/**
	 * Null on a new dish until inserted; delete and update in DishMenuDao find the row by this id.
	 */
	@PrimaryKey(autoGenerate = true)
	private Integer id;
	private String serialId;
	private String menuId;
	private String menuName;
	private String categoryId;
	/**
	 * quantity times price gives the dish's base charge before notes; both are BigDecimal, so they
	 * need a type converter to be stored.
	 */
	private BigDecimal quantity;
	private BigDecimal price;
	private String unit;
	private String mnty;
	/**
	 * Stored as one JSON text column, which DishMenuDao.query compares as a whole string to find
	 * the same dish with the same notes.
	 */
	private List<Annotate> menuNotes;
	/**
	 * Stored the same way as menuNotes but never used in the DAO's text match.
	 */
	private List<Annotate> cateNotes;
	private String customNote;
	/**
	 * Boolean column that may be null when the flag was never set.
	 */
	private Boolean customMenu;
	/**
	 * Never written or read by Room, so a DishMenu loaded from the table has it null until it is
	 * set again before use.
	 */
	@Ignore
	private List<Annotate> mergeNotes;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public String getMenuId() {
		return menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMnty() {
		return mnty;
	}

	public void setMnty(String mnty) {
		this.mnty = mnty;
	}

	public List<Annotate> getMenuNotes() {
		return menuNotes;
	}

	public void setMenuNotes(List<Annotate> menuNotes) {
		this.menuNotes = menuNotes;
	}

	public List<Annotate> getCateNotes() {
		return cateNotes;
	}

	public void setCateNotes(List<Annotate> cateNotes) {
		this.cateNotes = cateNotes;
	}

	public String getCustomNote() {
		return customNote;
	}

	public void setCustomNote(String customNote) {
		this.customNote = customNote;
	}

	public Boolean getCustomMenu() {
		return customMenu;
	}

	public void setCustomMenu(Boolean customMenu) {
		this.customMenu = customMenu;
	}

	public List<Annotate> getMergeNotes() {
		return mergeNotes;
	}

	public void setMergeNotes(List<Annotate> mergeNotes) {
		this.mergeNotes = mergeNotes;
	}
}
