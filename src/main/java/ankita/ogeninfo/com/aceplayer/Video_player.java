/*
 * Plays one video, whose URL and title come from the launching intent, in an ExoPlayer shown
 * through an ExoVideoView, with its own overlays for volume, brightness, seek position, screen
 * lock and rotation. The player is built in init and released in releasePlayer. Which lifecycle
 * callbacks drive them depends on the SDK level: above 23, onStart and onStop; at or below,
 * onResume and onPause. VideoGesture reports touches on the center area to the listener callbacks
 * at the end of the class. Those callbacks show one overlay panel, hide the others, and restart a
 * CountDownTimer that hides the panel again. updateProgress and updateProgressBar share the
 * scratch window and period objects, the ad-marker arrays and updateProgressAction to keep the
 * time bar's markers and position current.
 */
package ankita.ogeninfo.com.aceplayer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.InterstitialAd;
import com.jarvanmo.exoplayerview.gesture.OnVideoGestureChangeListener;
import com.jarvanmo.exoplayerview.gesture.VideoGesture;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

import java.util.Arrays;

/**
 * Implements OnVideoGestureChangeListener so the VideoGesture built in init can report seek,
 * volume, brightness and no-gesture events back to this activity.
 */
public class Video_player extends AppCompatActivity implements OnVideoGestureChangeListener {

    private static final long MAX_POSITION_FOR_SEEK_TO_PREVIOUS = 3000L;
    AudioManager audioManager;
    TextView volumeLevel;
    private LinearLayout volumeContainer;
    private LinearLayout vol_center_text;
    /**
     * Reused scratch object that Timeline.getPeriod fills in updateProgress, so no new Period is
     * allocated on each refresh.
     */
    private Timeline.Period period;
    /**
     * Extra marker times appended after the timeline's own ad groups in updateProgress; it must
     * keep the same length as extraPlayedAdGroups, because both are copied with one count.
     */
    private long[] extraAdGroupTimesMs;

    private boolean[] extraPlayedAdGroups;
    TextView vol_perc_center_text;
    SeekBar volumeBar;
    private LinearLayout seekbar_center_text;
    private long currentPosition;
    TextView hours;
    TextView minutes;
    TextView seconds;
    private int brightness;
    SeekBar brightnessBar;
    private ContentResolver cResolver;
    private LinearLayout brightness_slider_container;
    private LinearLayout brightness_center_text;
    TextView brigtness_perc_center_text;
    private Window windows;
    private CountDownTimer cdVol;
    private CountDownTimer cdBri;
    private LinearLayout unlockSreenLayout;
    private LinearLayout top;
    private LinearLayout oLayout;
    private CountDownTimer cdSeek;
    private CountDownTimer cdt;
    private CountDownTimer cdt2;
    private CountDownTimer cdt3;
    private CountDownTimer cdt0;
    private CountDownTimer cdtt;
    private View exo_player_enter_fullscreen;
    private TimeBar timeBar;
    ImageView lockScreen, unlockScreen, rotation, fullScreen;
    ImageView btn_back;
    TextView video_title;
    private LinearLayout fullScr;
    ImageButton loop;
    long save;
    /**
     * While true, the controller is disabled and the controller visibility listener in init does
     * nothing, so the top bar stays hidden.
     */
    boolean lockIt = false;
    boolean flag = false;
    /**
     * Set to true when hideControlsAfterDelay hides the chrome, and back to false when the
     * controller becomes visible while unlocked.
     */
    boolean titleCheck = false;
    private Timeline.Window window;
    /**
     * Carries the play/pause state across a release: releasePlayer stores the player's
     * playWhenReady here, and the next init applies it to the new player.
     */
    private boolean shouldAutoPlay;
    private ExoVideoView simpleExoPlayerView;
    private DataSource.Factory mediaDataSourceFactory;
    private SimpleExoPlayer player;
    private BandwidthMeter bandwidthMeter;
    private TextView positionView;
    private TextView durationView;
    private DefaultTrackSelector trackSelector;
    /**
     * Parallel with playedAdGroups and grown together with it; only the first totalAdGroupCount
     * entries passed to the time bar are meaningful.
     */
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    ImageButton exo_prev, exo_next;
    String video_name = "";
    String video_url = "";
    /**
     * The top-level source given to player.prepare in init; each init replaces it.
     */
    MediaSource result = null;
    private StringBuilder formatBuilder;
    DefaultControlDispatcher controlDispatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, because Android rejects
        // feature requests once content has been added; setFeatureInt comes after the layout is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.activity_video_player);
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
         controlDispatcher = new DefaultControlDispatcher();
        volumeLevel = this.findViewById(R.id.vol_perc_center_text);
        volumeContainer = this.findViewById(R.id.volume_slider_container);
        vol_center_text = this.findViewById(R.id.vol_center_text);
        period = new Timeline.Period();

