/*
 * Stores and reads the dishes already ordered through dishMenuDao, logging each input and result
 * as JSON via fastjson around the DAO call. The success line is logged only after the DAO returns,
 * so a logged input with no success line marks a failed write. All exceptions are caught and
 * logged. Reads fall back to an empty list or null, and writes return without signalling failure.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.DishMenu;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 已点菜相关操作类
 */
public class DishMenuService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(DishMenuService.class);

	/**
	 * 保存已点菜
	 */
	public static void save(Context context, DishMenu... entry) {
		try {
			logger.info("接收到点菜数据：{}", JSONObject.toJSONString(entry));
			PdaDatabase.getInstance(context).dishMenuDao().insert(entry);
			logger.info("数据存储成功");
		} catch (Exception e) {
			logger.error("数据存储异常", e);
		}
	}

	public static void save(Context context, List<DishMenu> list) {
		try {
			logger.info("接收到点菜数据：{}", JSONObject.toJSONString(list));
			PdaDatabase.getInstance(context).dishMenuDao().insert(list);
			logger.info("数据存储成功");
		} catch (Exception e) {
			logger.error("数据存储异常", e);
		}
	}

	/**
	 * 根据菜品ID查询已点菜
	 */
	public static List<DishMenu> queryByMenuId(Context context, String menuId) {
		// Starting from emptyList means an exception before the assignment still returns an empty
		// list; once the call succeeds, the DAO result replaces it as is.
		List<DishMenu> list = emptyList();
		try {
			logger.info("根据菜编码【{}】查询已点数据", menuId);
			list = PdaDatabase.getInstance(context).dishMenuDao().queryByMenuId(menuId);
			logger.info("查询已点结果：{}", JSONObject.toJSONString(list));
		} catch (Exception e) {
			logger.error("根据菜编码【" + menuId + "】查询已点菜异常", e);
		}
		return list;
	}

	/**
	 * 根据菜品ID及注释查询已点菜
	 */
	public static DishMenu query(Context context, String menuId, String annotate) {
		try {
			logger.info("根据菜编码【{}】及注释【{}】查询已点数据", menuId, annotate);
			List<DishMenu> list = PdaDatabase.getInstance(context).dishMenuDao().query(menuId, annotate);
			logger.info("查询已点结果：{}", JSONObject.toJSONString(list));
			// Only the first match is returned; if several rows share the dish code and
			// annotation, the rest are ignored. Null comes back for no match, a null list or an
			// exception.
			if (list != null && list.size() > 0) {
				return list.get(0);
			}
		} catch (Exception e) {
			logger.error("根据菜编码【" + menuId + "】及注释【" + annotate + "】查询已点数据异常", e);
		}
		return null;
	}


	/**
	 * 查询所有已点菜
	 */
	public static List<DishMenu> query(Context context) {
		List<DishMenu> list = emptyList();
		try {
			logger.info("查询（all）已点菜数据");
			list = PdaDatabase.getInstance(context).dishMenuDao().query();
			logger.info("查询（all）已点菜结果：{}", JSONObject.toJSONString(list));
		} catch (Exception e) {
			logger.error("查询（all）已点菜异常", e);
		}
		return list;
	}

	/**
	 * 更新已点菜
	 */
	public static void update(Context context, DishMenu... entry) {
		try {
			logger.info("更新已点菜：{}", JSONObject.toJSONString(entry));
			PdaDatabase.getInstance(context).dishMenuDao().update(entry);
			logger.info("更新已点菜成功");
		} catch (Exception e) {
			logger.error("更新已点菜异常", e);
		}
	}

	/**
	 * 删除已点菜
	 */
	public static void remove(Context context, DishMenu entry) {
		try {
			// The entry is logged through its toString rather than as JSON, unlike the other
			// methods here.
			logger.info("删除已点菜：{}", entry);
			PdaDatabase.getInstance(context).dishMenuDao().delete(entry);
			logger.info("删除已点菜成功");
		} catch (Exception e) {
			logger.error("删除已点菜异常", e);
		}
	}

	/**
	 * 删除所有已点菜
	 */
	public static void removeAll(Context context) {
		try {
			logger.info("清空已点菜");
			PdaDatabase.getInstance(context).dishMenuDao().removeAll();
			logger.info("清空已点菜成功");
		} catch (Exception e) {
			logger.error("清空已点菜异常", e);
		}
	}
}
