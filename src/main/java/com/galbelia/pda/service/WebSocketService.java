/*
 * Bound service that WebSocketClient binds to; it keeps the callback the client hands it for the
 * socket's message, open and close events.
 */
package com.galbelia.pda.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class WebSocketService extends Service {

	private final LocalBinder binder = new LocalBinder();

	private WebSocketCallback webSocketCallback;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void setWebSocketCallback(WebSocketCallback webSocketCallback) {
		this.webSocketCallback = webSocketCallback;
	}

	public class LocalBinder extends Binder {
		public WebSocketService getService() {
			return WebSocketService.this;
		}
	}

	public interface WebSocketCallback {
		void onMessage(String text);

		void onOpen();

		void onClosed();
	}
}
