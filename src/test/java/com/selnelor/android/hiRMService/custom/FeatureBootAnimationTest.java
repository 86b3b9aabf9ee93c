/*
 * Checks the STR boot animation through system properties. After suspend, the STRBOOTANIMATION
 * broadcast has no effect until the app holds DEVICE_POWER; then it turns the power-on panel off,
 * asks init to restart bootanim and sets sys.str.bootanim.start to 1. After screen on,
 * service.bootanim.exit turns 1 and the start flag back to 0 exactly 2000 ms later.
 */
package com.selnelor.android.hiRMService.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemProperties;

import com.selnelor.android.hiRMService.StrHost;

import org.junit.Test;

/** With the STR boot animation on, STRBOOTANIMATION from the system restarts it and resume ends it after the show time. */
public class FeatureBootAnimationTest extends StrHost {

    @Test
    public void strBootAnimationStartsOnBroadcastAndEndsAfterShowTime() {
        SystemProperties.set("persist.sys.str.bootanimation", "true");
        send(Intent.ACTION_SCREEN_OFF);
        send(SUSPEND_FINISH);
        send("android.intent.action.STRBOOTANIMATION");
        assertTrue(tv.getSystemSetting().isPowerOnPanel()); // only a sender with DEVICE_POWER is heard
        shadowOf(app).grantPermissions(Manifest.permission.DEVICE_POWER);
        send("android.intent.action.STRBOOTANIMATION");
        assertFalse(tv.getSystemSetting().isPowerOnPanel());
        // ctl.restart is the init control property, so this value asks init to restart the
        // bootanim service.
        assertEquals("bootanim", SystemProperties.get("ctl.restart"));
        assertEquals("1", SystemProperties.get("sys.str.bootanim.start"));

        send(Intent.ACTION_SCREEN_ON);
        // 1999 ms leaves the exit flag at 0 and one more millisecond sets it, which pins the delay
        // to 2000 ms.
        idleFor(1999);
        assertEquals("0", SystemProperties.get("service.bootanim.exit"));
        idleFor(1);
        assertEquals("1", SystemProperties.get("service.bootanim.exit"));
        assertEquals("0", SystemProperties.get("sys.str.bootanim.start"));
    }
}
