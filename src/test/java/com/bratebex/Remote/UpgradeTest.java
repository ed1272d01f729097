/*
 * Robolectric tests drive the upgrade flow from start to finish against a local FileServer that
 * serves an upgrade XML and a seeded random APK. Each test starts with the XML and APK files on
 * /sdcard deleted and the server offering version code 2. It then triggers a check by opening the
 * remote screen, by hand, from the settings notice or from the upgrade prompt. It asserts on the
 * "version" preference, the upgrade dialog fragment, toasts and the install intent. Static fields
 * such as upgradeService.xmlUrl and upgradeApp.mDownloadTask carry state between the app and the
 * test, so serve must point them at the server before any check runs.
 */
package com.bratebex.Remote;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;

import com.bratebex.effect.AppData;
import com.bratebex.upgrade.httpdownload.httpDownLoad;
import com.bratebex.upgrade.upgrade;
import com.bratebex.upgrade.upgradeApp;
import com.bratebex.upgrade.upgradeService;
import com.bratebex.upgrade.util.xml.pullUpgradeXmlParser;
import com.bratebex.upgrade.util.xml.upgradeXml;
import com.bratebex.view.upgradeMsgDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    /**
     * These are the paths where the check saves the XML and the download saves the APK; serve
     * deletes both, so the isFile and byte checks can only pass on files written during the
     * current test.
     */
    private static final File XML = new File("/sdcard/upgrade.xml");
    private static final File APK = new File("/sdcard/upgrade/Remote.apk");
    /**
     * The 20000 bytes are filled from a fixed seed, so every run serves the same content, and
     * assertInstalled compares the whole saved file against it.
     */
    private final byte[] apk = new byte[20000];
    private FileServer server;

    @Before
    public void serve() throws Exception {
        XML.delete();
        APK.delete();
        new java.util.Random(7).nextBytes(apk);
        server = new FileServer();
        server.files.put("/Remote.apk", apk);
        // Version 2 is the default because equalVersionIsNotNew shows that serving 1 yields
        // "false"; 2 is the code these tests expect to be judged newer.
        serveVersion(2);
        // The URL must be set before any activity starts the service, or the check would not reach
        // the local server.
        upgradeService.xmlUrl = server.url("/upgrade.xml");
    }

    @After
    public void stop() {
        server.close();
    }

    /**
     * Builds a single-entry XML whose download element points at the served APK; only versioncode
     * varies, and a later call swaps the served XML, as slowDownloadIsWaitedForNotTheOldFileRead
     * relies on.
     */
    private void serveVersion(int versionCode) {
        server.files.put("/upgrade.xml", ("<upgrades><upgrade><versioncode>" + versionCode
                + "</versioncode><versionname>2.0</versionname><apppackagename>com.bratebex.Remote</apppackagename><download>"
                + server.url("/Remote.apk") + "</download><appupgradeinformation>Faster keys</appupgradeinformation>"
                + "</upgrade></upgrades>").getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the remote screen and runs the upgrade service it starts until it has decided. */
    private static Activity checkOnOpening() throws Exception {
        Activity activity = Support.connected();
        // Robolectric records started services instead of running them, so the intent is checked
        // and then run by hand through buildService and startCommand.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(upgradeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(upgradeService.class, started).create().startCommand(0, 1);
        // The wait is for the key to exist, not for its value, because both "true" and "false"
        // mean the service has decided.
        Support.await(() -> activity.getSharedPreferences("version", 0).contains("new"));
        // Idling lets posted UI work, such as showing the dialog fragment, run before the caller
        // asserts.
        Support.idle();
        return activity;
    }

    private static boolean dialogShown() {
        // instanceof is false on null, so an absent fragment counts as no dialog.
        return MainActivity.fragmentManager.findFragmentByTag("dialog") instanceof upgradeMsgDialog;
    }

    /** Waits for the download, then checks that the served APK went to the package installer. */
    private void assertInstalled(Activity activity) throws Exception {
        // The install intent is only started after the download task ends, so it must be read
        // after this wait.
        Support.await(() -> upgradeApp.mDownloadTask.getStatus() == AsyncTask.Status.FINISHED);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The intent must point at the file URI of APK, and the saved bytes must equal the served
        // ones exactly.
        assertEquals(Uri.fromFile(APK), install.getData());
        assertArrayEquals(apk, Files.readAllBytes(APK.toPath()));
    }

    private void yesOnTheAlertInstalls(Activity activity) throws Exception {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest alert is the upgrade alert before its Yes button
        // is pressed.
        assertEquals("APP Upgrade", shadowOf(alert).getTitle().toString());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Support.idle();
        assertInstalled(activity);
    }

    @Test
    public void openingTheRemoteChecksAndShowsTheUpgradeDialog() throws Exception {
        Activity activity = checkOnOpening();
        assertTrue(XML.isFile());
        assertEquals("true", activity.getSharedPreferences("version", 0).getString("new", null));
        assertTrue(dialogShown());
    }

    @Test
    public void equalVersionIsNotNew() throws Exception {
        serveVersion(1);
        Activity activity = checkOnOpening();
        assertEquals("false", activity.getSharedPreferences("version", 0).getString("new", null));
        assertFalse(dialogShown());
    }

    @Test
    public void slowDownloadIsWaitedForNotTheOldFileRead() throws Exception {
        // A stale XML for version 1 is put on disk, the server switches to version 2 and delays
        // 7000 ms; a "true" result proves the check waited for the fresh download instead of
        // parsing the old file.
        serveVersion(1);
        XML.getParentFile().mkdirs();
        Files.write(XML.toPath(), server.files.get("/upgrade.xml"));
        serveVersion(2);
        server.delayMillis = 7000;
        Activity activity = checkOnOpening();
        assertEquals("true", activity.getSharedPreferences("version", 0).getString("new", null));
    }

    @Test
    public void dontRemindBoxKeepsTheDialogAway() throws Exception {
        // With showFlag set, the check still records "true", but the dialog stays hidden.
        AppData.setPrefData(org.robolectric.RuntimeEnvironment.getApplication(), "upgrade", "showFlag", "true");
        Activity activity = checkOnOpening();
        assertEquals("true", activity.getSharedPreferences("version", 0).getString("new", null));
        assertFalse(dialogShown());
    }

    @Test
    public void noNetworkStartsNoCheck() {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the remote screen must start no upgrade service at all.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity activity = Support.connected();
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void checkByHandShowsProgressThenTheDialogOrNewest() throws Exception {
        Activity activity = Support.start();
        upgradeService.checkAppUpgredeByHand(activity);
        Support.idle();
        // During a hand check, the toast carries a custom view containing the progress bar.
        assertTrue(ShadowToast.getLatestToast().getView().findViewById(R.id.progressBar) != null);
        assertTrue(dialogShown());

        // The second pass serves version 1 and expects the "newest" toast with no dialog.
        serveVersion(1);
        Activity again = Support.start();
        upgradeService.checkAppUpgredeByHand(again);
        Support.idle();
        assertEquals("current version is newest", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShown());
    }

    @Test
    public void dialogUpgradeDownloadsAndInstallsCancelCloses() throws Exception {
        Activity activity = Support.start();
        upgradeService.checkAppUpgredeByHand(activity);
        Support.idle();
        upgradeMsgDialog dialog = (upgradeMsgDialog) MainActivity.fragmentManager.findFragmentByTag("dialog");
        android.widget.CheckBox box = (android.widget.CheckBox) dialog.getView().findViewById(R.id.checkbox);
        // Ticking the box stores the same showFlag preference that dontRemindBoxKeepsTheDialogAway
        // sets up.
        box.performClick();
        assertEquals("true", activity.getSharedPreferences("upgrade", 0).getString("showFlag", null));
        dialog.getView().findViewById(R.id.upgrade).performClick();
        Support.idle();
        assertFalse(dialogShown());
        assertInstalled(activity);

        // Even with showFlag now "true", a hand check shows the dialog again; otherwise the lookup
        // below would find no fragment.
        upgradeService.checkAppUpgredeByHand(activity);
        Support.idle();
        MainActivity.fragmentManager.findFragmentByTag("dialog").getView().findViewById(R.id.canceil).performClick();
        Support.idle();
        assertFalse(dialogShown());
        // The earlier install intent was already consumed, so null here shows that cancel started
        // nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void settingsNewVersionNoticeDownloadsAndInstalls() throws Exception {
        upgradeService.checkAppUpgredeByHand(Support.start());
        // "new" is forced to "true" so that the settings screen offers the version notice.
        AppData.setPrefData(org.robolectric.RuntimeEnvironment.getApplication(), "version", "new", "true");
        Activity activity = Support.connected();
        Support.click(activity, R.id.settingBtn);
        Support.click(activity, R.id.vserion_notice);
        assertInstalled(activity);
    }

    @Test
    public void failedDownloadTellsTheUserAndInstallsNothing() throws Exception {
        Activity activity = Support.start();
        // Closing the server first makes the download fail; the test expects the download_fail
        // toast and no install intent.
        server.close();
        upgradeApp.startToUpgradeApp(activity, server.url("/Remote.apk"));
        Support.await(() -> upgradeApp.mDownloadTask.getStatus() == AsyncTask.Status.FINISHED);
        assertEquals(activity.getString(R.string.download_fail), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void upgradePromptStartsTheServiceAndOffersTheUpgrade() throws Exception {
        Activity activity = Support.start();
        // The upgrade class keeps its own xmlUrl, separate from upgradeService.xmlUrl, so it is
        // pointed at the server too.
        upgrade.xmlUrl = server.url("/upgrade.xml");
        new upgrade(activity);
        Intent started = shadowOf(activity).getNextStartedService();
        // The prompt starts the service by the updateService action, and the test then runs that
        // service by hand.
        assertEquals("com.bratebex.upgrade.updateService", started.getAction());
        Robolectric.buildService(upgradeService.class, started).create().startCommand(0, 1);
        Support.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        yesOnTheAlertInstalls(activity);
    }

    @Test
    public void upgradeAlertYesDownloads() throws Exception {
        Activity activity = Support.start();
        // Yes on the alert downloads from upgrade.appUrl, so that field is pointed at the served
        // APK.
        upgrade.appUrl = server.url("/Remote.apk");
        upgradeService.showUpgradeMsg(activity);
        yesOnTheAlertInstalls(activity);
    }

    @Test
    public void parserReadsEveryEntryAndWhatSerializeWrites() throws Exception {
        pullUpgradeXmlParser parser = new pullUpgradeXmlParser();
        // The second entry has only versioncode and appupgradeinformation, which checks that
        // missing elements do not stop later entries from being read.
        String two = "<upgrades><upgrade><versioncode>2</versioncode><versionname>2.0</versionname>"
                + "<apppackagename>a.b</apppackagename><download>http://h/a.apk</download>"
                + "<appupgradeinformation>first</appupgradeinformation></upgrade><upgrade><versioncode>3</versioncode>"
                + "<appupgradeinformation>second</appupgradeinformation></upgrade></upgrades>";
        List<upgradeXml> read = parser.parse(new ByteArrayInputStream(two.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, read.size());
        assertEquals(2, read.get(0).getVersioncode());
        assertEquals("2.0", read.get(0).getVersionname());
        assertEquals("a.b", read.get(0).getPackagename());
        assertEquals("http://h/a.apk", read.get(0).getApkurl());
        assertEquals("first", read.get(0).getUpgradeinfo());
        assertEquals(3, read.get(1).getVersioncode());

        // Parsing the output of serialize must give back the same entries and fields.
        List<upgradeXml> back = parser.parse(new ByteArrayInputStream(parser.serialize(read).getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, back.size());
        assertEquals(3, back.get(1).getVersioncode());
        assertEquals("a.b", back.get(0).getPackagename());
        assertEquals("second", back.get(1).getUpgradeinfo());
        assertEquals("2.0", back.get(0).getVersionname());
        assertEquals("http://h/a.apk", back.get(0).getApkurl());
        // A root element with no upgrade entries yields an empty list.
        assertTrue(parser.parse(new ByteArrayInputStream("<upgrades></upgrades>".getBytes(StandardCharsets.UTF_8))).isEmpty());
    }

    @Test
    public void downloadReturnsThePageText() {
        server.files.put("/page.txt", "upgrade server up".getBytes(StandardCharsets.UTF_8));
        // download returns the response body as a string.
        assertEquals("upgrade server up", new httpDownLoad().download(server.url("/page.txt")));
    }
}
