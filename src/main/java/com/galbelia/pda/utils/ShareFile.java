/*
 * Keeps app settings in one private SharedPreferences file. The file's handle is cached in a
 * static field the first time any method needs it. Overloaded read and write methods cover
 * strings, booleans and objects stored as JSON text, and the public constants are the keys callers
 * use.
 */
package com.galbelia.pda.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;

/**
 * SharePreference工具类
 */
public class ShareFile {

    private static final String SHARE_FILE = "pda";//文件名
    /**
     * 键
     */
    public static final String SHARE_HOST = "host"; //服务器信息
    public static final String SHARE_USER = "user"; //用户信息
    public static final String SHARE_DEVICE = "device"; //设备信息
    public static final String SHARE_SEARCH = "searchType"; //搜索类型
    public static final String SHARE_TABLE = "tableOption"; //桌号
    public static final String SHARE_TABLE_ENABLE = "tableEnable"; //桌号圈选
    public static final String SHARE_SCAN = "qyScan"; //扫码亲友额外桌号
    private static SharedPreferences pre;

    /**
     * The Context of the first call creates the cached handle, and every later call reuses it
     * whatever Context it passes.
     */
    private static SharedPreferences getPre(Context context){
        if (pre == null) {
            pre = context.getSharedPreferences(SHARE_FILE, Context.MODE_PRIVATE);
        }
        return pre;
    }

    //读取String类型
    public static String read(Context context, String key, String value) {
        SharedPreferences pre = getPre(context);
        return pre.getString(key, value);
    }

    //读取对象
    public static <T> T read(Context context, String key, Class<T> clazz) {
        SharedPreferences pre = getPre(context);
        // An absent key reads as an empty string. When AssertUtil.isNull accepts that value, null
        // is returned before any JSON parsing.
        String value = pre.getString(key, "");
        if (AssertUtil.isNull(value)) {
            return null;
        }
        // fastjson builds an instance of clazz from the stored JSON text.
        return JSONObject.parseObject(value, clazz);
    }

    //写String类型
    public static void write(Context context, String key, String value) {
        SharedPreferences.Editor shared = getPre(context).edit();
        shared.putString(key, value);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read through the same handle sees the new value straight away.
        shared.apply();
    }

    //写Boolean类型
    public static void write(Context context, String key, Boolean value) {
        SharedPreferences.Editor shared = getPre(context).edit();
        // The value is unboxed for putBoolean, so it must not be null.
        shared.putBoolean(key, value);
        shared.apply();
    }

    //读取Boolean类型
    public static Boolean read(Context context, String key, Boolean value) {
        SharedPreferences pre = getPre(context);
        // The default is unboxed too, so a null default throws NullPointerException.
        return pre.getBoolean(key, value);
    }
}
