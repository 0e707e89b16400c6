/*
 * Sets up the device-settings screen: it shows device identity and stored options, and lets the
 * user edit the server host and port. Everything is wired once in initActivity. Each setting
 * (table flag, search type, host) is read from and written back to ShareFile under a fixed key as
 * soon as the user changes it. Hardware keys arrive through dispatchKeyEvent: shift keys leave the
 * screen, OK keys test the connection, and any other key moves focus through viewControls.
 * testConnection packs the typed address into a JSON command for ConnectionService.
 */
package com.galbelia.pda.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.galbelia.pda.model.Device;
import com.galbelia.pda.model.SearchType;
import com.galbelia.pda.service.IntentMethod;
import com.galbelia.pda.service.http.ConnectionService;
import com.galbelia.pda.service.http.SoftCheckService;
import com.galbelia.pda.utils.AssertUtil;
import com.galbelia.pda.utils.ConvertUtil;
import com.galbelia.pda.utils.KeyUtil;
import com.galbelia.pda.utils.LocalMac;
import com.galbelia.pda.utils.ShareFile;

import java.util.ArrayList;
import java.util.List;

public class SoftActivity extends BaseActivity {

    private Context context;
    private EditText etHostCode;
    private EditText etPortCode;
    private Button btnConnection;

    /**
     * Focus order used by controlFocus; the host field, port field and connect button must stay at
     * indexes 0, 1 and 2.
     */
    private List<View> viewControls = new ArrayList<>();
    private InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft);
        this.context = this;
        this.initActivity();
    }

    private void initActivity() {
        String deviceId = LocalMac.getDeviceId(context);
        String version = LocalMac.getVersion(context);
        String localIp = LocalMac.getWifiAddr(context);
        TextView tvCode = findViewById(R.id.tv_soft_device_code);
        TextView tvName = findViewById(R.id.tv_soft_device_name);
        TextView tvRemember = findViewById(R.id.tv_soft_device_remember);
        TextView tvVersion = findViewById(R.id.tv_soft_device_version);

        // 搜索方式开关
        Switch aSwitchSearch = findViewById(R.id.switch_soft_device_search);

        etHostCode = findViewById(R.id.edit_host_code);
        etPortCode = findViewById(R.id.edit_port_code);
        btnConnection = findViewById(R.id.btn_host_connection);

        tvCode.setText(deviceId);
        // Each tap swaps the label between the device id and the Wi-Fi address by comparing the
        // shown text with deviceId.
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) v;
                if (deviceId.equals(tv.getText())) {
                    tvCode.setText(localIp);
                } else {
                    tvCode.setText(deviceId);
                }
            }
        });

        String orderSetting = "";
        // The version label gets the "桌台" suffix only when the stored tableEnable value is empty.
        orderSetting = AssertUtil.isNull(ShareFile.read(context, ShareFile.SHARE_TABLE_ENABLE, orderSetting)) ? "桌台" : "";
        tvVersion.setText(String.format("%s %S", version, orderSetting));
        tvVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored tableEnable value, so an empty value becomes "桌台" and any other
                // value becomes empty. It then reads the value back so the label is rebuilt from
                // what was actually saved, using the same rule as the initial display.
                String orderFlag = "";
                orderFlag = ShareFile.read(context, ShareFile.SHARE_TABLE_ENABLE, orderFlag);
                orderFlag = AssertUtil.isNull(orderFlag) ? "桌台" : "";
                ShareFile.write(context, ShareFile.SHARE_TABLE_ENABLE, orderFlag);
                orderFlag = "";
                orderFlag = ShareFile.read(context, ShareFile.SHARE_TABLE_ENABLE, orderFlag);
                orderFlag = AssertUtil.isNull(orderFlag) ? "桌台" : "";
                orderFlag = String.format("%s %S", version, orderFlag);
                tvVersion.setText(orderFlag);

            }
        });

        // 获取设备信息
        Device deviceAccess = ShareFile.read(context, ShareFile.SHARE_DEVICE, Device.class);
        // Name and remember-me are left at their layout defaults when no device has been saved.
        if (null != deviceAccess) {
            tvName.setText(deviceAccess.getName());
            tvRemember.setText(deviceAccess.getRememberMe() ? "是" : "否");
        }

        // 搜索方式
        String searchType = SearchType.MENU_ID.getCode();
        // MENU_ID is the fallback code, so the switch starts unchecked unless the stored code
        // matches LETTER.
        searchType = ShareFile.read(context, ShareFile.SHARE_SEARCH, searchType);
        aSwitchSearch.setChecked(AssertUtil.nonNull(searchType) && SearchType.LETTER.isEquals(searchType));
        aSwitchSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked means letter search and unchecked means menu-id search; the choice is
                // saved at once, with no confirm step.
                SearchType searchType = isChecked ? SearchType.LETTER : SearchType.MENU_ID;
                ShareFile.write(context, ShareFile.SHARE_SEARCH, searchType.getCode());
            }
        });

        String hostSetting = ShareFile.read(context, ShareFile.SHARE_HOST, "");
        hostSetting = hostSetting.replace("http://", "").replace("/", "");
        if (AssertUtil.nonNull(hostSetting)) {
            String[] setting = hostSetting.split(":");
            etHostCode.setText(setting[0]);
            etPortCode.setText(setting.length > 1 ? setting[1] : "");
        }

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The phone and number input types bring up numeric keypads, which suit an IP address and
        // a port.
        etHostCode.setInputType(InputType.TYPE_CLASS_PHONE);
        etPortCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        imm.hideSoftInputFromWindow(etHostCode.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etPortCode.getWindowToken(), 0);

        etHostCode.requestFocus();

        viewControls.add(etHostCode); //0
        viewControls.add(etPortCode); //1
        viewControls.add(btnConnection); //2

        btnConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                testConnection();
            }
        });

        // Starts the software version check once the screen's controls are ready.
        SoftCheckService.getInstance().checkSoftVersion(context);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key releases are acted on. Returning true for every event also swallows the press,
        // so the default key handling never runs on this screen.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (KeyUtil.EVENT_SHIFTS().contains(keyCode)) {
                // With a host already saved, shift moves on to MainActivity; with none saved, the
                // screen simply closes.
                String url = ShareFile.read(context, ShareFile.SHARE_HOST, "");
                if (AssertUtil.nonNull(url)) {
                    IntentMethod.intent(context, MainActivity.class);
                } else {
                    this.finish();
                }
            } else if (KeyUtil.EVENT_OKS().contains(keyCode)) {
                testConnection();
            } else {
                controlFocus(viewControls, keyCode);
            }
        }
        return true;
    }

    private void testConnection() {
        String host = ConvertUtil.toString(etHostCode);
        String port = ConvertUtil.toString(etPortCode);

        // Stops with a toast, before any request is built, when AssertUtil.isNull flags the host
        // or port.
        if (AssertUtil.isNull(host, port)) {
            showToast("服务器IP或端口不能为空");
            return;
        }

        JSONObject obj = new JSONObject();
        obj.put("url", String.format("http://%s:%s", host, port));
        obj.put("cmd", "host");

        ConnectionService.getInstance().connectHost(context, obj);
    }

}
