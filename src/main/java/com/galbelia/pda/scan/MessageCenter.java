/*
 * Hands a decoded scan to every registered screen Handler as a message of type whatScan; each
 * screen then decides whether the scan is for it.
 */
package com.galbelia.pda.scan;

import android.os.Handler;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageCenter {

	private static final MessageCenter INSTANCE = new MessageCenter();

	public final int whatScan = 1;

	private final List<Handler> handlers = new CopyOnWriteArrayList<>();

	public static MessageCenter getInstance() {
		return INSTANCE;
	}

	public void addHandler(Handler handler) {
		if (!handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	public void sendScanMessage(String data) {
		for (Handler handler : handlers) {
			Message.obtain(handler, whatScan, data).sendToTarget();
		}
	}
}
