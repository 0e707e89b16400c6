/*
 * Static access to annotation types through annotateTypeDao, with one DAO call per method and a
 * fresh PdaDatabase.getInstance lookup each time. Any exception is caught and logged, so saves and
 * removeAll fail silently and query returns a new empty list instead of throwing.
 */
package com.galbelia.pda.data.service;

import android.content.Context;

import com.galbelia.pda.data.dao.PdaDatabase;
import com.galbelia.pda.data.entity.AnnotateType;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnnotateTypeService extends BaseService {
	private static Logger logger = LoggerFactory.getLogger(AnnotateTypeService.class);


	/**
	 * 保存注释类别数据
	 */
	public static void save(Context context, AnnotateType... entry) {
		try {
			PdaDatabase.getInstance(context).annotateTypeDao().insert(entry);
		} catch (Exception e) {
			logger.error("注释类别保存异常", e);
		}
	}

	public static void save(Context context, List<AnnotateType> list) {
		try {
			PdaDatabase.getInstance(context).annotateTypeDao().insert(list);
		} catch (Exception e) {
			logger.error("注释类别保存异常", e);

		}
	}

	public static List<AnnotateType> query(Context context) {
		try {
			// On success the DAO result is returned directly, with no null replacement; the
			// empty-list fallback covers only the exception path.
			return PdaDatabase.getInstance(context).annotateTypeDao().query();
		} catch (Exception e) {
			logger.error("注释类别查询异常", e);
			return emptyList();
		}
	}

	/**
	 * 删除所有注释类别数据
	 */
	public static void removeAll(Context context) {
		try {
			PdaDatabase.getInstance(context).annotateTypeDao().removeAll();
		} catch (Exception e) {
			logger.error("注释类别删除异常", e);

		}
	}

}
