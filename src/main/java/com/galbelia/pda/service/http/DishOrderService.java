/*
 * Sends an order request to the host's dish-order endpoint. On a 200 it clears the local dish list
 * and the stored table choice, shows the order number the server returned and goes back to the
 * main screen. The fail and exception paths play the send-failed sound.
 */
package com.galbelia.pda.service.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.data.service.DishMenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.ShareFile;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DishOrderService extends BaseHttpService {

  private static Logger logger = LoggerFactory.getLogger(DishOrderService.class);

  private static String logPre = "点菜";

  private static DishOrderService INSTANCE;

  public static DishOrderService getInstance() {
    if (INSTANCE == null) INSTANCE = new DishOrderService();
    return INSTANCE;
  }

  public void dishOrder(Context context, BaseRequest request) {
    // With no host configured, the disconnect sound plays and no dialog or request follows.
    String host = checkHost(context);
    if (AssertUtil.nonNull(host)) {
      String url = String.format("%s/%s", host, UrlConstant.DISH_ORDER);
      showLoading(context, "提示", "订单发送中...");
      executeRequest(context, request, url);
    }
  }

  @Override
  void success(Context context, BaseResponse response) {
    try {
      logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(response)));
      // Runs before the data is read, so the local dish list is cleared even when showing the
      // result throws.
      DishMenuService.removeAll(context);
      if (AssertUtil.nonNull(response.getData())) {
        dialogSContent(String.format("订单发送成功，订单号：%s", response.getData()));
        MediaUtil.getInstance().playerStart(R.raw.order_send_success);
        IntentMethod.intent(context, MainActivity.class);
      } else {
        // A 200 with no data still counts as sent. The screen does not change and no success sound
        // plays.
        dialogSContent("订单发送成功，但未返回订单信息");
      }
      // Reset in both branches; it is skipped only when an earlier step throws.
      ShareFile.write(context, ShareFile.SHARE_TABLE, "");
    } catch (Exception e) {
      logger.error(String.format("%s解析异常", logPre), e);
      // Covers errors raised after the server already answered 200.
      MediaUtil.getInstance().playerStart(R.raw.order_send_fail);
    } finally {
      closeLoading();
    }
  }

  @Override
  void fail(BaseResponse response) {
    logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(response)));
    MediaUtil.getInstance().playerStart(R.raw.order_send_fail);
    if (AssertUtil.nonNull(response)) {
      dialogSContent(String.format("%s失败：%s", logPre, response.getMessage()));
    }
    closeLoading();
  }

  @Override
  void exception(Exception exception) {
    // executeRequest has already closed the dialog before calling this.
    MediaUtil.getInstance().playerStart(R.raw.order_send_fail);
    logger.error(String.format("%s异常", logPre), exception);
  }

}
