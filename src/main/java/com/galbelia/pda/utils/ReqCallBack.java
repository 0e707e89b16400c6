package com.galbelia.pda.utils;

/**
 * Desc: 处理来自服务端的回调事件
 */
public interface ReqCallBack<T> {
    /**
     * 成功回调函数
     *
     * @param data: 返回结果
     */
    void onReqSuccess(T data);

    /**
     * 失败回调函数
     *
     * @param errorMsg: 错误信息
     */
    void onReqFailed(String errorMsg);
}
