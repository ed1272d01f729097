package com.bratebex.Remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    private Activity activity;
    private ShadowVibrator vibrator;

    @Before
    public void connect() {
        activity = Support.connected();
        vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    @Test
    public void eachKeyWritesItsMessageAndVibratesOnce() throws Exception {
        int[] ids = {R.id.up, R.id.down, R.id.left, R.id.right, R.id.center,
                R.id.volumn_add, R.id.volumn_sub, R.id.menuBtn, R.id.backBtn, R.id.homeBtn};
        String[] sent = {"k:103:0:", "k:108:0:", "k:105:0:", "k:106:0:", "k:28:0:",
                "k:115:0:", "k:114:0:", "k:139:0:", "k:158:0:", "k:172:0:"};
        for (int i = 0; i < ids.length; i++) {
            Support.click(activity, ids[i]);
            assertEquals(sent[i], Support.sent());
            assertTrue(vibrator.isVibrating());
            assertEquals(-1, vibrator.getRepeat());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(vibrator.isVibrating());
        }
    }

    @Test
    public void modeButtonsSwapThePadsAndTheirIcons() {
        View keys = activity.findViewById(R.id.keylayout);
        View mouse = activity.findViewById(R.id.mouselayout);
        ImageView keyMode = (ImageView) activity.findViewById(R.id.keymode);
        ImageView mouseMode = (ImageView) activity.findViewById(R.id.mousemode);
        int selected = ((ColorDrawable) keyMode.getBackground()).getColor();

        Support.click(activity, R.id.mousemode);
        assertEquals(View.INVISIBLE, keys.getVisibility());
        assertEquals(View.VISIBLE, mouse.getVisibility());
        assertEquals(R.drawable.key_f, shadowOf(keyMode.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.mouse_t, shadowOf(mouseMode.getDrawable()).getCreatedFromResId());
        assertEquals(selected, ((ColorDrawable) mouseMode.getBackground()).getColor());

        Support.click(activity, R.id.keymode);
        assertEquals(View.VISIBLE, keys.getVisibility());
        assertEquals(View.INVISIBLE, mouse.getVisibility());
        assertEquals(R.drawable.key_t, shadowOf(keyMode.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.mouse_f, shadowOf(mouseMode.getDrawable()).getCreatedFromResId());
        assertEquals(selected, ((ColorDrawable) keyMode.getBackground()).getColor());
    }

    @Test
    public void mousePadSendsStepsAndClicksAndTheLeftButtonDownAndUp() throws Exception {
        Support.click(activity, R.id.mousemode);
        View pad = activity.findViewById(R.id.mouse);
        Support.touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        Support.touch(pad, MotionEvent.ACTION_MOVE, 110, 104);
        Support.touch(pad, MotionEvent.ACTION_MOVE, 107, 102);
        Support.touch(pad, MotionEvent.ACTION_UP, 107, 102);
        assertEquals("m:15:6:m:-4:-3:s:click:", Support.sent());

        View left = activity.findViewById(R.id.mouseleft);
        Support.touch(left, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals("d:click:", Support.sent());
        Support.touch(left, MotionEvent.ACTION_UP, 5, 5);
        assertEquals("u:click:", Support.sent());
    }

    @Test
    public void releaseTenPixelsFromThePressIsNoClick() throws Exception {
        Support.click(activity, R.id.mousemode);
        View pad = activity.findViewById(R.id.mouse);
        Support.touch(pad, MotionEvent.ACTION_DOWN, 100, 100);
        Support.touch(pad, MotionEvent.ACTION_MOVE, 100, 110);
        Support.touch(pad, MotionEvent.ACTION_UP, 100, 110);
        assertEquals("m:0:15:", Support.sent());
    }

    @Test
    public void longPressOnThePadVibratesAndStartsADrag() {
        Support.click(activity, R.id.mousemode);
        FragmentFivekey.mouseDrag = 0;
        Support.touch(activity.findViewById(R.id.mouse), MotionEvent.ACTION_DOWN, 100, 100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        assertTrue(vibrator.isVibrating());
        assertEquals(1, FragmentFivekey.mouseDrag);
    }

    @Test
    public void sendAfterTheLinkIsLostToastsNotConnected() throws Exception {
        shadowOf(Support.socket()).getOutputStreamSink().close();
        Support.click(activity, R.id.up);
        assertEquals(activity.getString(R.string.notconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectButtonReturnsToTheDeviceList() {
        Support.click(activity, R.id.connBtn);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentSearchDevice);
        assertEquals(1, ((android.widget.ListView) activity.findViewById(R.id.deviceList)).getCount());
    }
}
