/*
 * Supplies the shared base screen for the PDA activities: it requests device-admin rights and
 * runtime permissions, starts the scan service and routes scanner messages to a scanResult hook.
 * It also keeps an idle timer that locks the device after a few minutes without key input.
 * controlFocus lets subclasses move focus and edit EditText fields from hardware keys. Every
 * subclass onCreate must call super first, because init fills the context, policy and power fields
 * that the later key and timer code uses.
 */
package com.galbelia.pda.activity;

import android.Manifest;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.galbelia.pda.activity.receiver.AdminReceiver;
import com.galbelia.pda.scan.MessageCenter;
import com.galbelia.pda.scan.PermissionsUtils;
import com.galbelia.pda.scan.QyScanner;
import com.galbelia.pda.scan.ScanService;
import com.galbelia.pda.scan.Scanner;
import com.galbelia.pda.service.http.UploadLogService;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {

	public static List<String> queryOrderOption = new ArrayList<String>() {{add("modify"); add("table"); add("cancel");}};
	
	private Context context;
	
	private Handler mHandler; 
	
	/**
	 * Period in milliseconds of the idle check; resetScreenTask reschedules itself with this delay
	 * after every run.
	 */
	private long checkTime = 1000;
	/**
	 * Idle limit in minutes; resetScreenTask compares against restScreenTimeout * 60 * 1000, so 5
	 * gives 300000 ms.
	 */
	public long restScreenTimeout = 5; //屏幕休眠时间
	/**
	 * Time of the last key activity, reset in onResume and dispatchKeyEvent; the idle interval is
	 * measured from it.
	 */
	private long beforeUpdateTime = System.currentTimeMillis();
	private Handler resetScreenHandler = new Handler();  
	
	/**
	 * 权限管理
	 */
	private DevicePolicyManager policyManager;  
    private ComponentName adminReceiver;  
    private WakeLock wakeLock;  
    private PowerManager powerManager; 
    
    /**
     * Static and shared by every activity, and replaced with a new QyScanner each time any
     * subclass runs onCreate.
     */
    public static Scanner scanner = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the window from dimming on its own, so switching the screen off is left to the
		// idle task's lockNow call.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		context = this;
		init();
	}
	

	private void init() {
		
		//权限管理，休眠
		policyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		adminReceiver = new ComponentName(context, AdminReceiver.class);
		
		// Without active device admin, lockNow cannot be used, so the user is asked for it at
		// startup and again from checkScreenOff.
		if(policyManager.isAdminActive(adminReceiver) == false){
			activeManage();
		}
		
		//权限请求
		String[] permissions = {
				Manifest.permission.CAMERA,
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE
				};
		// The grant result returns through onRequestPermissionsResult, which forwards it so that
		// permissionsResult is called.
		PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult);
		
		// Registers this activity's handler so that scanner messages reach handleScanMessage and
		// then the subclass's scanResult.
		MessageCenter.getInstance().addHandler(getHandler());  
		startService(context);
	}
	
	
	/**
	 * From Android O on, a service started while the app may be in the background must be started
	 * with startForegroundService.
	 */
	private void startService(Context context){
		scanner = new QyScanner(context);
		Intent intent = new Intent(context, ScanService.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
	}
	
	PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
        }

        @Override
        public void forbitPermissons() {
        	showToast("权限不通过!");
        }
    };
    
    
	/**
	 * 处理scan消息
	 * @param message
	 */
	protected void handleScanMessage(Message message){
		// A message with no payload is ignored, so scanResult never receives null.
		if(AssertUtil.isNull(message) || AssertUtil.isNull(message.obj)){
			return;
		}
		final String obj = message.obj.toString();
		// Only messages whose what equals MessageCenter's whatScan are passed on, with the payload
		// turned into a string.
		if(message.what == MessageCenter.getInstance().whatScan){
			scanResult(obj);
		}
	}
	
	/**
	 * Empty hook; subclasses override it to act on a scanned code.
	 */
	protected void scanResult(String obj){
	}
	
	
	/**
	 * Created once per activity, so repeated calls return the same handler that was registered
	 * with MessageCenter.
	 */
	protected Handler getHandler() {  
	    if (mHandler == null) {  
	        mHandler = new Handler() {  
	            public void handleMessage(Message msg) {  
	                handleScanMessage(msg);  
	            }  
	        };  
	    }  
	    return mHandler;  
	}  
	

	public void showToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * 方向键切换焦点，其他按键在当前输入框中输入或删除
	 * @param keyCode
	 */
	public void controlFocus(List<? extends View> viewList, int keyCode){
		
		// v is the view focused before any move below, so the text editing further down acts on
		// that view, not on the newly focused one.
		View v = this.getWindow().getCurrentFocus();
		if(KeyUtil.EVENT_UPS().contains(keyCode)){
			View next = v;
			// Steps backwards and skips GONE views; it stops without moving when the first entry
			// is reached or when the focused view is not in the list (indexOf gives -1).
			do{
				int index = viewList.indexOf(next);
				if(index < 1) return;
				next = viewList.get(index - 1);
			}while(next.getVisibility() == View.GONE);
			next.requestFocus();
				
		}else if(KeyUtil.EVENT_DOWNS().contains(keyCode)){
			View next = v;
			// Steps forwards and skips GONE views; with three views and focus at index 2, 2 > 1
			// returns at once.
			do{
				int index = viewList.indexOf(next);
				if(index > viewList.size() - 2) return;
				next = viewList.get(index + 1);
			}while(next.getVisibility() == View.GONE);
			next.requestFocus();
		}
		
		if(v instanceof EditText){
			EditText editText = (EditText)v;
			String oldText = ConvertUtil.toTextString(editText, "");
			
			if(KeyUtil.EVENT_REMOVES().contains(keyCode) && AssertUtil.nonNull(oldText)){
				int start = editText.getSelectionStart();
				// With the cursor at the start, the delete key clears the whole field; otherwise
				// it removes one character before the cursor, so "123" with the cursor at 3
				// becomes "12".
				if(start == 0){
					editText.setText("");
				}else{
					start = start > 1 ? start - 1 : 0;
					int end = editText.getSelectionStart();
					editText.getText().delete(start, end);
				}
			}else if(KeyUtil.KEY_MAP().containsKey(keyCode) 
					|| KeyUtil.EVENT_DOTS().contains(keyCode)){
						
				// A digit or dot typed with the cursor at position 0 replaces the old content
				// instead of being added to it.
				if(editText.getSelectionStart() == 0){
					editText.setText("");
				}
				oldText = ConvertUtil.toTextString(editText, "");
				
				if(KeyUtil.EVENT_DOTS().contains(keyCode)){
					// Phone-type fields may hold several dots but never two in a row: "1.2"
					// becomes "1.2.", while "1." stays as it is.
					if(editText.getInputType() == InputType.TYPE_CLASS_PHONE
							&& AssertUtil.nonNull(oldText)){
						if(String.format("%s.", oldText).indexOf("..") == -1){
							editText.setText(String.format("%s.", oldText));
						}
					}else{
						// Other fields take one dot, and not as the first character: "" and "1.5"
						// are left unchanged, "15" becomes "15.". The return also skips the cursor
						// move below.
						if(!AssertUtil.nonNull(oldText) || oldText.indexOf(".") != -1){
							return;
						}
						editText.setText(String.format("%s.", oldText));
					}
				}else{
					// The digit mapped to this key code is always appended at the end, wherever
					// the cursor is.
					editText.getText().append(""+KeyUtil.KEY_MAP().get(keyCode));
				}
			}
			
			oldText = ConvertUtil.toTextString(editText, "");
			// Moves the cursor to the end after every edit, so the next key press appends.
			if(editText.getSelectionEnd() != oldText.length()){
				editText.setSelection(oldText.length());
			}
		}
	}
	
	@Override
	protected void onResume() {
		beforeUpdateTime = System.currentTimeMillis();
		// checkTime is passed as an absolute uptime that has already passed, so the first check
		// runs at once; the task then reschedules itself every second.
		resetScreenHandler.postAtTime(resetScreenTask, checkTime);
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		// Stops the idle loop while the activity is not shown; without this, a paused screen could
		// still lock the device.
		resetScreenHandler.removeCallbacks(resetScreenTask);
		super.onPause();
	}
	
    @Override  
    public boolean dispatchKeyEvent(KeyEvent event) {  
        // Any key resets the idle timer and wakes the screen before normal dispatch.
        beforeUpdateTime = System.currentTimeMillis();  
        checkScreenOn();  
        return super.dispatchKeyEvent(event);  
    }  
	
    private void activeManage() {  
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);  
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminReceiver);  
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "");  
        startActivityForResult(intent, 0);  
    }  
    public void checkScreenOn() {  
        // Acquiring a bright wake lock with ACQUIRE_CAUSES_WAKEUP turns the screen on; releasing
        // it at once means the screen is not held on.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |  
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "tag");  
        wakeLock.acquire();  
        wakeLock.release();  
    }  
    public void checkScreenOff() {  
    	// Locks the device only with admin rights; without them it shows a toast and asks for the
    	// rights again.
    	if(policyManager.isAdminActive(adminReceiver)){  
            policyManager.lockNow();  
        }else{
        	showToast("没有设备管理权限");
            activeManage();  
        }  
    	// The upload log history is cleared on every call, whether or not the lock succeeded.
    	UploadLogService.getInstance().cleanHistory();
    }  
	
	private Runnable resetScreenTask = new Runnable() {  
        @Override  
        public void run() {  
        	long interval = System.currentTimeMillis() - beforeUpdateTime;
            // Once idle for longer than 300000 ms, this branch runs on every one-second tick until
            // a key press updates beforeUpdateTime.
            if (interval > restScreenTimeout * 60 * 1000) {  
            	checkScreenOff();
            }  
            resetScreenHandler.postDelayed(resetScreenTask, checkTime);  
        }  
    };
	
}
