/*
 * Looks up the order on a table and opens the screen the caller asked for. It passes the waiter's
 * login, table id, order id and dish details in a Bundle. queryOrder records the target view code
 * in a static field and sends the request through BaseHttpService. success converts the response
 * data to an OrderOption and uses that stored code to choose PaddmActivity or OptionOrderActivity.
 * Empty data or an unknown code shows a dialog instead of navigating.
 */
package com.galbelia.pda.service.http;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.activity.OptionOrderActivity;
import com.galbelia.pda.activity.PaddmActivity;
import com.galbelia.pda.model.OrderOption;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.JsonUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 订单查询
 */

public class QueryOrderService extends BaseHttpService {

    private static QueryOrderService INSTANCE = null;

    private static Logger logger = LoggerFactory.getLogger(QueryOrderService.class);

    private static String logPre = "查台";

    /**
     * Written by queryOrder and read by success, which receives no view argument. It holds the
     * last value passed, such as "table", "cancel" or "modify".
     */
    private static String goToActivity;

    public static QueryOrderService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new QueryOrderService();
        }

        return INSTANCE;
    }

    /**
     * 订单查询
     *
     * @param context
     * @param baseRequest
     */
    public void queryOrder(Context context, BaseRequest baseRequest, String goToView) {
        String host = checkHost(context);
        // Stored before the host check, so the value changes even when no request is sent.
        goToActivity = goToView;
        if (AssertUtil.nonNull(host)) {
            String url = String.format("%s/%s", host, UrlConstant.QUERY_TABLE);
            showLoading(context, "提示", "订单查询中...");
            executeRequest(context, baseRequest, url);
        }
    }

    /**
     * @param context
     * @param baseResponse
     * @Description 请求成功方法
     */
    @Override
    void success(Context context, BaseResponse baseResponse) {
        try {
            // 返回数据含服务员密码，只记录返回消息
            logger.info(String.format("接口返回消息: %s", baseResponse.getMessage()));
            if (AssertUtil.nonNull(baseResponse.getData())) {
                // Converts the untyped data into an OrderOption; a null result leads to the "table
                // data empty" dialog below.
                OrderOption orderOption = JsonUtil.convert(baseResponse.getData(), OrderOption.class);
                if (!AssertUtil.isNull(orderOption)) {
                    Bundle dataBundle = new Bundle();
                    dataBundle.putString("loginCode", orderOption.getWaiterCode());
                    dataBundle.putString("loginPwd", orderOption.getWaiterPwd());
                    dataBundle.putString("activityCode", goToActivity);
                    dataBundle.putString("tableId", orderOption.getTableId());
                    dataBundle.putString("orderId", orderOption.getOrderId());
                    // The detail list travels as one JSON string under "dataList", because it is
                    // put into the Bundle as a string.
                    dataBundle.putString("dataList", JSONObject.toJSONString(orderOption.getDetails()));

                    // "table" opens PaddmActivity, while "cancel" and "modify" both open
                    // OptionOrderActivity with the same bundle. Any other code, for example
                    // "print", opens nothing and shows a dialog.
                    if (goToActivity.equals("table")) { // 跳转开单页面
                        IntentMethod.intent(context, PaddmActivity.class, dataBundle);
                    } else if (goToActivity.equals("cancel")
                            || goToActivity.equals("modify")) { // 跳转取消、修改页面
                        IntentMethod.intent(context, OptionOrderActivity.class, dataBundle);
                    } else {
                        dialogSContent("页面跳转类型不存在");
                    }
                } else {
                    dialogSContent("返回餐桌数据为空");
                }
            } else {
                dialogSContent("请求返回数据为空");
            }
        } catch (Exception e) {
            // A conversion or navigation error is only logged; finally still closes the loading
            // dialog.
            logger.error(String.format("%s解析异常", logPre), e);
        } finally {
            closeLoading();
        }
    }

    /**
     * @param baseResponse
     * @Description 请求失败方法
     */
    @Override
    void fail(BaseResponse baseResponse) {
        logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(baseResponse)));
        // Sound and closeLoading run even when the response is null; only the dialog needs it.
        MediaUtil.getInstance().playerStart(R.raw.fail);
        if (AssertUtil.nonNull(baseResponse)) {
            dialogSContent(String.format("%s失败：%s", logPre, baseResponse.getMessage()));
        }
        closeLoading();
    }

    /**
     * @param e
     * @Description 请求异常方法
     */
    @Override
    void exception(Exception e) {
        MediaUtil.getInstance().playerStart(R.raw.fail);
        logger.error(String.format("%s异常", logPre), e);
    }

}
