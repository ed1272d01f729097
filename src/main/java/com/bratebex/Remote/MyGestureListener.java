/*
 * Receives the touch-pad gestures that FragmentFivekey's mouseView callback passes through a
 * GestureDetector, and acts on them only by setting the shared static FragmentFivekey.mouseDrag
 * flag and vibrating. Scroll and long press can set the flag to 1, and fling sets it to 0; the
 * remaining callbacks only log. Every boolean callback returns false.
 */
package com.bratebex.Remote;

import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.bratebex.effect.AppData;
import com.bratebex.effect.jnsVibrator;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
    private static final String TAG = "MyGestureListener";
    private Context mContext;

    /**
     * Keeps the context that effect uses for the preference check and the vibration.
     */
    MyGestureListener(Context context) {
        mContext = context;
    }

    public void effect() {
        if (AppData.getSharePreference(mContext))
            jnsVibrator.turnOutVibrator(mContext);
    }

    @Override
    public boolean onDown(MotionEvent ev) {
        Log.d(TAG, "onDown");
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        Log.d(TAG, "onShowPress");
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d(TAG, "onSingleTapUp");
        return false;
    }

    /**
     * Only the first scroll after mouseDrag becomes 0 vibrates and sets it to 1; later scrolls see
     * 1 and do nothing. Because the flag starts at 3, no scroll acts until something has set it to
     * 0.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        if (FragmentFivekey.mouseDrag == 0) {
            effect();
            FragmentFivekey.mouseDrag = 1;
            Log.d(TAG, "onScroll");
        }
        return false;
    }

    /**
     * Vibrates and sets mouseDrag to 1 when the event's action is a press, and clears it when the
     * action is a release.
     */
    @Override
    public void onLongPress(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            FragmentFivekey.mouseDrag = 0;
            Log.d(TAG, "onLongPress ACTION_UP");
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            effect();
            FragmentFivekey.mouseDrag = 1;
            Log.d(TAG, "onLongPress ACTION_DOWN");
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        Log.d(TAG, "onFling");
        FragmentFivekey.mouseDrag = 0;
        Log.d(TAG, "onFling");
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        Log.d(TAG, "onDoubleTap");
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        Log.d(TAG, "onDoubleTapEvent");
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        Log.d(TAG, "onSingleTapConfirmed");
        return false;
    }
}
