/*
 * Downloads all base data, one table at a time, from the configured host. Each local table is
 * replaced wholesale with the server copy, and the main screen opens at the end. A single worker
 * thread walks DownTable in declaration order and posts one request per table. Each 200 reply goes
 * to success, which routes it by the table name the server echoes back. The last entry, the device
 * config, uses its own endpoint and is tagged through the serial field, so success stores it as
 * device settings and restarts the sold-out sync.
 */
package com.galbelia.pda.service.http;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.data.entity.Annotate;
import com.galbelia.pda.data.entity.AnnotateType;
import com.galbelia.pda.data.entity.Category;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.entity.MenuNote;
import com.galbelia.pda.data.service.AnnotateService;
import com.galbelia.pda.data.service.AnnotateTypeService;
import com.galbelia.pda.data.service.CategoryService;
import com.galbelia.pda.data.service.MenuNoteService;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.ScheduleService;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.DownResponse;
import com.galbelia.pda.service.response.ResponseCode;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.RequestManager;
import com.galbelia.pda.utils.ShareFile;
import com.galbelia.pda.utils.UrlConstant;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DownBasicService extends BaseHttpService {

  private static Logger logger = LoggerFactory.getLogger(DownBasicService.class);

  private static String logPre = "下载";

  private static DownBasicService INSTANCE;

  public static DownBasicService getInstance() {
    if (INSTANCE == null) INSTANCE = new DownBasicService();
    return INSTANCE;
  }

  public void loadBasic(Context context) {
    String url = checkHost(context);
    if (AssertUtil.nonNull(url)) {
      showLoading(context, "提示", "数据下载中...");
      // Does not use executeRequest because it sends several requests on one thread and closes the
      // dialog once, in finally.
      new Thread() {
        @Override
        public void run() {
          try {
            String urlAction = String.format("%s/%s", url, UrlConstant.DOWN_BASIC);
            BaseRequest request = new BaseRequest();
            // Runs in declaration order: category, menu, annotate, annotateType, menuNote, then
            // pdaConfig. The same request object is reused and only its table name changes.
            for (DownTable table : DownTable.values()) {
              request.setTableName(table.code);
              // urlAction switches only when pdaConfig comes up; since it is declared last, every
              // earlier table uses the download endpoint.
              if (table.code.equals(DownTable.PDA_CONFIG.code)) urlAction = String.format("%s/%s", url, UrlConstant.PDA_CONFIG);
              String json = RequestManager.getInstance(context).requestPost(urlAction, request);
              BaseResponse response = JSONObject.parseObject(json, BaseResponse.class);
              if (AssertUtil.isNull(response)) {
                dialogContent("服务器未响应");
                // A null reply is reported but does not break the loop, so the remaining tables
                // are still requested.
                DownBasicService.this.fail(response);
              } else if (response.getCode() != ResponseCode.SUCCESS) {
                DownBasicService.this.fail(response);
                // A non-200 stops any further tables, yet the main screen still opens after the
                // loop.
                break;
              } else {
                // The tag lets success recognise the config reply without inspecting its body.
                if (table.code.equals(DownTable.PDA_CONFIG.code)) response.setSerial(table.code);
                DownBasicService.this.success(context, response);
              }
            }
            // Reached after a break as well; only an exception skips it.
            IntentMethod.intent(context, MainActivity.class, true);
          } catch (Exception e) {
            DownBasicService.this.exception(e);
          } finally {
            closeLoading();
          }
        }
      }.start();
    }
  }

  @Override
  void success(Context context, BaseResponse response) {
    try {
      // A reply with null data is skipped and updates neither storage nor the dialog.
      if (AssertUtil.nonNull(response.getData())) {
        String js = JSONObject.toJSONString(response.getData());
        if (AssertUtil.nonNull(response.getSerial())
            && response.getSerial().equals(DownTable.PDA_CONFIG.code)) {
          // Stored before the reset, because addSoldTask reads this device entry to decide whether
          // sync is enabled.
          ShareFile.write(context, ShareFile.SHARE_DEVICE, js);
          // 设备配置有更新，重新设置估清任务
          ScheduleService.resetSoldTask();
          dialogContent("配置信息加载成功");
          return;
        }
        DownResponse r = JSONObject.parseObject(js, DownResponse.class);
        // Example: a reply for table menu carrying 120 rows logs the menu label with 120 and shows
        // the same count in the dialog.
        int size = r.getData().size();
        String s = r.getData().toString();
        // Routing uses the table named in the reply, not the one requested. An unknown name yields
        // null here, and the resulting exception is caught and logged below.
        DownTable downTable = DownTable.getTable(r.getTable());
        logger.info(String.format("%s 返回数据 %s 条", downTable.name, size));
        if (downTable.equals(DownTable.DOWN_CATE)) {
          // Each table is cleared before the new list is parsed and saved, so local rows end up
          // matching the server list rather than being merged with it.
          CategoryService.removeAll(context);
          CategoryService.save(context, JSONArray.parseArray(s, Category.class));
        } else if (downTable.equals(DownTable.DOWN_MENU)) {
          MenuService.removeAll(context);
          MenuService.save(context, JSONArray.parseArray(s, Menu.class));
        } else if (downTable.equals(DownTable.DOWN_NOTE_TYPE)) {
          AnnotateTypeService.removeAll(context);
          AnnotateTypeService.save(context, JSONArray.parseArray(s, AnnotateType.class));
        } else if (downTable.equals(DownTable.DOWN_NOTE)) {
          AnnotateService.removeAll(context);
          AnnotateService.save(context, JSONArray.parseArray(s, Annotate.class));
        } else if (downTable.equals(DownTable.DOWN_MENU_NOTE)) {
          MenuNoteService.removeAll(context);
          MenuNoteService.save(context, JSONArray.parseArray(s, MenuNote.class));
        }
        dialogContent(String.format("%s下载完成 %s", downTable.name, size));
      }
    } catch (Exception e) {
      logger.error(String.format("%s解析异常", logPre), e);
    }
  }

  @Override
  void fail(BaseResponse response) {
    // Does not close the dialog; the loop's finally block does that once.
    logger.error(String.format("%s失败：%s", logPre, JSONObject.toJSONString(response)));
    if (AssertUtil.nonNull(response))
      dialogSContent(String.format("%s失败：%s", logPre, response.getMessage()));
  }

  @Override
  void exception(Exception exception) {
    // The dialog is closed by the loop's finally block, not here.
    logger.error(String.format("%s异常", logPre), exception);
  }

  /**
   * code is the table name sent to the server and echoed back in replies; name is the label used
   * in logs and dialog text.
   */
  enum DownTable {
    DOWN_CATE("category", "类别"),
    DOWN_MENU("menu", "菜品"),
    DOWN_NOTE("annotate", "备注"),
    DOWN_NOTE_TYPE("annotateType", "备注类别"),
    DOWN_MENU_NOTE("menuNote", "菜品备注"),
    PDA_CONFIG("pdaConfig", "设备信息");

    private String code;
    private String name;

    DownTable(String code, String name) {
      this.code = code;
      this.name = name;
    }

    /**
     * Scans the values in order and returns null when no code matches.
     */
    public static DownTable getTable(String code) {
      for (DownTable en : DownTable.values()) if (en.code.equals(code)) return en;
      return null;
    }
  }

}
