/*
 * STAND-IN for the handheld: runs the app under Robolectric, its Android host here, and drives it
 * from standard input. It starts the Application the manifest names and the launcher MainActivity;
 * each input line is a key of the handheld (up, down, back, ok, shift, scan, del, dot, 0-9),
 * "hold <key>" (the key held down until it repeats), "tap <text>" (click the visible view or dialog button showing that text) or "scan <text>"
 * (a decoded result handed to MessageCenter, as the barcode engine would after its licence check).
 * After each line it waits for the app's background requests, opens the activities the app
 * started, closes the finished ones, and prints the current screen as text.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.galbelia.pda.activity.MainActivity;
import com.galbelia.pda.scan.MessageCenter;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdaConsole {

	private static final Map<String, Integer> KEYS = Map.ofEntries(
			Map.entry("up", KeyEvent.KEYCODE_DPAD_UP), Map.entry("down", KeyEvent.KEYCODE_DPAD_DOWN),
			Map.entry("back", KeyEvent.KEYCODE_BACK), Map.entry("ok", KeyEvent.KEYCODE_ENTER),
			Map.entry("shift", KeyEvent.KEYCODE_F7), Map.entry("scan", KeyEvent.KEYCODE_F6),
			Map.entry("del", KeyEvent.KEYCODE_DEL), Map.entry("dot", KeyEvent.KEYCODE_POWER));

	private final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
	private final List<ActivityController<? extends Activity>> resumed = new ArrayList<>();
	private int toastsSeen = 0;
	/** What dialogs showed while the app worked, such as a request's progress messages. */
	private final List<String> passing = new ArrayList<>();
	/** The open dialog's texts as last noted or printed, its list rows left out. */
	private String noted = "";

	public static void main(String[] args) {
		for (Failure failure : JUnitCore.runClasses(PdaConsole.class).getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(0);
	}

	@Test
	public void run() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1, 0)); // the app's sounds play
		push(Robolectric.buildActivity(MainActivity.class).setup());
		settle();
		print();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			line = line.trim();
			if (line.isEmpty()) continue;
			out.println("> " + line);
			handle(line);
			settle();
			print();
		}
	}

	private void handle(String line) {
		if (line.startsWith("scan ")) {
			MessageCenter.getInstance().sendScanMessage(line.substring(5));
		} else if (line.startsWith("tap ")) {
			View view = find(root(), line.substring(4));
			if (view == null) out.println("(没有显示\"" + line.substring(4) + "\"的控件)");
			else view.performClick();
		} else {
			boolean hold = line.startsWith("hold ");
			String key = hold ? line.substring(5) : line;
			Integer code = KEYS.get(key);
			if (code == null && key.matches("[0-9]")) code = KeyEvent.KEYCODE_0 + (key.charAt(0) - '0');
			if (code == null) {
				out.println("(未知按键：" + line + ")");
				return;
			}
			Dialog dialog = dialog();
			List<KeyEvent> events = new ArrayList<>();
			events.add(new KeyEvent(KeyEvent.ACTION_DOWN, code));
			if (hold) events.add(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, code, 1, 0, -1, 0, KeyEvent.FLAG_LONG_PRESS));
			events.add(new KeyEvent(KeyEvent.ACTION_UP, code));
			for (KeyEvent event : events) {
				if (dialog != null) dialog.dispatchKeyEvent(event);
				else current().dispatchKeyEvent(event);
			}
		}
	}

	/**
	 * Runs the main looper until no request thread of the app runs, before or after a pass, nothing
	 * it posted waits and no activity changes. Messages run one at a time, so each text a dialog
	 * shows is seen before the next one replaces it.
	 */
	private void settle() throws InterruptedException {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = System.currentTimeMillis() + 60_000;
		while (System.currentTimeMillis() < end) {
			boolean busy = requesting();
			notePassing();
			while (!looper.isIdle() && System.currentTimeMillis() < end) {
				looper.runOneTask();
				notePassing();
			}
			boolean changed = switchActivities();
			if (!busy && !changed && !requesting() && looper.isIdle()) return;
			Thread.sleep(50);
		}
	}

	private static boolean requesting() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.isAlive() && thread.getName().startsWith("Thread-")) return true;
		}
		return false;
	}

	/**
	 * Notes what the open dialog shows, when it differs from what was noted or printed last. List
	 * rows are left out: building them posts messages, so the looper would never be idle.
	 */
	private void notePassing() {
		String text = dialogText();
		if (!text.isEmpty() && !text.equals(noted)) passing.add(text);
		noted = text;
	}

	private String dialogText() {
		Dialog dialog = dialog();
		List<String> texts = new ArrayList<>();
		if (dialog != null) collect(dialog.getWindow().getDecorView(), texts, "", false);
		return String.join(" / ", texts);
	}

	private boolean switchActivities() {
		boolean changed = false;
		for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
			List<Intent> started = new ArrayList<>();
			for (Intent intent; (intent = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
				started.add(0, intent); // the shadow hands out the newest first
			}
			for (Intent intent : started) {
				if (intent.getComponent() == null) {
					if (Intent.ACTION_VIEW.equals(intent.getAction())) out.println("(系统安装界面：" + intent.getData() + ")");
					continue;
				}
				try {
					Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
					ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
					if (resumed.remove(top)) top.pause().stop();
					push(Robolectric.buildActivity(type, intent).setup());
					changed = true;
				} catch (ClassNotFoundException e) {
					out.println("(未知界面：" + intent.getComponent() + ")");
				}
			}
		}
		for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
			if (controller.get().isFinishing() && stack.size() > 1) {
				stack.remove(controller);
				if (resumed.remove(controller)) controller.pause().stop();
				controller.destroy();
				ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
				if (!resumed.contains(top)) {
					top.restart().resume();
					resumed.add(top);
				}
				changed = true;
			}
		}
		return changed;
	}

	private void push(ActivityController<? extends Activity> controller) {
		// Robolectric's Activity.getCurrentFocus answers only what is set; the app reads it for
		// the window's token, so the window stands in.
		shadowOf(controller.get()).setCurrentFocus(controller.get().getWindow().getDecorView());
		stack.add(controller);
		resumed.add(controller);
	}

	private Activity current() {
		return stack.get(stack.size() - 1).get();
	}

	private Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--) {
			if (shown.get(i).isShowing()) return shown.get(i);
		}
		return null;
	}

	private View root() {
		Dialog dialog = dialog();
		return dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
	}

	private View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}

	private void print() {
		out.println("== " + current().getClass().getSimpleName() + (current().isFinishing() ? " (已关闭)" : "") + " ==");
		List<String> lines = new ArrayList<>();
		Dialog dialog = dialog();
		List<String> shown = new ArrayList<>();
		if (dialog != null) collect(dialog.getWindow().getDecorView(), shown, "", true);
		noted = dialogText();
		passing.remove(noted);
		passing.forEach(text -> lines.add("  [过程] " + text));
		passing.clear();
		collect(current().getWindow().getDecorView(), lines, "  ", true);
		if (dialog != null) {
			lines.add("  [对话框]");
			shown.forEach(text -> lines.add("    " + text));
		}
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			lines.add("  [提示] " + ShadowToast.getTextOfLatestToast());
		}
		lines.forEach(out::println);
	}

	private void collect(View view, List<String> lines, String indent, boolean rows) {
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof AbsListView) {
			if (!rows) return;
			Adapter adapter = ((AbsListView) view).getAdapter();
			int selected = selectPosition(adapter);
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				List<String> texts = new ArrayList<>();
				collect(adapter.getView(i, null, (ViewGroup) view), texts, "", true);
				lines.add(indent + (i == selected ? "▶ " : "  ") + String.join(" ", texts).replace("\n", " ").trim());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), lines, indent, rows);
			}
		} else if (view instanceof EditText) {
			EditText edit = (EditText) view;
			lines.add(indent + (edit.isFocused() ? "*" : "") + edit.getHint() + ": [" + edit.getText() + "]");
		} else if (view instanceof CompoundButton) {
			CompoundButton box = (CompoundButton) view;
			lines.add(indent + (box.isChecked() ? "[x] " : "[ ] ") + box.getText());
		} else if (view instanceof Button) {
			lines.add(indent + "(" + ((Button) view).getText() + ")");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			lines.add(indent + ((TextView) view).getText().toString().trim());
		}
	}

	private static int selectPosition(Adapter adapter) {
		try {
			Field field = adapter.getClass().getField("selectPosition");
			return field.getInt(adapter);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return -1;
		}
	}
}
