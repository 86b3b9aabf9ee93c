/*
 * Starts MemMonitorService as the boot receiver does and checks which app start and kill
 * broadcasts lead to a reclaim with change. A reclaim with change is detected through the
 * persist.sys.lm.pstcached property. The helper clears that property, delivers the broadcast, then
 * idles the PolicyThread looper where the reclaim runs. The service has to be created from the
 * intent the boot broadcast started before any app broadcast is sent.
 */
package com.selnelor.android.hiMemService.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemProperties;

import com.selnelor.android.tvapi.HitvManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

/** MemMonitorService as the boot receiver starts it, reacting to the start/kill app broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class MemMonitorServiceTest {
    /**
     * Broadcast actions the service listens for: START carries startpkg and callingpackage extras,
     * and KILL may carry gohome.
     */
    private static final String START = "android.selnelor.startapplications";
    private static final String KILL = "android.selnelor.killapplications";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HitvManager.reset();
    }

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // The main looper is idled so the receiver runs before the caller checks the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends an app broadcast and tells whether it led to a reclaim with change: in the normal scene
     * only that sets an app cache limit (without change it needs the app cache PSS from dumpsys,
     * which the host lacks).
     */
    private boolean reclaimsWithChange(Intent intent) {
        // The property is emptied first so that "true" afterwards can only come from this
        // broadcast.
        SystemProperties.set("persist.sys.lm.pstcached", "");
        send(intent);
        // The reclaim work is posted to the looper of the thread named PolicyThread; without
        // idling it the property would still be unset.
        for (Looper looper : ShadowLooper.getAllLoopers())
            if (looper.getThread().getName().equals("PolicyThread"))
                shadowOf(looper).idle();
        return "true".equals(SystemProperties.get("persist.sys.lm.pstcached"));
    }

    private static Intent start(String pkg, String calling) {
        return new Intent(START).putExtra("startpkg", pkg).putExtra("callingpackage", calling);
    }

    @Test
    public void newProcessOrGoingHomeReclaimsWithChangeOtherStartsWithout() {
        // memcontrol must be "true" for the boot broadcast to start MemMonitorService at all.
        SystemProperties.set("persist.sys.lm.memcontrol", "true");
        send(new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started;
        // The services started at boot are taken in order until MemMonitorService's intent is
        // found; the other boot services come before it.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(MemMonitorService.class.getName()));
        ServiceController<MemMonitorService> service = Robolectric.buildService(MemMonitorService.class, started).create();
        // Creating the service already writes "1" to sys.str.drop_caches.
        assertEquals("1", SystemProperties.get("sys.str.drop_caches"));

        // Only the launcher is listed as running, so com.tv.media is not among the running
        // processes.
        ActivityManager.RunningAppProcessInfo launcher = new ActivityManager.RunningAppProcessInfo();
        launcher.processName = "com.tv.launcher";
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(List.of(launcher));

        // Only media started from the launcher counts; the launcher started from settings and
        // media started by itself do not. A kill broadcast counts only with gohome set.
        assertTrue(reclaimsWithChange(start("com.tv.media", "com.tv.launcher")));
        assertFalse(reclaimsWithChange(start("com.tv.launcher", "com.tv.settings")));
        assertFalse(reclaimsWithChange(start("com.tv.media", "com.tv.media")));
        assertFalse(reclaimsWithChange(new Intent(KILL)));
        assertTrue(reclaimsWithChange(new Intent(KILL).putExtra("gohome", true)));
        service.destroy();
    }
}
