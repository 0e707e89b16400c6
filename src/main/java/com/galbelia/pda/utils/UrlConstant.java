/*
 * Holds the relative paths of the server endpoints, each built as one shared prefix plus a name.
 * No host is part of these strings, so a caller has to join them to a base address. UPLOAD_LOG
 * ends in a slash, so something is appended after it.
 */
package com.galbelia.pda.utils;

/**
 * 接口地址
 */
public class UrlConstant {

    /**
     * Every endpoint is built from this prefix, so changing it moves all of them together.
     */
    private static final String PRE_FIX = "pda/";
    //登录
    public static final String REGISTER = PRE_FIX + "register";
    public static final String LOGIN = PRE_FIX + "people-login";
    //查桌 跟桌子
    public static final String QUERY_TABLE = PRE_FIX + "query-order";
    //取消订单
    public static final String CANCEL_ORDER = PRE_FIX + "cancel-order";
    //服务员点菜
    public static final String DISH_ORDER = PRE_FIX + "dish-order";
    //厨房打印
    public static final String PRINT_ORDER = PRE_FIX + "print-order";
    //修改订单
    public static final String MODIFY_ORDER = PRE_FIX + "modify-order";
    //菜品估清
    public static final String MENU_SOLD = PRE_FIX + "menu-sold";
    //日志上传
    public static final String SOFT_LOG = PRE_FIX + "soft-log";
    //版本下载
    public static final String SOFT_VERSION = PRE_FIX + "soft-version";
    //基础数据下载
    public static final String DOWN_BASIC = PRE_FIX + "download";
    //pda设备信息查询
    public static final String PDA_CONFIG = PRE_FIX + "pda-config";

    /**
     * 日志文件上传
     */
    public static final String UPLOAD_LOG = PRE_FIX + "upload/";
}
