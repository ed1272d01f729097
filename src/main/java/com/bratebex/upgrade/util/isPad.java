package com.bratebex.upgrade.util;

import android.content.Context;
import android.content.res.Configuration;

public class isPad {
	/**
	 * Compares the configuration's size bucket rather than physical inches. Both large and xlarge
	 * count as a tablet.
	 */
	public static boolean isPad(Context context) {
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
