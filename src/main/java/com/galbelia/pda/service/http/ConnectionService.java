/*
 * Registers this device with a server address taken from a JSON object by posting to its register
 * endpoint. On a 200 it stores that address as host and the returned data as the device config,
 * then opens the main screen. Failures play a sound and show the server's message before the
 * dialog closes.
 */
package com.galbelia.pda.service.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.ShareFile;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectionService extends BaseHttpService {

  private static Logger logger = LoggerFactory.getLogger(ConnectionService.class);

  private static String logPre = "链接服务器";
  /**
   * Static so that success, which runs later on the worker thread, can read the address that
   * connectHost received.
   */
  private static String url = "";

  private static ConnectionService INSTANCE;

  /**
   * Created lazily on first call, then the same instance is returned on every later call.
   */
  public static ConnectionService getInstance() {
    if (INSTANCE == null) INSTANCE = new ConnectionService();
    return INSTANCE;
  }

  public void connectHost(Context context, JSONObject object) {
    url = object.getString("url");
    // A missing or empty url does nothing: no dialog opens and no request is sent.
    if (AssertUtil.nonNull(url)) {
      showLoading(context, "提示", "尝试与服务器建立连接");
      String urlAction = String.format("%s/%s", url, UrlConstant.REGISTER);
      BaseRequest request = new BaseRequest();
      executeRequest(context, request, urlAction);
    }
  }

  @Override
  void success(Context context, BaseResponse response) {
    try {
      logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(response)));
      String data = JSONObject.toJSONString(response.getData());
      // Each dialogSContent pauses the worker for 2 s, so both steps stay on screen before the
      // main screen opens.
      dialogSContent("连接服务器成功");
      // The host is written only after a 200, so an address the server rejects never replaces the
      // stored one.
      ShareFile.write(context, ShareFile.SHARE_HOST, url);
      ShareFile.write(context, ShareFile.SHARE_DEVICE, data);
      dialogSContent("配置信息加载成功");
      IntentMethod.intent(context, MainActivity.class, true);
    } catch (Exception e) {
      logger.error(String.format("%s解析异常", logPre), e);
    } finally {
      closeLoading();
    }
  }

  @Override
  void fail(BaseResponse response) {
    logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(response)));
    MediaUtil.getInstance().playerStart(R.raw.fail);;
    if (AssertUtil.nonNull(response)) {
      dialogSContent(String.format("%s失败：%s", logPre, response.getMessage()));
    }
    closeLoading();
  }

  @Override
  void exception(Exception exception) {
    // executeRequest has already closed the dialog before calling this, so only the sound and the
    // log remain.
    MediaUtil.getInstance().playerStart(R.raw.fail);
    logger.error(String.format("%s异常", logPre), exception);
  }

}
