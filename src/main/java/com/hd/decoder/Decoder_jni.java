/*
 * Wraps a native barcode decoder library that a static block loads. One shared instance is handed
 * out. Opening, feature reading and license generation first run check.checkPermission and
 * translate its codes; they go on to native code only when the check passes or reports only that
 * Wi-Fi is off. A successful open sets a flag that setParameter, decode and version reading
 * require, and a successful close clears it. A missing native symbol becomes -201 (or null), and
 * calling before opening gives -202 (or null).
 */
package com.hd.decoder;

import android.content.Context;
import android.util.Log;

public class Decoder_jni
{
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static Decoder_jni mNativeMethod   = null;
	private static final String VER      = "1.1.3.20190619";
	private static final String TAG      = "Decoder_jni";

	/**
	 * Set to 1 after a native open returns 0 and back to 0 after a close returns 0. It gates
	 * setParameter, decode and version reading.
	 */
	private int if_decoder_opened = 0;
	static 
	{
		try
		{
			// A failed load is only logged. Each native call then throws UnsatisfiedLinkError,
			// which the methods turn into -201 or null.
			System.loadLibrary("decoder_jni");
		}catch(UnsatisfiedLinkError e){
			Log.e(TAG, "load jni.so failed");
		}
	}
	
	public static Decoder_jni getInstance()
	{
		if(null == mNativeMethod)
			mNativeMethod = new Decoder_jni();
		return mNativeMethod;
	}
	/****************************************
	 * # Desc: Generate license file, if you donot need offline mode, please donot use this functin
	 * # Input: context: context
	 *          requestPath: license request file path, the file should have read access permission
	 * # Output:licensePath: license file path for save, the path shoud have the write access permission
	 * Return: Success: 0
	 *         Fail: < 0
	 */
	public int generate_license(Context context, String requestPath, String licensePath, int option,String extra1, String extra2)
	{
		int iRet = -1;
		Log.d(TAG,"version=" + VER);
		Log.d(TAG, "generate_license begin");
		iRet = check.getInstance().checkPermission(context);
		if(iRet!=0)
		{
			Log.e(TAG,"checkPermission failed, ret="+iRet);
			// Translation: -2 becomes -20, -3 becomes -22, -4 becomes -21, -5 becomes -23, and any
			// other failure becomes -24.
			switch(iRet)
			{
			case -2:    // WiFi state error
				iRet = -20;
				break;
			case -3:    // wlan0 error
				iRet = -22;
				break;
			case -4:    // IMEI error
				iRet = -21;
				break;
			case -5:    // Wifi not enable
				iRet = -23;
				break;
			default:
				iRet = -24;
				break;
			}
		}
		if(iRet!=0)
		{
			// -23 (Wi-Fi switched off) is the only failure that still reaches native code.
			// Example: checkPermission returns -5, it becomes -23, and the native call runs
			// anyway.
			if(iRet!=-23)
				return iRet;
		}
		try
		{
			// The native result is returned as is. License generation never changes the open flag.
			return native_generate_license(context, requestPath, licensePath, option, extra1, extra2);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for get_feature");
			iRet = -201;
		}
		return iRet;
	}

	/****************************************
	 *  # Input:
    	context:   context
    	filePath:  settings.xml path, used to keep some critical infos.
    Return: Success: 0
    Fail: < 0
	 */
	public int get_feature(Context context, String filePath)
	{
		int iRet = -1;
		Log.d(TAG, "get_feature begin, strFilePath=" + filePath);
		// Uses the same check, translation and Wi-Fi-off allowance as generate_license.
		iRet = check.getInstance().checkPermission(context);
		if(iRet!=0)
		{
			Log.e(TAG,"checkPermission failed, ret="+iRet);
			switch(iRet)
			{
			case -2:    // WiFi state error
				iRet = -20;
				break;
			case -3:    // wlan0 error
				iRet = -22;
				break;
			case -4:    // IMEI error
				iRet = -21;
				break;
			case -5:    // Wifi not enable
				iRet = -23;
				break;
			default:
				iRet = -24;
				break;
			}
		}
		if(iRet!=0)
		{
			if(iRet!=-23)
				return iRet;
		}
		try
		{
			// Reading the feature file does not mark the decoder open.
			return native_get_feature(context,filePath);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for get_feature");
			iRet = -201;
		}
		return iRet;
	}
	/****************************************
	 * # Desc:
    *  # Input
    *  licensePath: 这个是传入的一个全路径文件名,包含了license信息
    *	settingPath: 这个是传入的一个全路径文件名,内置的setting.xml信息.
    * 
    *  Return value:
    *    <0 : failed
    *     0 : success
	 *    
	 */
	public int decoder_iOpen(Context context, String licensePath,String settingPath)
	{
		Log.d(TAG, "version=" + VER);
		Log.d(TAG, "decoder_iOpen begin, Path1=" + licensePath+",Path2="+settingPath);
		int iRet = -1;
		// Uses the same permission gate as the methods above it.
		iRet = check.getInstance().checkPermission(context);
		if(iRet!=0)
		{
			Log.e(TAG,"checkPermission failed, ret="+iRet);
			switch(iRet)
			{
			case -2:    // WiFi state error
				iRet = -20;
				break;
			case -3:    // wlan0 error
				iRet = -22;
				break;
			case -4:    // IMEI error
				iRet = -21;
				break;
			case -5:    // Wifi not enable
				iRet = -23;
				break;
			default:
				iRet = -24;
				break;
			}
		}
		if(iRet!=0)
		{
			if(iRet!=-23)
				return iRet;
		}
		try
		{
			iRet =  native_decoder_iOpen(context, licensePath,settingPath);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for decoder_iOpen");
			return -201;
		}
		// Only a 0 result sets the flag. A failed open leaves the flag as it was.
		if(0 == iRet)
		{
			if_decoder_opened = 1;		
		}
		return iRet;	
	}
	/****************************************
	 * # Desc: close the device
	 * Return: Success: 0
	 *         Fail: < 0
	 */
	public int decoder_iClose(int param)
	{
		int iRet = -1;
		Log.d(TAG, "decoder_iClose begin");
		try
		{
			// Close does not look at the open flag, and param is passed straight to native code.
			iRet = native_decoder_iClose(param);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for decoder_iClose");
			return -201;
		}
		if(0 == iRet)
		{	
			if_decoder_opened = 0;
		}
		return iRet;
	}
	
