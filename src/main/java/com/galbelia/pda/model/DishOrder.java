/*
 * Body of pda/dish-order: the ordered rows (with mergeNotes), whole-order notes, table, people and waiter.
 */
package com.galbelia.pda.model;

import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.DishMenu;

import java.util.List;

/**
 * Boxed Integer, so a count that was never set stays null rather than defaulting to 0.
 */
public class DishOrder {
	private String serial;
	private String tableId;
	/**
	 * Boxed Integer, so a count that was never set stays null rather than defaulting to 0.
	 */
	private Integer peopleNum;
	private String waiterCode;
	/**
	 * Travels with waiterCode; the class keeps both as given, with no check or transformation.
	 */
	private String waiterPwd;
	/**
	 * Notes for the order as a whole, kept apart from the notes each row in dishMenus carries.
	 */
	private List<Annotate> totalNotes;
	/**
	 * The ordered rows; the setter stores the caller's list itself, so later changes to that list
	 * show through getDishMenus.
	 */
	private List<DishMenu> dishMenus;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public Integer getPeopleNum() {
		return peopleNum;
	}

	public void setPeopleNum(Integer peopleNum) {
		this.peopleNum = peopleNum;
	}

	public String getWaiterCode() {
		return waiterCode;
	}

	public void setWaiterCode(String waiterCode) {
		this.waiterCode = waiterCode;
	}

	public String getWaiterPwd() {
		return waiterPwd;
	}

	public void setWaiterPwd(String waiterPwd) {
		this.waiterPwd = waiterPwd;
	}

	public List<Annotate> getTotalNotes() {
		return totalNotes;
	}

	public void setTotalNotes(List<Annotate> totalNotes) {
		this.totalNotes = totalNotes;
	}

	public List<DishMenu> getDishMenus() {
		return dishMenus;
	}

	public void setDishMenus(List<DishMenu> dishMenus) {
		this.dishMenus = dishMenus;
	}
}
