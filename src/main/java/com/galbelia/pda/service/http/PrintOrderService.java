/*
 * Sends a print command for an order and reports the result with a dialog, a sound and, on
 * success, a return to MainActivity. printOrder resolves the host, shows a loading dialog and
 * passes the request to executeRequest from BaseHttpService. The success, fail and exception
 * overrides handle the outcome. One lazily created instance is shared through getInstance.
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
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 打印服务接口
 */

public class PrintOrderService extends BaseHttpService {

    private static PrintOrderService INSTANCE = null;

    private static Logger logger = LoggerFactory.getLogger(PrintOrderService.class);

    private static String logPre = "打印";

    public static PrintOrderService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrintOrderService();
        }

        return INSTANCE;
    }

    /**
     * 打印
     *
     * @param context
     * @param baseRequest
     */
    public void printOrder(Context context, BaseRequest baseRequest) {
        String host = checkHost(context);
        if (AssertUtil.nonNull(host)) {
            // Printing always uses the single PRINT_ORDER endpoint, whatever the request body
            // holds.
            String url = String.format("%s/%s", host, UrlConstant.PRINT_ORDER);
            showLoading(context, "提示", "打印指令发送中...");
            // The request is sent only when checkHost returned a host, so no loading dialog
            // appears without one.
            executeRequest(context, baseRequest, url);
        }
    }

    /**
     * @param context
     * @param baseResponse
     * @Description 成功的方法
     */
    @Override
    void success(Context context, BaseResponse baseResponse) {
        try {
            logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(baseResponse)));
            dialogSContent("打印指令发送成功");
            MediaUtil.getInstance().playerStart(R.raw.print_success);
            IntentMethod.intent(context, MainActivity.class);
        } catch (Exception e) {
            logger.error(String.format("%s解析异常", logPre), e);
        } finally {
            // In finally, so the loading dialog closes even if the logging, sound or navigation
            // above throws.
            closeLoading();
        }
    }

    /**
     * @param baseResponse
     * @Description 失败的方法
     */
    @Override
    void fail(BaseResponse baseResponse) {
        logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(baseResponse)));
        MediaUtil.getInstance().playerStart(R.raw.print_fail);
        // The message dialog needs a response, but the sound and closeLoading run even for null.
        if (AssertUtil.nonNull(baseResponse)) {
            dialogSContent(String.format("%s失败：%s", logPre, baseResponse.getMessage()));
        }
        closeLoading();
    }

    /**
     * @param e
     * @Description 异常的方法
     */
    @Override
    void exception(Exception e) {
        // Plays the failure sound and logs the error only.
        MediaUtil.getInstance().playerStart(R.raw.print_fail);
        logger.error(String.format("%s异常", logPre), e);
    }

}
