/*
 * Runs as a background service that checks for a newer app version and prompts the user.
 * onStartCommand posts CHECKVERSION to the handler, which runs checkAppUpgrade on a new thread.
 * That thread downloads the upgrade XML through a second thread, joins it, parses the file through
 * upgradeApp and compares the remote and local version codes. A newer version sets the
 * "version"/"new" preference to "true", broadcasts UPDATE_SERVICE_INFORMATION to upgrade's
 * receiver and posts HASNEWVERSION, which shows upgradeMsgDialog unless "upgrade"/"showFlag" holds
 * "true". checkAppUpgredeByHand repeats the download and comparison on demand from an Activity and
 * reports the result with toasts.
 */
package com.bratebex.upgrade;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.bratebex.Remote.MainActivity;
import com.bratebex.Remote.R;
import com.bratebex.effect.AppData;
import com.bratebex.upgrade.httpdownload.httpDownLoad;
import com.bratebex.upgrade.util.LogUtil;
import com.bratebex.upgrade.util.netState;
import com.bratebex.view.upgradeMsgDialog;

import java.util.Timer;

public class upgradeService extends Service {
	public static String UPDATE_SERVICE_INFORMATION = "UPDATE_SERVICE_INFORMATION";
	private static final String TAG = "updateService";

	private Context context;
	
	public static String xmlUrl = upgrade.xmlUrl;
	
	private Timer timer ;
	
	public static Toast toast;

	private static final int CHECKVERSION =1;
	private static final int HASNEWVERSION =2;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.d(TAG, "onStartCommand");
		// checkAppUpgrade reads the local version through this context, so it must be set before
		// CHECKVERSION is handled.
		context = getApplicationContext();
		Message msg = new Message();
		msg.arg1 = CHECKVERSION;
		handler.sendMessage(msg);

