/*
 * Envelope of every request to the server: a serial that makes a repeated send recognisable, this handheld's id, the table asked for by pda/download and the request's own body.
 */
package com.galbelia.pda.service.request;

public class BaseRequest {
	private String serial;
	private String device;
	private String tableName;
	private Object body;

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}
}
