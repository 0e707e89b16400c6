/*
 * One unit of a dish and its price; a Menu keeps its units as a JSON list.
 */
package com.galbelia.pda.data.entity;

import java.math.BigDecimal;

public class UnitData {
	private String unit;
	private BigDecimal price;

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}
}
