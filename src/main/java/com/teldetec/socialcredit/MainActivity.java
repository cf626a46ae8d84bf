/*
 * Builds the soundboard screen: a two-column grid of image tiles backed by a shared list, a stop
 * button, a store link, a banner ad and an interstitial ad. Each tile tap plays its sound through
 * EventHandlerClass and bumps a tap counter. When the sound finishes, showAd checks that counter
 * against a threshold. The first interstitial needs 25 counted taps, and later ones need 30.
 * Showing an ad resets both counters and switches to the second threshold. Dismissing an ad loads
 * the next one.
 */
package com.teldetec.socialcredit;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {

    RecyclerView.LayoutManager SoundLayoutManager;
    /**
     * This same list instance is handed to the adapter, so items added to it later are what the
     * grid shows.
     */
    ArrayList<SoundObject> soundList = new ArrayList<>();
    SoundboardRecyclerViewAdapter SoundAdapter = new SoundboardRecyclerViewAdapter(soundList);
    ImageView stop_button;
    ImageView rateus_btn;
    AdView adView;
    private InterstitialAd mInterstitialAd;
    /**
     * Static tap counters: ad counts taps before the first interstitial has been shown, and ad2
     * counts taps after it; they persist across activity instances within the process.
     */
    public static int ad=0,ad2=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        FirebaseApp.initializeApp(this);


        RecyclerView SoundRv = findViewById(R.id.sb_rv);

        // The span count of 2 lays the tiles out two per row.
        SoundLayoutManager = new GridLayoutManager(this, 2);
        SoundRv.setLayoutManager(SoundLayoutManager);

        SoundRv.setAdapter(SoundAdapter);

        // Each entry pairs a raw audio resource with the drawable shown on its tile, and its array
        // position is its grid position.
        SoundObject[] cobj = {
                new SoundObject(R.raw.meme1, R.drawable.cmeme1),
                new SoundObject(R.raw.meme2, R.drawable.cmeme2),
                new SoundObject(R.raw.meme3, R.drawable.cmeme3),
                new SoundObject(R.raw.meme4, R.drawable.cmeme4),
                new SoundObject(R.raw.meme5, R.drawable.cmeme5),
                new SoundObject(R.raw.meme6, R.drawable.cmeme6),
                new SoundObject(R.raw.meme7, R.drawable.cmeme7),
                new SoundObject(R.raw.meme8, R.drawable.cmeme8),
                new SoundObject(R.raw.meme9, R.drawable.cmeme9),
                new SoundObject(R.raw.meme10, R.drawable.cmeme10),
                new SoundObject(R.raw.meme11, R.drawable.cmeme11),
                new SoundObject(R.raw.meme12, R.drawable.cmeme12),
                new SoundObject(R.raw.meme13, R.drawable.cmeme13),
                new SoundObject(R.raw.meme14, R.drawable.cmeme14),
                new SoundObject(R.raw.meme15, R.drawable.cmeme15),
                new SoundObject(R.raw.meme16, R.drawable.cmeme16),
                new SoundObject(R.raw.meme17, R.drawable.cmeme17),
                new SoundObject(R.raw.meme18, R.drawable.cmeme18),
                new SoundObject(R.raw.meme19, R.drawable.cmeme19),
                new SoundObject(R.raw.meme20, R.drawable.cmeme20),
                new SoundObject(R.raw.meme21, R.drawable.cmeme21),
                new SoundObject(R.raw.meme22, R.drawable.cmeme22),
                new SoundObject(R.raw.meme23, R.drawable.cmeme23),
                new SoundObject(R.raw.meme24, R.drawable.cmeme24),
                new SoundObject(R.raw.meme25, R.drawable.cmeme25),
                new SoundObject(R.raw.meme26, R.drawable.cmeme26),
        };

        // Items are added after setAdapter; the adapter reads the list size when the grid is laid
        // out, so all 26 tiles appear.
        soundList.addAll(Arrays.asList(cobj));

        buttonInit();

        adView = findViewById(R.id.ad_banner);
        // The interstitial is only requested once the Mobile Ads SDK reports initialization,
        // through createPersonalizedAd.
        MobileAds.initialize(this, initializationStatus -> {
            createPersonalizedAd();
        });
        // The banner is loaded here right away, and createPersonalizedAd loads it again after SDK
        // initialization.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void buttonInit() {

        stop_button = findViewById(R.id.stop_btn);
        // Only stops the current player without releasing it; the next tile tap releases and
        // replaces it anyway.
        stop_button.setOnClickListener(view -> {
            EventHandlerClass.stop();
        });

        rateus_btn = findViewById(R.id.rateus_btn);
        // If no installed app can handle the store link, the tap does nothing.
        rateus_btn.setOnClickListener(view -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.teldetec.socialcredit")));
            } catch (ActivityNotFoundException anfe) {
                // No app can open the store page; ignore.
            }
        });
    }


    /**
     * Reloads the banner and starts loading a fresh interstitial with the same request; it runs at
     * startup and after each dismissed ad.
     */
    private void createPersonalizedAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        createInterstitialAd(adRequest);
    }

    private void createInterstitialAd(AdRequest adRequest) {
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // mInterstitialAd stays null until this callback runs, so showInterstitial
                        // silently does nothing before an ad has loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("---AdMob", "onAdLoaded");
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.i("AdMob", "The ad was dismissed.");
                                // Loading the next interstitial here keeps one available for the
                                // next threshold; the counters restart at 0.
                                createPersonalizedAd();
                                ad = 0;
                                ad2 = 0;
                                // Once false, plusCounter stops counting toward 25 and counts
                                // toward 30 instead.
                                EventHandlerClass.firstTimeAd = false;

                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.i("AdMob", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                // Resetting when shown, and again on dismissal, means taps made
                                // while the ad is up are not carried over.
                                ad = 0;
                                ad2 = 0;
                                EventHandlerClass.firstTimeAd = false;
                                Log.i("AdMob", "The ad was shown.");
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("---AdMob", loadAdError.getMessage());
                        // After a load failure, no new load is requested here, so no interstitial
                        // appears until createPersonalizedAd runs again.
                        mInterstitialAd = null;
                    }
                });
    }

    public void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound stops whenever the activity leaves the foreground.
        EventHandlerClass.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the shared player so it does not outlive the activity.
        EventHandlerClass.releaseMediaPlayer();
    }

    /**
     * Called after each tile tap; only one counter advances, chosen by firstTimeAd.
     */
    public void plusCounter()
    {
        // The <= bound lets ad reach at most 26. For example, at ad = 25 one more tap gives 26,
        // and then it stops growing.
        if(ad <= 25 && EventHandlerClass.firstTimeAd ) {
            ad++;
        }
        // Likewise ad2 stops at 31.
        if(ad2 <= 30 && !EventHandlerClass.firstTimeAd) {
            ad2++;
        }
    }


    /**
     * For example, before the first ad, the 25th tap makes ad = 25, so when that sound ends the
     * interstitial is shown if one is loaded. If none is loaded, each later completion retries
     * until one is.
     */
    public void showAd()
    {
        if(ad>=25)
            showInterstitial();
        if(ad2>=30)
            showInterstitial();
    }

}
