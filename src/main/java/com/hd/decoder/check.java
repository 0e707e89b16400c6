/*
 * Checks the device state the decoder needs and returns 0 or a negative code, which Decoder_jni
 * then translates. Below API 23 it probes Wi-Fi, the wlan0 interface and the phone's device id
 * directly and stops at the first failure. From API 23 it checks three runtime permissions in
 * order; once the Wi-Fi state permission passes, it also requires Wi-Fi to be on or turning on.
 * Codes: -2 Wi-Fi state, -3 interface or internet, -4 phone state, -5 Wi-Fi off.
 */
package com.hd.decoder;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.net.NetworkInterface;

public class check {

    private static final String TAG = "Decoder_check";
    /**
     * Created on the first getInstance call; the class keeps no other state.
     */
    public static check mCheck = null;

    private static final int CHECK_ACCESS_WIFI_STATE = 0;
    private static final int CHECK_READ_PHONE_STATE = 1;
    private static final int CHECK_ACCESS_INTERNET_STATE = 2;

    public static synchronized check getInstance()
    {
        if(null == mCheck)
            mCheck = new check();
        return mCheck;
    }

    /**
     * Order matters here: the index of the first permission that is denied picks the error code.
     */
    private final static String[] PERMISSIONS =
            new String[] {
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.INTERNET,
            };

    private int getPhoneState(Context context)
    {
        try
        {
            TelephonyManager imei = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // The id itself is thrown away. Any exception, for example a SecurityException when
            // the permission is missing, gives -4.
            imei.getDeviceId();
        }catch(Exception e){
            return -4;
        }
        return 0;
    }

    private int checkInterState()
    {
        try
        {
            // The result is discarded; only a thrown exception gives -3.
            NetworkInterface.getByName("wlan0");
        }
        catch(Exception e)
        {
            return -3;
        }
        return 0;
    }
    private int checkLowerM(Context context)
    {
        int result=-1;
        //support: WiFi state
        result = getWifiState(context);
        if(result!=0)
            return result;
        //support: wlan0 interface state
        result = checkInterState();
        if(result!=0)
            return result;
        //support: phone imei state
        result = getPhoneState(context);
        if(result!=0)
            return result;
        return 0;
    }
    public int checkPermission(Context context)
    {
        int result = -1;
        // API 23 is where runtime permissions begin, so older devices are probed directly instead.
        if(Build.VERSION.SDK_INT < 23)
        {
            Log.d(TAG,"lesser than 23, SDK_INT="+Build.VERSION.SDK_INT);
            result = checkLowerM(context);
            return result;
        }
        else
            Log.d(TAG,"greater than 23 or equal 23, SDK_INT="+Build.VERSION.SDK_INT);
        boolean per = true;
        int i=0;
        for(i=0; i<PERMISSIONS.length;i++)
        {
            per = checkUperM(context, PERMISSIONS[i]);
            if(!per)
                break;
            else
            {
                // The Wi-Fi check runs right after its permission passes. Wi-Fi being off
                // therefore returns -5 before the other permissions are even checked.
                if(PERMISSIONS[i].equals(Manifest.permission.ACCESS_WIFI_STATE))
                {
                    //if is wifi, will try to check if wifi is open
                    result = getWifiState(context);
                    if(result!=0)
                        return result;
                }
            }
        }
        // i is less than the array length only when the loop broke early. Example:
        // READ_PHONE_STATE denied makes the loop break at i=1, which gives -4.
        if(i!=PERMISSIONS.length)
        {
            switch(i)
            {
                case 0: //ACCESS_WIFI_STATE
                    result = -2;
                    break;
                case 1: //READ_PHONE_STATE
                        result = -4;
                        break;
                // A missing INTERNET permission gives -3, the same code as a wlan0 failure below
                // API 23.
                case 2: //Internet get
                        result = -3;
                        break;
            }
        }
        else
            result = 0;
        return result;
    }
    /**
     * just used for api >=23
     */
    private boolean checkUperM(Context context, String permission)
    {
        boolean hasPermission = (PackageManager.PERMISSION_GRANTED ==
                ActivityCompat.checkSelfPermission(context, permission));
        if (!hasPermission)
        {
            return false;
        }
        return true;
    }
    /**
     * check WIFI settings, returns -5 if WIFI is neither enabled nor enabling
     */
    private int getWifiState(Context context)
    {
        try
        {
            WifiManager myWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Wi-Fi that is still turning on counts as enabled; only a disabled Wi-Fi that is not
            // turning on gives -5.
            if (myWifiManager.isWifiEnabled() == false && myWifiManager.getWifiState() != WifiManager.WIFI_STATE_ENABLING)
                    return -5;
        }catch(Exception e)
        {
            // Any exception while getting or querying the Wi-Fi service gives -2.
            return -2;
        }
        return 0;

    }
}
