/*
 * Base for request services. A subclass shows a progress dialog and calls executeRequest, then
 * receives success, fail or exception on a worker thread. Dialog text sent from that worker is
 * delivered through a Handler on the looper of the thread that built the instance, with optional
 * pauses so each message can be read. progressDialog is the shared state: showLoading creates it,
 * closeLoading dismisses and clears it, and message updates are dropped while it is null.
 */
package com.galbelia.pda.service.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.R;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.ResponseCode;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.MediaUtil;
import com.galbelia.pda.utils.RequestManager;
import com.galbelia.pda.utils.ShareFile;

public abstract class BaseHttpService {

  private ProgressDialog progressDialog;

  private int PROGRESS_TITLE = 1;
  private int PROGRESS_CONTENT = 2;
  /**
   * Captured when the instance is built, so dialog updates are delivered on the thread that
   * created it, and that thread needs a looper.
   */
  private Looper looper = Looper.myLooper();
  private LoadingHandler handler = new LoadingHandler(looper);

  // 检查host是否已配置
  protected String checkHost(Context context) {
    // Plays the disconnect sound when no host is stored and returns the empty value, so callers
    // skip their request.
    String host = ShareFile.read(context, ShareFile.SHARE_HOST, "");
    if (AssertUtil.isNull(host)) {
      MediaUtil.getInstance().playerStart(R.raw.service_disconnect);
    }
    return host;
  }

  private boolean isShowing() {
    return progressDialog != null && progressDialog.isShowing();
  }

  protected void showLoading(Context context, String title, String content) {
    // Ignores the call while a dialog is already visible, so a flow never stacks two dialogs.
    if (isShowing()) return;
    doShowLoading(context, title, content);
  }

  protected void executeRequest(final Context context, BaseRequest request, final String urlAction) {
    // Uses a new thread because the POST blocks. All three callbacks therefore run off the UI
    // thread.
    new Thread() {
      @Override
      public void run() {
        try {
          String json = RequestManager.getInstance(context).requestPost(urlAction, request);
          BaseResponse response = JSONObject.parseObject(json, BaseResponse.class);
          // A null parse result still reaches fail, with null as its argument, so fail
          // implementations must accept null.
          if (AssertUtil.isNull(response)) {
            dialogContent("服务器未响应");
            BaseHttpService.this.fail(response);
          } else if (response.getCode() != ResponseCode.SUCCESS) {
            BaseHttpService.this.fail(response);
          } else {
            BaseHttpService.this.success(context, response);
          }
        } catch (Exception e) {
          // Only the exception path closes the dialog here; success and fail must close it
          // themselves.
          closeLoading();
          BaseHttpService.this.exception(e);
        }
      }
    }.start();
  }

  abstract void success(Context context, BaseResponse response);

  abstract void fail(BaseResponse response);

  abstract void exception(Exception exception);

  protected void closeLoading() {
    if (isShowing()) progressDialog.dismiss();
    // Clearing the field lets the next showLoading build a new dialog, and turns later message
    // calls into no-ops.
    progressDialog = null;
  }

  private void doShowLoading(Context context, String title, String msg) {
    progressDialog = ProgressDialog.show(context, title, msg, true);
  }

  protected void dialogContent(String content) {
    message(PROGRESS_CONTENT, content, false);
  }

  protected void dialogSContent(String content) {
    message(PROGRESS_CONTENT, content, true);
  }

  /**
   * Sleeps on the calling thread. dialogSContent adds 2 s, and text containing the words for
   * failure or exception adds 4 s, so a failure shown through dialogSContent blocks for 6 s.
   * Neither may run on the UI thread.
   */
  private void message(int index, String content, boolean waiting) {
    if (AssertUtil.isNull(progressDialog)) return;
    Message m = handler.obtainMessage();
    m.obj = content;
    m.arg1 = index;
    m.sendToTarget();
    if (waiting) {
      threadSleep();
    }
    if (AssertUtil.nonNull(content) && (content.contains("失败") || content.contains("异常"))) {
      threadSleep(4);
    }
  }

  private void threadSleep() {
    threadSleep(2);
  }

  private void threadSleep(int time) {
    try {
      Thread.sleep(time * 1000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * As an inner class it reads the outer progressDialog when a message is delivered. A message
   * that arrives after closeLoading therefore finds null and is dropped.
   */
  class LoadingHandler extends Handler {
    public LoadingHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      CharSequence obj = (CharSequence) msg.obj;
      // Read once, so a worker that clears the field meanwhile can't leave a null to call.
      ProgressDialog dialog = progressDialog;
      if (AssertUtil.nonNull(dialog)) {
        if (msg.arg1 == PROGRESS_TITLE) {
          dialog.setTitle(obj);
        } else if (msg.arg1 == PROGRESS_CONTENT) {
          dialog.setMessage(obj);
        }
      }
    }
  }

}
