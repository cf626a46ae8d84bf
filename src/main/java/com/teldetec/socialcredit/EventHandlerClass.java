/*
 * Holds one app-wide MediaPlayer that plays a raw sound by resource id. Starting a new sound first
 * releases the old player. When a sound finishes, it asks the hosting activity whether an
 * interstitial ad is due, and the static flags here are shared with that activity's ad counters.
 */
package com.teldetec.socialcredit;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

public class EventHandlerClass {
    private static final String LOG_TAG = "EVENTHANDLER";

    public static MediaPlayer mp;
    public static boolean isPlaying = false;
    public static boolean firstTimeAd = true;

    public static void startMediaPlayer(View view, Integer itemId) {

        try {
            if (itemId != null) {
                // Releasing before replacing means at most one player ever holds audio resources,
                // so quick taps cut off the previous sound.
                if (mp != null) {
                    mp.release();
                }
                mp = MediaPlayer.create(view.getContext(), itemId);
                mp.start();
                isPlaying = true;
                mp.setOnCompletionListener(mp->{
                    // The view must come from a MainActivity, or this cast fails at completion
                    // time, outside the surrounding try.
                    MainActivity main = (MainActivity)view.getContext();
                    main.showAd();
                });
            }
        }
        catch (Exception ex) {
            // Any failure to create or start the player is only logged, so a bad resource id
            // leaves the tap silent.
            Log.e(LOG_TAG, "Failed:" + ex.getMessage());
        }

    }

    public static void releaseMediaPlayer() {

        // Nulling the field after release keeps stop and later releases from touching a released
        // player.
        if (mp != null) {
            mp.release();
            mp = null;
        }

    }

    public static void stop()
    {
        if (mp != null) {
            mp.stop();
        }
    }

}