		return super.onStartCommand(intent, flags, startId);

	}
	
	/**
	 * Handler() binds to the looper of the thread that creates the service, so HASNEWVERSION
	 * posted from the worker thread is handled back on that thread.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtil.d(TAG, "handler");
			// The message kind travels in arg1, not in what.
			switch (msg.arg1) {
			case CHECKVERSION:
			{
				// The check waits on a network download and a join, so it runs on its own thread
				// instead of blocking the handler's thread.
				new Thread(new Runnable(){  
					@Override  
					public void run() { 
						LogUtil.d(TAG, "CHECKVERSION");
						checkAppUpgrade();

					}   
				}).start();
			}
			break;
			case HASNEWVERSION:
			{
				Log.d(TAG, "HASNEWVERSION");
				
				AppData.setPrefData(getApplicationContext(),"version","new","true");
				
				// getDataByNameKey returns false for a missing key, so the dialog shows unless
				// showFlag was stored as "true".
				if(!AppData.getDataByNameKey(getApplicationContext(),"upgrade","showFlag")) {
					upgradeMsgDialog(MainActivity.fragmentManager);
				}

			}
			break;
			default:
			break;
			}

		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.d(TAG, "onDestroy");
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	/**
	 * Shows the same confirmation as upgrade's handler, but reads upgrade.appUrl at the moment Yes
	 * is clicked.
	 */
	public static void showUpgradeMsg(Context ctxt) {
		if (ctxt!= null) {
			AlertDialog alertDialog = new AlertDialog.Builder(ctxt)
			.setTitle("APP Upgrade") 
			.setMessage("Are you sure to upgrade this APP ?") 
			.setIcon(R.drawable.icon_48) 
			.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					upgradeApp.startToUpgradeApp(
							ctxt, upgrade.appUrl);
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

	public static void upgradeMsgDialog(FragmentManager fragmentManager) {
		// When fragmentManager is null, no dialog is shown.
		if (fragmentManager != null) {
			upgradeMsgDialog dialog = new upgradeMsgDialog();
			dialog.show(fragmentManager, "dialog");
		}
	}

	
	public static void checkAppUpgredeByHand(Context ctxt) {
		if (ctxt!= null) {
			Thread downloadXml = new Thread(new Runnable(){  
				@Override  
				public void run() {
					httpDownLoad httpTask = new httpDownLoad();
					httpTask.downFile(xmlUrl, "/", "upgrade.xml");
				}   
			});
			downloadXml.start();
			
			
			// A result of -1 skips the comparison and all messages, although the download thread
			// has already started.
			if(netState.getAPNType(MainActivity.context)!=-1) {
				Log.d(TAG, "1111111");
				// The toast is kept in the static field, so the newer-version branch can cancel it
				// before opening the dialog.
				showToast(ctxt);
				Log.d(TAG, "222222");
				// the remote version is read from the file that the download writes
				try {
					// join blocks the calling thread until downFile returns, so
					// getRemoteAppVersion below reads the newly written file.
					downloadXml.join();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				int versionCode = Integer.parseInt(upgradeApp.getLocalVersion(ctxt));
				Log.i(TAG, "local code : *** remote code : ");
				
				upgradeApp.getRemoteAppVersion();		
				
				int versionRemoteCode = upgradeApp.mRemoteVersionCode;//	remote
				Log.i(TAG,"local code : " + versionCode + " remote code : " + versionRemoteCode); 

				// For example, local 5 and remote 6 opens the dialog; equal codes, or a remote
				// code left at 0, fall to the "newest" toast.
				if (versionRemoteCode > versionCode) {
					toast.cancel();
					upgradeMsgDialog(MainActivity.fragmentManager);
				}else {
					noUpgradeToast(ctxt);
				}
			}
			
			
		}
	}
	
	public static void showToast(Context ctxt) {
		if (ctxt != null) {
			toast = Toast.makeText(ctxt, "Toast show", Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER, 0, 10);
			// ctxt is cast to Activity to get its inflater, so callers must pass an Activity.
			LayoutInflater inflate = ((Activity) ctxt).getLayoutInflater();
			View viev = inflate.inflate(R.layout.upgradetoast,
					null);
			toast.setView(viev);
			toast.show();
		}
	}
	
	public static void noUpgradeToast(Context ctxt) {
			toast = Toast.makeText(ctxt, "current version is newest", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 10);
			toast.show();
	}
	
	private httpDownLoad downloader; 
	/**
	 * Stores its httpDownLoad in the service's downloader field; checkAppUpgrade starts it and
	 * waits for it.
	 */
	public class downloadThread extends Thread {
	@Override
	public void run() {
		downloader = new httpDownLoad();
		downloader.downFile(xmlUrl, "/", "upgrade.xml");
	}}

	private void checkAppUpgrade() {
		
			// Reads the local code through the context stored by onStartCommand, before the
			// download starts.
			int versionCode = Integer.parseInt(upgradeApp.getLocalVersion(context));
			Log.i(TAG, "local code : *** remote code : ");
			
			downloadThread mLoadThread = new downloadThread();
			mLoadThread.start();
			
			// wait for the download thread to fetch the upgrade XML
			try {
				mLoadThread.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			
			upgradeApp.getRemoteAppVersion();		
			
			int versionRemoteCode = upgradeApp.mRemoteVersionCode;//	remote
			Log.i(TAG,"local code : " + versionCode + " remote code : " + versionRemoteCode); 

			if (versionRemoteCode > versionCode) {
				
				// The flag is saved before the broadcast, so a receiver that reads it sees "true".
				AppData.setPrefData(getApplicationContext(),"version","new","true");
				sendBroadcast(new Intent(UPDATE_SERVICE_INFORMATION));
				
				Message msg = new Message();
				msg.arg1 = HASNEWVERSION;
				handler.sendMessage(msg);
			}else {
				// Resetting to "false" stops an earlier "true" from lasting after a check finds no
				// newer version.
				AppData.setPrefData(getApplicationContext(),"version","new","false");
			}

	}

}
