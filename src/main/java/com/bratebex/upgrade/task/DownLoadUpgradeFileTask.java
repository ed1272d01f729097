package com.bratebex.upgrade.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bratebex.Remote.R;
import com.bratebex.upgrade.httpdownload.httpDownLoad;
import com.bratebex.upgrade.upgradeApp;
import com.bratebex.upgrade.util.LogUtil;
import com.bratebex.upgrade.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads the file at a URL into a folder, named as the URL's last part, and hands an APK to
 * the package installer when asked to.
 */
public class DownLoadUpgradeFileTask extends AsyncTask<String, Void, File> {
	private static final String TAG = "DownLoadUpgradeFileTask";
	private Context context;
	private String dirPath;
	private boolean install;

	private DownLoadUpgradeFileTask(Context context, String dirPath, boolean install) {
		this.context = context;
		this.dirPath = dirPath;
		this.install = install;
	}

	public static void selfExecute(Context context, String url, String dirPath, boolean install) {
		upgradeApp.mDownloadTask = new DownLoadUpgradeFileTask(context, dirPath, install);
		upgradeApp.mDownloadTask.execute(url);
	}

	@Override
	protected File doInBackground(String... urls) {
		String url = urls[0];
		InputStream input = new httpDownLoad().getInputStreamFromURL(url);
		if (input == null) {
			return null;
		}
		try {
			return FileUtils.writeFromInput(new File(dirPath, url.substring(url.lastIndexOf('/') + 1)), input);
		} finally {
			try {
				input.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void onPostExecute(File file) {
		if (file == null) {
			LogUtil.d(TAG, "download failed");
			Toast.makeText(context, R.string.download_fail, Toast.LENGTH_SHORT).show();
			return;
		}
		LogUtil.d(TAG, "downloaded " + file);
		if (install) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
