/*
 * How MenuFilterDialog searches dishes from typed digits: by dish code or by quick code. The code
 * is what is stored under "searchType".
 */
package com.galbelia.pda.model;

public enum SearchType {
	MENU_ID("menuId"),
	LETTER("letter");

	private final String code;

	SearchType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public boolean isEquals(String code) {
		return this.code.equals(code);
	}
}
