/*
 * Starts the background version check and asks the user to confirm an upgrade when the service
 * reports a newer version. The constructor registers a receiver for the service's broadcast, hands
 * the XML URL to upgradeService and starts the service. The receiver forwards the broadcast to a
 * Handler, which builds the dialog. Choosing Yes downloads appUrl, which
 * upgradeApp.getRemoteAppVersion fills from the parsed XML.
 */
package com.bratebex.upgrade;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.bratebex.Remote.R;
import com.bratebex.upgrade.util.LogUtil;

public class upgrade {
	private Context context;
	private IntentFilter filter ;

	private static final String TAG = "upgrade";

	public static String xmlUrl = "http://updates.example:81/update/upgrade.xml";

	public static String appUrl =null;

	public upgrade(Context ctxt) {
		context = ctxt;
		
		filter = new IntentFilter();
		filter.addAction(upgradeService.UPDATE_SERVICE_INFORMATION);
		// The receiver is registered before startService, so it is already listening when the
		// check broadcasts its result.
		context.registerReceiver(mReceiver, filter);

		// Overwrites the service's static copy, so any change to xmlUrl here is used by the next
		// download.
		upgradeService.xmlUrl = xmlUrl;
		Intent in = new Intent();
		in.setAction("com.bratebex.upgrade.updateService");
		// Setting the package limits the intent to a service inside this app.
		in.setPackage(context.getPackageName());

		context.startService(in);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equalsIgnoreCase(upgradeService.UPDATE_SERVICE_INFORMATION)) {
				LogUtil.d(TAG,"UPDATE_SERVICE_INFORMATION");

				// The broadcast is only relayed here; the dialog is built in mHandler, on the
				// thread that created this object.
				Message msgg = new Message();
				msgg.what = 1;
				mHandler.sendMessage(msgg);
			}
		}
	};
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				AlertDialog alertDialog = new AlertDialog.Builder(context)
				.setTitle("APP Upgrade") 
				.setMessage("Are you sure to upgrade this APP ?") 
				.setIcon(R.drawable.icon_48) 
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// appUrl is static and set by getRemoteAppVersion, so it holds whatever
						// the last parsed XML entry gave.
						upgradeApp.startToUpgradeApp(
								context, appUrl);
					}
				})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) { 

					}
				})
				.create(); 
				alertDialog.show(); 
			}
		} 
	};
}
