/*
 * fastjson helpers: a shape check for JSON text, parsing a keyed object into OrderDetail values,
 * and converting between types by serializing and reparsing.
 */
package com.galbelia.pda.utils;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.model.OrderDetail;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Desc: Json相关操作
 */
public class JsonUtil {

	/**
	 * 判断字符是否为非Json串
	 */
	public static boolean isNotJson(String str) {
		return !JsonUtil.isJson(str);
	}

	/**
	 * 判断字符是否为Json串
	 */
	public static boolean isJson(String str) {
		// Only the leading and trailing characters are checked. So "{}" and "[]" count as not
		// JSON, while malformed text that merely starts and ends this way counts as JSON.
		if (str.startsWith("{\"") && str.endsWith("}")) {
			return true;
		} else if (str.startsWith("[{\"") && str.endsWith("}]")) {
			return true;
		}

		return false;
	}

	/**
	 * Json转Map
	 *
	 * @param json: Json串
	 */
	public static Map<String, OrderDetail> toMap(String json) {
		Map<String, OrderDetail> resultMap = new HashMap<>();
		// A null or blank input, or one that parses to an empty map, gives an empty map rather
		// than null.
		if (AssertUtil.isNull(json))
			return resultMap;

		Map orderMap = JSONObject.parseObject(json, Map.class);
		if (AssertUtil.isNull(orderMap))
			return resultMap;

		Set<Map.Entry> entries = orderMap.entrySet();
		String jsonStr;
		for (Map.Entry entry : entries) {
			// Each value must already be a JSON object. It is reserialized and bound to
			// OrderDetail under its original key.
			jsonStr = ((JSONObject) entry.getValue()).toJSONString();
			resultMap.put((String) entry.getKey(), JSONObject.parseObject(jsonStr, OrderDetail.class));
		}
		return resultMap;
	}

	/**
	 * 将对象转换为指定Class的对象
	 *
	 * @param: 需要转换的对象
	 * @return: 转换后的对象数据
	 */
	public static <T> T convert(Object object, Class<T> clazz) {
		if (AssertUtil.isNull(object))
			return null;

		// Properties are matched by name through the JSON text, so the source and target classes
		// need not be related.
		String jsonStr = JSONObject.toJSONString(object);
		return JSONObject.parseObject(jsonStr, clazz);
	}

}
