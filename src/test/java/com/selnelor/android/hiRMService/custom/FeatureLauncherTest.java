/*
 * Runs two full STR cycles with the boot video on and the forced source set to
 * E_INPUT_SOURCE_NONE, changing only persist.sys.tv_source_id between them: with 1 the cycle must
 * start a TV_HOME activity, with 13 it must not.
 */
package com.selnelor.android.hiRMService.custom;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemProperties;

import com.selnelor.android.hiRMService.StrHost;

import org.junit.Test;

/** At the end of the STR boot video the launcher feature starts the TV home off the Android source. */
public class FeatureLauncherTest extends StrHost {

    @Test
    public void bootVideoResumeStartsTvHomeOnlyWhenSourceIsNotAndroid() {
        SystemProperties.set("persist.sys.str.video", "true");
        SystemProperties.set("persist.sys.force.source", "E_INPUT_SOURCE_NONE");
        SystemProperties.set("persist.sys.tv_source_id", "1");
        strCycle();
        assertTrue(startedTvHome());
        SystemProperties.set("persist.sys.tv_source_id", "13");
        strCycle();
        assertFalse(startedTvHome());
    }

    private boolean startedTvHome() {
        boolean home = false;
        // Drains every recorded activity start, so the second cycle's check sees only the starts
        // made since the first check.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null;)
            home |= i.hasCategory("android.intent.category.TV_HOME");
        return home;
    }
}
