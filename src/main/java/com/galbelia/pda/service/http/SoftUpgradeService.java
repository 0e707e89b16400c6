/*
 * Downloads a new APK named in a SoftResponse and starts its installation. downloadSoft works out
 * the local file, shows a loading dialog and starts a thread. That thread fetches the file through
 * RequestManager, writes it to external storage while showing progress, then calls installAPK. The
 * target file is held in a static field shared by downloadSoft and installAPK. installAPK opens
 * the system installer and then ends the app's own process.
 */
package com.galbelia.pda.service.http;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.FileResponse;
import com.galbelia.pda.service.response.SoftResponse;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 软件更新
 */
public class SoftUpgradeService extends BaseHttpService {

    private static SoftUpgradeService INSTANCE = null;

    private static Logger logger = LoggerFactory.getLogger(SoftUpgradeService.class);

    /**
     * Set by downloadSoft before the thread starts and read by installAPK, so it always names the
     * most recent download.
     */
    private static File apkFile;

    public static SoftUpgradeService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SoftUpgradeService();
        }
        return INSTANCE;
    }

    /**
     * @Description 升级的下载方法
     */
    public void downloadSoft(Context context, SoftResponse softData) {
        String softUrl = softData.getDownLoadUrl();
        // Keeps only the part after the last slash, e.g. "soft/pda.apk" becomes "pda.apk". A URL
        // with no slash is used whole, because lastIndexOf returns -1.
        String fileName = softUrl.substring(softUrl.lastIndexOf("/") + 1);
        apkFile = new File(Environment.getExternalStorageDirectory(), fileName);
        showLoading(context, "更新提示", "正在下载，请稍后...");
        // The download and file I/O run on a new thread, not the calling one.
        new Thread() {
            @Override
            public void run() {
                try {
                    BaseRequest baseRequest = new BaseRequest();
                    String url = String.format("%s/%s", checkHost(context), softData.getDownLoadUrl());
                    FileResponse fileResponse = RequestManager.getInstance(context).downloadFile(url, baseRequest);
                    // A missing response or any error message stops the update before the existing
                    // file is touched.
                    if (AssertUtil.isNull(fileResponse)
                            || AssertUtil.nonNull(fileResponse.getErrMsg())) {
                        dialogSContent("版本更新失败");
                        return;
                    }
                    // Any file left by an earlier download is removed, so the new bytes are never
                    // appended to stale content.
                    if (apkFile.exists()) {
                        apkFile.delete();
                    }
                    apkFile.createNewFile();
                    try (InputStream inputStream = fileResponse.getInput();
                         FileOutputStream outputStream = new FileOutputStream(apkFile)) {
                        int count;
                        long progress = 0;
                        // Reads up to 1024 bytes at a time and updates the dialog after each read.
                        // For example, three full reads show "3072/" followed by the content
                        // length.
                        byte[] buffer = new byte[1024];
                        while ((count = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, count);
                            progress += count;
                            dialogContent(String.format("下载进度： %s/%s", progress, fileResponse.getContentLength()));
                        }
                        outputStream.flush();
                        dialogSContent("下载成功，唤起安装");
                        // Closed before installAPK, because installAPK kills the process and
                        // finally would not run after that.
                        closeLoading();
                        installAPK(context);
                    } catch (Exception e) {
                        logger.error("版本下载异常", e);
                        // A failed stream leaves a partial APK, so the file is deleted before the
                        // error is shown.
                        apkFile.delete();
                        dialogSContent("下载失败：" + e.getMessage());
                    }
                } catch (Exception e) {
                    dialogSContent("版本更新失败");
                    logger.error("版本更新异常", e);
                } finally {
                    // Closes the dialog on every path that returns normally, including the early
                    // return above.
                    closeLoading();
                }
            }
        }.start();
    }

    /**
     * @param baseResponse
     * @Description 失败方法
     */
    @Override
    void fail(BaseResponse baseResponse) {
        if (AssertUtil.nonNull(baseResponse)) {
            dialogSContent("更新下载失败：" + baseResponse.getMessage());
        }
        closeLoading();
    }

    /**
     * @param e
     * @Description 异常方法
     */
    @Override
    void exception(Exception e) {
        logger.error("更新下载异常", e);
    }

    /**
     * Left empty: downloadSoft calls RequestManager directly instead of executeRequest, so the
     * download result is handled inside its thread.
     */
    @Override
    void success(Context context, BaseResponse baseResponse) {
    }

    /**
     * @param context
     * @Description 唤起安装
     */
    private void installAPK(Context context) {
        try {
            // Returns quietly when the downloaded file is no longer on disk.
            if (apkFile != null
                    && !apkFile.exists()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String packageName = context.getApplicationContext().getPackageName();
                Uri apkUri = FileProvider.getUriForFile(
                        context, packageName + ".fileprovider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // Ends the app's own process right after launching the installer.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ex) {
            logger.error("升级软件安装失败", ex);
        }
    }

}
