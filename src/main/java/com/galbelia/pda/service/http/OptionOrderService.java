/*
 * Sends a cancel or modify request for an order's dishes and reports the result with a dialog, a
 * sound and, on success, a return to MainActivity. optionOrder chooses the endpoint from the
 * OrderOption body, shows a loading dialog and passes the request to executeRequest from
 * BaseHttpService. The success, fail and exception overrides react to the outcome. One lazily
 * created instance is shared through getInstance.
 */
package com.galbelia.pda.service.http;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.model.OrderOption;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 订单菜品修改
 */

public class OptionOrderService extends BaseHttpService {

    /**
     * Created on the first getInstance call and reused after that; no shown code resets it.
     */
    private static OptionOrderService INSTANCE = null;

    private static Logger logger = LoggerFactory.getLogger(OptionOrderService.class);

    private static String logPre = "订单菜品修改";

    public static OptionOrderService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OptionOrderService();
        }
        return INSTANCE;
    }

    /**
     * @param context
     * @param baseRequest
     * @Description 订单取消或修改
     */
    public void optionOrder(Context context, BaseRequest baseRequest) {
        String host = checkHost(context);
        if (AssertUtil.nonNull(host)) {
            // The cast assumes the request body is an OrderOption; any other body type raises
            // ClassCastException before a request is sent.
            String optionType = ((OrderOption) baseRequest.getBody()).getOptionType();
            String url = String.format("%s/%s", host, UrlConstant.CANCEL_ORDER);
            // Only the exact value "option-cancel" keeps CANCEL_ORDER; any other type, for example
            // "modify", replaces the URL with MODIFY_ORDER.
            if (!optionType.equals("option-cancel")) {
                url = String.format("%s/%s", host, UrlConstant.MODIFY_ORDER);
            }
            showLoading(context, "提示", "订单菜品修改中...");
            executeRequest(context, baseRequest, url);
        }
    }

    /**
     * @param context
     * @param baseResponse
     * @Description 执行成功方法
     */
    @Override
    void success(Context context, BaseResponse baseResponse) {
        try {
            logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(baseResponse)));
            dialogSContent("操作成功");
            MediaUtil.getInstance().playerStart(R.raw.option_success);
            IntentMethod.intent(context, MainActivity.class);
        } catch (Exception e) {
            logger.error(String.format("%s解析异常", logPre), e);
        } finally {
            // In finally, so the loading dialog is closed even if logging, the sound or navigation
            // throws.
            closeLoading();
        }
    }

    /**
     * @param baseResponse
     * @Description 执行失败方法
     */
    @Override
    void fail(BaseResponse baseResponse) {
        logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(baseResponse)));
        MediaUtil.getInstance().playerStart(R.raw.option_fail);
        // The message dialog needs a response, but the failure sound and closeLoading run even
        // when it is null.
        if (AssertUtil.nonNull(baseResponse)) {
            dialogSContent(String.format("%s失败：%s", logPre, baseResponse.getMessage()));
        }
        closeLoading();
    }

    /**
     * @param e
     * @Description 执行异常方法
     */
    @Override
    void exception(Exception e) {
        MediaUtil.getInstance().playerStart(R.raw.option_fail);
        logger.error(String.format("%s异常", logPre), e);
    }
}
