/*
 * Drives MusicService through start commands and its binder under Robolectric, and checks the
 * shadow media player the service holds after each step. setUp gives every source a fixed duration
 * and creates the service. Each test then sends intents that carry a control type plus a path, a
 * Uri or neither, idles the main looper so queued player work runs, and reads the player's state
 * and data source. The player is fetched again on every read because the demo test shows the
 * service can replace it with a new one.
 */
package com.zenbevia.base.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    private ServiceController<MusicService> controller;

    @Before
    public void setUp() {
        Library.start();
        // MediaInfo(3000, 0) makes every source 3000 ms long with no preparation delay, so a play
        // reads as STARTED once the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        controller = Robolectric.buildService(MusicService.class).create();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Read through Library.field on each call rather than cached, since playMusicDemo swaps in a
     * different MediaPlayer.
     */
    private MediaPlayer player() {
        return Library.field(controller.get(), "mediaPlayer");
    }

    /**
     * Sends one start command with the control type and a path, then idles the main looper so work
     * the service or shadow player posts has run before the state is read; every call reuses start
     * id 1.
     */
    private State start(int type, String path) throws Exception {
        Intent intent = new Intent().putExtra(MusicService.CONTROL_TYPE, type)
                .putExtra(MusicService.RESOURCE_PATH, path);
        controller.withIntent(intent).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(player()).getState();
    }

    @Test
    public void controlTypesByPathInExtras() throws Exception {
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC, "/music/a.mp3"));
        assertEquals(DataSource.toDataSource("/music/a.mp3"), shadowOf(player()).getDataSource());
        // A switch on the path already playing pauses it, and the next switch on the same path
        // resumes it.
        assertEquals(State.PAUSED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/a.mp3"));
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/a.mp3"));
        // A switch to a different path loads b and starts it instead of toggling the current
        // track.
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/b.mp3"));
        assertEquals(DataSource.toDataSource("/music/b.mp3"), shadowOf(player()).getDataSource());
        // Advances playback by 1000 ms while b plays, which is the position the check after the
        // resume below expects.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(State.PAUSED, start(MusicService.TYPE_PAUSE_MUSIC, "/music/b.mp3"));
        // An unknown control type such as 99 leaves the paused player as it was.
        assertEquals(State.PAUSED, start(99, "/music/b.mp3"));
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/b.mp3"));
        // The resume keeps the 1000 ms reached before the pause rather than seeking back to 0.
        assertEquals(1000, player().getCurrentPosition());
        assertEquals(State.STOPPED, start(MusicService.TYPE_STOP_MUSIC, "/music/b.mp3"));
        // Restart after a stop gets the player playing again.
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_RESTART, "/music/b.mp3"));
        // paused, then stopped: a switch plays from the start again, with no call a stopped player refuses
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // With EMULATE set, a call the player's current state forbids would put the shadow in its
        // error state instead of being passed over, so the STARTED at the end shows the service
        // made no such call.
        assertEquals(State.PAUSED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/b.mp3"));
        assertEquals(State.STOPPED, start(MusicService.TYPE_STOP_MUSIC, "/music/b.mp3"));
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/b.mp3"));
    }

    @Test
    public void controlTypesByUriInABundle() throws Exception {
        Uri uri = Uri.parse("content://media/external/audio/media/7");
        Bundle bundle = new Bundle();
        bundle.putInt(MusicService.CONTROL_TYPE, MusicService.TYPE_PLAY_MUSIC_RESTART);
        bundle.putParcelable(MusicService.RESOURCE_RUI, uri);
        // Here the type and the Uri arrive as a bundle of extras, with the Uri under RESOURCE_RUI;
        // the expected data source is built from the application context and that Uri.
        controller.withIntent(new Intent().putExtras(bundle)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.STARTED, shadowOf(player()).getState());
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
                shadowOf(player()).getDataSource());

        bundle.putInt(MusicService.CONTROL_TYPE, MusicService.TYPE_PLAY_MUSIC_SWITCH);
        controller.withIntent(new Intent().putExtras(bundle)).startCommand(0, 2);
        // No idle is needed here: a switch on the Uri already playing pauses at once.
        assertEquals(State.PAUSED, shadowOf(player()).getState());
        // A stop that carries neither a path nor a Uri leaves the paused player as it is.
        controller.withIntent(new Intent().putExtra(MusicService.CONTROL_TYPE, MusicService.TYPE_STOP_MUSIC))
                .startCommand(0, 3);
        assertEquals(State.PAUSED, shadowOf(player()).getState());
    }

    @Test
    public void playingOneKindForgetsTheOther() throws Exception {
        Uri uri = Uri.parse("content://media/external/audio/media/8");
        Intent byUri = new Intent().putExtra(MusicService.CONTROL_TYPE, MusicService.TYPE_PLAY_MUSIC)
                .putExtra(MusicService.RESOURCE_RUI, uri);
        start(MusicService.TYPE_PLAY_MUSIC, "/music/a.mp3");
        controller.withIntent(byUri).startCommand(0, 2);
        // After a play by Uri, a switch on path a is not taken as the current track: it loads a
        // and starts it rather than pausing.
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC_SWITCH, "/music/a.mp3"));
        assertEquals(DataSource.toDataSource("/music/a.mp3"), shadowOf(player()).getDataSource());
        // Reusing the intent as a switch on the Uri likewise starts the Uri instead of pausing,
        // since the last play was by path.
        byUri.putExtra(MusicService.CONTROL_TYPE, MusicService.TYPE_PLAY_MUSIC_SWITCH);
        controller.withIntent(byUri).startCommand(0, 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.STARTED, shadowOf(player()).getState());
        assertEquals(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri), shadowOf(player()).getDataSource());
    }

    @Test
    public void demoPlaysTheBundledSounds() throws Exception {
        MediaPlayer first = player();
        // onBind hands back the MusicBinder, whose playMusicDemo picks a bundled sound by index.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) controller.get().onBind(new Intent());
        // Demo index 2 leaves the old player in END and starts a new player that loops.
        binder.playMusicDemo(2);
        assertNotSame(first, player());
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(State.STARTED, shadowOf(player()).getState());
        assertEquals(true, player().isLooping());
        binder.playMusicDemo(0);
        // Index 0 plays the bird_chirping raw resource.
        assertEquals(R.raw.bird_chirping, shadowOf(player()).getSourceResId());
        assertEquals(State.STARTED, shadowOf(player()).getState());
        // A play by path still works on the player the demo left in place.
        assertEquals(State.STARTED, start(MusicService.TYPE_PLAY_MUSIC, "/music/a.mp3"));
    }
}
