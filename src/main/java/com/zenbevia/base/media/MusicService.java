/*
 * Plays audio with a single MediaPlayer, controlled either by start commands whose extras carry a
 * control type plus a path or Uri, or by a bound MusicBinder that calls the same private
 * operations. Each start-from-the-beginning resets the player, records the source in currentPath
 * or currentUri, and prepares asynchronously; the prepared listener then starts playback. The
 * switch operations compare a request with the recorded source to decide between pause, resume and
 * restart. While a listener is set, a Timer samples the position once a second and passes it
 * through a Handler, which forwards it as onProgress. On destroy, release stops and frees the
 * player, timer and handler.
 */
package com.zenbevia.base.media;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenbevia.base.R;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

    private final String TAG = getClass().getSimpleName();
    private final int MSG_SEND_PROGRESS = 100;
    //传递参数的key
    public static final String RESOURCE_PATH = "resource_path";
    public static final String RESOURCE_RUI = "resource_uri";
    public static final String CONTROL_TYPE = "control_type";
    //控制类型
    public static final int TYPE_PLAY_MUSIC = 1;//播放音乐
    public static final int TYPE_PLAY_MUSIC_RESTART = 2;//播放音乐，从新开始播放
    public static final int TYPE_PLAY_MUSIC_SWITCH = 3;//播放音乐，多次切换可暂停、恢复、切歌；
    public static final int TYPE_PAUSE_MUSIC = 4;//暂停音乐
    public static final int TYPE_STOP_MUSIC = 5;//停止音乐

    /**
     * Replaced by each playMusicDemo call, and recreated by initMediaPlayer when it is null.
     */
    private MediaPlayer mediaPlayer;//媒体播放器
    private boolean isPaused = false;//是否暂停音乐
    private String currentPath = "";//当前播放资源路径
    private Uri currentUri = Uri.parse("");//当前播放资源Uri
    private boolean isLooping = false;//是否循环播放


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "music--onCreate");
        initMediaPlayer();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "music--onBind");
        return new MusicBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "music--onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "music--onDestroy");
        release();
    }

    /**
     * Stops playback if it is running, frees the native player, drops the listener, ends the timer
     * and discards progress messages already queued.
     */
    private void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (playerListener != null) {
            playerListener = null;
        }

        if (timer != null) {
            // cancel ends the timer's background thread, and purge clears its cancelled tasks from
            // the queue.
            timer.purge();
            timer.cancel();
            timer = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "music--onStartCommand");
        // Reads the command in two passes: first from the extras Bundle, then, only if that gave
        // no positive type, from the Intent's extra getters. A path wins over a Uri when both are
        // given, and a type with neither is ignored.
        if (intent != null) {
            int type = 0;
            String path = "";
            Uri uri = null;
            //1、Bundle传递参数解析方式
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // -1 when absent; zero or any negative value counts as no command.
                type = bundle.getInt(CONTROL_TYPE, -1);
                path = bundle.getString(RESOURCE_PATH, "");
                uri = bundle.getParcelable(RESOURCE_RUI);
                if (type > 0) {
                    if (!TextUtils.isEmpty(path)) {
                        dealControlType(type, path, null);
                    } else if (uri != null) {
                        dealControlType(type, null, uri);
                    }
                }
            }
            //2、Intent传递参数解析方式
            if (type <= 0) {
                // path and uri from the first pass are kept, and are looked up again only if still
                // empty or null.
                type = intent.getIntExtra(CONTROL_TYPE, -1);
                if (TextUtils.isEmpty(path)) {
                    path = intent.getStringExtra(RESOURCE_PATH);
                }
                if (uri == null) {
                    uri = intent.getParcelableExtra(RESOURCE_RUI);
                }
                if (type > 0) {
                    if (!TextUtils.isEmpty(path)) {
                        dealControlType(type, path, null);
                    } else if (uri != null) {
                        dealControlType(type, null, uri);
                    }
                }
            }
        }
        //START_NOT_STICKY：强杀后不自动重新创建
        return START_NOT_STICKY;
    }

    private void dealControlType(int type, String path, Uri uri) {
        if (!TextUtils.isEmpty(path)) {
            switch (type) {
                // Both branches map types the same way: PLAY and PLAY_RESTART both reload from the
                // start, stop and pause ignore the source, and unknown types do nothing. Example:
                // type 3 with a path goes to playMusicSwitch(path).
                case TYPE_PLAY_MUSIC:
                case TYPE_PLAY_MUSIC_RESTART:
                    playMusicRestart(path);
                    break;
                case TYPE_PLAY_MUSIC_SWITCH:
                    playMusicSwitch(path);
                    break;
                case TYPE_STOP_MUSIC:
                    stopMusic();
                    break;
                case TYPE_PAUSE_MUSIC:
                    pauseMusic();
                    break;
                default:
                    break;
            }
        } else if (uri != null) {
            switch (type) {
                case TYPE_PLAY_MUSIC:
                case TYPE_PLAY_MUSIC_RESTART:
                    playMusicRestart(uri);
                    break;
                case TYPE_PLAY_MUSIC_SWITCH:
                    playMusicSwitch(uri);
                    break;
                case TYPE_STOP_MUSIC:
                    stopMusic();
                    break;
                case TYPE_PAUSE_MUSIC:
                    pauseMusic();
                    break;
                default:
                    break;
            }
        }
    }

    private MediaPlayerListener playerListener;

    /**
     * Playback events for one client. The service holds at most one listener, set through the
     * binder.
     */
    interface MediaPlayerListener {
        void onStartPlay();

        void onProgress(int currentPosition, int duration);

        void onCompletion();

        void onError();

        void onSeekComplete();
    }

    /**
     * Moves progress from the Timer's thread to the looper of the thread that constructed the
     * service, so onProgress runs there. Returning false lets Handler's own handleMessage run as
     * well.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_SEND_PROGRESS && playerListener != null) {
                playerListener.onProgress(msg.arg1, msg.arg2);
            }
            return false;
        }
    });

    private Timer timer;
    /**
     * Runs on the Timer's own thread once a second. It reports only while the player is playing,
     * so nothing arrives while paused, stopped or preparing.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (playerListener != null && mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    sendProgress();
                }
            }
        }
    };

    /**
     * Position and duration are in milliseconds and travel as arg1 and arg2. The completion
     * listener also calls this method directly, so the final position is reported.
     */
    private void sendProgress() {
        if (playerListener != null && mediaPlayer != null) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            Log.i(TAG, "music--onProgress--currentPosition: " + currentPosition + "; duration: " + duration);
            Message message = Message.obtain();
            message.what = MSG_SEND_PROGRESS;
            message.arg1 = currentPosition;
            message.arg2 = duration;
            handler.sendMessage(message);
        }
    }

    /**
     * Schedules with delay 0 and a 1000 ms period, and only once; while timer is set, later calls
     * do nothing.
     */
    private void initTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Called first by each play method, so they always work on a non-null player.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            initMediaPlayer(new MediaPlayer());
        }
    }

    /**
     * player becomes the one player, with the listeners attached. prepareAsync ends in onPrepared,
     * which starts playback and clears isPaused. The error listener returns false, so MediaPlayer
     * then also calls the completion listener.
     */
    private void initMediaPlayer(MediaPlayer player) {
        mediaPlayer = player;
        // Reporting progress before onCompletion gives the screen the final position along with
        // the end event.
        mediaPlayer.setOnCompletionListener(mp -> {
            sendProgress();
            if (playerListener != null) {
                playerListener.onCompletion();
            }
        });
        mediaPlayer.setOnPreparedListener(mp -> {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                isPaused = false;
                if (playerListener != null) {
                    playerListener.onStartPlay();
                }
            }
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (playerListener != null) {
                playerListener.onError();
            }
            return false;
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            if (playerListener != null) {
                playerListener.onSeekComplete();
            }
        });
    }

    /**
     * Indexes 0 and 1 follow isLooping, 2 always loops, and other values do nothing.
     * MediaPlayer.create returns an already prepared player, which replaces the released one and
     * gets the listeners from initMediaPlayer.
     */
    private void playMusicDemo(int index) {
        if (index == 0) {
            mediaPlayer.release();
            initMediaPlayer(MediaPlayer.create(this, R.raw.bird_chirping));
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
        } else if (index == 1) {
            mediaPlayer.release();
            initMediaPlayer(MediaPlayer.create(this, R.raw.bird_chirping_running_water));
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.start();
        } else if (index == 2) {
            //播放提示音
            mediaPlayer.release();
            initMediaPlayer(MediaPlayer.create(this, R.raw.dingdong));
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
    }

    /**
     * Loads a file path or URL from the start; playback begins in onPrepared, not here. An empty
     * or null path is only logged.
     */
    private void playMusicRestart(String path) {
        Log.i(TAG, "music--playMusicRestart--path");
        if (TextUtils.isEmpty(path)) {
            Log.i(TAG, "music--playMusicRestart--path--Error: Resource Path is Empty");
            return;
        }
        initMediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // reset returns the player to idle from any state, including playing or stopped, which
            // setDataSource requires.
            mediaPlayer.reset();
            // The recorded source is what playMusicSwitch compares against; clearing currentUri
            // makes a later switch by Uri restart.
            currentPath = path;
            currentUri = Uri.parse("");
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.prepareAsync();//异步准备
        } catch (IOException e) {
            // Only an IOException is caught; it is logged and passed on to the listener as
            // onError.
            e.printStackTrace();
            Log.i(TAG, "music--playMusicRestart--path--Error: " + e.toString());
            if (playerListener != null) {
                playerListener.onError();
            }
        }
    }

    /**
     * Works like the path version, but loads through this Context's content access and records the
     * Uri instead of the path.
     */
    private void playMusicRestart(Uri uri) {
        Log.i(TAG, "music--playMusicRestart--uri");
        if (uri == null) {
            Log.i(TAG, "music--playMusicRestart--uri--Error: Resource Uri is null");
            return;
        }
        initMediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.reset();
            currentUri = uri;
            currentPath = "";
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setLooping(isLooping);
            mediaPlayer.prepareAsync();//异步准备
        } catch (IOException e) {
            e.printStackTrace();
            Log.i(TAG, "music--playMusicRestart--uri--Error: " + e.toString());
            if (playerListener != null) {
                playerListener.onError();
            }
        }
    }

    private void prepare() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.prepare();
                mediaPlayer.start();
                isPaused = false;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For the same path: playing leads to pause, paused leads to resume without reloading, and
     * neither (after stop or completion, for example) leads to a reload. A different path reloads.
     * Two calls with the current path while it plays therefore pause and then resume it.
     */
    private void playMusicSwitch(String path) {
        Log.i(TAG, "music--playMusicSwitch--path");
        initMediaPlayer();
        // currentPath is never null, so a null path just compares unequal. It then goes to
        // playMusicRestart, which ignores it.
        if (currentPath.equals(path)) {
            if (mediaPlayer.isPlaying()) {
                //正在播放暂停
                mediaPlayer.pause();
                isPaused = true;
            } else if (isPaused) {
                //暂停后播放
                mediaPlayer.start();
                isPaused = false;
            } else {
                //准备播放
                playMusicRestart(path);
            }
        } else {
            //切歌
            playMusicRestart(path);
        }
    }

    /**
     * Follows the same rules as the path version, with Uri.equals against currentUri.
     */
    private void playMusicSwitch(Uri uri) {
        Log.i(TAG, "music--playMusicSwitch--uri");
        initMediaPlayer();
        if (currentUri.equals(uri)) {
            if (mediaPlayer.isPlaying()) {
                //正在播放暂停
                mediaPlayer.pause();
                isPaused = true;
            } else if (isPaused) {
                //暂停后播放
                mediaPlayer.start();
                isPaused = false;
            } else {
                //准备播放
                playMusicRestart(uri);
            }
        } else {
            //切歌
            playMusicRestart(uri);
        }
    }

    /**
     * isPaused is set here, so a later switch on the same source resumes.
     */
    private void pauseMusic() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
        }
    }

    /**
     * After stop the player must be reset and prepared again, and playMusicRestart does both. A
     * stopped player is not paused, so a later switch reloads it.
     */
    private void stopMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            isPaused = false;
        }
    }


    /**
     * Gives a client in this process direct calls into the service; each method forwards to the
     * service method of the same name on the caller's thread.
     */
    public class MusicBinder extends Binder {
        MusicService getService() {
            return MusicService.this;
        }

        public void playMusic(String path) {
            playMusicRestart(path);
        }

        public void playMusic(Uri uri) {
            playMusicRestart(uri);
        }

        public void playMusicRestart(String path) {
            getService().playMusicRestart(path);
        }

        public void playMusicRestart(Uri uri) {
            getService().playMusicRestart(uri);
        }

        public void playMusicSwitch(String path) {
            getService().playMusicSwitch(path);
        }

        public void playMusicSwitch(Uri uri) {
            getService().playMusicSwitch(uri);
        }

        public void playMusicDemo(int index) {
            getService().playMusicDemo(index);
        }

        public void pauseMusic() {
            getService().pauseMusic();
        }

        public void stopMusic() {
            getService().stopMusic();
        }

        public void setLooping(boolean isLooping) {
            // isLooping is applied only when a source loads, in playMusicRestart or playMusicDemo,
            // so the track already playing keeps its current looping setting.
            getService().isLooping = isLooping;
        }

        public void setMediaPlayerListener(MediaPlayerListener mediaPlayerListener) {
            // Setting a listener starts the progress timer once. Passing null leaves the timer
            // running, but its ticks send nothing because the task checks for a listener.
            playerListener = mediaPlayerListener;
            if (mediaPlayerListener != null) {
                initTimer();
            }
        }

    }

}
