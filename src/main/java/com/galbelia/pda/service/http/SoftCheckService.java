/*
 * Asks the server for the current software version and, if it is newer than the installed one,
 * offers the user a download. checkSoftVersion sends an empty request through BaseHttpService.
 * success parses the data into a SoftResponse and calls upgrade, which posts the prompt through a
 * handler bound to a looper captured when the singleton was built. Choosing "download" hands the
 * SoftResponse to SoftUpgradeService.
 */
package com.galbelia.pda.service.http;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.SoftResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.LocalMac;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 版本检查
 */

public class SoftCheckService extends BaseHttpService {

    private static SoftCheckService INSTANCE = null;

    private static Logger logger = LoggerFactory.getLogger(SoftCheckService.class);

    /**
     * Taken from the thread that first runs getInstance, because that call constructs the object.
     * It is null if that thread has no looper.
     */
    private Looper looper = Looper.myLooper();

    /**
     * Every prompt from upgrade is posted to this handler, so the dialog runs on the captured
     * looper's thread.
     */
    private LoadingHandler handler = new LoadingHandler(looper);

    public static SoftCheckService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SoftCheckService();
        }
        return INSTANCE;
    }

    /**
     * 检查软件版本
     *
     * @param context
     */
    public void checkSoftVersion(Context context) {
        String host = checkHost(context);
        if (AssertUtil.nonNull(host)) {
            String url = String.format("%s/%s", host, UrlConstant.SOFT_VERSION);
            showLoading(context, "更新提示", "检查更新，请稍后...");
            // A new, empty BaseRequest is sent, because the version check carries no parameters of
            // its own.
            executeRequest(context, new BaseRequest(), url);
        }
    }

    /**
     * @param context
     * @param baseResponse
     * @Description 请求成功执行方法
     */
    @Override
    void success(Context context, BaseResponse baseResponse) {
        logger.info(String.format("接口返回数据: %s", JSONObject.toJSONString(baseResponse)));
        if (AssertUtil.nonNull(baseResponse.getData())) {
            // The data is turned back into JSON text with toString, then parsed into SoftResponse
            // to read the version code and download URL.
            SoftResponse softData = JSONObject.parseObject(baseResponse.getData().toString(), SoftResponse.class);
            upgrade(context, softData);
        }
        // Runs right after upgrade posts its work, so the loading dialog does not wait for the
        // prompt to be shown.
        closeLoading();
    }

    /**
     * @param baseResponse
     * @Description 请求失败执行方法
     */
    @Override
    void fail(BaseResponse baseResponse) {
        logger.error(String.format("检查更新失败：%s", JSONObject.toJSONString(baseResponse)));
        MediaUtil.getInstance().playerStart(R.raw.fail);
        if (AssertUtil.nonNull(baseResponse)) {
            dialogSContent("检查更新失败：" + baseResponse.getMessage());
        }
        closeLoading();
    }

    /**
     * @param e
     * @Description 请求异常执行方法
     */
    @Override
    void exception(Exception e) {
        // Plays the failure sound and logs the error only.
        MediaUtil.getInstance().playerStart(R.raw.fail);
        logger.error("检查更新异常", e);
    }


    /**
     * @param context
     * @param softData
     * @Description 检查版本提示更新
     */
    private void upgrade(Context context, SoftResponse softData) {
        // Building and showing the AlertDialog is deferred to the handler's looper instead of
        // running on the caller's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The prompt appears only when the server's versionCode is strictly greater than
                // the installed one. With server 12 and local 11 it appears; with 12 and 12,
                // nothing is shown.
                if (AssertUtil.nonNull(softData, softData.getVersionCode())
                        && softData.getVersionCode() > LocalMac.getVersionCode(context)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("软件版本更新");
                    builder.setMessage("有最新的软件包，请下载并安装!");
                    builder.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Download, file writing and installation all continue in
                            // SoftUpgradeService with the same SoftResponse.
                            SoftUpgradeService.getInstance().downloadSoft(context, softData);
                        }
                    });
                    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
    }
}
