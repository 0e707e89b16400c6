/*
 * Static wrappers over menuNoteDao for the links between dishes, notes and annotation types. Each
 * call looks up the database with PdaDatabase.getInstance, and every exception is logged and
 * swallowed. On failure the two lookups return a new empty list and the writes return quietly.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.MenuNote;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MenuNoteService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(MenuNoteService.class);

	/**
	 * 保存菜品注释数据
	 */
	public static void save(Context context, MenuNote... entry) {
		try {
			PdaDatabase.getInstance(context).menuNoteDao().insert(entry);
		} catch (Exception e) {
			logger.error("菜品注释保存异常", e);
		}
	}

	public static void save(Context context, List<MenuNote> list) {
		try {
			PdaDatabase.getInstance(context).menuNoteDao().insert(list);
		} catch (Exception e) {
			logger.error("菜品注释保存异常", e);
		}
	}

	/**
	 * queryByMenuId and queryByTypeId differ only in the DAO method they call; both pass the key
	 * through without any null or blank check.
	 */
	public static List<MenuNote> queryByMenuId(Context context, String menuId) {
		try {
			return PdaDatabase.getInstance(context).menuNoteDao().queryByMenuId(menuId);
		} catch (Exception e) {
			logger.error("根据菜编码【" + menuId + "】查询注释异常", e);
			return emptyList();
		}
	}

	public static List<MenuNote> queryByTypeId(Context context, String typeId) {
		try {
			return PdaDatabase.getInstance(context).menuNoteDao().queryByTypeId(typeId);
		} catch (Exception e) {
			logger.error("根据注释类别【" + typeId + "】查询注释异常", e);
			return emptyList();
		}
	}

	/**
	 * 删除所有菜品注释
	 */
	public static void removeAll(Context context) {
		try {
			PdaDatabase.getInstance(context).menuNoteDao().removeAll();
		} catch (Exception e) {
			logger.error("删除菜品注释异常", e);

		}
	}
}
