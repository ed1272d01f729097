/*
 * Reads and writes string-valued flags in private SharedPreferences files and turns the stored
 * "true" and "false" text into booleans. Values are always stored as strings, so both readers
 * compare text rather than calling getBoolean.
 */
package com.bratebex.effect;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppData {
	public static final String TAG = "getSharePreference";
	/**
	 * Returns true when the "Vibrator" key in the "vibrator" file is missing (read as "null") or
	 * holds "true". It returns false for "false", and any other string also gives false because
	 * state starts false.
	 */
	public static boolean getSharePreference(Context context) {
		boolean state = false;
		SharedPreferences mySharedPreferences = context.getSharedPreferences("vibrator",
				Context.MODE_PRIVATE);
		String name = mySharedPreferences.getString("Vibrator", "null");
		Log.d(TAG, "name:" + name);
		if (name.equals("null")) {
			state = true;
		} else if (name.equals("true")) {
			state = true;
		} else if (name.equals("false")) {
			state = false;
		} 
		return state;
	}
	
	/**
	 * Unlike getSharePreference, a missing key (read as "null") leaves state false, so only the
	 * stored string "true" returns true.
	 */
	public static boolean getDataByNameKey(Context context,String namestring,String key) {
		boolean state = false;
		SharedPreferences mySharedPreferences = context.getSharedPreferences(namestring,
				Context.MODE_PRIVATE);
		String keystring = mySharedPreferences.getString(key, "null");
		Log.d(TAG, "key:" + keystring);
		if (keystring.equals("true")) {
			state = true;
		} else if(keystring.equals("null")) {
			
		} else if (keystring.equals("false")) {
			state = false;
		} 
		return state;
	}
	
	public static void setPrefData (Context context,String name,String key,String value) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		
		editor.putString(key, value);
		// commit writes synchronously, so the caller waits until the value is saved.
		editor.commit();
	}
}
