/*
 * Room row for the menu_note table, linking a dish code (menuId) to a note id and an annotation
 * type id through plain string columns. No foreign keys or indices are declared, so nothing here
 * checks that the referenced rows exist.
 */
package com.galbelia.pda.data.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "menu_note")
public class MenuNote {
	/**
	 * A null autoId on insert lets Room generate the key.
	 */
	@PrimaryKey(autoGenerate = true)
	@ColumnInfo(name = "auto_id")
	private Integer autoId;
	@ColumnInfo(name = "note_id")
	private String noteId;
	@ColumnInfo(name = "menu_id")
	private String menuId;
	@ColumnInfo(name = "annotate_type_id")
	private String annotateTypeId;

	public Integer getAutoId() {
		return autoId;
	}

	public void setAutoId(Integer autoId) {
		this.autoId = autoId;
	}

	public String getNoteId() {
		return this.noteId;
	}

	public void setNoteId(String noteId) {
		this.noteId = noteId;
	}

	public String getMenuId() {
		return this.menuId;
	}

	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}

	public String getAnnotateTypeId() {
		return this.annotateTypeId;
	}

	public void setAnnotateTypeId(String annotateTypeId) {
		this.annotateTypeId = annotateTypeId;
	}

}
