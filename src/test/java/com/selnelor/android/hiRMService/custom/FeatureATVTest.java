/*
 * Checks that when the wakeup set during suspend chooses its own source, resume keeps the source
 * selected then (3) and does not return to the one from before suspend (5).
 */
package com.selnelor.android.hiRMService.custom;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.selnelor.android.hiRMService.StrHost;

import org.junit.Test;

/** ATV resume reselects the last source only for wakeup modes that do not choose one. */
public class FeatureATVTest extends StrHost {

    @Test
    public void wakeupModeThatChoosesTheSourceKeepsIt() {
        tv.getSourceManager().selectSource(5, 0);
        send(Intent.ACTION_SCREEN_OFF);
        tv.getSystemSetting().setWakeup(7, 3);
        tv.getSourceManager().selectSource(3, 0);
        send(Intent.ACTION_SCREEN_ON);
        assertEquals(3, tv.getSourceManager().getCurSourceId(0));
    }
}
