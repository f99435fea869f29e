/*
 * Plays a video bundled as a raw resource on a SurfaceView, full screen, with an overlay
 * controller. onCreate reads the source URI, looks up views and wires listeners, then builds a
 * MediaPlayer that prepares asynchronously; onPrepared starts playback and the timers. A
 * two-thread scheduled executor posts messages 1000 and 1001 to a main-thread Handler, which hides
 * the controller or refreshes the seek bar and time labels. Tapping the surface shows or hides the
 * controller and restarts or stops those timers. The seek bar uses a fixed 0–10000 scale mapped to
 * the player's duration in both directions.
 */
package com.zenbevia.base.media;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.base.R;
import com.zenbevia.base.utils.FileUtil;
import com.zenbevia.base.utils.TimeUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class VideoMediaPlayerActivity extends AppCompatActivity implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SeekBar.OnSeekBarChangeListener {

    SurfaceView surfaceView;
    ImageView ivBack;
    SeekBar seekBar;
    RelativeLayout layoutController;
    ImageView vpPlayAndPause;
    ImageView screenOrientation;
    ImageView screenshot;
    TextView tvVideoName;

    ImageView videoPlaySetting;
    TextView videoCurrentTime;
    TextView videoDurationTime;

    /**
     * Set by initData to the last "/" segment of videoPath, which for an android.resource URI is
     * the resource id in decimal rather than a file name.
     */
    private String videoName = "";
    private String videoPath = "";

    private Uri videoUri;

    private MediaPlayer mediaPlayer;

    /**
     * Seek bar scale; progress divided by this is the played fraction, so 10000 steps give 0.01%
     * resolution.
     */
    private static final int MAX_PROGRESS = 10000;

    private boolean isPlaying = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player_video);

        // initData must run before initView, which reads videoName and videoPath. findView must run
        // before initView, which uses the views.
        initData();
        findView();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers stop first, then queued 1000/1001 messages are dropped so none reach the
        // views after destroy.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initData() {
        getIntent();
        // The android.resource scheme with package name and resource id is a URI that both
        // MediaPlayer.setDataSource(Context, Uri) and MediaMetadataRetriever can open.
        String path = "android.resource://" + this.getPackageName() + "/" + R.raw.big_buck_bunny;
        videoPath = path;
        Uri uri = Uri.parse(path);


        uri.getPath();
        uri.getUserInfo();
        uri.getAuthority();


        Log.i("tag", "---" + uri.getScheme() + "---" + uri.getQueryParameterNames() + "---" + uri.getUserInfo() + "---" + uri.getAuthority());


        if (!TextUtils.isEmpty(path)) {
            String[] segments = path.split("/");
            videoName = segments[segments.length - 1];
        }

    }

    private void findView() {
        surfaceView = findViewById(R.id.surfaceView);
        ivBack = findViewById(R.id.ivBack);
        seekBar = findViewById(R.id.seekBar);
        layoutController = findViewById(R.id.layoutController);
        vpPlayAndPause = findViewById(R.id.vp_playAndPause);
        screenOrientation = findViewById(R.id.screenOrientation);
        screenshot = findViewById(R.id.screenshots);
        tvVideoName = findViewById(R.id.video_name);
        videoPlaySetting = findViewById(R.id.video_play_setting);
        videoCurrentTime = findViewById(R.id.video_current_time);
        videoDurationTime = findViewById(R.id.video_duration_time);


        // Hiding stops both timers, so progress ticks cease while the controller is hidden;
        // showing restarts them, which also rearms the 6 s auto-hide.
        surfaceView.setOnClickListener(v -> {
            if (layoutController.getVisibility() == View.VISIBLE) {
                scheduledExecutorService.shutdownNow();
                layoutController.setVisibility(View.INVISIBLE);
            } else {
                startTimerTask();
                layoutController.setVisibility(View.VISIBLE);
            }
        });
        ivBack.setOnClickListener((View v) -> {
            finish();
        });
        // The action is chosen from the player's own state, so it stays correct after a double-tap
        // toggles playback.
        vpPlayAndPause.setOnClickListener(v -> {
            if (mediaPlayer.isPlaying()) {
                pauseVideo();
            } else {
                playVideo();
            }
        });
        // Switches as ActivityA's button does: the first click turns to landscape.
        screenOrientation.setOnClickListener(v -> {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
        screenshot.setOnClickListener(v -> {
            saveScreenshot();
        });
    }

    private void initView() {

        tvVideoName.setText(videoName);
        // With the bar's max equal to MAX_PROGRESS, updateProgress and onStopTrackingTouch share
        // one scale.
        seekBar.setMax(MAX_PROGRESS);
        seekBar.setOnSeekBarChangeListener(this);

        // 初始化媒体播放器
        initMediaPlayer();


        // A double tap toggles playback the same way the play/pause button does; the other
        // overrides only defer to the base listener.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                //双击
                if (mediaPlayer.isPlaying()) {
                    pauseVideo();
                } else {
                    playVideo();
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                //单击一次
                return super.onSingleTapConfirmed(e);
            }
        });
        // Every touch on the surface goes through the detector, and its return value decides
        // whether the event is consumed.
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Built without a Looper argument during construction on the main thread, so messages from the
     * executor threads are handled on the main thread, where views may be touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Sent once, 6 s after startTimerTask. Hiding here does not stop the 1001 ticks;
                // they keep arriving but change nothing while the controller is invisible.
                case 1000:
                    if (layoutController.getVisibility() == View.VISIBLE) {
                        layoutController.setVisibility(View.INVISIBLE);
                    }
                    break;
                // Labels and bar refresh only while playing and visible, so a paused video keeps
                // its last shown position.
                case 1001:
                    if (mediaPlayer.isPlaying()) {
                        if (layoutController.getVisibility() == View.VISIBLE) {
                            updateProgress();
                            videoDurationTime.setText(TimeUtil.formatMediaTime(mediaPlayer.getDuration()));
                            videoCurrentTime.setText(TimeUtil.formatMediaTime(mediaPlayer.getCurrentPosition()));
                        }
                    }

                    break;
            }
            // Returning false lets Handler.handleMessage run as well, which does nothing for a
            // plain Handler.
            return false;
        }
    });
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * Both tasks run on executor threads and only post a message, leaving all view work to the
     * handler.
     */
    private TimerTask vpControllerTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1000);
        }
    };

    private TimerTask progressTask = new TimerTask() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1001);
        }
    };


    /**
     * The surface callback is registered before the player exists, but surfaceCreated fires later
     * on the main thread, by which time mediaPlayer is assigned.
     */
    private void initMediaPlayer() {
        SurfaceHolder holder = surfaceView.getHolder();
        holder.addCallback(new SurfaceCallback());


        mediaPlayer = new MediaPlayer();

        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);


        try {
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            // Returns at once; playback starts in onPrepared. If setDataSource throws, a toast is
            // shown and the player is never prepared, so onPrepared never runs.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "播放异常", Toast.LENGTH_SHORT).show();
        }
    }


    private class SurfaceCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // The picture appears only after the surface exists, whether that is before or after
            // preparation finishes.
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starting here, not in initMediaPlayer, avoids calling start() before the player is
        // prepared.
        playVideo();

        startTimerTask();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer call the completion listener, which is empty here.
        return false;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Long math avoids int overflow: 10000 × duration exceeds the int range once duration
        // passes about 214748 ms. Example: progress 2500 of a 120000 ms video gives 2500 × 120000
        // / 10000 = 30000 ms.
        long seekBarProgress = seekBar.getProgress();
        long audioDuration = mediaPlayer.getDuration();
        int position = (int) (seekBarProgress * audioDuration / MAX_PROGRESS);
        mediaPlayer.seekTo(position);
    }


    private void startTimerTask() {
        // Two threads. Auto-hide fires once after 6 s, and the progress tick runs every 1 s
        // starting immediately. The previous schedule, still ticking after an auto-hide, stops.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdownNow();
        }
        scheduledExecutorService = Executors.newScheduledThreadPool(2);

        scheduledExecutorService.schedule(vpControllerTask, 6000, TimeUnit.MILLISECONDS);
        scheduledExecutorService.scheduleWithFixedDelay(progressTask, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void updateProgress() {
        //更新进度条
        long position = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        Log.i("tag", "---" + position + "-" + duration);

        // Inverse of onStopTrackingTouch: position 30000 ms of 120000 ms gives 30000 × 10000 /
        // 120000 = 2500.
        int progress = (int) (position * MAX_PROGRESS / duration);
        seekBar.setProgress(progress);


    }

    /**
     * Saves the frame now showing as a PNG in FileUtil's image folder. getFrameAtTime takes
     * microseconds.
     */
    private void saveScreenshot() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, Uri.parse(videoPath));
            // OPTION_CLOSEST takes the frame nearest the time, not just the nearest sync frame;
            // 30000 ms becomes 30000000 µs.
            Bitmap frame = retriever.getFrameAtTime(mediaPlayer.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            retriever.release();
            // The millisecond timestamp in the name keeps each shot from overwriting an earlier
            // one.
            File file = new File(FileUtil.getInstance().getFileImagePath(this), "screenshot_" + System.currentTimeMillis() + ".png");
            // The try-with-resources block closes the stream even if compress throws.
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            Toast.makeText(this, "截图已保存：" + file.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "截图失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void playVideo() {
        mediaPlayer.start();
        vpPlayAndPause.setImageResource(R.drawable.vp_btn_play);
    }

    private void pauseVideo() {
        mediaPlayer.pause();
        vpPlayAndPause.setImageResource(R.drawable.vp_btn_play_pause);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // IMMERSIVE_STICKY exists from API 19, hence the version check; the flags are applied
        // again on each focus gain, since a dialog or other window taking focus can leave the
        // system bars shown.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
