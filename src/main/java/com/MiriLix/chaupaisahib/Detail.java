/*
 * Shows a text page in a WebView chosen by a "lang" extra and plays a bundled audio track with
 * play and pause buttons, a seek bar and time labels. It also shows banner and interstitial ads
 * and posts a notification that reopens this screen. onCreate wires the player views first, then
 * resolves the language, loads the matching asset page, requests ads and posts the notification.
 * Playback state lives in the mediaPlayer field: startPlayback starts it and begins a
 * once-per-second seekUpdation loop on the handler, and on completion the player is released and
 * rebuilt by initPlayerViews. onDestroy clears pending ticks, releases the player and cancels all
 * notifications.
 */
package com.MiriLix.chaupaisahib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.y;
import android.support.v7.app.c;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.e_2;
import com.google.android.gms.ads.h;

import java.util.Random;
import java.util.concurrent.TimeUnit;

public class Detail extends c {

    WebView webView;
    String language;

    private h interstitialAd;
    int backPressCount;
    private ImageButton playButton;
    ImageButton pauseButton;
    TextView currentTimeView;
    TextView durationView;
    private SeekBar seekBar;
    /**
     * Created with no Looper argument, so it runs ticks on the thread that built the activity.
     * onDestroy and the completion listener both clear every pending message from it.
     */
    private final Handler handler = new Handler();
    /**
     * Replaced each time initPlayerViews runs, and every other method reads whichever instance is
     * current.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Moves the seek bar to the current position. While playing, it reschedules itself 1000 ms
     * later and writes the elapsed time. Each call also re-registers the completion listener,
     * replacing the previous one.
     */
    public void seekUpdation() {
        seekBar.setProgress(mediaPlayer.getCurrentPosition());
        if(mediaPlayer.isPlaying()) {
            Runnable tick = new Runnable() {
                public void run() {
                    seekUpdation();
                }
            };
            handler.postDelayed(tick, 1000);

            int currentPosition = mediaPlayer.getCurrentPosition();
            // Example: 125000 ms gives toMinutes 2 and toSeconds 125, and 125 minus 120 leaves 5,
            // so the label reads "02:05". Minutes above 99 print with more digits.
            String currentTimeText = String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds(currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentPosition))
            );
            currentTimeView.setText(currentTimeText);
        }else{
            // No tick is posted in this branch, so the loop stops here until startPlayback calls
            // seekUpdation again.
            mediaPlayer.pause();
        }

        MediaPlayer.OnCompletionListener listener=new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                pauseButton = findViewById(R.id.med_pause);
                pauseButton.setVisibility(View.GONE);

                playButton = findViewById(R.id.playstp);
                playButton.setVisibility(View.VISIBLE);
                currentTimeView.setText("00:00");

                // The ended track's pending tick must not reach the fresh player.
                handler.removeCallbacksAndMessages(null);
                // The old player is reset and released, so initPlayerViews builds a fresh
                // MediaPlayer and resets the seek bar maximum and duration label.
                mediaPlayer.reset();
                mediaPlayer.release();
                initPlayerViews();
            }
        };
        mediaPlayer.setOnCompletionListener(listener);
    }

    CharSequence[] options = { "Gurmukhi", "Hindi", "English"};

    private void showAudioNotification(){
        y.b builder = new y.b(this)
                .a(R.mipmap.ic_launcher)
                .a("Chaupai Sahib")
                .b("Audio");
        builder.a(true);
        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(this, Detail.class);
        // Brings an existing instance to the front instead of starting a new one
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Creates the PendingIntent
        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        this,
                        0,
                        notifyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        builder.a(notifyPendingIntent);
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = builder.a();
        // Using notification id 0 makes each call replace the earlier notification instead of
        // adding another, and cancelNotifications later removes it.
        notificationManager.notify(0, notification);
    }
    /**
     * Returns 1 to 8 with equal odds: nextInt(8) yields 0 to 7 and the increment shifts that
     * range. The result comes only from the new Random, not from the argument.
     */
    private int randomChoice(int randomNum) {
        Random randomGenerator = new Random();
        int randomInt = randomGenerator.nextInt(8);
        randomInt += 1;
        return randomInt;
    }

    /**
     * Seeks only while playing, so touching the bar during a pause does not move the playback
     * position.
     */
    private void seekOnTouch(View v){
        if (mediaPlayer.isPlaying()) {
            SeekBar seekBar = (SeekBar) v;
            mediaPlayer.seekTo(seekBar.getProgress());
        }
    }

    /**
     * Must run before any playback method, because they all use the mediaPlayer and seekBar set
     * here. The bar's maximum is the duration in milliseconds, so its progress and
     * getCurrentPosition share units.
     */
    private void initPlayerViews(){
        currentTimeView = findViewById(R.id.currentTime);
        durationView = findViewById(R.id.duration);
        playButton = findViewById(R.id.playstp);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayback();
            }
        });
        // MediaPlayer.create returns an already prepared player, so getDuration is valid on the
        // next lines.
        mediaPlayer = MediaPlayer.create(Detail.this, R.raw.audio_file);
        seekBar = findViewById(R.id.seek);
        seekBar.setMax(mediaPlayer.getDuration());
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                seekOnTouch(v);
                // Returning false lets the SeekBar handle the touch itself after this listener, so
                // the thumb still follows the finger.
                return false;
            }
        });
        int duration = mediaPlayer.getDuration();
        String durationText = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
        durationView.setText(durationText);
    }

    /**
     * If start throws because the player is in the wrong state, the catch pauses it. The button
     * swap after it is skipped, so the buttons keep their previous visibility.
     */
    private void startPlayback(){
        try{
            mediaPlayer.start();
            seekUpdation();
            playButton = findViewById(R.id.playstp);
            playButton.setVisibility(View.GONE);
            pauseButton = findViewById(R.id.med_pause);
            pauseButton.setVisibility(View.VISIBLE);
        }catch(IllegalStateException obj){
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_detail);
        webView = findViewById(R.id.activity_main_webview);

        initPlayerViews();


        // A recreated activity takes the language from its saved state; a fresh launch takes it
        // from the intent extras.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                language= null;
            } else {
                language= extras.getString("lang");
            }
        } else {
            // Reads back the String stored by putString in onSaveInstanceState, which works
            // because String is Serializable.
            language= (String) savedInstanceState.getSerializable("lang");
        }

        // Calling equals on the literal makes null safe here. Any value other than gurmukhi or
        // hindi, including null, falls through to the English page.
        if("gurmukhi".equals(language)){
            webView.loadUrl("file:///android_asset/punjabi.html");
        }else if("hindi".equals(language)){
            webView.loadUrl("file:///android_asset/hindi.html");
        }else{
            webView.loadUrl("file:///android_asset/english.html");
        }
        requestInterstitialAd();
        loadBannerAd();
        // Runs on every create, including recreation, and each call replaces the id 0
        // notification.
        showAudioNotification();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "lang" key that onCreate reads after recreation.
        outState.putString("lang", language);
    }

    /**
     * The ad object is built only once and later calls reuse it. Its overridden a callback
     * requests the next ad.
     */
    private void createInterstitialAd() {
        if (interstitialAd == null) {
            interstitialAd = new h(this);
            interstitialAd.a(getString(R.string.Interstitialad));
            interstitialAd.a(new a_2() {
                @Override
                public void a() {
                    requestInterstitialAd();
                }
            });
        }
    }
    private boolean isInterstitialLoaded() {
        return interstitialAd != null && interstitialAd.a();
    }

    /**
     * Calls createInterstitialAd first, so interstitialAd is never null when the request is
     * issued.
     */
    private void requestInterstitialAd() {
        createInterstitialAd();
        c_2 interstitialAdRequest = new c_2.a()
                .a();
        interstitialAd.a(interstitialAdRequest);
    }

    /**
     * Reverses startPlayback's button swap. The seek loop's next tick sees isPlaying false and
     * stops rescheduling.
     */
    public void pause(View view){
        mediaPlayer.pause();
        pauseButton = findViewById(R.id.med_pause);
        pauseButton.setVisibility(View.GONE);
        playButton = findViewById(R.id.playstp);
        playButton.setVisibility(View.VISIBLE);
    }

    /**
     * The container starts hidden and becomes visible only when the listener's overridden b
     * callback fires. The ad view is attached before loading starts.
     */
    private void loadBannerAd() {
        final e_2 ad = new e_2(this);
        ad.setAdSize(d_2.g);
        ad.setAdUnitId(getString(R.string.Bannerad));
        final LinearLayout adContainer = findViewById(R.id.adver);
        adContainer.setVisibility(View.GONE);
        adContainer.addView(ad);
        final c_2 request = new c_2.a().a();

        ad.a(request);

        ad.setAdListener(new a_2() {
            @Override
            public void b() {
                adContainer.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.listt, menu);
        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Pending ticks are removed before release, so no seekUpdation runs against the released
        // player.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.stop();
        mediaPlayer.release();
        cancelNotifications();
    }

    /**
     * Issues a fresh request, then shows the ad only when isInterstitialLoaded reports true.
     * Otherwise, the back press goes ahead without an ad.
     */
    public void maybeShowInterstitial() {
        requestInterstitialAd();
        if (isInterstitialLoaded()) {
            interstitialAd.b();
        }
    }

    public void cancelNotifications(){

        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

    }

    @Override
    public void onBackPressed() {
        int choice = randomChoice(backPressCount);
        // choice is 1 to 8. The values 2, 4, 5, 7 and 8 (through default) try the interstitial,
        // while 1, 3 and 6 skip it, so 5 of every 8 presses try.
        switch (choice) {

            case 1:
                break;
            case 2:
                maybeShowInterstitial();
                break;
            case 3:
                break;
            case 4:
                maybeShowInterstitial();
                break;
            case 5:
                maybeShowInterstitial();
                break;
            case 6:
                break;
            case 7:
                maybeShowInterstitial();
                break;
            default:
                maybeShowInterstitial();
                break;

        }
        // Runs after every case, so the back press always completes whether or not an ad was
        // tried.
        super.onBackPressed();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case R.id.share:
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_TEXT, "Let me recommend this application\n\n" +
                            "Chaupai Sahib"+"\n\n" + "https://play.google.com/store/apps/details?id="+getPackageName());
                    startActivity(Intent.createChooser(i, "Choose One"));
                    // Now the user can choose from many apps installed on
                    // the phone to share with.
                } catch(Exception e) {
                }
                break;
            case R.id.rate:
                try {
                    // Tries the store app's URI first; if no activity handles it, the catch opens
                    // the same listing as a web URL.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(
                            new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())
                            )
                    );
                }
                break;
            case R.id.otherapps:
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:" + "ExampleDeveloper") ));
                }catch (android.content.ActivityNotFoundException anfe){
                    startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=" + "ExampleDeveloper") ));
                }
                break;
            default:
                break;
        }
        // Returns true for every item, including unmatched ones, so the selection always counts as
        // handled.
        return true;
    }

    public void zoomIn(View v){
        final WebSettings settings = webView.getSettings();
        // Each call adds 13 percentage points of text zoom, for example 100 to 113 to 126, and no
        // upper limit is applied here.
        int textZoom = settings.getTextZoom();
        int zoomStep=13;
        settings.setTextZoom(textZoom + zoomStep);
    }

    public void zoomOut(View v){
        final WebSettings settings = webView.getSettings();
        // Each call subtracts 13 points, for example 100 to 87 to 74, and no lower limit is
        // applied here.
        int textZoom = settings.getTextZoom();
        int zoomStep=13;
        settings.setTextZoom(textZoom - zoomStep);
    }


    public void bg(View v){
        // Sends the whole task to the back. Nothing here pauses the player, so any playing audio
        // continues.
        moveTaskToBack(true);
        Toast.makeText(this, "App running in background", Toast.LENGTH_SHORT).show();
    }


}
