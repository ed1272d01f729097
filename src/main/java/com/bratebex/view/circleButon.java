/*
 * An image view that takes a press only on its opaque pixels. On each down it renders its drawing
 * cache, reads the pixel under the finger, and hands the event to ImageView only when that point
 * lies inside both the view and the cache and is not fully transparent; otherwise it returns false
 * so the press passes to views beneath. Other actions go to ImageView unchanged. onT is a separate
 * hit test that returns true itself instead of delegating.
 */
package com.bratebex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class circleButon extends ImageView {

	private static final String TAG = "circleButon";
    private ImageView imageview;
    private Bitmap bitmap;
	private int width;
	private int height;

	public circleButon(Context context) {
		super(context);
		
	}
	public circleButon(Context context, AttributeSet attrs) {
		super(context,attrs);
	}	
	
	public circleButon(Context context, AttributeSet attrs, int defStyle) {  
		super(context,attrs,defStyle);
	}	

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result =false;
		int action = event.getAction();    
		int x = 0;    
		int y = 0; 
		
		
		
		x = (int) event.getX();    
        y = (int) event.getY();  
        if (action == MotionEvent.ACTION_DOWN) {
    		
        	//IOS方式的一种If(图片透明处点击后进入透明状态，不接收点击事件)
    		
    		this.setDrawingCacheEnabled(true);
    			
    			
    		// The cache is rebuilt on every down, so the test matches the image and state drawn at
    		// that moment. It is turned off once the pixel is read, as that frees the cache.
    		Bitmap bitmap = this.getDrawingCache(true); 
    		
    		
    		
    		width = getWidth();
    		height = getHeight();
    		if (bitmap != null && x >= 0 && y >= 0 && x < width && y < height
    				&& x < bitmap.getWidth() && y < bitmap.getHeight()) {
    			int pixel = bitmap.getPixel(x, y);
    			Log.d(TAG, "PIXEL:"+pixel);

    			// Only a pixel equal to Color.TRANSPARENT is refused, so a faint nonzero alpha
    			// still counts as a hit. In a 120x120 round image, a press at (5, 5) in a clear
    			// corner returns false, ImageView never sees the down, and no press or click
    			// follows.
    			if(pixel==Color.TRANSPARENT){
    				  Log.d(TAG, "TRANSPARENT");
    			}else {
    				Log.d(TAG, "LAST");
    				result = super.onTouchEvent(event);
    			}
    			
    		}else {
    			Log.d(TAG, "111111");
    		}
    		this.setDrawingCacheEnabled(false);
    	
        }else {
        	result = super.onTouchEvent(event);
		}
		
		return result;
	}
	public boolean onT(View v,MotionEvent event) {
		
		boolean result =false;
		
	//IOS方式的一种If(图片透明处点击后进入透明状态，不接收点击事件)
	Log.d(TAG, "222222");
	
	int action = event.getAction();    
	
		if (action != MotionEvent.ACTION_DOWN) {
			result = super.onTouchEvent(event);
		}else {
		
		int x = 0;    
		int y = 0; 
		
		x = (int) event.getX();    
        y = (int) event.getY();  
		// Uses the bitmap field and the width and height saved on the last onTouchEvent down.
		if (bitmap != null && x >= 0 && y >= 0 && x < width && y < height) {

			int pixel = bitmap.getPixel(x, y);
			if(pixel==Color.TRANSPARENT){
				  Log.d(TAG, "TRANSPARENT");
			}else {
				Log.d(TAG, "LAST");
				result = true;
			}
			
		}else {
			Log.d(TAG, "111111");
		}
			
		
		}
	
    		
    			return result;
	}
}
