package com.bratebex.Remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratebex.effect.AppData;
import com.bratebex.upgrade.upgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private static Activity openSettings() {
        Activity activity = Support.connected();
        Support.click(activity, R.id.settingBtn);
        assertTrue(shown(activity) instanceof setting);
        return activity;
    }

    private static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the back icon as a finger does: down and up at its place, through the window. */
    private static void back(Activity activity) {
        int[] at = new int[2];
        activity.findViewById(R.id.back).getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 1, at[1] + 1, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 1, at[1] + 1, 0));
        Support.idle();
    }

    @Test
    public void vibrationBoxIsStoredAndTheKeysObeyIt() throws Exception {
        Activity activity = openSettings();
        assertEquals(upgradeService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        TextView notice = (TextView) activity.findViewById(R.id.vserion_notice);
        assertEquals(activity.getString(R.string.ver_newest), notice.getText().toString());
        android.widget.CheckBox box = (android.widget.CheckBox) activity.findViewById(R.id.vibrator).findViewById(R.id.checkbox);
        assertTrue(box.isChecked());
        box.performClick();
        assertEquals("false", activity.getSharedPreferences("vibrator", 0).getString("Vibrator", null));

        back(activity);
        assertTrue(shown(activity) instanceof FragmentFivekey);
        assertNull(shadowOf(activity).getNextStartedService());
        Support.click(activity, R.id.up);
        assertEquals("k:103:0:", Support.sent());
        assertFalse(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());

        Support.click(activity, R.id.settingBtn);
        box = (android.widget.CheckBox) activity.findViewById(R.id.vibrator).findViewById(R.id.checkbox);
        assertFalse(box.isChecked());
        box.performClick();
        back(activity);
        Support.click(activity, R.id.up);
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void versionNoticeOffersTheUpgradeOnlyWhenNewAndOnline() {
        AppData.setPrefData(RuntimeEnvironment.getApplication(), "version", "new", "true");
        Activity activity = openSettings();
        TextView notice = (TextView) activity.findViewById(R.id.vserion_notice);
        assertEquals(activity.getString(R.string.ver_new), notice.getText().toString());
        assertEquals(Color.parseColor("#019df4"), notice.getCurrentTextColor());
        assertTrue(notice.isClickable());

        back(activity);
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Support.click(activity, R.id.settingBtn);
        notice = (TextView) activity.findViewById(R.id.vserion_notice);
        assertEquals(activity.getString(R.string.ver_newest), notice.getText().toString());
        assertEquals(Color.parseColor("#cdcfcf"), notice.getCurrentTextColor());
        assertFalse(notice.isClickable());
    }

    @Test
    public void aboutShowsNameVersionAndRights() {
        Activity activity = openSettings();
        Support.click(activity, R.id.about);
        assertTrue(shown(activity) instanceof about);
        assertEquals(activity.getString(R.string.app_name), ((TextView) activity.findViewById(R.id.appname)).getText().toString());
        assertEquals(activity.getString(R.string.version), ((TextView) activity.findViewById(R.id.appversion)).getText().toString());
        assertEquals(activity.getString(R.string.rights), ((TextView) activity.findViewById(R.id.rights)).getText().toString());
        Support.click(activity, R.id.back);
        assertTrue(shown(activity) instanceof setting);
    }

    @Test
    public void manualShowsTheImageForTheCountry() {
        Activity activity = openSettings();
        Support.click(activity, R.id.readme);
        assertTrue(shown(activity) instanceof readme);
        assertEquals(R.drawable.menual_us, manualImage(activity));
        Support.click(activity, R.id.back);
        assertTrue(shown(activity) instanceof setting);
    }

    @Test
    public void manualImageFollowsCountryAndScreenSize() {
        assertEquals(R.drawable.menual_cn, manualFor("zh-rCN"));
        assertEquals(R.drawable.menual_cn_pad, manualFor("zh-rCN-large"));
        assertEquals(R.drawable.menual_us_pad, manualFor("fr-rFR-xlarge"));
    }

    private static int manualFor(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, new readme()).commitNow();
        return manualImage(activity);
    }

    private static int manualImage(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.menual)).getBackground()).getCreatedFromResId();
    }
}
