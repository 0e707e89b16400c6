/*
 * Wraps one OkHttpClient for blocking calls: JSON-body POSTs that return the server's text,
 * downloads that return a stream, and multipart file uploads. getInstance stores the latest
 * Context on each call, and every request uses it to add the device ID from LocalMac. Exceptions
 * become a JSON BaseResponse with code 500 from buildFail, or null for downloads. Non-2xx replies
 * return only the HTTP reason phrase. Every call blocks, so it must run off the main thread, as
 * UploadLogService does.
 */
package com.galbelia.pda.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.FileResponse;
import com.galbelia.pda.service.response.ResponseCode;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Desc: 封装 OkHttp
 */
public class RequestManager {
	private Handler okHttpHandler;
	private OkHttpClient mOkHttpClient;
	/**
	 * Overwritten on every getInstance call and read only for the device ID, so requests use the
	 * most recently passed Context.
	 */
	private static Context context_;
	private static volatile RequestManager mInstance;
	private static Logger logger = LoggerFactory.getLogger(RequestManager.class);
	/**
	 * Content type attached to the JSON-serialized request bodies in requestPost and downloadFile.
	 */
	private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
	private static final String TAG = RequestManager.class.getSimpleName();

	/**
	 * A fresh builder is created per request, so these fixed headers never accumulate across
	 * calls.
	 */
	private Request.Builder addHeaders() {
		return new Request.Builder()
				.addHeader("Connection", "keep-alive")
				.addHeader("platform", "2")
				.addHeader("phoneModel", android.os.Build.MODEL)
				.addHeader("systemVersion", android.os.Build.VERSION.RELEASE)
				.addHeader("appVersion", "3.2.0");
	}

	public RequestManager(Context context) {
		// Connect, read and write each time out after 20 seconds.
		mOkHttpClient = new OkHttpClient().newBuilder()
				.connectTimeout(10 * 2, TimeUnit.SECONDS)
				.readTimeout(10 * 2, TimeUnit.SECONDS)
				.writeTimeout(10 * 2, TimeUnit.SECONDS)
				.build();
		okHttpHandler = new Handler(context.getMainLooper());
	}

	/**
	 * 获取RequestManager对象
	 *
	 * @return 单例
	 * @params context: 系统上下文
	 */
	public static RequestManager getInstance(Context context) {
		RequestManager.context_ = context;
		// Double-checked locking on the volatile field creates the client only once. It is built
		// from the application context, so the singleton keeps no reference to the Context that
		// first asked for it.
		if (mInstance == null) {
			synchronized (RequestManager.class) {
				if (mInstance == null) {
					mInstance = new RequestManager(context.getApplicationContext());
				}
			}
		}
		return mInstance;
	}

	/**
	 * post 请求
	 *
	 * @return 服务端返回的Json串
	 */
	public String requestPost(String url, BaseRequest baseRequest) {
		try {
			// Sets the device field on the caller's request object before it is serialized.
			baseRequest.setDevice(LocalMac.getDeviceId(context_));
			RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, JSONObject.toJSONString(baseRequest));
			Request request = addHeaders()
					.url(url)
					.post(requestBody)
					.build();

			Response response = mOkHttpClient.newCall(request).execute();
			if (response.isSuccessful()) {
				return response.body().string();
			} else {
				// For a non-2xx reply the caller receives the reason phrase, such as "Not Found",
				// rather than JSON.
				response.close();
				return response.message();
			}
		} catch (Exception e) {
			logger.error(String.format("requestPost url:%s", url), e);
			return buildFail("访问服务器异常");
		}
	}

	/**
	 * 下载文件请求
	 *
	 * @param url         请求地址
	 * @param baseRequest 请求参数
	 * @return 文件流及长度，失败时为错误信息，异常时为null
	 */
	public FileResponse downloadFile(String url, BaseRequest baseRequest) {
		try {
			baseRequest.setDevice(LocalMac.getDeviceId(context_));
			RequestBody requestBody = RequestBody.create(MEDIA_TYPE_JSON, JSONObject.toJSONString(baseRequest));
			Request request = addHeaders()
					.url(url)
					.post(requestBody)
					.build();

			Response response = mOkHttpClient.newCall(request).execute();

			FileResponse fileResponse = new FileResponse();
			// On success the body stream is handed over unread. On failure only the status message
			// is kept, and an exception returns null instead of a FileResponse.
			if (response.isSuccessful()) {
				fileResponse.setInput(response.body().byteStream());
				fileResponse.setContentLength(response.body().contentLength());
			} else {
				fileResponse.setErrMsg(response.message());
				response.close();
			}
			return fileResponse;
		} catch (Exception e) {
			logger.error(String.format("requestPost url:%s", url), e);
			return null;
		}
	}

	/**
	 * 文件上传
	 *
	 * @param url       接口地址
	 * @param localFile 需要上传的本地文件
	 * @return: 服务器返回的Json串
	 */
	public String uploadFile(String url, File localFile, BaseRequest baseRequest) {
		try {
			RequestBody requestBody;
			MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			//创建RequestBody
			RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), localFile);
			builder.addFormDataPart("name", localFile.getName());
			builder.addFormDataPart("size", localFile.length() + "");
			builder.addFormDataPart("File", localFile.getName(), body);

			builder.addFormDataPart("device", LocalMac.getDeviceId(context_));
			requestBody = builder.build();

			Request request = addHeaders()
					.url(url)
					.post(requestBody)
					.build();
			Response response = mOkHttpClient.newCall(request).execute();
			if (response.isSuccessful()) {
				return response.body().string();
			} else {
				response.close();
				return response.message();
			}
		} catch (Exception e) {
			logger.error(String.format("uploadFile url:%s", url), e);
			return buildFail("访问服务器异常");
		}
	}

	private String buildFail(String msg) {
		BaseResponse response = new BaseResponse<>();
		// Code 500 makes callers that compare against ResponseCode.SUCCESS treat this reply as a
		// failure and show its message.
		response.setCode(ResponseCode.SYSTEM_ERROR);
		response.setMessage(msg);
		return JSONObject.toJSONString(response);
	}

}
