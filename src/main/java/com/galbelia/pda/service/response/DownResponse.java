/*
 * pda/download's and pda/menu-sold's data: the table the rows belong to and the rows.
 */
package com.galbelia.pda.service.response;

import com.alibaba.fastjson.JSONArray;

public class DownResponse {
	private String table;
	private JSONArray data;

	public String getTable() {
		return table;
	}

	public void setTable(String table) {
		this.table = table;
	}

	public JSONArray getData() {
		return data;
	}

	public void setData(JSONArray data) {
		this.data = data;
	}
}
