/*
 * Drives MainActivity under Robolectric and checks the soundboard through the static state it
 * shares with EventHandlerClass: the current player, the playing flag, the first-ad flag and two
 * tap counters. Taps go through the grid's tiles, and clip completion is driven by advancing the
 * main looper past each clip's length. Counter tests cover two phases: counting in ad up to 25
 * while firstTimeAd is true, then in ad2 up to 30. Other tests cover the stop and rate buttons and
 * lifecycle release.
 */
package com.teldetec.socialcredit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // These statics outlive any one activity, so each test resets them before building a new
        // one; otherwise counts and players would carry over between tests.
        EventHandlerClass.mp = null;
        EventHandlerClass.isPlaying = false;
        EventHandlerClass.firstTimeAd = true;
        MainActivity.ad = 0;
        MainActivity.ad2 = 0;
        // Every data source reports a 500 ms length and no preparation delay, so a started clip
        // completes once the looper has moved past 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new MediaInfo(500, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Tiles are numbered from 1 to match meme1 and onward, so tile n sits at adapter position n -
     * 1.
     */
    private void tap(int tile, int times) {
        RecyclerView rv = activity.findViewById(R.id.sb_rv);
        for (int i = 0; i < times; i++) {
            rv.findViewHolderForAdapterPosition(tile - 1).itemView.performClick();
        }
    }

    /**
     * 600 ms is past the 500 ms clip length, so completion handling for the current clip runs
     * before this returns.
     */
    private void finishClip() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Reads the state of whichever player is current; EventHandlerClass.mp must be non-null by
     * then.
     */
    private State state() {
        return shadowOf(EventHandlerClass.mp).getState();
    }

    @Test
    public void opensMainScreen() {
        RecyclerView rv = activity.findViewById(R.id.sb_rv);
        assertEquals(26, rv.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // With 26 tiles, index 25 is the last one, tying meme26's sound to its cmeme26 image.
        SoundObject last = SoundboardRecyclerViewAdapter.soundObjects.get(25);
        assertEquals(R.raw.meme26, (int) last.getItemId());
        assertEquals(R.drawable.cmeme26, (int) last.getItemImage());
        for (int id : new int[] {R.id.stop_btn, R.id.rateus_btn, R.id.ad_banner}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertFalse(FirebaseApp.getApps(activity).isEmpty());
        // Startup writes exactly one entry under this tag once ad initialization has called back.
        assertEquals(1, ShadowLog.getLogsForTag("---AdMob").size());
    }

    @Test
    public void tapPlaysOneClipAtATime() {
        tap(1, 1);
        MediaPlayer first = EventHandlerClass.mp;
        assertEquals(R.raw.meme1, shadowOf(first).getSourceResId());
        assertEquals(State.STARTED, state());
        assertTrue(EventHandlerClass.isPlaying);
        tap(2, 1);
        // Starting a second clip releases the first player instead of layering two sounds.
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(R.raw.meme2, shadowOf(EventHandlerClass.mp).getSourceResId());
        assertEquals(State.STARTED, state());
        // Each tap adds one to the first-phase counter, so two taps give 2.
        assertEquals(2, MainActivity.ad);
    }

    @Test
    public void nullSoundIdKeepsClipPlaying() {
        tap(1, 1);
        MediaPlayer playing = EventHandlerClass.mp;
        // Calls the player directly with a null sound id, which no tile can send.
        EventHandlerClass.startMediaPlayer(activity.findViewById(R.id.sb_rv), null);
        assertSame(playing, EventHandlerClass.mp);
        assertEquals(State.STARTED, state());
    }

    @Test
    public void clipThatCannotOpenIsOnlyLogged() {
        // With no media info for any source, opening a clip fails; one log line is expected, and
        // the playing flag stays false.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        tap(1, 1);
        assertEquals(1, ShadowLog.getLogsForTag("EVENTHANDLER").size());
        assertFalse(EventHandlerClass.isPlaying);
    }

    @Test
    public void stopStopsClipAndWithoutPlayerDoesNothing() {
        // Pressed before any clip has played, stop leaves the player field null.
        activity.findViewById(R.id.stop_btn).performClick();
        assertNull(EventHandlerClass.mp);
        tap(1, 1);
        activity.findViewById(R.id.stop_btn).performClick();
        assertEquals(State.STOPPED, state());
    }

    @Test
    public void rateUsOpensStorePageWhenSomeAppCan() {
        activity.findViewById(R.id.rateus_btn).performClick();
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.teldetec.socialcredit",
                intent.getDataString());
        // After this, starting an activity that nothing resolves throws, so the second press must
        // start nothing.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.rateus_btn).performClick();
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void interstitialAfter25TapsThenAfter30() {
        // The 25th tap reaches the first limit; when the clip finishes, the interstitial shows and
        // is dismissed at once, ad returns to 0 and the first-ad phase ends.
        tap(1, 25);
        finishClip();
        assertEquals(0, MainActivity.ad);
        assertFalse(EventHandlerClass.firstTimeAd);
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").stream()
                .filter(log -> log.msg.equals("The ad was dismissed.")).count());
        // Now only ad2 counts. It reaches 30 here and resets when the clip finishes, by which
        // point three entries, one from startup, exist under "---AdMob".
        tap(1, 30);
        assertEquals(0, MainActivity.ad);
        assertEquals(30, MainActivity.ad2);
        finishClip();
        assertEquals(0, MainActivity.ad2);
        assertEquals(3, ShadowLog.getLogsForTag("---AdMob").size());
    }

    @Test
    public void finishedClipBelowLimitShowsNoAd() {
        // 24 taps and then 29 stay one under each limit, so completion leaves both counters and
        // the flag as they were.
        tap(1, 24);
        finishClip();
        assertEquals(24, MainActivity.ad);
        assertTrue(EventHandlerClass.firstTimeAd);
        EventHandlerClass.firstTimeAd = false;
        tap(1, 29);
        finishClip();
        assertEquals(29, MainActivity.ad2);
    }

    @Test
    public void eachCounterMovesInItsPhaseAndStopsOnePastItsLimit() {
        // At 26, one past its limit, ad no longer moves. ad2 likewise stays at 31, and each
        // counter moves only in its own phase.
        MainActivity.ad = 26;
        activity.plusCounter();
        assertEquals(26, MainActivity.ad);
        assertEquals(0, MainActivity.ad2);
        EventHandlerClass.firstTimeAd = false;
        MainActivity.ad = 0;
        activity.plusCounter();
        assertEquals(0, MainActivity.ad);
        assertEquals(1, MainActivity.ad2);
        MainActivity.ad2 = 31;
        activity.plusCounter();
        assertEquals(31, MainActivity.ad2);
    }

    @Test
    public void leavingStopsAndClosingReleases() {
        tap(1, 1);
        MediaPlayer player = EventHandlerClass.mp;
        // Pausing stops the clip but keeps the same player, while stopping and destroying the
        // activity releases it and clears the field.
        controller.pause();
        assertSame(player, EventHandlerClass.mp);
        assertEquals(State.STOPPED, state());
        controller.stop().destroy();
        assertNull(EventHandlerClass.mp);
        assertEquals(State.END, shadowOf(player).getState());
    }
}
