/*
 * Holds shared static upgrade state: it looks up the local version, parses a downloaded upgrade
 * XML into remote version fields and starts the APK download. getRemoteAppVersion must run after
 * the XML has been written to /sdcard/upgrade.xml. It sets mRemoteVersionCode and upgrade.appUrl,
 * which upgradeService compares and the upgrade dialogs pass to startToUpgradeApp.
 */
package com.bratebex.upgrade;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import com.bratebex.upgrade.task.DownLoadUpgradeFileTask;
import com.bratebex.upgrade.util.file.FileUtils;
import com.bratebex.upgrade.util.xml.pullUpgradeXmlParser;
import com.bratebex.upgrade.util.xml.upgradeXml;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.List;

public class upgradeApp {

	private static final String TAG = "upgradeApp";

	public static String mPackageName;
	public static String mVersionName;
	public static String mVersionCode;

	public static String mRemotePackageName;
	public static int mRemoteVersionCode;
	public static String mRemoteUpgradeInfo;
	public static String mRemoteVersionName;

	public static DownLoadUpgradeFileTask mDownloadTask = null;

	public static String apkUrl=null;
	public static String mDirPath=null;


	/**
	 * Returns versionCode as a decimal string, so 12 becomes "12", and callers turn it back into
	 * an int with Integer.parseInt.
	 */
	public static String getLocalVersion(Context context){
		PackageInfo info = null;
		PackageManager manager = context.getPackageManager();
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			Log.d(TAG,"LOCAL APP versionCode:"+info.versionCode+"LOCAL APP versionName:"+info.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return info.versionCode+"";
	}

	private static List<upgradeXml> upgradexmls;


	public static void getRemoteAppVersion()
	{
		try {
			pullUpgradeXmlParser parser = new pullUpgradeXmlParser();
			FileInputStream fin = null;
			try {
				fin = new FileInputStream("/sdcard/upgrade.xml");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			upgradexmls = parser.parse(fin);
			fin.close();
			Log.i(TAG, "00------------------------------------00");

			// Each entry overwrites the same static fields, so with several entries the last one
			// wins. With none, the fields keep their earlier values, and mRemoteVersionCode starts
			// at 0.
			for (upgradeXml upgradexml : upgradexmls) {
				Log.i(TAG, upgradexml.toString());
				Log.i(TAG, "upgrade infor : "+upgradexml.getUpgradeinfo());
				mRemotePackageName=upgradexml.getPackagename();
				mRemoteUpgradeInfo = upgradexml.getUpgradeinfo();
				mRemoteVersionCode = upgradexml.getVersioncode();
				mRemoteVersionName = upgradexml.getVersionname();
				
				apkUrl=upgradexml.getApkurl();

				// Publishes the URL to upgrade, whose dialog passes it to startToUpgradeApp when
				// Yes is pressed.
				upgrade.appUrl = apkUrl;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void startToUpgradeApp(Context context ,String appUrl) {
		
		mDirPath = FileUtils.createDownLoadUpgradeDir(context,"upgrade");
		Toast.makeText(context, "mDirPath : "+mDirPath, Toast.LENGTH_SHORT).show();
		
		// When no download directory path comes back, nothing is downloaded.
		if (mDirPath != null) {
			// Cancels any task already held in mDownloadTask before selfExecute starts a new
			// download into mDirPath.
			if (mDownloadTask != null) {
				mDownloadTask.cancel(true);
			}
			DownLoadUpgradeFileTask.selfExecute(context,appUrl,mDirPath,true);
		}
	}



}
