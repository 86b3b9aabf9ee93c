/*
 * Checks that with persist.sys.str.video set, screen off starts BlackScreenActivity with a black
 * content view, and that after resume the activity stays open while hisi.bootvideo.end is 0 and
 * finishes once it becomes 1, setting the music volume to the index in hisi.bootvideo.volumeindex.
 */
package com.selnelor.android.hiRMService.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.SystemProperties;
import android.view.ViewGroup;

import com.selnelor.android.hiRMService.StrHost;

import org.junit.Test;
import org.robolectric.Robolectric;

/** With the STR boot video, suspend shows the black screen and the video's end closes it. */
public class BlackScreenActivityTest extends StrHost {

    @Test
    public void strVideoSuspendShowsBlackScreenAndBootVideoEndClosesIt() {
        SystemProperties.set("persist.sys.str.video", "true");
        send(Intent.ACTION_SCREEN_OFF);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(BlackScreenActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records startActivity, so the activity is built from the recorded
        // intent to look at its views.
        BlackScreenActivity black = Robolectric.buildActivity(BlackScreenActivity.class, started).setup().get();
        ViewGroup content = black.findViewById(android.R.id.content);
        assertEquals(Color.BLACK, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());

        send(SUSPEND_FINISH);
        SystemProperties.set("hisi.bootvideo.end", "0");
        SystemProperties.set("hisi.bootvideo.volumeindex", "7");
        send(Intent.ACTION_SCREEN_ON);
        idleFor(1000);
        // After the first 1000 ms with end still 0 the screen must stay; a second 1000 ms after
        // end turns 1 is what closes it, so the check is repeated.
        assertFalse(black.isFinishing());
        SystemProperties.set("hisi.bootvideo.end", "1");
        idleFor(1000);
        assertTrue(black.isFinishing());
        // 7 is the index set before screen on, now applied to STREAM_MUSIC.
        assertEquals(7, app.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
