package com.bratebex.upgrade.util.file;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	private static final String TAG = "FileUtils";
	/** the device's external storage, where upgradeApp reads upgrade.xml back */
	private static final String SDPATH = "/sdcard";

	/**
	 * Writes the stream to SDPATH/path/fileName and returns the file, or null when it fails.
	 */
	public File write2SDFromInput(String path, String fileName, InputStream input) {
		return writeFromInput(new File(SDPATH + path, fileName), input);
	}

	/**
	 * Writes the stream to file, making its folder, and returns it, or null when it fails.
	 */
	public static File writeFromInput(File file, InputStream input) {
		file.getParentFile().mkdirs();
		OutputStream output = null;
		try {
			output = new FileOutputStream(file);
			byte[] buffer = new byte[4 * 1024];
			int len;
			while ((len = input.read(buffer)) != -1) {
				output.write(buffer, 0, len);
			}
			output.flush();
		} catch (IOException e) {
			Log.e(TAG, "writeFromInput", e);
			return null;
		} finally {
			try {
				if (output != null)
					output.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * Makes the sub-folder name of SDPATH for the downloaded APK; its path, or null when it can't.
	 */
	public static String createDownLoadUpgradeDir(Context context, String name) {
		File dir = new File(SDPATH, name);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			Log.e(TAG, "createDownLoadUpgradeDir failed: " + dir);
			return null;
		}
		return dir.getPath();
	}
}
