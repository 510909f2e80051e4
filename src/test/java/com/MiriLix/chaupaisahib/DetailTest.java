/*
 * Drives the Detail activity under Robolectric and checks what a user sees: the page each language
 * loads, the audio controls and their timer, the zoom, background and menu actions, the
 * notification, and the ads. Every test builds its own activity through start(), which runs it up
 * to resumed, after the @Before step has registered the audio's length. Time passes only inside
 * idle(), which advances the main looper. So player ticks, the end of the track and the delayed ad
 * loads all happen there, in the order their delays fall due.
 */
package com.MiriLix.chaupaisahib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.h;

import java.io.InputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    /**
     * The store's web page for the app; the share text must contain it, and the rate item falls
     * back to it when no market app can take the intent.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.MiriLix.chaupaisahib";

    /**
     * Only a data source equal to this resource URI gets the 125000 ms length, and the 0 is the
     * preparation delay, so prepare completes at once. It runs before every test, since each one
     * creates a Detail that opens the audio in setup().
     */
    @Before
    public void tellTheHostTheAudioLength() {
        // The host's part: Robolectric knows no media until it is told its length.
        ShadowMediaPlayer.addMediaInfo(
                DataSource.toDataSource("android.resource://com.MiriLix.chaupaisahib/" + R.raw.audio_file),
                new ShadowMediaPlayer.MediaInfo(125000, 0));
    }

    /**
     * A null lang leaves the extra out entirely, so the case tried is a missing extra, not an
     * extra holding null; setup() takes the activity through create, start, resume and visible.
     */
    private static ActivityController<Detail> start(String lang) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Detail.class);
        if (lang != null) {
            intent.putExtra("lang", lang);
        }
        return Robolectric.buildActivity(Detail.class, intent).setup();
    }

    /**
     * This is the last URL handed to loadUrl on the page's WebView, so it is the asset Detail
     * chose for the language.
     */
    private static String loadedPage(Detail detail) {
        return shadowOf((WebView) detail.findViewById(R.id.activity_main_webview)).getLastLoadedUrl();
    }

    private static String text(Detail detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * This moves the main looper's clock forward and runs every task that falls due in the span;
     * the shadow player's position follows the same clock.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The menu is filled by Detail's own onCreateOptionsMenu and the item is passed straight to
     * onOptionsItemSelected, with no action bar involved.
     */
    private static void select(Detail detail, int item) {
        Menu menu = new RoboMenu(detail);
        detail.onCreateOptionsMenu(menu);
        detail.onOptionsItemSelected(menu.findItem(item));
    }

    /**
     * This dispatches a lone ACTION_DOWN with no ACTION_UP, so what the test sees is the bar's
     * reaction to the touch starting.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void eachLanguageLoadsItsPageAndNoneLoadsEnglish() throws Exception {
        // The last case has no lang extra and must still get the English page.
        String[][] cases = {{"gurmukhi", "punjabi.html"}, {"hindi", "hindi.html"},
                {"english", "english.html"}, {null, "english.html"}};
        for (String[] c : cases) {
            Detail detail = start(c[0]).get();
            assertEquals("file:///android_asset/" + c[1], loadedPage(detail));
            // open throws if the asset is missing, which fails the test, and read() returning -1
            // would mean an empty page.
            try (InputStream page = detail.getAssets().open(c[1])) {
                assertTrue(page.read() != -1);
            }
        }
    }

    @Test
    public void recreatedDetailKeepsItsLanguage() {
        // recreate() saves state, destroys the activity and builds a new one as on a rotation, and
        // the new one must still show Hindi.
        Detail detail = start("hindi").recreate().get();
        assertEquals("file:///android_asset/hindi.html", loadedPage(detail));
    }

    @Test
    public void playFollowsEachSecondAndPauseSwapsBack() {
        Detail detail = start("english").get();
        View play = detail.findViewById(R.id.playstp);
        View pause = detail.findViewById(R.id.med_pause);
        // 125000 ms is 125 s, which shows as 2 min 5 s, "02:05".
        assertEquals("02:05", text(detail, R.id.duration));

        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, pause.getVisibility());
        idle(3000);
        // Three seconds of looper time give 3000 ms of playback, shown as "00:03" and as a
        // progress of 3000, so the bar counts in milliseconds.
        assertEquals("00:03", text(detail, R.id.currentTime));
        assertEquals(3000, ((SeekBar) detail.findViewById(R.id.seek)).getProgress());

        pause.performClick();
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, pause.getVisibility());
        // Two more seconds pass after the pause, and the timer must not move.
        idle(2000);
        assertEquals("00:03", text(detail, R.id.currentTime));
    }

    @Test
    public void touchingTheBarSeeksOnlyWhilePlaying() {
        // Progress 60000 is one minute, so a seek that took effect shows up as a leading "01:",
        // and an ignored one leaves "00:". Only the minute is checked, because the seconds depend
        // on when the ticks fall.
        Detail detail = start("english").get();
        SeekBar seek = detail.findViewById(R.id.seek);
        detail.findViewById(R.id.playstp).performClick();
        idle(1000);

        detail.findViewById(R.id.med_pause).performClick();
        seek.setProgress(60000);
        touch(seek);
        detail.findViewById(R.id.playstp).performClick();
        idle(1000);
        assertTrue(text(detail, R.id.currentTime).startsWith("00:"));

        seek.setProgress(60000);
        touch(seek);
        idle(1000);
        assertTrue(text(detail, R.id.currentTime).startsWith("01:"));
    }

    @Test
    public void theEndOfTheAudioResetsToAFreshPlayer() {
        Detail detail = start("english").get();
        View play = detail.findViewById(R.id.playstp);
        play.performClick();
        // 126000 ms is one second past the 125000 ms length, enough for the track to complete.
        idle(126000);
        assertEquals("00:00", text(detail, R.id.currentTime));
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.med_pause).getVisibility());
        // No tick of the ended track reaches the fresh player; a device throws on its pause().
        MediaPlayer fresh = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(fresh).getState());

        // The new player starts at zero, so one second of playing shows "00:01".
        play.performClick();
        idle(1000);
        assertEquals("00:01", text(detail, R.id.currentTime));
    }

    @Test
    public void zoomButtonsMoveTheTextZoomBy13() {
        Detail detail = start("english").get();
        WebView page = detail.findViewById(R.id.activity_main_webview);
        detail.findViewById(R.id.zoomIn).performClick();
        // The default text zoom is 100, and one zoomIn gives 100 + 13 = 113; two zoomOuts then
        // give 113 − 26 = 87.
        assertEquals(113, page.getSettings().getTextZoom());
        detail.findViewById(R.id.zoomOut).performClick();
        detail.findViewById(R.id.zoomOut).performClick();
        assertEquals(87, page.getSettings().getTextZoom());
    }

    @Test
    public void backgroundButtonMovesTheTaskBack() {
        Detail detail = start("english").get();
        detail.findViewById(R.id.bg).performClick();
        // This is true only if Detail called moveTaskToBack; the toast text must match exactly.
        assertTrue(shadowOf(detail).isTaskMovedToBack());
        assertEquals("App running in background", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationBringsDetailBackAndLeavingStopsTheAudio() {
        ActivityController<Detail> controller = start("english");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // This expects a notification posted under id 0 during setup, with the title and text
        // checked below.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Chaupai Sahib", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Audio", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // This is the Intent wrapped in the notification's PendingIntent, which must reopen
        // Detail.
        Intent back = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Detail.class.getName(), back.getComponent().getClassName());

        controller.get().findViewById(R.id.playstp).performClick();
        MediaPlayer player = ReflectionHelpers.getField(controller.get(), "mediaPlayer");
        // A device throws when a stopped or released player is used.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // The lifecycle runs down in the order the system uses. The idle after it lets any tick
        // that is already posted run, so under ASSERT such a tick on the released player would
        // fail the test.
        controller.pause().stop().destroy();
        idle(1000);
        // END is the state after release(), and the empty list means the notification was
        // cancelled.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void menuSharesAndOpensTheStoreApp() {
        Detail detail = start("english").get();

        select(detail, R.id.share);
        // getNextStartedActivity removes each Intent as it reads it, so successive calls see the
        // started activities in order.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("recommend"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));

        select(detail, R.id.rate);
        assertEquals("market://details?id=com.MiriLix.chaupaisahib",
                shadowOf(detail).getNextStartedActivity().getDataString());
        select(detail, R.id.otherapps);
        // Only the scheme is checked for this item; the rest of its URI is free.
        assertEquals("market", shadowOf(detail).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void withoutAStoreAppTheMenuOpensTheWebStore() {
        Detail detail = start("english").get();
        // With checking on, startActivity throws ActivityNotFoundException for any intent nothing
        // resolves, as on a device without the store app; only the two web pages are registered as
        // resolvable, so the market intents fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The pages must equal what Detail builds, character for character, or their intents won't
        // resolve.
        String[] pages = {STORE, "https://play.google.com/store/apps/developer?id=ExampleDeveloper"};
        for (String page : pages) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(page)), new ResolveInfo());
        }

        select(detail, R.id.rate);
        assertEquals(pages[0], shadowOf(detail).getNextStartedActivity().getDataString());
        select(detail, R.id.otherapps);
        assertEquals(pages[1], shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsOnceLoadedAndInterstitialIsShownThenAskedForAgain() {
        Detail detail = start("english").get();
        View adver = detail.findViewById(R.id.adver);
        // This is the interstitial object Detail holds, read by reflection; its a() tells whether
        // an ad is loaded and not yet shown.
        h interstitial = ReflectionHelpers.getField(detail, "interstitialAd");
        assertEquals(View.GONE, adver.getVisibility());
        assertFalse(interstitial.a());

        // h and the banner report a load LOAD_DELAY_MS, 500 ms, after the request, so one second
        // covers both.
        idle(1000);
        assertEquals(View.VISIBLE, adver.getVisibility());
        assertTrue(interstitial.a());

        // Showing clears the loaded flag and reports the close at once. The test then expects
        // Detail to request a new ad, which is ready 500 ms later.
        detail.maybeShowInterstitial();
        assertFalse(interstitial.a());
        idle(1000);
        assertTrue(interstitial.a());

        // Back must finish the activity even right after an interstitial cycle.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }
}
