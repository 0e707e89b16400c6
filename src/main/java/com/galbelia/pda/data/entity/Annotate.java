/*
 * Room row for tb_annotate: one note that can be attached to an ordered dish or to the whole order.
 * annotateTypeId groups the notes ("0" whole-order notes, "1" other notes, else a category's or a
 * dish's type). type "1" charges value per unit, any other type charges it once. Notes are
 * compared by value, so a note read back from a row's JSON matches the one listed on screen.
 */
package com.galbelia.pda.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.math.BigDecimal;
import java.util.Objects;

@Entity(tableName = "tb_annotate")
public class Annotate {
	@PrimaryKey(autoGenerate = true)
	private Integer autoId;
	private String id;
	private String name;
	private String annotateTypeId;
	/**
	 * 收费方式
	 */
	@ColumnInfo(name = "aType")
	private String type;
	/**
	 * 加收金额
	 */
	@ColumnInfo(name = "aValue")
	private BigDecimal value;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Annotate)) return false;
		Annotate other = (Annotate) o;
		return Objects.equals(autoId, other.autoId) && Objects.equals(id, other.id)
				&& Objects.equals(name, other.name) && Objects.equals(annotateTypeId, other.annotateTypeId)
				&& Objects.equals(type, other.type)
				&& (value == null ? other.value == null : other.value != null && value.compareTo(other.value) == 0);
	}

	@Override
	public int hashCode() {
		return Objects.hash(autoId, id, name, annotateTypeId, type);
	}
}
