/*
 * Audio player screen that reads what to play from its launching Intent and drives MusicService
 * through a bound MusicBinder. initMediaData takes a Uri from an ACTION_VIEW intent or an
 * audioPath extra, and binding starts in onCreate. Once onServiceConnected delivers the binder,
 * the screen registers its listener and starts playback. The service's callbacks then update the
 * play icon, the time labels and the seek bar. The play button toggles pause and resume through
 * playMusicSwitch.
 */
package com.zenbevia.base.media;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenbevia.base.BaseActivity;
import com.zenbevia.base.R;
import com.zenbevia.base.utils.TimeUtil;

/**
 * 功能描述: 音频播放页面
 */
public class MusicMediaPlayerActivity extends BaseActivity {

    private ImageView btnPrevious, btnPlay, btnNext;
    private TextView tvAudioName, tvCurrentTime, tvDurationTime;
    private SeekBar seekBar;
    private Uri uri;
    private String audioName, audioPath;
    /**
     * Kept by the screen itself, flipped by taps and set by onStartPlay and onCompletion; it is
     * never read back from the player.
     */
    private boolean isPlaying = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_media_player);
        initView();
    }

    private void initView() {
        // onServiceConnected reads uri and audioPath. Binding callbacks arrive on the main thread
        // after onCreate returns, so these fields are already set by then.
        initMediaData();
        initMusicService();
        findView();
        tvAudioName.setText(audioName);
    }

    private void findView() {
        tvAudioName = findViewById(R.id.tvAudioName);
        btnPrevious = findViewById(R.id.btnPrevious);
        btnPlay = findViewById(R.id.btnPlay);
        btnNext = findViewById(R.id.btnNext);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        seekBar = findViewById(R.id.seekBar);
        tvDurationTime = findViewById(R.id.tvDurationTime);

        // A tap pauses or resumes what the screen plays, and the icon follows. Before the service
        // connects a tap does nothing.
        btnPlay.setOnClickListener(v -> {
            if (musicBinder == null) {
                return;
            }
            // The Uri takes priority over audioPath, matching the order used when the service
            // connected, so the toggle targets the source that is playing.
            if (uri != null) {
                musicBinder.playMusicSwitch(uri);
            } else {
                musicBinder.playMusicSwitch(audioPath);
            }
            isPlaying = !isPlaying;
            btnPlay.setImageResource(isPlaying ? R.drawable.audio_btn_pause : R.drawable.audio_btn_play);
        });
    }


    private void initMediaData() {
        Intent intent = getIntent();
        Log.i(TAG, "Intent--intent:" + intent);
        String action = intent.getAction();
        // Only an ACTION_VIEW intent supplies a Uri; the Uri is resolved to a file path just to
        // get a display name and for logging.
        if (Intent.ACTION_VIEW.equals(action)) {
            uri = intent.getData();
            if (uri != null) {
                String url = uri.getPath();
                Log.i(TAG, "Intent--url:" + url);
                String realUrl = MediaUtil.getRealFilePath(this, uri);
                Log.i(TAG, "Intent--realUrl:" + realUrl);
                audioName = MediaUtil.getFileName(realUrl);
                Log.i(TAG, "Intent--data:" + intent.getDataString());
                Log.i(TAG, "Intent--data:" + MediaUtil.getUriData(uri));
            }
        }
        // If an audioPath extra is present, its name replaces the one taken from the Uri. A
        // non-null Uri is still what plays.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            audioPath = bundle.getString("audioPath", "");
            audioName = MediaUtil.getFileName(audioPath);
        }
    }

    private void initMusicService() {
        Intent serviceIntent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later in
        // onServiceConnected, not from this call.
        bindService(serviceIntent, musicServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * The service stops calling this screen's views, and the binding bound in onCreate ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicBinder != null) {
            musicBinder.setMediaPlayerListener(null);
        }
        unbindService(musicServiceConnection);
    }

    /**
     * Null until onServiceConnected runs; the play button and onDestroy check for that.
     */
    private MusicService.MusicBinder musicBinder;

    private final ServiceConnection musicServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds because onBind returns its own MusicBinder object to a client in the
            // same process.
            musicBinder = (MusicService.MusicBinder) service;
            // The listener is registered only when there is something to play, and registering
            // also starts the service's once-a-second progress timer.
            if (uri != null) {
                musicBinder.setMediaPlayerListener(playerListener);
                musicBinder.playMusic(uri);
            } else if (!TextUtils.isEmpty(audioPath)) {
                musicBinder.setMediaPlayerListener(playerListener);
                musicBinder.playMusic(audioPath);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private final MusicService.MediaPlayerListener playerListener = new MusicService.MediaPlayerListener() {
        @Override
        public void onStartPlay() {
            // Arrives after the player has prepared and started, so the icon switches to pause and
            // progress restarts at 0.
            isPlaying = true;
            btnPlay.setImageResource(R.drawable.audio_btn_pause);
            seekBar.setProgress(0);
        }

        @Override
        public void onProgress(int currentPosition, int duration) {
            tvCurrentTime.setText(TimeUtil.formatMediaTime(currentPosition));
            tvDurationTime.setText(TimeUtil.formatMediaTime(duration));
            // Converts milliseconds to a percentage for the 0 to 100 seek bar: 45,000 of 180,000
            // ms gives 4,500,000 / 180,000 = 25.
            int progress = currentPosition * 100 / duration;
            seekBar.setProgress(progress);
        }

        @Override
        public void onCompletion() {
            // Also reached after a playback error, since the service's error listener returns
            // false.
            isPlaying = false;
            btnPlay.setImageResource(R.drawable.audio_btn_play);
            seekBar.setProgress(100);
        }

        @Override
        public void onError() {

        }

        @Override
        public void onSeekComplete() {

        }
    };

}
