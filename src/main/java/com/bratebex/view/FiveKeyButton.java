/*
 * A frame layout that accepts a press only where its background image is opaque. On a down event
 * it reads the pixel under the finger from the background bitmap; a transparent pixel, or a point
 * outside the view or bitmap, leaves the event unconsumed so the press falls through to views
 * beneath. Every other action goes straight to the FrameLayout handler.
 */
package com.bratebex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class FiveKeyButton extends FrameLayout {


	private static final String TAG = "FiveKeyButton";
    private Bitmap bitmap;
    private int width = -1;
	private int height = -1;
	private Context context;

	public FiveKeyButton(Context context) {
		super(context);
		this.context = context;
		
	}
	public FiveKeyButton(Context context, AttributeSet attrs) {
		super(context,attrs);
	}	
	
	public FiveKeyButton(Context context, AttributeSet attrs, int defStyle) {  
		super(context,attrs,defStyle);
	}	
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result=false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			int x = (int)event.getX();
			int y = (int)event.getY();
			Log.d(TAG, "x:"+x+"y:"+y);
			
			// Size and background bitmap are taken once, on the first press
			if (width == -1 || height == -1) {
				this.setDrawingCacheEnabled(true);
				
				getDrawingCache(true);
				// Requires the background to be a StateListDrawable whose current state is a
				// BitmapDrawable; the bitmap kept is the one for the state shown at the first
				// press.
				StateListDrawable stateDrawable = (StateListDrawable)this.getBackground();
				Drawable current = stateDrawable.getCurrent();
				bitmap = ((BitmapDrawable)current).getBitmap();
				width = getWidth();
				height = getHeight();
			}
			
			Log.d(TAG, "bitmap:"+bitmap);
			setDrawingCacheEnabled(false);
			// View coordinates index the bitmap unscaled: with a 200x200 view over a 100x100
			// bitmap, a press at (150, 50) fails the bitmap width test and is refused.
			if (bitmap != null && x >= 0 && y >= 0 && x < width && y < height
					&& x < bitmap.getWidth() && y < bitmap.getHeight()) {
				int pixel = bitmap.getPixel(x, y);
				Log.d(TAG, "pixel:"+pixel);

				if(pixel==Color.TRANSPARENT){
					  Log.d(TAG, "TRANSPARENT");
				}else {
					Log.d(TAG, "LAST");
					result = super.onTouchEvent(event);
				}
				
			}else {
				Log.d(TAG, "111111");
			}
		}else {
			result = super.onTouchEvent(event);
		}
		return result;
	}
	
}
