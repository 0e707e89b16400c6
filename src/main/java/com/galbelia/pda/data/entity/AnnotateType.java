/*
 * Room row for tb_annotate_type: a named group of notes.
 */
package com.galbelia.pda.data.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "tb_annotate_type")
public class AnnotateType {
	/**
	 * Primary key; a null autoId on insert lets SQLite assign one.
	 */
	@PrimaryKey(autoGenerate = true)
	private Integer autoId;
	/**
	 * The group's own id, kept apart from autoId; notes and categories refer to a group through
	 * annotateTypeId.
	 */
	private String id;
	private String name;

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
}
