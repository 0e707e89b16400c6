/*
 * Zips the device log folder, uploads the archive on a background thread, and reports progress
 * through the loading dialog from BaseHttpService. cleanHistory separately prunes old log files.
 * uploadLog resolves the host and builds the upload URL. A worker thread then zips the folder,
 * calls RequestManager.uploadFile, parses the reply into a BaseResponse and passes it to success
 * or fail, or to exception if anything throws. The finally block deletes the zip and closes the
 * dialog after every attempt, so no archive is left between uploads.
 */
package com.galbelia.pda.service.http;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.ResponseCode;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.DateUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.RequestManager;
import com.galbelia.pda.utils.UrlConstant;
import com.galbelia.pda.utils.ZipUtil;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc: 日志上传
 */
public class UploadLogService extends BaseHttpService {
	private static UploadLogService INSTANCE = null;
	private static Logger logger = LoggerFactory.getLogger(UploadLogService.class);
	private static String logPre = "上传日志";

	private static String folder = "/mnt/sdcard/escort.logs";
	private static File file = new File(UploadLogService.folder);
	/**
	 * The archive sits beside the log folder with ".zip" appended to its path, and it is recreated
	 * and deleted on each upload.
	 */
	private static File saveFile = new File(String.format("%s.zip", folder));

	public static UploadLogService getInstance() {
		if (UploadLogService.INSTANCE == null)
			UploadLogService.INSTANCE = new UploadLogService(); //初始化接口服务
		return UploadLogService.INSTANCE;
	}

	/**
	 * 清理3天以前的日志
	 */
	public void cleanHistory() {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (File item : files) {
				String fileName = item.getName();
				// A name with fewer than two dots holds no date, and the file is kept.
				if (fileName.indexOf(".") == fileName.lastIndexOf("."))
					continue;
				// Log file names are expected in the form prefix.yyyy-MM-dd.suffix, and the date
				// is the text between the first and last dot.
				String dateStr = fileName.substring(fileName.indexOf(".") + 1, fileName.lastIndexOf("."));
				// compareDayToNow returns an absolute day count. A file dated four days back gives
				// 4 and is deleted, while one from three days back is kept. An unparseable date
				// gives 0, so that file survives.
				if (DateUtil.compareDayToNow(dateStr) > 3)
					item.delete();
			}
		}
	}

	/**
	 * 上传日志文件到服务器
	 *
	 * @param context: 系统上下文
	 */
	public void uploadLog(final Context context) {
		String host = this.checkHost(context);
		// Returning here on a missing host means no loading dialog is ever opened.
		if (!AssertUtil.nonNull(host))
			return;

		this.showLoading(context, "提示", "日志压缩中...");
		// 上传端口为服务端口加1
		Uri hostUri = Uri.parse(host);
		String url = String.format("%s://%s:%s/%s?FileName=pda-log.zip", hostUri.getScheme(), hostUri.getHost(), ((hostUri.getPort() == -1 ? 80 : hostUri.getPort()) + 1), UrlConstant.UPLOAD_LOG);
		// The url above adds one to the host's port, http's 80 when it names none. For example, a
		// host ending in :8080 uploads to ...:8081/pda/upload/?FileName=pda-log.zip.
		new Thread() {
			@Override
			public void run() {
				try {
					ZipUtil.zipFile(saveFile, file);
					if (saveFile.exists()) {
						UploadLogService.this.dialogSContent("日志发送中...");
						BaseRequest request = new BaseRequest();
						RequestManager requestManager = RequestManager.getInstance(context);
						String json = requestManager.uploadFile(url, saveFile, request);
						BaseResponse response = JSONObject.parseObject(json, BaseResponse.class);
						// A null parse result means an empty reply. fail then receives null, which
						// logs and plays the failure sound but shows no server message.
						if (AssertUtil.isNull(response)) {
							UploadLogService.this.dialogSContent("服务器未响应");
							UploadLogService.this.fail(response);
						} else {
							if (response.getCode() == ResponseCode.SUCCESS)
								UploadLogService.this.success(context, response);
							else
								UploadLogService.this.fail(response);
						}
					} else
						UploadLogService.this.dialogSContent("压缩文件不存在");
				} catch (Exception e) {
					exception(e);
				} finally {
					// This runs after success, failure or an exception, so the archive never
					// outlives one upload attempt; closeLoading is called here even though success
					// and fail also call it.
					if (saveFile.exists()) {
						UploadLogService.this.dialogSContent("刪除Zip，释放空间");
						saveFile.delete();
					}
					closeLoading();
				}
			}
		}.start();
	}

	@Override
	void success(Context context, BaseResponse response) {
		try {
			// The whole response is logged as JSON before the success text replaces the dialog
			// content.
			logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(response)));
			UploadLogService.this.dialogSContent("日志上传成功");
		} catch (Exception e) {
			logger.error(String.format("%s解析异常", logPre), e);
		} finally {
			this.closeLoading();
		}
	}

	@Override
	void fail(BaseResponse response) {
		logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(response)));
		MediaUtil.getInstance().playerStart(R.raw.fail);
		if (AssertUtil.nonNull(response))
			UploadLogService.this.dialogSContent(String.format("%s失败：%s", logPre, response.getMessage()));
		this.closeLoading();
	}

	@Override
	void exception(Exception e) {
		// Only sound and logging happen here; the worker thread's finally block closes the dialog.
		MediaUtil.getInstance().playerStart(R.raw.fail);
		logger.error(String.format("%s异常", logPre), e);
	}

}
