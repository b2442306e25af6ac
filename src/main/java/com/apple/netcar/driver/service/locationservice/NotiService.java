/*
 * A started service that registers once for the close broadcast and asks to be restarted if
 * killed. startForegroundNotification shows the location notification and binds to
 * LocationHelperService. Binding resolves the helper's action to an explicit intent and passes
 * notificationId as the location interval. onDestroy unregisters the receiver. It can run twice
 * when the close broadcast calls it before stopSelf. Bound clients get a LocalBinder whose
 * requestLocation does nothing.
 */
package com.apple.netcar.driver.service.locationservice;

import android.app.Notification;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.apple.netcar.driver.LocationHelperService;
import com.apple.netcar.driver.LocationService2;

public class NotiService extends Service {

	private LocationHelperService locationService;
	private ServiceConnection serviceConnection;

	public Binder binder;
	private Utils.CloseServiceReceiver closeReceiver;
	/**
	 * Prevents a second registration on repeated start commands and a second unregistration when
	 * onDestroy runs again.
	 */
	private boolean receiverRegistered = false;

	private static int notificationId = 123321;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		{
			if (!receiverRegistered) {
				receiverRegistered = true;
				closeReceiver = new Utils.CloseServiceReceiver(this);
				registerReceiver(closeReceiver, Utils.createCloseIntentFilter());
			}
			return Service.START_STICKY;
		}
	}

	@Override
	public void onDestroy() {
		if (receiverRegistered) {
			receiverRegistered = false;
			if (closeReceiver != null) {
				unregisterReceiver(closeReceiver);
				closeReceiver = null;
			}
		}
		super.onDestroy();
	}


	protected void startForegroundNotification() {
		Notification notification = Utils.buildNotification(getBaseContext());
		startForeground(notificationId, notification);
		bindLocationService();
	}

	public void stopForegroundNotification() {
		stopForeground(true);
	}

	private void bindLocationService() {
		{
			ServiceConnection oldConnection = serviceConnection;
			serviceConnection = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName name, IBinder service) {
					Log.i("TAG", "LocationHelperService连接成功");
					LocationHelperService locationHelperService = LocationHelperService.LocationHelperStub.asInterface(service);
					locationService = locationHelperService;
					try {
						// notificationId is the value handed over as the location interval.
						locationHelperService.setLocationInterval(notificationId);
					} catch (RemoteException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {

				}
			};

			Intent proxyIntent = new Intent();
			proxyIntent.setAction("com.apple.netcar.driver.service.LocationHelperService");

			Intent serviceIntent = Utils.resolveServiceIntent(getApplicationContext(), proxyIntent);
			bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
			// The old connection is released only after the new bind is requested, so the helper
			// always has a bound client and is not torn down between the two.
			if (oldConnection != null) {
				unbindService(oldConnection);
			}
		}
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		// Created on the first bind and reused for later ones.
		if (binder == null) {
			binder = new LocalBinder();
		}
		return binder;
	}

	public class LocalBinder extends LocationService2.LocationStub {
		@Override
		public void requestLocation() {
		}
	}
}
