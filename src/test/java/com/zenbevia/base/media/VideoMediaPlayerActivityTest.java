/*
 * Walks VideoMediaPlayerActivity through a single session with the bundled big_buck_bunny video,
 * every step on the same live activity and player. The 60000 ms duration given by the media info
 * provider makes the seek arithmetic below exact. The test taps the surface to toggle the
 * controller, pauses and resumes with the button and with a double tap, seeks, turns the screen
 * and takes a screenshot. It then leaves and destroys the activity, checking that the player is
 * released and the timers are stopped. The steps must run in this order because each one starts
 * from the state the previous one left.
 */
package com.zenbevia.base.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;
import com.zenbevia.base.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.ScheduledExecutorService;

@RunWith(RobolectricTestRunner.class)
public class VideoMediaPlayerActivityTest {

    /**
     * Sends one touch at 10,10 with the given down and event times, then recycles it, because
     * obtain hands out pooled events.
     */
    private static void touch(View view, int action, long downTime, long eventTime) {
        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void playsTheBundledVideoWithItsControls() {
        Library.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        ActivityController<VideoMediaPlayerActivity> controller =
                Robolectric.buildActivity(VideoMediaPlayerActivity.class).setup();
        VideoMediaPlayerActivity activity = controller.get();
        // Idling lets the player's prepare and start run before isPlaying is checked.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = Library.field(activity, "mediaPlayer");
        ImageView playPause = activity.findViewById(R.id.vp_playAndPause);
        assertTrue(player.isPlaying());
        // While playing, the button shows vp_btn_play; once paused it shows vp_btn_play_pause, as
        // the later checks show.
        assertEquals(R.drawable.vp_btn_play, Library.icon(playPause));
        // The displayed name is the raw resource id as text.
        assertEquals(String.valueOf(R.raw.big_buck_bunny),
                ((TextView) activity.findViewById(R.id.video_name)).getText().toString());

        View surface = activity.findViewById(R.id.surfaceView);
        View controls = activity.findViewById(R.id.layoutController);
        // Each single tap on the surface toggles the controller between hidden and visible.
        surface.performClick();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        surface.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // after the auto-hide, a tap shows the controller again and the old timers stop
        ScheduledExecutorService timers = Library.field(activity, "scheduledExecutorService");
        ((Handler) Library.field(activity, "handler")).sendEmptyMessage(1000);
        // The executor is captured before the hide so the later check applies to the one running
        // at that time; idling delivers the handler message that hides the controller.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, controls.getVisibility());
        surface.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // The tap that showed the controller again shut down the executor captured before.
        assertTrue(timers.isShutdown());

        playPause.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.vp_btn_play_pause, Library.icon(playPause));
        playPause.performClick();
        assertTrue(player.isPlaying());

        long t = SystemClock.uptimeMillis();
        // Two quick taps 150 ms apart, each pressed for 50 ms, count as a double tap, which pauses
        // the playing video.
        touch(surface, MotionEvent.ACTION_DOWN, t, t);
        touch(surface, MotionEvent.ACTION_UP, t, t + 50);
        touch(surface, MotionEvent.ACTION_DOWN, t + 150, t + 150);
        touch(surface, MotionEvent.ACTION_UP, t + 150, t + 200);
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.vp_btn_play_pause, Library.icon(playPause));

        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Progress 5000 lands at 30000 ms, half of the 60000 ms duration, once onStopTrackingTouch
        // applies the seek and the looper idles.
        seekBar.setProgress(5000);
        activity.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPosition());

        View turn = activity.findViewById(R.id.screenOrientation);
        // Each press swaps the requested orientation between landscape and portrait.
        turn.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        turn.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        Uri video = Uri.parse("android.resource://" + activity.getPackageName() + "/" + R.raw.big_buck_bunny);
        // The 4 by 3 frame is registered at 30,000,000 microseconds, which is the 30000 ms
        // position the seek reached, so that frame is the one the screenshot grabs.
        ShadowMediaMetadataRetriever.addFrame(activity, video, 30_000_000L, Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.screenshots).performClick();
        // Exactly one file lands in FileUtil's image directory; it decodes at width 4, and the
        // toast ends with its path.
        File[] shots = new File(FileUtil.getInstance().getFileImagePath(activity)).listFiles();
        assertEquals(1, shots.length);
        assertEquals(4, BitmapFactory.decodeFile(shots[0].getPath()).getWidth());
        assertEquals("截图已保存：" + shots[0].getPath(), ShadowToast.getTextOfLatestToast());

        // The back button finishes the activity.
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
        // Read again because the executor captured earlier is already shut down; this is the one
        // that must stop on destroy.
        timers = Library.field(activity, "scheduledExecutorService");
        controller.destroy();
        // Destroying the activity releases the player, so its shadow is in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        assertTrue(timers.isShutdown());
    }
}
