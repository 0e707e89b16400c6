/*
 * Room converter between a row's note list and its JSON TEXT column. The text is exactly
 * JSONObject.toJSONString(list) ("null" for no list), which MenuActivity compares against to find
 * an already-ordered dish with the same notes.
 */
package com.galbelia.pda.data.convert;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.entity.Annotate;

import java.util.List;

public class AnnotateTypeConverter {

	@TypeConverter
	public List<Annotate> stringToAnnotateList(String data) {
		return data == null ? null : JSONArray.parseArray(data, Annotate.class);
	}

	@TypeConverter
	public String annotateListToString(List<Annotate> list) {
		return JSONObject.toJSONString(list);
	}
}
