package com.selnelor.android.hiRMService;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The service's PerformanceThread sets the mode (JNI) after the top activity and ends with the service. */
public class PerformanceThreadTest extends StrHost {

    @Test
    public void benchmarkOnTopSetsPerformanceModeAnotherClearsItAndDestroyStops() throws Exception {
        shadowOf(am).setTasks(List.of()); // no visible task: the thread keeps looking
        // Sleeping past one poll with no task shows that the thread keeps running when no task is
        // visible.
        Thread.sleep(1500);
        top("com.antutu.benchmark", "com.antutu.benchmark.activity.ScoreBenchActivity");
        assertTrue(logged("setPerformanceMode(1)"));
        top("com.tv.launcher", "com.tv.launcher.Home");
        assertTrue(logged("setPerformanceMode(0)"));

        // The live PerformanceThreads are collected before destroy, and each must end within 3 s
        // after it.
        List<Thread> threads = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof PerformanceThread).collect(Collectors.toList());
        assertFalse(threads.isEmpty());
        service.destroy();
        service = null;
        for (Thread t : threads) {
            t.join(3000);
            assertFalse(t.isAlive());
        }
    }

    /** Waits up to 3 s (the thread looks once a second) for the JNI stand-in's log line. */
    private static boolean logged(String msg) throws InterruptedException {
        // 30 checks 100 ms apart give the 3 s limit.
        for (int i = 0; i < 30; i++) {
            if (ShadowLog.getLogsForTag("libsysmanagerservice_jni").stream().anyMatch(l -> l.msg.equals(msg)))
                return true;
            Thread.sleep(100);
        }
        return false;
    }
}
