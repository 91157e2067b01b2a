/*
 * Exercises the WhiteNoiseFree activity under Robolectric without a device: each test builds a
 * fresh activity through setup, and helpers read its private mp player, wait for its start, and
 * click its root view. Tests cover the launcher entry, the logged device id, the looping sound
 * order, the release of replaced players and the stop/restart cycle.
 */
package com.telvanex.WhiteNoiseFree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WhiteNoiseFreeTest {
    private ActivityController<WhiteNoiseFree> app;

    @Before
    public void launch() {
        // ShadowMediaPlayer rejects data sources it has no media info for, so every source gets an
        // empty info and any raw resource prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        app = Robolectric.buildActivity(WhiteNoiseFree.class).setup();
    }

    private MediaPlayer player() {
        // Read anew each time because a tap replaces the player, and tests keep the old one to
        // check it reached END.
        return ReflectionHelpers.getField(app.get(), "mp");
    }

    private int playing() {
        // Fails unless the current player both plays and loops, then returns the raw resource it
        // was created from.
        assertTrue(player().isPlaying() && player().isLooping());
        return shadowOf(player()).getSourceResId();
    }

    private void waitForSound() throws Exception {
        // Sleeps in real time, then runs pending main-thread tasks so the delayed start can
        // happen.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        ((ViewGroup) app.get().findViewById(android.R.id.content)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchLogsDeviceIdThenLoopsFirstSoundAndEachTapTheNext() throws Exception {
        assertEquals(WhiteNoiseFree.class.getName(), app.get().getPackageManager()
                .getLaunchIntentForPackage("com.telvanex.WhiteNoiseFree").getComponent().getClassName());
        assertFalse(ShadowLog.getLogsForTag("DEVICE ID").isEmpty());
        waitForSound();
        assertEquals(R.raw.s0, playing());
        // After s3 the order wraps back to s0.
        for (int sound : new int[] {R.raw.s1, R.raw.s2, R.raw.s3, R.raw.s0}) {
            MediaPlayer old = player();
            tap();
            assertEquals(sound, playing());
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        }
    }

    @Test
    public void tapBeforeStartPlaysNextSoundAndStopReleasesItThenStartPlaysItAgain() throws Exception {
        // A tap before the delayed start already plays s1 at once.
        tap();
        assertEquals(R.raw.s1, playing());
        waitForSound();
        MediaPlayer old = player();
        app.stop();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(old).getState());
        app.restart();
        waitForSound();
        // Restart resumes the last chosen sound, s1, not s0.
        assertEquals(R.raw.s1, playing());
    }
}
