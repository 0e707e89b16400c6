package com.galbelia.pda.service.response;

/**
 * Desc: 返回消息编码和消息
 */
public class ResponseCode {
    /**
     * 正常
     */
    public static final int SUCCESS = 200;
	/**
	 * 成功校验
	 */
	public static final int SUCCESS_CHECK = 201;
    /**
     * 请求数据为空
     */
    public static final int PARAM_IS_NULL = 300;
	/**
	 * 参数错误
	 */
	public static final int PARAM_ERROR = 301;

    /**
     * 失败
     */
    public static final int BUSINESS_FAIL = 302;

    /**
     * 业务错误
     */
    public static final int BUSINESS_ERROR = 400;

    /**
     * 未找到
     */
    public static final int NOT_FOUND = 404;

    /**
     * 内部系统错误
     */
    public static final int SYSTEM_ERROR =500;

}
