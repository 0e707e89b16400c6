/*
 * Static save, query and delete operations for dish categories, each getting the database through
 * PdaDatabase.getInstance and calling categoryDao once. Exceptions are logged and swallowed. List
 * queries fall back to a new empty list, the single-category lookup falls back to null, and writes
 * simply return.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.Category;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CategoryService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(CategoryService.class);

	/**
	 * 保存菜品类别
	 */
	public static void save(Context context, Category... entry) {
		try {
			PdaDatabase.getInstance(context).categoryDao().insert(entry);
		} catch (Exception e) {
			logger.error("菜品类别保存异常", e);
		}
	}

	public static void save(Context context, List<Category> list) {
		try {
			PdaDatabase.getInstance(context).categoryDao().insert(list);
		} catch (Exception e) {
			logger.error("菜品类别保存异常", e);
		}
	}

	public static List<Category> query(Context context) {
		try {
			return PdaDatabase.getInstance(context).categoryDao().query();
		} catch (Exception e) {
			logger.error("菜品类别查询异常", e);
			return emptyList();
		}
	}

	/**
	 * Returns null when the lookup throws, and also whenever the DAO itself yields null, so
	 * callers must null-check the result.
	 */
	public static Category query(Context context, String id) {
		try {
			return PdaDatabase.getInstance(context).categoryDao().query(id);
		} catch (Exception e) {
			logger.error("菜品类别【" + id + "】查询异常", e);
			return null;
		}
	}

	/**
	 * 删除所有菜品类别
	 */
	public static void removeAll(Context context) {
		try {
			PdaDatabase.getInstance(context).categoryDao().removeAll();
		} catch (Exception e) {
			logger.error("菜品类别删除异常", e);
		}
	}


}
