/*
 * Robolectric checks of what MainActivity shows at start, driven entirely by the JSON stored under
 * "device" through ShareFile. Each case writes that JSON, builds and sets up a fresh MainActivity,
 * then reads the navigation list's MenuTree names, the poster text and the company line's
 * visibility. With nothing stored, the test expects a hand-off to SoftActivity instead.
 */
package com.galbelia.pda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.activity.PdaApplication;
import com.galbelia.pda.activity.SoftActivity;
import com.galbelia.pda.model.MenuTree;
import com.galbelia.pda.utils.ShareFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends PdaTestBase {

	@Test
	public void mainMenuFollowsTheStoredDeviceConfig() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof PdaApplication);
		// Every feature flag is on, with a poster text and an empty company, so the full ten-entry
		// list is expected.
		ShareFile.write(app(), "device", "{\"name\":\"pda-1\",\"rememberMe\":true,\"config\":{\"modifyNum\":true,"
				+ "\"customMenu\":true,\"queryTable\":true,\"cancelMenu\":true,\"printOrder\":true,\"orderPaid\":true,"
				+ "\"advert\":\"今日特价\",\"company\":\"\",\"telphone\":\"\"}}");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		ListView list = main.findViewById(R.id.main_lv_nav);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(((MenuTree) list.getAdapter().getItem(i)).getName());
		}
		assertEquals(Arrays.asList("扫码点餐", "调整数量", "临时菜品", "查台", "订单管理", "打印账单", "订单结算",
				"数据下载", "设备信息", "退出程序"), names);
		assertEquals("今日特价", ((TextView) main.findViewById(R.id.main_tv_poster)).getText().toString());
		// An empty company string hides the company line.
		assertEquals(View.GONE, main.findViewById(R.id.main_tv_company).getVisibility());

		ShareFile.write(app(), "device", "{\"name\":\"pda-1\",\"config\":{\"printOrder\":true}}"); // the other flags unset
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = main.findViewById(R.id.main_lv_nav);
		// With only printOrder set, the list shrinks to five and the print entry moves up to index
		// 1.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("打印账单", ((MenuTree) list.getAdapter().getItem(1)).getName());
	}

	@Test
	public void withNothingStoredTheSettingsScreenOpens() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

		// With no stored device, MainActivity starts SoftActivity and finishes itself.
		Intent next = nextActivity(main);
		assertEquals(SoftActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
