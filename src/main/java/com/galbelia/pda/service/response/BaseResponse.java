/*
 * Envelope of every answer from the server: a ResponseCode, a message for the user, the data and
 * the serial the request carried.
 */
package com.galbelia.pda.service.response;

public class BaseResponse<T> {
	private Integer code;
	private String message;
	private T data;
	private String serial;

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
