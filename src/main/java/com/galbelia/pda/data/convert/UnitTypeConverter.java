/*
 * Room converter between a dish's unit list and its JSON TEXT column.
 */
package com.galbelia.pda.data.convert;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.UnitData;

import java.util.List;

public class UnitTypeConverter {

	@TypeConverter
	public List<UnitData> stringToUnitDataList(String data) {
		return data == null ? null : JSONArray.parseArray(data, UnitData.class);
	}

	@TypeConverter
	public String unitDataListToString(List<UnitData> list) {
		return JSONObject.toJSONString(list);
	}
}
