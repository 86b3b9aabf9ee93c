/*
 * Checks which scene LowMemManager.reclaim picks from the state of the HitvManager middleware. The
 * scene is read from the log line of the reclaim, because the scenes reclaim alike. Source 13 with
 * signal status 0 gives MediaScene, and any other state tested gives NormalScene.
 */
package com.selnelor.android.hiMemService.manager;

import static org.junit.Assert.assertEquals;

import com.selnelor.android.tvapi.HitvManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The scene that reclaims, chosen from the middleware's source and signal. */
@RunWith(RobolectricTestRunner.class)
public class LowMemManagerTest {

    @Before
    public void setUp() {
        // The HitvManager singleton keeps the source and signal, so it is reset before each test.
        HitvManager.reset();
    }

    /** The scenes reclaim alike; only their log line tells which one did. */
    private static String reclaimingScene(LowMemManager manager) {
        // The log is cleared first so that only this reclaim's line matches; the first word of the
        // line is the scene name, and null means no matching line.
        ShadowLog.clear();
        manager.reclaim(false, RuntimeEnvironment.getApplication());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HiLowMem"))
            if (item.msg.endsWith("reclaim, isChange: false"))
                return item.msg.split(" ")[0];
        return null;
    }

    @Test
    public void mediaSceneWhenSource13HasNoSignalElseNormalScene() {
        LowMemManager manager = new LowMemManager();
        assertEquals("NormalScene", reclaimingScene(manager));
        // Source 13 is selected and the signal is then set to 0 and to 1, turning MediaScene on
        // and back off.
        HitvManager.getInstance().getSourceManager().selectSource(13, 0);
        HitvManager.getInstance().signalStatus(0);
        assertEquals("MediaScene", reclaimingScene(manager));
        HitvManager.getInstance().signalStatus(1);
        assertEquals("NormalScene", reclaimingScene(manager));
    }
}
