/*
 * Starts another activity by class and optionally copies a Bundle into the intent's extras. By
 * default it then finishes the calling activity. All overloads funnel into the four-argument
 * intent, and getBundle reads those extras back in the started activity.
 */
package com.galbelia.pda.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转
 */
public class IntentMethod {

    /**
     * Intent跳转，无参数
     *
     * @param context  现在所在的上下文
     * @param intentTo 要跳转的Class
     */
    public static void intent(Context context, Class<?> intentTo) {
        // Defaults are no extras and finishing the current activity.
        IntentMethod.intent(context, intentTo, null, true);
    }

    /**
     * Intent跳转，无参数
     *
     * @param context  现在所在的上下文
     * @param intentTo 要跳转的Class
     * @param isFinish 跳转后是否关闭当前Activity
     */
    public static void intent(Context context, Class<?> intentTo, boolean isFinish) {
        IntentMethod.intent(context, intentTo, null, isFinish);
    }

    /**
     * Intent跳转，可传参
     *
     * @param context  现在所在的上下文
     * @param intentTo 要跳转的Class
     * @param bundle   要携带的数据
     */
    public static void intent(Context context, Class<?> intentTo, Bundle bundle) {
        IntentMethod.intent(context, intentTo, bundle, true);
    }

    /**
     * Intent跳转，可传参,并且能判断当前Activity是否关闭
     *
     * @param context  现在所在的上下文
     * @param intentTo 要跳转的Class
     * @param bundle   要携带的数据
     * @param isFinish 跳转后是否关闭当前Activity
     */
    public static void intent(Context context, Class<?> intentTo, Bundle bundle, boolean isFinish) {
        Intent intent = new Intent();
        intent.setClass(context, intentTo);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        // Finishing casts context to Activity. Passing any other Context with isFinish true throws
        // ClassCastException after the new activity has already been started.
        if (isFinish) {
            ((Activity) context).finish();
        }
    }

    /**
     * 接受参数
     *
     * @param activity 此时所在的Activity
     */
    public static Bundle getBundle(Activity activity) {
        // Gives null when the starting intent carried no extras, for example when intent was
        // called with a null bundle.
        return activity.getIntent().getExtras();
    }

}
