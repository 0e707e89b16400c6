/*
 * Null-and-empty checks used by the services and JsonUtil, plus a list membership test that
 * compares items by their JSON form.
 */
package com.galbelia.pda.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Desc: 断言
 */
public class AssertUtil {

	/**
	 * 统计List的长度
	 *
	 * @param list: 数组
	 * @param <T>:  数据类型
	 * @return: 数组长度
	 */
	public static <T> int listSize(List<T> list) {
		if (list == null || list.isEmpty())
			return 0;
		return list.size();
	}

	/**
	 * 统计map的长度
	 *
	 * @param map: 数组map
	 * @param <F>: F类型
	 * @param <T>: T类型
	 */
	public static <F, T> int mapSize(Map<F, T> map) {
		if (map == null || map.isEmpty())
			return 0;
		return map.size();
	}

	/**
	 * 断言objs的各个参数是否为非空
	 *
	 * @param objs: 综合参数，包括List、Map
	 */
	public static boolean nonNull(Object... objs) {
		// True only when every argument passes all of isNull's checks.
		return (!isNull(objs));
	}

	/**
	 * 断言objs的各个参数是否为null
	 */
	public static boolean isNull(Object... objs) {
		// Returns true as soon as any argument is null, equal to "", an empty List or Map, or an
		// object whose string form is blank (e.g. "  "). A zero number prints as "0" and passes.
		// With no arguments the loop never runs and the result is false.
		for (Object obj : objs) {
			if (obj == null || obj.equals("")) {
                return true;
			}

			if (obj instanceof List) {
				if (AssertUtil.listSize((List<?>) obj) == 0) {
                    return true;
				}
			} else if (obj instanceof Map) {
				if (AssertUtil.mapSize((Map<?, ?>) obj) == 0) {
                    return true;
				}
			} else {
				String value = String.format("%s", obj);
				if (value.trim().isEmpty()) {
                    return true;
				}
			}
		}

        return false;
	}

	public static <T> boolean contains(List<T> list, T item) {
		if (AssertUtil.isNull(list, item)) {
			return false;
		}

		// Both sides go through fastjson, so equality is by field values: a separate instance with
		// the same fields counts as contained, and strings and numbers compare as themselves.
		Object itemJson = JSON.parse(JSONObject.toJSONString(item));
		JSONArray jsonList = JSONArray.parseArray(JSONObject.toJSONString(list));
		return jsonList.contains(itemJson);
	}

}
