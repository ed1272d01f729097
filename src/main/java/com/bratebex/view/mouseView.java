package com.bratebex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Mouse pad: hands every touch event to its callback and consumes it, so the moves and the
 * release arrive too.
 */
public class mouseView extends View {
	private CallBackTouchEvent callBackTouchEvent;

	public interface CallBackTouchEvent {
		int TouchCode(MotionEvent mEvent);
	}

	public mouseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallBackTouchEvent(CallBackTouchEvent callBackTouchEvent) {
		this.callBackTouchEvent = callBackTouchEvent;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (callBackTouchEvent != null) {
			callBackTouchEvent.TouchCode(event);
		}
		return true;
	}
}
