/*
 * Runs one reclaim with change in NormalScene and checks that the actions of one free-memory band
 * come together: the app cache limit it writes, the drop_caches flag and the force-stop of a
 * listed app. The band depends on the host's free memory, so the test accepts any of the three
 * limits and then requires the actions that belong to it.
 */
package com.selnelor.android.hiMemService.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.os.SystemProperties;

import com.selnelor.android.hiMemService.utils.MemUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivityManager;

/**
 * A reclaim with change in the normal scene. Free memory is the host's (/proc/meminfo), so
 * the band is the host's; whichever it is, the band's actions come together.
 */
@RunWith(RobolectricTestRunner.class)
public class NormalSceneTest {

    @Test
    public void reclaimWithChangeActsByFreeMemoryBand() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivityManager am = shadowOf(app.getSystemService(ActivityManager.class));
        // com.tv.media is the only running process, so it is the app the lowest band must
        // force-stop.
        ActivityManager.RunningAppProcessInfo media = new ActivityManager.RunningAppProcessInfo();
        media.processName = "com.tv.media";
        am.setProcesses(List.of(media));
        // 1024 is none of the three band limits, so a passing read proves the reclaim wrote the
        // property.
        MemUtils.recAppCache("1024"); // the limit a monkey run leaves

        // true asks for the reclaim with change.
        new NormalScene().reclaim(true, app);
        String limit = SystemProperties.get("persist.sys.lm.pstcachedKBytes");
        assertTrue(limit, List.of("5120", "10240", "18432").contains(limit));
        // under 5% free: stop apps not in the (here empty) white list, drop caches, 5M;
        // 5% to 14%: drop caches, 10M; more: 18M only
        assertEquals(!limit.equals("18432"), "1".equals(SystemProperties.get("sys.str.drop_caches")));
        // Force-stopping happens only in the lowest band, the one whose limit is 5120.
        assertEquals(limit.equals("5120"), am.isPackageForceStopped("com.tv.media"));
    }
}