	/****************************************
	 * # Input：   
	 * Int state: 
	 * 	   is_symbology_enable			0x000001
	 *	SETPARAM_IS_QRCODE_ENABLE  	  0x000002
	 *	SETPARAM_IS_PDF417_ENABLE  	  0x000004
	 *	SETPARAM_IS_UPCE_ENABLE  		  0x000008
	 *	SETPARAM_IS_UPCA_ENABLE  		   	0x000010
	 *	SETPARAM_IS_EAN13_ENABLE  	 0x000020
	 *	SETPARAM_IS_EAN8_ENABLE	     0x000040
	 *	SETPARAM_IS_INTER25_ENABLE   	0x000080
	 *	SETPARAM_IS_CODE39_ENABLE     	0x000100
	 *	SETPARAM_IS_CODE128_ENABLE    0x000200
	 *	SETPARAM_IS_CODABAR_ENABLE    0x000400
	 *	SETPARAM_IS_CODE93_ENABLE     	0x000800
	 *	SETPARAM_IS_DATAMATRIX_ENABLE 0x001000 
	 *	SETPARAM_IS_CODE11_ENABLE 		0x002000
	 *	SETPARAM_IS_STANDARD25_ENABLE	0x004000
	 *	SETPARAM_IS_MATRIX25_ENABLE      0x008000
	 *	SETPARAM_IS_CHINESE25_ENABLE 	0x010000
	 *	SETPARAM_IS_BPO_ENABLE			0x020000
	 *	SETPARAM_IS_POSTNET_ENABLE    0x040000
	 *	SETPARAM_IS_HANXIN_ENABLE		0x80000
	 *  SETPARAM_IS_GS1_DATABAR_ENABLE 0x100000 
 * use bit value to indicate the symbology,
 * 	if means the open the symbology option,else close the symbology option.
 * for these options, the third param 1 is open, else is 0
 */
	public int decoder_iSetParameter(int index,int param,int value)
	{
		int iRet = -1;
		Log.d(TAG, "decoder_iSetParameter begin");
		// -202 means open has not succeeded since the last successful close.
		if(0 == if_decoder_opened)
		{
			iRet = -202;
			Log.e(TAG, "not open, you need open first");
			return iRet;
		}
		try
		{
			iRet = native_decoder_iSetParameter(index,param,value);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for decoder_iSetParameter");
			return -201;
		}	
		return iRet;
	}

	// decode image data, returns null when the decoder is not open or the native method is missing
	public Result decoder_iDecode(byte[] ori_data,int wide,int height)
	{
		Result result = null;
		Log.d(TAG, "decoder_iDecode--Width=" + wide + ",height=" + height);
		// Null here, and also when the native method is missing, so a caller cannot tell these
		// cases from a failed decode.
		if(0 == if_decoder_opened)
		{
			Log.e(TAG, "not open, you need open first");
			return null;
		}
		try
		{
			result = native_decoder_iDecode(ori_data,wide,height);
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for decoder_iDecode");
		}
		return result;
	}
	
	public String decoder_iGetDecoderVer()
	{
		Log.d(TAG, "decoder_iGetDecoderVer begin");
		if(0 == if_decoder_opened)
		{
			Log.e(TAG, "not open, you need open first");
			return null;
		}
		byte[] bufVer = null;
		try
		{
			bufVer = native_decoder_iGetDecoderVer();
		}
		catch(UnsatisfiedLinkError e)
		{
			Log.e(TAG, "not native method found for GetDecoderVer");
			return null;
		}
		// The bytes are turned into text with the platform default charset.
		String str = new String(bufVer);
		return str;
	}
	
	//Please donot remove or change the native function's name
	private native int native_get_feature(Context context, String filePath);
	/**
	 * JNI binds these methods by the package, class and method name, so moving or renaming the
	 * class also breaks the binding.
	 */
	private native int native_decoder_iOpen(Context context, String licensePath, String settingPath);
	private native int native_generate_license(Context context, String requestPath, String licensePath, int option, String extra1, String extra2);
	private native int native_decoder_iClose(int param);
	private native int native_decoder_iSetParameter(int index,int  param, int value); 
	private native Result native_decoder_iDecode(byte[] data,int width, int height);
	private native byte[] native_decoder_iGetDecoderVer();
}
