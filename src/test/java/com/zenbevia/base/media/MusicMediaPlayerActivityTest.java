/*
 * Plays audio through MusicMediaPlayerActivity bound to a MusicService served in-process, with
 * playback simulated by Robolectric's ShadowMediaPlayer. playThrough registers a 3000 ms clip,
 * opens the screen and toggles play, then moves the looper clock to check the time labels and seek
 * bar midway and at the end. The tests vary how the audio is named, by a path extra or by a viewed
 * file URI, and check that the screen copes when the service cannot be bound.
 */
package com.zenbevia.base.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicMediaPlayerActivityTest {
    /**
     * Served fresh in setUp and destroyed by hand in tearDown, because no controller owns it.
     */
    private MusicService service;

    @Before
    public void setUp() {
        Library.start();
        service = Library.serve(MusicService.class);
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    private static String text(MusicMediaPlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ActivityController<MusicMediaPlayerActivity> playThrough(Intent intent, DataSource source) throws Exception {
        // The MediaInfo gives this source a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MusicMediaPlayerActivity> screen = Robolectric.buildActivity(MusicMediaPlayerActivity.class, intent).setup();
        MusicMediaPlayerActivity activity = screen.get();
        // Idling delivers the service binding, after which playback has already begun, as the
        // pause icon on the button shows.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView play = activity.findViewById(R.id.btnPlay);
        assertEquals(R.drawable.audio_btn_pause, Library.icon(play));
        // The service's own MediaPlayer is read so the play state can be checked directly, not
        // only through the icon.
        MediaPlayer player = Library.field(service, "mediaPlayer");
        play.performClick();
        assertFalse(player.isPlaying());
        assertEquals(R.drawable.audio_btn_play, Library.icon(play));
        play.performClick();
        assertTrue(player.isPlaying());
        assertEquals(R.drawable.audio_btn_pause, Library.icon(play));

        // Advancing the clock 1500 ms puts playback halfway: the current time shows 00:01, the
        // duration 00:03, and 1500 of 3000 ms gives a seek bar value of 50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The time label is updated by posted work, so await keeps running the main looper until
        // the label changes.
        Library.await(() -> "00:01".equals(text(activity, R.id.tvCurrentTime)));
        assertEquals("00:03", text(activity, R.id.tvDurationTime));
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());

        // Another 2000 ms passes the 3000 ms end, so the player completes, the button returns to
        // the play icon and the bar sits at 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(R.drawable.audio_btn_play, Library.icon(play));
        assertEquals(100, ((SeekBar) activity.findViewById(R.id.seekBar)).getProgress());
        return screen;
    }

    @Test
    public void playsTheAudioPathExtra() throws Exception {
        String path = "/sdcard/Music/song.mp3";
        Intent intent = new Intent().putExtra("audioPath", path);
        ActivityController<MusicMediaPlayerActivity> screen = playThrough(intent, DataSource.toDataSource(path));
        // The displayed name is the last segment of the path.
        assertEquals("song.mp3", text(screen.get(), R.id.tvAudioName));
        // leaving the screen ends its binding and the service's calls into it
        screen.destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertNull(Library.field(service, "playerListener"));
    }

    @Test
    public void playWaitsForTheService() {
        Application app = RuntimeEnvironment.getApplication();
        // Binding is made to fail even though setUp served the service, so the screen never
        // receives a binder.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MusicService.class));
        ActivityController<MusicMediaPlayerActivity> screen = Robolectric.buildActivity(MusicMediaPlayerActivity.class,
                new Intent().putExtra("audioPath", "/sdcard/Music/song.mp3")).setup();
        // The test passes as long as clicking play and destroying the screen without a bound
        // service do not throw.
        screen.get().findViewById(R.id.btnPlay).performClick();
        screen.destroy();
    }

    @Test
    public void playsTheViewedFileUri() throws Exception {
        Uri uri = Uri.fromFile(new File("/sdcard/Music/view.ogg"));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The clip is registered under a source built from the context and the URI, and the name
        // shown is the URI's last segment.
        MusicMediaPlayerActivity activity = playThrough(intent, DataSource.toDataSource(
                RuntimeEnvironment.getApplication(), uri)).get();
        assertEquals("view.ogg", text(activity, R.id.tvAudioName));
    }
}
