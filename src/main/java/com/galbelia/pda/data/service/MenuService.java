/*
 * Static access to the dish table through menuDao, getting the database with
 * PdaDatabase.getInstance on every call. List searches return a new empty list on any exception
 * and queryById returns null. Saves, modifyMenu and removeAll log the error and return. save and
 * modifyMenu each have varargs and list overloads that forward the entries unchanged to the DAO's
 * insert and modifyMenu.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.Menu;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(MenuService.class);


	/**
	 * 保存菜品数据
	 */
	public static void save(Context context, Menu... entry) {
		try {
			PdaDatabase.getInstance(context).menuDao().insert(entry);
		} catch (Exception e) {
			logger.error("菜品保存异常", e);
		}
	}

	public static void save(Context context, List<Menu> list) {
		try {
			PdaDatabase.getInstance(context).menuDao().insert(list);
		} catch (Exception e) {
			logger.error("菜品保存异常", e);
		}
	}

	public static List<Menu> query(Context context) {
		try {
			return PdaDatabase.getInstance(context).menuDao().query();
		} catch (Exception e) {
			logger.error("查询所有菜品异常", e);
			return emptyList();
		}
	}

	/**
	 * The id list goes straight to the DAO without checks, so a null or empty list reaches the
	 * query unchanged.
	 */
	public static List<Menu> queryMenu(Context context, List<String> menuIds) {
		try {
			return PdaDatabase.getInstance(context).menuDao().queryMenu(menuIds);
		} catch (Exception e) {
			logger.error("查询指定菜品异常", e);
			return emptyList();
		}
	}

	public static List<Menu> queryCustomMenu(Context context) {
		try {
			// The DAO argument is always Boolean.TRUE; no overload asks for the opposite value.
			return PdaDatabase.getInstance(context).menuDao().queryCustomMenu(Boolean.TRUE);
		} catch (Exception e) {
			logger.error("查询自定义菜异常", e);
			return emptyList();
		}
	}

	/**
	 * Returns null when the lookup throws, and otherwise passes through whatever the DAO returns
	 * for an unknown code, so check for null.
	 */
	public static Menu queryById(Context context, String id) {
		try {
			return PdaDatabase.getInstance(context).menuDao().queryById(id);
		} catch (Exception e) {
			logger.error("根据菜编码【" + id + "】查询异常", e);
			return null;
		}
	}

	public static List<Menu> queryByCateId(Context context, String cateId) {
		try {
			return PdaDatabase.getInstance(context).menuDao().queryByCateId(cateId);
		} catch (Exception e) {
			logger.error("根据类别【" + cateId + "】检索菜品异常", e);
			return emptyList();
		}
	}

	/**
	 * The search text is forwarded as given, with no trimming or wildcard added in this method.
	 */
	public static List<Menu> queryLikeId(Context context, String id) {
		try {
			return PdaDatabase.getInstance(context).menuDao().queryLikeId(id);
		} catch (Exception e) {
			logger.error("菜编码【" + id + "】检索异常", e);
			return emptyList();
		}
	}

	public static List<Menu> queryLikeQuickCode(Context context, String quickCode) {
		try {
			return PdaDatabase.getInstance(context).menuDao().queryLikeQuickCode(quickCode);
		} catch (Exception e) {
			logger.error("快捷码【" + quickCode + "】检索异常", e);
			return emptyList();
		}
	}

	public static void modifyMenu(Context context, Menu... entry) {
		try {
			PdaDatabase.getInstance(context).menuDao().modifyMenu(entry);
		} catch (Exception e) {
			logger.error("修改菜品异常", e);
		}
	}

	public static void modifyMenu(Context context, List<Menu> list) {
		try {
			PdaDatabase.getInstance(context).menuDao().modifyMenu(list);
		} catch (Exception e) {
			logger.error("修改菜品异常", e);
		}
	}

	/**
	 * 删除所有菜品
	 */
	public static void removeAll(Context context) {
		try {
			PdaDatabase.getInstance(context).menuDao().removeAll();
		} catch (Exception e) {
			logger.error("删除菜品异常", e);

		}
	}
}