        vol_perc_center_text = this.findViewById(R.id.vol_perc_center_text);
        volumeBar = this.findViewById(R.id.volume_slider);

        seekbar_center_text = this.findViewById(R.id.seekbar_center_text);
        hours = this.findViewById(R.id.hours);
        minutes = this.findViewById(R.id.minutes);
        seconds = this.findViewById(R.id.seconds);

        brightness_slider_container = this.findViewById(R.id.brightness_slider_container);
        brightnessBar = this.findViewById(R.id.brightness_slider);
        brightness_center_text = this.findViewById(R.id.brightness_center_text);
        brigtness_perc_center_text = this.findViewById(R.id.brigtness_perc_center_text);
        top = this.findViewById(R.id.top);
        btn_back = this.findViewById(R.id.btn_back);
        video_title = findViewById(R.id.txt_title);
        unlockSreenLayout = this.findViewById(R.id.unlockSreenLayout);
        unlockScreen = this.findViewById(R.id.unlockScreen);
        lockScreen = this.findViewById(R.id.lockScreen);
        rotation = this.findViewById(R.id.rotation);
        oLayout=findViewById(R.id.oLayout);
        exo_player_enter_fullscreen=findViewById(R.id.exo_player_enter_fullscreen);
        exo_player_enter_fullscreen.setVisibility(View.GONE);
        timeBar=findViewById(R.id.exo_player_progress);
        simpleExoPlayerView =  this.findViewById(R.id.player_view);
        // Starting from zero-length arrays gives updateProgress's growth step a defined start (0,
        // then 1, 2, 4 and so on), and the extra arrays contribute no markers until they are given
        // entries.
        extraAdGroupTimesMs = new long[0];
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        extraPlayedAdGroups = new boolean[0];
        // Hides the volume panel 2000 ms after start; onVolumeChanged cancels and restarts it, so
        // the panel stays up until 2 s after the last volume change, and onTick has nothing to do.
        cdVol = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                volumeContainer.setVisibility(View.GONE);
                vol_center_text.setVisibility(View.GONE);

            }
        };
        // Works like cdVol for the brightness panel: onBrightnessChanged restarts it, so the panel
        // disappears 2 s after the last brightness change.
        cdBri = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                brightness_slider_container.setVisibility(View.GONE);
                brightness_center_text.setVisibility(View.GONE);

            }
        };

        // Hides the seek readout 500 ms after the last seek step, because onShowSeekSize restarts
        // it on every step; the 1000 ms tick interval is longer than the whole count, so only
        // onFinish matters.
        cdSeek = new CountDownTimer(500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                seekbar_center_text.setVisibility(View.GONE);

            }
        };

        controlDispatcher=new DefaultControlDispatcher();
         durationView = this.findViewById(R.id.exo_player_duration);
        positionView = this.findViewById(R.id.exo_player_position);

        rotation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the display's current rotation. Upright portrait switches to a fixed
                // landscape and 90° landscape switches to fixed portrait; ROTATION_180 and
                // ROTATION_270 fall to default and leave the orientation unchanged.
                int screenOrientation = ((WindowManager) Video_player.
                        this.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getOrientation();
                switch (screenOrientation) {
                    case Surface.ROTATION_0://Mobile is in normal/Mobile standing position
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;

                    case Surface.ROTATION_90://Mobile is laying left side (landscape)
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;

                    default:
                        break;
                }
            }
        });

        // Locking disables the controller and hides both control bars, leaving only the unlock
        // layout; lockIt makes the visibility listener ignore controller shows while locked.
        lockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lockIt = true;
                unlockSreenLayout.setVisibility(View.VISIBLE);
                simpleExoPlayerView.setUseController(false);
                oLayout.setVisibility(View.GONE);
                top.setVisibility(View.GONE);
            }
        });

        // Reverses each step of the lock handler, clearing lockIt first, so the controller
        // listener acts again once the controller is re-enabled.
        unlockScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lockIt = false;
                unlockSreenLayout.setVisibility(View.GONE);
                top.setVisibility(View.VISIBLE);
                oLayout.setVisibility(View.VISIBLE);
                simpleExoPlayerView.setUseController(true);

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        exo_prev = this.findViewById(R.id.exo_prev);
        exo_next = this.findViewById(R.id.exo_next);
        cResolver = getContentResolver();
        windows = getWindow();
        // onBrightnessChanged sets progress to brightness / 10 by integer division, so a reported
        // 75 shows as 7 on this 0–10 bar.
        brightnessBar.setMax(10);
        brightnessBar.setKeyProgressIncrement(1);
        // Starts the 500 ms timer that hides the top bar and the controller shortly after the
        // screen opens.
        hideControlsAfterDelay();
        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Transient focus is requested only when other music is already playing. With a null
        // listener, focus changes are not reported back. onDestroy gives it up.
        if (am!= null && am.isMusicActive()) {
            am.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        // If the system has no brightness setting, the exception is logged and the field keeps its
        // default of 0.
        try {
            brightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
        }
        volumeBar.setMax(10);

        // Created here because buildMediaSource hands it to ExtractorMediaSource, and init only
        // runs after onCreate has finished.
        mainHandler = new Handler();

        Intent intent = getIntent();
        // The caller must supply these extras; init checks only for an empty URL and builds no
        // player in that case.
        video_name = intent.getStringExtra("Video_Name");
        video_url = intent.getStringExtra("Video_url");
        video_title.setText(video_name);


        shouldAutoPlay = true;
        bandwidthMeter = new DefaultBandwidthMeter();

        // Passing the bandwidth meter as the transfer listener lets downloads feed the bandwidth
        // estimate that AdaptiveTrackSelection in init uses to choose tracks.
        mediaDataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "Manga_Project"), (TransferListener<? super DataSource>) bandwidthMeter);

        // Scratch Timeline.Window reused by updateProgress and by the multi-window check, which
        // both overwrite it on every use.
        window = new Timeline.Window();
        // The first readout shows the raw music-stream volume index, or 0 when no AudioManager is
        // available.
        volume_level = 0;
        if (am != null) {
            volume_level = am.getStreamVolume(AudioManager.STREAM_MUSIC);

        }


        volumeLevel.setText(String.valueOf(volume_level));

    }

    /**
     * Builds a fresh player, track selector and gesture handler each time it runs with a non-empty
     * URL. With an empty URL it does nothing, so player stays null and the next onResume calls it
     * again to no effect.
     */
    @SuppressLint("ClickableViewAccessibility")
    void init() {

        if (!video_url.isEmpty()) {
            simpleExoPlayerView.requestFocus();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
            trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            simpleExoPlayerView.setPlayer(player);
            // The lambda reads the player field when it is invoked, not when the gesture is built,
            // so it returns whichever player currently exists, or null after releasePlayer.
            VideoGesture videoGesture = new VideoGesture(this, this, () -> {
                return player;
            });

            View slideView = findViewById(R.id.exo_player_center_info_wrapper);

            // Only touches on the center info wrapper reach VideoGesture, and therefore the
            // onShowSeekSize, onVolumeChanged and onBrightnessChanged callbacks.
            slideView.setOnTouchListener(videoGesture);
            // Only acts when the controller becomes visible while the screen is unlocked: it
            // brings back the top bar that hideControlsAfterDelay or the lock handler hid.
            simpleExoPlayerView.setControllerVisibilityListener(visibility -> {
                if(!lockIt) {

                    if(visibility == View.VISIBLE) {
                        top.setVisibility(View.VISIBLE);
                        simpleExoPlayerView.showController();
                        simpleExoPlayerView.getUseController();
                        titleCheck = false;
                        lockIt = false;
                    }

                }

            });

            // shouldAutoPlay is true on the first run and otherwise restores the state saved by
            // releasePlayer, so a paused video stays paused after coming back.
            player.setRepeatMode(Player.REPEAT_MODE_OFF);
            player.setPlayWhenReady(shouldAutoPlay);
            player.addListener(new Player.EventListener() {
                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                    if(playbackState==10){
                        Toast.makeText(getApplicationContext(), "NEXT", Toast.LENGTH_LONG).show();

                    }
                    if(playbackState==9){
                        Toast.makeText(getApplicationContext(), "PREVIOUS", Toast.LENGTH_LONG).show();
                    }

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {

                    // Renderer, source and unexpected errors are each logged and shown in a dialog
                    // with the cause's message; any other error type is neither logged nor shown.
                    switch (error.type) {
                        case ExoPlaybackException.TYPE_RENDERER:
                            Log.e(TAG, "TYPE_RENDERER: "+ error.getRendererException().getMessage());
                            showMessage("Video Player Exception", "TYPE_RENDERER: "+ error.getRendererException().getMessage());
                            break;
                        case ExoPlaybackException.TYPE_SOURCE:
                            Log.e(TAG, "TYPE_SOURCE: "+ error.getSourceException().getMessage());
                            showMessage("Video Player Exception", "TYPE_SOURCE: "+  error.getSourceException().getMessage());
                            break;
                        case ExoPlaybackException.TYPE_UNEXPECTED:
                            Log.e(TAG, "TYPE_UNEXPECTED: "+error.getUnexpectedException().getMessage());
                            showMessage("Video Player Exception", "TYPE_UNEXPECTED: "+   error.getUnexpectedException().getMessage());
                            break;
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onSeekProcessed() {

                }
            });
            // The single source is wrapped in a concatenating list, so the player's timeline has
            // one window per entry, here exactly one.
            MediaSource[] mediaSources = new MediaSource[1];
            mediaSources[0] = buildMediaSource(Uri.parse(video_url));
            result = new ConcatenatingMediaSource(mediaSources);
            player.prepare(result);
        }
    }

    String TAG = "EXO EXP : ";

    /**
     * Uses the default extractors to read a progressive media file from the URI. Load events would
     * go through mainHandler, but the listener is null, so none are reported. The result is a
     * MergingMediaSource around just that one source.
     */
    private MediaSource buildMediaSource(Uri uri) {

        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri, mediaDataSourceFactory, extractorsFactory, mainHandler, null);
        return new MergingMediaSource(mediaSource);

    }

    private float bb;
    private Handler mainHandler;
    private int volume_level;


    /**
     * Saves playWhenReady before releasing. Nulling player lets onResume's player == null check
     * rebuild it, and makes a second call do nothing.
     */
    private void releasePlayer() {
        if (player != null) {
            shouldAutoPlay = player.getPlayWhenReady();

            player.release();

            player = null;
            trackSelector = null;

        }
    }

    /**
     * Unlike the lookup in onCreate, this overload returns the default 0 instead of throwing when
     * the setting is missing.
     */
    protected int getScreenBrightness() {

        return Settings.System.getInt(this.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Shows a dialog titled "Playback" with the given message; its only button has an empty
     * handler, so pressing it just closes the dialog.
     */
    void showMessage(String heading, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Playback");
        builder.setMessage(message);

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Above SDK 23 the activity can stay visible while paused in multi-window mode, so the player
     * is built in onStart and released in onStop rather than tied to resume and pause.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            init();
        }
    }
     AudioManager am;
    @Override
    public void onResume() {
        super.onResume();
        // Trace for SDK above 23: onStart has already built the player, so player is non-null and
        // this is skipped. At SDK 23 or below, this is the only place init runs.
        if (Util.SDK_INT <= 23 || player == null) {
            init();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    /**
     * Creates and starts a new 500 ms timer on each call; when it ends it hides the top bar and
     * the controller and sets titleCheck.
     */
    void hideControlsAfterDelay() {

        cdtt = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                top.setVisibility(View.GONE);
                simpleExoPlayerView.hideController();
                titleCheck = true;
            }
        }.start();
    }


    /**
     * Releases audio focus with the same null listener used for the request in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (am != null) {
            am.abandonAudioFocus(null);
        }
    }
    /**
     * Seeks inside the window that is currently playing by reading its index from the player
     * first.
     */
    private void seekTo(long positionMs) {
        int windowIndex = this.player.getCurrentWindowIndex();
        this.seekTo(windowIndex, positionMs);
    }

    /**
     * When the dispatcher reports that it did not perform the seek, updateProgress is run at once
     * so the time bar shows the position that did not change.
     */
    private void seekTo(int windowIndex, long positionMs) {
        boolean dispatched = this.controlDispatcher.dispatchSeekTo(this.player, windowIndex, positionMs);
        if(!dispatched) {
            this.updateProgress();
        }

    }

    /**
     * Ignores seekSize and moves exactly 1000 ms per report in the given direction. Example: at
     * 65,000 ms a forward step seeks to 66,000 ms, and the readout taken from the player
     * afterwards shows 0, 1 and 6 for hours, minutes and seconds.
     */
    @Override
    public void onShowSeekSize(long seekSize, boolean seekForward) {
        this.volumeContainer.setVisibility(View.GONE);
        this.vol_center_text.setVisibility(View.GONE);
        this.brightness_slider_container.setVisibility(View.GONE);
        this.brightness_center_text.setVisibility(View.GONE);
        this.seekbar_center_text.setVisibility(View.VISIBLE);

        if (seekForward) {
            currentPosition = this.player.getCurrentPosition() + 1000;
            this.player.seekTo(currentPosition);

        } else {
            if (!seekForward) {

                currentPosition = this.player.getCurrentPosition() - 1000;
                this.player.seekTo(currentPosition);
            }
        }

        hours.setText(getHours(this.player.getCurrentPosition()));
        minutes.setText(getMinutes(this.player.getCurrentPosition()));
        seconds.setText(getSeconds(this.player.getCurrentPosition()));

        // Cancelling before starting restarts the 500 ms countdown, so the readout stays visible
        // while seek steps keep arriving.
        cdSeek.cancel();
        cdSeek.start();
    }

    /**
     * One shared Runnable instance, so updateProgressBar's removeCallbacks can find and cancel any
     * earlier posting of it.
     */
    private final Runnable updateProgressAction = this::updateProgress;
    /**
     * Rebuilds the time bar's ad markers, works out a combined position and picks a refresh delay.
     * With a null player, the position is 0 and the state counts as idle, so no delay is computed.
     */
    private void updateProgress() {
        long position;
        if (this.player != null) {
            Timeline timeline = this.player.getCurrentTimeline();
            long durationUs = 0L;
            long adDurationUs = 0L;
            int adGroupCount = 0;
            if(!timeline.isEmpty()) {
                int windowIndex = this.player.getCurrentWindowIndex();
                // In multi-window mode the walk covers every window, so markers and position span
                // the whole timeline; otherwise it covers only the current window.
                int firstWindowIndex = this.multiWindowTimeBar?0:windowIndex;
                int lastWindowIndex = this.multiWindowTimeBar?timeline.getWindowCount() - 1:windowIndex;

                for(int i = firstWindowIndex; i <= lastWindowIndex; ++i) {
                    // Saves the total length of the windows before the current one, which becomes
                    // the offset added to the position. Example: windows of 30 s and 60 s with
                    // index 1 current in multi-window mode give 30,000,000 µs here, so the
                    // position is 30,000 ms plus the player's position. In single-window mode it
                    // stays 0.
                    if(i == windowIndex) {
                        adDurationUs = durationUs;
                    }

                    timeline.getWindow(i, this.window);
                    // A window of unknown length ends the walk. canShowMultiWindowTimeBar refuses
                    // such timelines, so this may only happen in single-window mode, which the
                    // assertion checks.
                    if(this.window.durationUs == C.TIME_UNSET) {
                        Assertions.checkState(!this.multiWindowTimeBar);
                        break;
                    }

                    for(int j = this.window.firstPeriodIndex; j <= this.window.lastPeriodIndex; ++j) {
                        timeline.getPeriod(j, this.period);
                        int groups = this.period.getAdGroupCount();

                        for(int adGroupIndex = 0; adGroupIndex < groups; ++adGroupIndex) {
                            long adGroupTimeUs = this.period.getAdGroupTimeUs(adGroupIndex);
                            // C.TIME_END_OF_SOURCE marks a post-roll group. It is placed at
                            // the period end, or dropped when that length is unknown too.
                            if(adGroupTimeUs == C.TIME_END_OF_SOURCE) {
                                if(this.period.durationUs == C.TIME_UNSET) {
                                    continue;
                                }

                                adGroupTimeUs = this.period.durationUs;
                            }

                            // Converts the group's time from period to window time; groups outside
                            // the window's [0, duration] range get no marker.
                            long adGroupOffsetUs = adGroupTimeUs + this.period.getPositionInWindowUs();
                            if(adGroupOffsetUs >= 0L && adGroupOffsetUs <= this.window.durationUs) {
                                // The array doubles only when it is full, keeping the two parallel
                                // arrays the same length; for example, a fifth group grows them
                                // from 4 to 8.
                                if(adGroupCount == this.adGroupTimesMs.length) {
                                    int newLength = this.adGroupTimesMs.length == 0? 1:this.adGroupTimesMs.length * 2;
                                    this.adGroupTimesMs = Arrays.copyOf(this.adGroupTimesMs, newLength);
                                    this.playedAdGroups = Arrays.copyOf(this.playedAdGroups, newLength);
                                }

                                // Places the marker on the combined bar at the preceding windows'
                                // total plus the offset inside this window, in milliseconds.
                                this.adGroupTimesMs[adGroupCount] = C.usToMs(durationUs + adGroupOffsetUs);
                                this.playedAdGroups[adGroupCount] = this.period.hasPlayedAdGroup(adGroupIndex);
                                ++adGroupCount;
                            }
                        }
                    }

                    durationUs += this.window.durationUs;
                }
            }

            long adDuration = C.usToMs(adDurationUs);


            // During an ad the content position is used, so the bar keeps showing the point in the
            // main content instead of the time inside the ad.
            if(this.player.isPlayingAd()) {
                position = adDuration + this.player.getContentPosition();

            } else {
                position = adDuration + this.player.getCurrentPosition();

            }

            if(this.timeBar != null) {
                int extraAdGroupCount = this.extraAdGroupTimesMs.length;
                int totalAdGroupCount = adGroupCount + extraAdGroupCount;
                // Grows the arrays exactly to the total only if they are short, then copies the
                // extra markers in right after the timeline's groups.
                if(totalAdGroupCount > this.adGroupTimesMs.length) {
                    this.adGroupTimesMs = Arrays.copyOf(this.adGroupTimesMs, totalAdGroupCount);
                    this.playedAdGroups = Arrays.copyOf(this.playedAdGroups, totalAdGroupCount);
                }

                System.arraycopy(this.extraAdGroupTimesMs, 0, this.adGroupTimesMs, adGroupCount, extraAdGroupCount);
                System.arraycopy(this.extraPlayedAdGroups, 0, this.playedAdGroups, adGroupCount, extraAdGroupCount);
                this.timeBar.setAdGroupTimesMs(this.adGroupTimesMs, this.playedAdGroups, totalAdGroupCount);
            }
        } else {
            position = 0L;
        }

        int state = this.player == null?Player.STATE_IDLE:this.player.getPlaybackState();
        // Nothing moves when idle or ended, so no refresh delay is worked out.
        if(state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
            long delayMs = 1000L;
            // The aligned delay applies only while actually playing. When
            // buffering or paused, 1000 ms is kept.
            if(this.player.getPlayWhenReady() && state == Player.STATE_READY) {
                float playbackSpeed = this.player.getPlaybackParameters().speed;
                // Speeds at or below 0.1 keep a 1 s refresh, and speeds above 5 use a flat 200 ms;
                // the aligned calculation covers only the range in between.
                if(playbackSpeed <= 0.1F) {
                    delayMs = 1000L;
                } else if(playbackSpeed <= 5.0F) {
                    // Aims each refresh at the next whole media-time tick, skipping ticks closer
                    // than a fifth of a period. At speed 1 and position 12,300 ms the delay is 700
                    // ms; at 12,950 ms the 50 ms is under 200, so 1050 ms. At speed 0.5 the period
                    // is 500 ms and 200 ms is left, which at half speed becomes 400 ms of wall
                    // time.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1.0F / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - position % mediaTimeUpdatePeriodMs;
                    if(mediaTimeDelayMs < mediaTimeUpdatePeriodMs / 5L) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }

                    delayMs = playbackSpeed == 1.0F?mediaTimeDelayMs:(long)(mediaTimeDelayMs / playbackSpeed);
                } else {
                    delayMs = 200L;
                }
            }

            this.postDelayed(this.updateProgressAction, delayMs);

        }
    }

    /**
     * The handler on which updateProgressBar posts and removes updateProgressAction.
     */
    Handler handler = new Handler();

    // Intentionally does not schedule anything
    private void postDelayed(Runnable runnable, long delayMs) {
    }

    /**
     * Whole hours as a string with no padding; 3,725,000 ms gives "1".
     */
    private String getHours(long ms)
    {
        int hours = (int) (ms / (1000 * 60 * 60));
        return ""+hours;
    }
    private String getMinutes(long ms)
    {
        // Minutes left after removing whole hours; 3,725,000 ms leaves 125,000 ms, which gives
        // "2".
        int minutes = (int) ((ms % (1000 * 60 * 60)) / (1000 * 60));

        return ""+minutes;
    }
    private String getSeconds(long ms)
    {
        // Seconds left after removing hours and minutes; 3,725,000 ms leaves 5,000 ms, which gives
        // "5".
        int seconds = (int) (((ms % (1000 * 60 * 60)) % (1000 * 60)) / 1000);
        return ""+seconds;
    }


    /**
     * The requested mode; multiWindowTimeBar is the mode in effect and is true only when this is
     * set and the current timeline qualifies.
     */
    private boolean showMultiWindowTimeBar;
    private boolean multiWindowTimeBar;
    public void setShowMultiWindowTimeBar(boolean showMultiWindowTimeBar) {
        this.showMultiWindowTimeBar = showMultiWindowTimeBar;
        this.updateTimeBarMode();
    }

    /**
     * Works the effective mode out again only while a player exists; with no player the previous
     * value is kept.
     */
    private void updateTimeBarMode() {
        if(this.player != null) {
            this.multiWindowTimeBar = this.showMultiWindowTimeBar && canShowMultiWindowTimeBar(this.player.getCurrentTimeline(), this.window);
        }
    }

    /**
     * Refuses timelines with more than 100 windows or any window of unknown length; an empty
     * timeline passes because the loop never runs. The window argument is overwritten as scratch.
     */
    private static boolean canShowMultiWindowTimeBar(Timeline timeline, Timeline.Window window) {
        if(timeline.getWindowCount() > 100) {
            return false;
        } else {
            int windowCount = timeline.getWindowCount();


            for(int i = 0; i < windowCount; ++i) {
                if(timeline.getWindow(i, window).durationUs == C.TIME_UNSET) {
                    return false;
                }
            }

            return true;
        }
    }
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }
    /**
     * Puts the raw current position on the time bar. Removing pending callbacks first means at
     * most one posting of updateProgressAction is waiting on the handler. Nothing is posted when
     * idle or ended; otherwise the delay is 160,000 ms less position % 1000 while playing, for
     * example 159,700 ms at position 12,300 ms.
     */
    private void updateProgressBar() {
        long duration = this.player == null?0L:this.player.getDuration();
        long position = this.player == null?0L:this.player.getCurrentPosition();

       timeBar.setPosition(position);
        this.handler.removeCallbacks(this.updateProgressAction);
        int playbackState = this.player == null?Player.STATE_IDLE:this.player.getPlaybackState();
        if(playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED) {
            long delayMs = 160000L;
            if(this.player.getPlayWhenReady() && playbackState == Player.STATE_READY) {
                delayMs = 160000L - position % 1000L;
                if(delayMs < 2000L) {
                    delayMs += 10000L;
                }
            }

            this.handler.postDelayed(this.updateProgressAction, delayMs);
        }}
    @Override
    public void onNoGesture() {

    }

    private InterstitialAd mInterstitialAd;
    private Dialog mFullScreenDialog;

    /**
     * Shows only the volume panel. volume / 10 by integer division puts, for example, 47 at 4 on
     * the 0–10 bar, and restarting cdVol keeps the panel until 2 s after the last change.
     */
    @Override
    public void onVolumeChanged(int volume, int extra) {

        this.brightness_slider_container.setVisibility(View.GONE);
        this.brightness_center_text.setVisibility(View.GONE);
        this.seekbar_center_text.setVisibility(View.GONE);
        this.volumeContainer.setVisibility(View.VISIBLE);
        this.vol_center_text.setVisibility(View.VISIBLE);
        int percent = volume / 10;
        volumeBar.setProgress(percent);
        volumeLevel.setText(percent + "");
        cdVol.cancel();
        cdVol.start();


    }

    /**
     * The parameter hides the brightness field, which this method leaves unchanged. The value is
     * shown as brightness / 10 on the 0–10 bar, and cdBri is restarted so the panel stays up while
     * changes continue.
     */
    @Override
    public void onBrightnessChanged(int brightness) {

        this.seekbar_center_text.setVisibility(View.GONE);
        this.volumeContainer.setVisibility(View.GONE);
        this.brightness_slider_container.setVisibility(View.VISIBLE);
        this.vol_center_text.setVisibility(View.GONE);
        this.brightness_center_text.setVisibility(View.VISIBLE);
        int percent = brightness / 10;
        brightnessBar.setProgress(percent);
        brigtness_perc_center_text.setText(percent + "");

        cdBri.cancel();
        cdBri.start();
    }



}
