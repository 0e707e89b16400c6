/*
 * Static wrappers around the annotate DAO, taken from PdaDatabase.getInstance on every call. Every
 * method catches any exception and logs it. Writes then return silently and reads return a new
 * empty list, so callers cannot tell a failure from an empty result.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.Annotate;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnnotateService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(AnnotateService.class);

	/**
	 * 保存注释
	 */
	public static void save(Context context, Annotate... entry) {
		// The varargs and list overloads hand the entries to the DAO unchanged, so an empty array
		// or list is passed through as is.
		try {
			PdaDatabase.getInstance(context).annotateDao().insert(entry);
		} catch (Exception e) {
			logger.error("注释保存异常", e);
		}
	}

	public static void save(Context context, List<Annotate> list) {
		try {
			PdaDatabase.getInstance(context).annotateDao().insert(list);
		} catch (Exception e) {
			logger.error("注释保存异常", e);

		}
	}

	public static List<Annotate> queryTotalNote(Context context) {
		try {
			// Runs the same DAO query as query(context, typeId) with the type id fixed to "0";
			// only the log message differs.
			return PdaDatabase.getInstance(context).annotateDao().query("0");
		} catch (Exception e) {
			logger.error("查询总注异常", e);
			return emptyList();
		}
	}

	public static List<Annotate> query(Context context, String typeId) {
		try {
			return PdaDatabase.getInstance(context).annotateDao().query(typeId);
		} catch (Exception e) {
			logger.error("根据注释类别【" + typeId + "】查询注释异常", e);
			return emptyList();
		}
	}

	public static List<Annotate> queryByMenuId(Context context, String menuId) {
		try {
			return PdaDatabase.getInstance(context).annotateDao().queryByMenuId(menuId);
		} catch (Exception e) {
			logger.error("根据菜品编码【" + menuId + "】查询注释异常", e);
			return emptyList();
		}
	}

	/**
	 * 删除所有注释
	 */
	public static void removeAll(Context context) {
		try {
			PdaDatabase.getInstance(context).annotateDao().removeAll();
		} catch (Exception e) {
			logger.error("删除注释异常", e);
		}
	}
}
