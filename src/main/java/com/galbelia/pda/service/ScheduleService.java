/*
 * Runs background jobs on a shared three-thread scheduled pool. One is a repeating sold-out sync:
 * it pulls current menu quantities from the configured host and writes only the changed quantities
 * into the local menu store. The other is a one-shot delayed scan job. Each job keeps its handle
 * in a static future, so a new one is scheduled only when none is pending. resetSoldTask cancels
 * and re-creates the sync so that a newly stored device config takes effect.
 */
package com.galbelia.pda.service;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.activity.PdaApplication;
import com.galbelia.pda.data.entity.Menu;
import com.galbelia.pda.data.service.MenuService;
import com.galbelia.pda.model.Device;
import com.galbelia.pda.model.DeviceConfig;
import com.galbelia.pda.service.request.BaseRequest;
import com.galbelia.pda.service.response.BaseResponse;
import com.galbelia.pda.service.response.DownResponse;
import com.galbelia.pda.service.response.ResponseCode;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.RequestManager;
import com.galbelia.pda.utils.ShareFile;
import com.galbelia.pda.utils.UrlConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description: 定时调度服务
 */
public class ScheduleService {

  private static Logger logger = LoggerFactory.getLogger(ScheduleService.class);

  /**
   * The sold-out sync and the scan job share these three threads, so both always run off the UI
   * thread.
   */
  static ScheduledExecutorService executor = Executors.newScheduledThreadPool(3);
  /**
   * Handle of the current sold-out sync. It is null until the first scheduling and stays null,
   * cancelled or done when sync is disabled in the config.
   */
  static ScheduledFuture<?> soldTask;

  /**
   * Cancels with interruption so an in-flight run can stop. It then always reschedules in finally,
   * so addSoldTask re-reads the stored device config even if cancel throws.
   */
  public static void resetSoldTask() {
    try {
      if (Objects.nonNull(soldTask) && !soldTask.isCancelled()) soldTask.cancel(true);
    } catch (Exception e) {
      logger.info("估清任务重置异常：", e);
    } finally {
      addSoldTask();
    }
  }

  /**
   * 启动估清任务
   */
  public static void addSoldTask() {
    // Schedules only when no live task exists, so repeated calls never stack duplicate syncs.
    if (Objects.isNull(soldTask) || soldTask.isCancelled() || soldTask.isDone()) {

      Device device = ShareFile.read(PdaApplication.context, ShareFile.SHARE_DEVICE, Device.class);
      // Sync defaults to on. It stays true when no device or config is stored, or when the
      // config's syncSold value is unset.
      Boolean sync = true;
      if (Objects.nonNull(device) && Objects.nonNull(device.getConfig())) {
        DeviceConfig config = device.getConfig();
        // 是否启用自动估清
        if (AssertUtil.nonNull(config.getSyncSold())) sync = config.getSyncSold();
      }
      // When sync is off nothing is scheduled, and soldTask keeps its old state, so a later call
      // checks the config again.
      if (sync) {
        // 延迟10秒再调度估清，然后30秒请求一次
        soldTask = executor.scheduleWithFixedDelay(new Runnable() {
          @Override
          public void run() {
            // The delay is fixed rather than the rate. After a first run at 10 s that takes 5 s,
            // the next run starts at 45 s.
            menuSold();
          }
        }, 10, 30, TimeUnit.SECONDS);
      }
    }
  }

  /**
   * 请求估清情况
   */
  private static void menuSold() {
    try {
      Context context = PdaApplication.context;
      // An empty host means no server is configured yet, so no request is sent and the run ends
      // quietly.
      String host = ShareFile.read(context, ShareFile.SHARE_HOST, "");
      if (AssertUtil.nonNull(host)) {
        BaseRequest request = new BaseRequest();
        String url = String.format("%s/%s", host, UrlConstant.MENU_SOLD);
        String result = RequestManager.getInstance(context).requestPost(url, request);
        BaseResponse response = JSONObject.parseObject(result, BaseResponse.class);
        if (response.getCode() == ResponseCode.SUCCESS) {
          // The response envelope's data is re-serialized and parsed as DownResponse, whose own
          // data field holds the menu array.
          DownResponse data = JSONObject.parseObject(JSONObject.toJSONString(response.getData()), DownResponse.class);
          List<Menu> menus = JSONArray.parseArray(data.getData().toString(), Menu.class);
          // 获取本地菜品数据对比库存
          List<String> ids = new ArrayList<>();
          // Indexes the server menus by id, so each local record finds its server quantity in one
          // lookup.
          Map<String, Menu> menuMap = new HashMap<>();
          for (Menu menu : menus) {
            ids.add(menu.getId());
            menuMap.put(menu.getId(), menu);
          }
          List<Menu> modify = new ArrayList<>();
          // Loads only the local menus whose ids came from the server; server items with no local
          // row are not inserted.
          List<Menu> records = MenuService.queryMenu(context, ids);
          if (AssertUtil.nonNull(records)) {
            for (Menu menu : records) {
              Menu r = menuMap.get(menu.getId());
              // 库存对比
              if (r.getQuantity().compareTo(menu.getQuantity()) != 0) {
                menu.setQuantity(r.getQuantity());
                modify.add(menu);
              }
            }
          }
          int number = 0;
          if (AssertUtil.nonNull(modify)) {
            MenuService.modifyMenu(context, modify);
            number = modify.size();
          }
          logger.info("本次菜品数量变化：" + number);
        }
      }
    } catch (Exception e) {
      // Catching every exception here keeps the periodic task alive, because a scheduled executor
      // suppresses later runs once a run throws.
      logger.error("定时请求估清异常", e);
    }
  }

  /**
   * Schedules a single run six seconds out, unless an earlier scan is still pending; in that case
   * the new Runnable is dropped, not queued.
   */
  public static void addScanTask(Runnable scanTask) {
    if (Objects.isNull(ScheduleService.scanTask) || ScheduleService.scanTask.isCancelled() || ScheduleService.scanTask.isDone()) {
      ScheduleService.scanTask = executor.schedule(scanTask, 6, TimeUnit.SECONDS);
    }
  }

  static ScheduledFuture<?> scanTask;

  /**
   * Interrupts or prevents a pending scan. Once the handle is cancelled, addScanTask accepts a new
   * one.
   */
  public static void cancelScanTask() {
    if (Objects.nonNull(ScheduleService.scanTask) && !ScheduleService.scanTask.isCancelled())
      ScheduleService.scanTask.cancel(true);
  }

}
