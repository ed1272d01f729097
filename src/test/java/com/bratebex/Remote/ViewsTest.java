/*
 * Robolectric tests, drawn with native graphics, check two things. Round key buttons must refuse
 * touches that land on transparent pixels of their background. Compound views inflated from the
 * setting layout must take their text, image and checked state from XML. press and size drive
 * views directly, with no window.
 */
package com.bratebex.Remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.StateListDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratebex.view.FiveKeyButton;
import com.bratebex.view.TextCheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Pixels are read from real drawing. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * Sends only ACTION_DOWN and returns what onTouchEvent returns; false means the view refused
     * the touch.
     */
    private static boolean press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    /**
     * Exact measure specs followed by layout at the origin give the view real bounds for the hit
     * test, with no parent needed.
     */
    private static void size(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    @Test
    public void roundButtonsRefusePressesOnTransparentPixels() throws Exception {
        Activity activity = Support.connected();
        View up = activity.findViewById(R.id.up);
        // A touch at (2,2) falls on the transparent corner of the round button and is refused; the
        // center is accepted.
        assertFalse(press(up, 2, 2));
        assertTrue(press(up, up.getWidth() / 2, up.getHeight() / 2));
        Support.touch(up, MotionEvent.ACTION_UP, up.getWidth() / 2, up.getHeight() / 2);
        Support.idle();
        // Finishing the touch with ACTION_UP at the center sends the up key's message.
        assertEquals("k:103:0:", Support.sent());

        FiveKeyButton five = new FiveKeyButton(activity);
        StateListDrawable states = new StateListDrawable();
        // An empty state set matches every state, so the center drawable is always the background
        // being tested.
        states.addState(new int[0], activity.getDrawable(R.drawable.center));
        five.setBackground(states);
        five.setClickable(true);
        // At 72 by 72 the center is (36,36), and (2,2) lies in the transparent corner.
        size(five, 72, 72);
        assertFalse(press(five, 2, 2));
        assertTrue(press(five, 36, 36));
    }

    @Test
    public void labelBoxAndImageComeFromTheXml() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View setting = activity.getLayoutInflater().inflate(R.layout.setting, (ViewGroup) null);
        View about = setting.findViewById(R.id.about);
        assertEquals(activity.getString(R.string.about), ((TextView) about.findViewById(R.id.text)).getText().toString());
        assertEquals(R.drawable.arrow,
                shadowOf(((ImageView) about.findViewById(R.id.image)).getDrawable()).getCreatedFromResId());
        TextCheckBox vibrator = (TextCheckBox) setting.findViewById(R.id.vibrator);
        assertEquals(activity.getString(R.string.vibrator), ((TextView) vibrator.findViewById(R.id.text)).getText().toString());
        // The callback asserts that setCheck(true) reports true, and the inner checkbox must then
        // be checked.
        vibrator.setIcallBack(checked -> assertTrue(checked));
        vibrator.setCheck(true);
        assertTrue(((android.widget.CheckBox) vibrator.findViewById(R.id.checkbox)).isChecked());
    }
}
