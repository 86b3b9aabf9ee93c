/*
 * Checks the STR path of the resource manager service: screen off suspends and screen on resumes
 * every feature listed in FEATURES, in that order. The StrHost base provides the tv middleware,
 * the wake lock, the broadcast sending and the process list. On suspend the source is cleared, the
 * DTV stack goes to standby and the backlight goes off, and the wake lock is held until
 * SUSPEND_FINISH. On resume the source and the cable channel come back, and input stays blocked
 * until RESUME_FINISH.
 */
package com.selnelor.android.hiRMService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemProperties;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.LocalDTVTest;
import com.selnelor.dtv.DTV;
import com.selnelor.dtv.network.EnNetworkType;

import java.util.List;

import org.junit.Test;

/** STR suspend and STR resume through every feature of FeatureConfig.xml. */
public class HiRMServiceTest extends StrHost {
    /**
     * Full class names of the feature classes, in the order they are expected to start for both
     * suspend and resume.
     */
    private static final List<String> FEATURES = List.of("ATV", "DTV", "BootAnimation", "BootVideo", "Clearapp", "Custom")
            .stream().map(f -> APP + ".custom.Feature" + f).toList();

    @Test
    public void screenOffSuspendsEveryFeatureAndHoldsWakeLockUntilCustomFinishes() {
        // Source 1 is selected so that suspend can be seen to clear it to -1 and resume to restore
        // it.
        tv.getSourceManager().selectSource(1, 0);
        send(Intent.ACTION_SCREEN_OFF);
        assertEquals(FEATURES, featuresStarted("suspend"));
        assertTrue(tv.getSystemSetting().isSuspended());
        assertEquals(-1, tv.getSourceManager().getCurSourceId(0));
        assertTrue(stack().isStandby());
        assertFalse(tv.getPicture().isBacklightEnabled());
        assertTrue(wakeLock.isHeld());

        send(SUSPEND_FINISH);
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void strSkippedWithWakeLockOnlyForInjectedPowerKeyCtsOrPureAndroid() {
        // Each of three conditions skips STR: the injected power key property, a running CTS
        // verifier process, or an empty build name. A skip holds the wake lock without suspending.
        SystemProperties.set("service.input.inject_power_key", "true");
        assertSkipped();
        SystemProperties.set("service.input.inject_power_key", "");
        processes(process(APP, 0), process("com.android.cts.verifier", 0));
        assertSkipped();
        processes(process(APP, 0));
        SystemProperties.set("ro.config.build.name", "");
        assertSkipped();

        // skipped at screen off only: the next suspend still lets the lock go
        SystemProperties.set("ro.config.build.name", "tv");
        // The verifier is running only at this screen off, so it is skipped; after one STR cycle
        // without it, the next suspend still releases the lock at SUSPEND_FINISH.
        processes(process(APP, 0), process("com.android.cts.verifier", 0));
        send(Intent.ACTION_SCREEN_OFF);
        processes(process(APP, 0));
        strCycle();
        send(Intent.ACTION_SCREEN_OFF);
        send(SUSPEND_FINISH);
        assertFalse(wakeLock.isHeld());
    }

    /**
     * In a skipped STR the wake lock is held and the middleware is neither suspended nor blacked
     * out; screen on then releases the lock.
     */
    private void assertSkipped() {
        send(Intent.ACTION_SCREEN_OFF);
        assertTrue(wakeLock.isHeld());
        assertFalse(tv.getSystemSetting().isSuspended());
        assertTrue(tv.getPicture().isBacklightEnabled());
        send(Intent.ACTION_SCREEN_ON);
        assertFalse(wakeLock.isHeld());
    }

    @Test
    public void screenOnResumesEveryFeatureAndUnblocksInputAfterTheLast() {
        tv.getSourceManager().selectSource(1, 0);
        // The channel is scanned before suspend so that resume can be checked to bring back cable
        // and that channel on the first player.
        int channel = scanCableChannel();
        send(Intent.ACTION_SCREEN_OFF);
        send(SUSPEND_FINISH);
        // Input is blocked after suspend; screen on keeps it blocked, and only RESUME_FINISH sets
        // it to "false".
        SystemProperties.set("sys.ddr.ir.inputBlock", "true");

        send(Intent.ACTION_SCREEN_ON);
        assertEquals(FEATURES, featuresStarted("resume"));
        assertFalse(tv.getSystemSetting().isSuspended());
        assertEquals(1, tv.getSourceManager().getCurSourceId(0));
        DTV dtv = DTV.getInstance(DTV_URI);
        assertEquals(EnNetworkType.CABLE, dtv.getNetworkManager().getCurrentNetworkType());
        assertEquals(channel, dtv.getPlayerManager().getPlayers().get(0).getCurrentChannel().getChannelID());
        assertFalse(stack().isStandby());
        assertEquals("true", SystemProperties.get("sys.ddr.ir.inputBlock"));

        send(RESUME_FINISH);
        assertEquals("false", SystemProperties.get("sys.ddr.ir.inputBlock"));
    }

    /**
     * Each call fetches the stack from the DTV instance for DTV_URI instead of keeping it.
     */
    private static HiDtvMediaPlayer stack() {
        return ((LocalDTV) DTV.getInstance(DTV_URI)).getHiDtvMediaPlayer();
    }

    /** The channel the TV found when it last scanned cable: one service on air, a stepping scan. */
    private static int scanCableChannel() {
        stack().addBroadcastService(474000, 101, "CCTV-1", 1);
        LocalDTVTest.scanCable(stack());
        return stack().getChannelList(0, 0, 1).get(0).channelID;
    }
}
