/*
 * Groups Android key codes into named sets used for terminal key handling, and maps digit keys to
 * their numeric values. Every method builds a fresh list or map on each call, so no caller can
 * change a copy shared with others.
 */
package com.galbelia.pda.utils;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Desc: 保存所有按键事件
 */
public class KeyUtil {
	public static List<Integer> EVENT_DOWNS() {
		// Arrays.asList returns a fixed-size list: set works, but add or remove throw
		// UnsupportedOperationException.
		return Arrays.asList(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN);
	}

	public static List<Integer> EVENT_UPS() {
		return Arrays.asList(KeyEvent.KEYCODE_DPAD_UP);
	}

	public static List<Integer> EVENT_REMOVES() {
		return Arrays.asList(KeyEvent.KEYCODE_DEL);
	}

	public static List<Integer> EVENT_SCANS() {
		return Arrays.asList(KeyEvent.KEYCODE_F6);
	}

	public static List<Integer> EVENT_SHIFTS() {
		// Two codes trigger the shift action, so callers test membership with contains rather than
		// compare against one code.
		return Arrays.asList(KeyEvent.KEYCODE_SOFT_RIGHT, KeyEvent.KEYCODE_F7);
	}

	public static List<Integer> EVENT_OKS() {
		return Arrays.asList(KeyEvent.KEYCODE_ENTER);
	}

	public static List<Integer> EVENT_1S() {
		return Arrays.asList(KeyEvent.KEYCODE_1);
	}

	public static List<Integer> EVENT_2S() {
		return Arrays.asList(KeyEvent.KEYCODE_2);
	}

	public static List<Integer> EVENT_3S() {
		return Arrays.asList(KeyEvent.KEYCODE_3);
	}

	public static List<Integer> EVENT_4S() {
		return Arrays.asList(KeyEvent.KEYCODE_4);
	}

	public static List<Integer> EVENT_5S() {
		return Arrays.asList(KeyEvent.KEYCODE_5);
	}

	public static List<Integer> EVENT_6S() {
		return Arrays.asList(KeyEvent.KEYCODE_6);
	}

	public static List<Integer> EVENT_7S() {
		return Arrays.asList(KeyEvent.KEYCODE_7);
	}

	public static List<Integer> EVENT_8S() {
		return Arrays.asList(KeyEvent.KEYCODE_8);
	}

	public static List<Integer> EVENT_9S() {
		return Arrays.asList(KeyEvent.KEYCODE_9);
	}

	public static List<Integer> EVENT_0S() {
		return Arrays.asList(KeyEvent.KEYCODE_0);
	}

	public static List<Integer> EVENT_DOTS() {
		// The power key code is the one grouped as the dot key.
		return Arrays.asList(KeyEvent.KEYCODE_POWER);
	}

	public static List<Integer> KEY_NUM() {
		// Double-brace initialization returns an anonymous ArrayList subclass, so this list can be
		// resized, unlike the single-key sets. Its order is 0, 1, then 2 through 9.
		return new ArrayList<Integer>() {{
			addAll(EVENT_0S());
			addAll(EVENT_1S());
			addAll(QUICK_NUM());
		}};
	}

	/**
	 * Holds digits 2 through 9 only; KEY_NUM adds 0 and 1 separately.
	 */
	public static List<Integer> QUICK_NUM() {
		return new ArrayList<Integer>() {{
			addAll(EVENT_2S());
			addAll(EVENT_3S());
			addAll(EVENT_4S());
			addAll(EVENT_5S());
			addAll(EVENT_6S());
			addAll(EVENT_7S());
			addAll(EVENT_8S());
			addAll(EVENT_9S());
		}};
	}

	public static HashMap<Integer, Integer> KEY_MAP() {
		// Maps each digit key code to its value, e.g. KEYCODE_7 to 7. Keys outside the ten digit
		// sets return null from get.
		return new HashMap<Integer, Integer>() {{
			for (Integer item : EVENT_0S())
				put(item, 0);
			for (Integer item : EVENT_1S())
				put(item, 1);
			for (Integer item : EVENT_2S())
				put(item, 2);
			for (Integer item : EVENT_3S())
				put(item, 3);
			for (Integer item : EVENT_4S())
				put(item, 4);
			for (Integer item : EVENT_5S())
				put(item, 5);
			for (Integer item : EVENT_6S())
				put(item, 6);
			for (Integer item : EVENT_7S())
				put(item, 7);
			for (Integer item : EVENT_8S())
				put(item, 8);
			for (Integer item : EVENT_9S())
				put(item, 9);
		}};
	}

}
