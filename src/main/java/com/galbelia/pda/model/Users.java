/*
 * Waiter credentials kept under "user" when the device remembers them.
 */
package com.galbelia.pda.model;

public class Users {
	private String code;
	private String pwd;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
}
