/*
 * Binds a caller's context to WebSocketService and, once the binding succeeds, hands the service a
 * callback whose message, open and close handlers do nothing. The bound service is kept in a
 * static field and cleared when the connection drops.
 */
package com.galbelia.pda.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class WebSocketClient {
  private static WebSocketService webSocketService;

  public static void registryService(Context context) {
    Intent intent = new Intent(context, WebSocketService.class);
    // BIND_AUTO_CREATE starts the service if needed. The service reference arrives later in
    // onServiceConnected, not when this call returns.
    context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
  }

  public static void unRegistry(Context context) {
    // Must follow a registryService call on the same context, since it releases that binding.
    context.unbindService(serviceConnection);
  }

  // Get the WebSocket Service object
  private static ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
      // The binder is cast to WebSocketService.LocalBinder, so only that service's own binder can
      // arrive here.
      webSocketService = ((WebSocketService.LocalBinder) service).getService();
      // Set up a WebSocket Callback
      webSocketService.setWebSocketCallback(webSocketCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
      webSocketService = null;
    }
  };

  private static WebSocketService.WebSocketCallback webSocketCallback = new WebSocketService.WebSocketCallback() {
    @Override
    public void onMessage(String text) {

    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClosed() {

    }
  };

}
