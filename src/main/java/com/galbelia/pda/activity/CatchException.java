/*
 * Installs itself as the process-wide handler for uncaught exceptions and keeps the previous
 * handler. On a crash it logs the throwable through slf4j and then ends the process. init must be
 * called before it takes effect.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Looper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Title: CatchException.java</p> 
 * <p>Description: 异常捕获方法</p>
 */
public class CatchException implements Thread.UncaughtExceptionHandler {
	
	/** CatchException实例 */
	private static CatchException instance;
	/** 系统默认的UncaughtException处理器 */
	private Thread.UncaughtExceptionHandler defaultException;
	
	/** 程序的Context对象 */
	private Context context;
	
	private Logger logger = LoggerFactory.getLogger(CatchException.class);
	
	/** 获取CatchException实例 ,单例模式 */
	public static CatchException getInstance() {
		// The single instance is created on the first call and reused afterwards.
		if (instance == null)
			instance = new CatchException();
		return instance;
	}
	
	/**
	 * 初始化
	 * 
	 * @param androidContext
	 */
	public void init(Context androidContext) {
		context = androidContext;
		
		//获取系统默认的UncaughtException处理器
		defaultException = Thread.getDefaultUncaughtExceptionHandler();
		
		//设置该CatchException为程序的默认处理器
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	/**
	 * 自定义错误处理,记录错误日志.
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handlerException(final Throwable ex) {
		if (ex == null) {
			return false;
		}
		
		// Logs on a new thread that prepares its own Looper; Looper.loop then blocks that thread.
		new Thread() {
			public void run() {
				Looper.prepare();
				logger.error("系統 crash", ex);
				Looper.loop();
			}
			
		}.start();
		return true;
	}
	
	/**
	 * 当UncaughtException发生时会转入该函数来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handlerException returns false only for a null throwable, so every real crash takes the
		// else branch; the saved handler is used only for null when one exists.
		if (!handlerException(ex) && defaultException != null) {
			//如果用户没有处理则让系统默认的异常处理器来处理
			defaultException.uncaughtException(thread, ex);
		} else {
			//如果自己处理了异常，则不会弹出错误对话框，则需要手动退出app
			logger.error("application crash", ex);
			// Kills its own process and then calls System.exit with status 10, so no crash dialog
			// is shown.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		}
	}
}
