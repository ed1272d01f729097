/*
 * Plays one short vibration through the system vibrator service.
 */
package com.bratebex.effect;

import android.content.Context;
import android.os.Vibrator;

public class jnsVibrator {

	private static Vibrator vibrator;
	public static void turnOutVibrator (Context ctx) {
		vibrator = (Vibrator)ctx.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			
			// Waits 50 ms, then vibrates 150 ms; a repeat index of -1 plays the pattern once.
			long[] pattern = {50, 150}; 
			vibrator.vibrate(pattern, -1);  
			
		}
		
	}
}
