/*
 * A table's order as the server answers it, and the body of the query, print, cancel and modify requests.
 */
package com.galbelia.pda.model;

import java.util.List;

public class OrderOption {
	/**
	 * Every field starts null, so a body that sets only tableId leaves all the others null.
	 */
	private String tableId;
	private String orderId;
	private String waiterCode;
	/**
	 * Sent with waiterCode as the waiter's credentials for the request; both are stored unchanged.
	 */
	private String waiterPwd;
	/**
	 * A plain string: the class defines no set of allowed operation types and never checks the
	 * value.
	 */
	private String optionType;
	/**
	 * Null until set; the getter hands back the stored list itself, not a copy.
	 */
	private List<OrderDetail> details;

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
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

	public String getOptionType() {
		return optionType;
	}

	public void setOptionType(String optionType) {
		this.optionType = optionType;
	}

	public List<OrderDetail> getDetails() {
		return details;
	}

	public void setDetails(List<OrderDetail> details) {
		this.details = details;
	}
}
