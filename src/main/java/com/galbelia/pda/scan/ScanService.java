/*
 * An Android Service that sets up the camera barcode decoder and the scan sounds, then receives
 * decoded results through the DecoderLibrary callback. The static startScanning, stopScanning and
 * closeCamera act on the one shared decoder. The atomic scanning flag lets only one scan run at a
 * time. A task handed to ScheduleService closes the camera if a scan is still running when it
 * fires. Results are deduplicated, joined and passed to MessageCenter, and then scanning is
 * stopped.
 */
package com.galbelia.pda.scan;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.IBinder;

import com.galbelia.pda.R;
import com.galbelia.pda.service.ScheduleService;
import com.quatevia.barcode.DecodeEngine;
import com.quatevia.barcode.SymbologyData;
import com.quatevia.barcode.camera.DecoderLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScanService extends Service implements DecoderLibrary.DecoderLibraryCallBack {


    public static final int SUCCESS_SOUND_ID = 0;

    public static final int FAIL_SOUND_ID = 1;

    private AudioManager mAudioManager;

    /**
     * Maps SUCCESS_SOUND_ID and FAIL_SOUND_ID to the sample ids returned by SoundPool.load.
     */
    private HashMap<Integer, Integer> mSoundPoolMap = new HashMap<Integer, Integer>();

    private SoundPool mSoundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);


    private static Logger logger = LoggerFactory.getLogger(ScanService.class);

    public static DecoderLibrary mGarreTra;

    static boolean isOpenPreview = false;

    public static boolean isInit = false;

    static Context context;

    public static AtomicBoolean scanning = new AtomicBoolean(false);

    private void initPlaySound() {
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mSoundPoolMap.put(SUCCESS_SOUND_ID, mSoundPool.load(this, R.raw.beep, 1));
        mSoundPoolMap.put(FAIL_SOUND_ID, mSoundPool.load(this, R.raw.fail, 1));
    }

    /**
     * Plays the sound at the media stream's current volume ratio, applied to both channels. For
     * example, volume 6 of 15 plays at 0.4. loopTime is passed as SoundPool's loop count, where 0
     * plays once, so the value 1 used after a decode plays the beep twice.
     */
    private void playSound(int sound, int loopTime) {
        float volumnCurrent = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        float audioMaxVolumn = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volumnRatio = volumnCurrent / audioMaxVolumn;
        Integer integer = mSoundPoolMap.get(sound);
        if (mSoundPool != null && mSoundPoolMap != null && mSoundPoolMap.size() > 0) {
            mSoundPool.play(integer, volumnRatio, volumnRatio, 1, loopTime, 1f);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public void onCreate() {
        // The static context must be set here, before onStart, because loadDecoder passes it to
        // DecodeEngine and DecoderLibrary.
        context = this;
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Setup happens on every start command, so the decoder exists only after the service has
        // been started. If it fails, the error is logged and isInit stays false when loadDecoder
        // itself failed.
        try {
            super.onCreate();
            initPlaySound();
            loadDecoder();
            mGarreTra.setCallback(this);
        }catch (Exception e){
            logger.error("初始化解码 service", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSoundPool != null) {
            mSoundPool.release();
        }
        if (mSoundPoolMap != null) {
            mSoundPoolMap.clear();
        }
        // Also cancels any pending timeout task and clears the scanning flag; closeCamera then
        // stops the preview and releases the camera a scan opened.
        stopScanning();
        closeCamera();
    }

    /**
     * isInit is set only after every decoder setting call succeeds. stopScanning calls this method
     * again when stopping fails.
     */
    private static void loadDecoder() {
        try {
            DecodeEngine.init(context, "YOUR_DECODE_ENGINE_LICENSE_KEY");// 传递激活码
            mGarreTra = DecoderLibrary.sharedObject(context);
            mGarreTra.setFocusMode(DecoderLibrary.Focus.Focus_Normal);
            mGarreTra.setPreviewOn(false);
            mGarreTra.setCameraType(DecoderLibrary.CameraType.BackFacing);
            mGarreTra.showLog(false);
            mGarreTra.setTorch(true);
            isInit = true;
        }catch (Exception e){
            e.printStackTrace();
            logger.error("获取解码库对象 loadDecoder ", e);
        }
    }

    @Override
    public void receivedDecodedData(ArrayList<SymbologyData> symbologyDataArrayList) {
        // Codes are deduplicated while keeping their order and joined with no separator. For
        // example, results A, B, A send "AB". The beep plays before the loop, even for an empty
        // result list.
        List<String> list = new ArrayList<>();
        playSound(SUCCESS_SOUND_ID, 1);
        String snString = "";
        for (SymbologyData symbolog : symbologyDataArrayList) {
            String code = symbolog.getData(); // 解码后的内容
            if (list.contains(code)) continue; // 编号已经添加
            list.add(code);
            snString += code;
        }
        logger.info("解码内容:"+snString);
        MessageCenter.getInstance().sendScanMessage(snString);
        stopScanning();
    }

    /**
     * Checks that a scan is still running, so a scan that already ended is left alone. It closes
     * the whole camera rather than only stopping decoding.
     */
    static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (scanning.get()){
                logger.info("扫码超时（6s），停止扫码");
                closeCamera();
            }
        }
    };

    public static void startScanning(){
        try {
            // compareAndSet lets only one caller move the flag from false to true. Overlapping
            // requests are dropped, and the catch below resets the flag so a later call can start
            // again.
            if (false == scanning.compareAndSet(false, true)) {
                logger.info("扫码指令已在执行，过滤...");
                return;
            }
            logger.info("开始扫码");
            mGarreTra.switchTorch(true);
            // The preview is opened once and left running between scans. Only closeCamera clears
            // isOpenPreview, so the next scan after a close reopens it.
            if (!isOpenPreview){// 摄像头预览开启

                isOpenPreview = true;
                mGarreTra.startCameraPreview();
            }
            logger.info("开始解码");
            mGarreTra.startDecoding();// 开启解析

            ScheduleService.addScanTask(runnable);
        } catch (Exception e) {
            scanning.set(false);
            logger.error("扫描异常", e);
        }
    }


    public static void stopScanning(){
        try {
            ScheduleService.cancelScanTask();
            mGarreTra.switchTorch(false);
            logger.info("停止解码");
            mGarreTra.stopDecoding();// 关闭解码系统
        }catch (Exception e){
            logger.error("停止扫描异常(重新加载解密器)", e);
            loadDecoder();
        }finally {
            // The flag is always cleared, even when stopping failed and the decoder was reloaded,
            // so a new scan can start.
            scanning.set(false);
        }
    }

    public static void closeCamera(){
        // Cleared before the try, so the next scan reopens the preview even if closing throws. The
        // isInit guard skips calls on a decoder that never loaded.
        isOpenPreview = false;
        try {
            if (isInit) {
                mGarreTra.switchTorch(false);
                mGarreTra.stopDecoding();
                mGarreTra.stopCameraPreview();
                mGarreTra.closeCamera();
            }
        }catch (Exception e){
            logger.error("closeCamera: ", e);
        }
        finally {
            scanning.set(false);
        }
    }
}
