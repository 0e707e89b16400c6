/*
 * Room row for tb_category: a dish category, the note type its dishes offer as single-dish notes
 * (annotateTypeId), and whether the quantities of its dishes may be changed after ordering.
 */
package com.galbelia.pda.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_category")
public class Category {
	@PrimaryKey(autoGenerate = true)
	private Integer autoId;
	private String id;
	private String name;
	private String annotateTypeId;
	private Boolean isModify;
	private Boolean isPrice;

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnnotateTypeId() {
		return annotateTypeId;
	}

	public void setAnnotateTypeId(String annotateTypeId) {
		this.annotateTypeId = annotateTypeId;
	}

	public Boolean getIsModify() {
		return isModify;
	}

	public void setIsModify(Boolean isModify) {
		this.isModify = isModify;
	}

	public Boolean getIsPrice() {
		return isPrice;
	}

	public void setIsPrice(Boolean isPrice) {
		this.isPrice = isPrice;
	}
}
