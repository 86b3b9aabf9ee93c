/*
 * Base for the STR feature tests. Before each test it resets the TV manager, makes the device look
 * like a TV with only this app running and a launcher on top, creates HiRMService and drains the
 * main looper so its start-up work has run. Subclasses then change the device through processes
 * and top, drive the service with send, idleFor and strCycle, and read the results from the
 * shadows or, through featuresStarted, from the service's log. After each test the service is
 * destroyed and the DTV instance released.
 */
package com.selnelor.android.hiRMService;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemProperties;

import com.mimeren.dtv.LocalDTVTest;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.dtv.DTV;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Android's part for the STR tests: creates HiRMService on a TV (build name set, own process
 * running, a launcher on top, fresh middleware), lets it load its features, and destroys it after.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StrHost {
    protected static final String APP = "com.selnelor.android.hiRMService";
    protected static final String DTV_URI = LocalDTVTest.URI;
    /**
     * Finish actions the custom handler sends once it is done; tests send them by hand to answer
     * the service.
     */
    protected static final String SUSPEND_FINISH = "com.selnelor.ddrrefresh.suspend.finish";
    protected static final String RESUME_FINISH = "com.selnelor.ddrrefresh.resume.finish";

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final ActivityManager am = app.getSystemService(ActivityManager.class);
    protected HitvManager tv;
    protected ServiceController<HiRMService> service;
    protected PowerManager.WakeLock wakeLock;

    @Before
    public void startService() {
        // Called before getInstance, so tv is the manager obtained after the reset.
        HitvManager.reset();
        tv = HitvManager.getInstance();
        SystemProperties.set("ro.config.build.name", "tv");
        // Only this app's process runs at first; a test that needs others calls processes again
        // before it acts.
        processes(process(APP, 0));
        top("com.tv.launcher", "com.tv.launcher.Home");
        // create() runs onCreate only; onStartCommand is never called on this service.
        service = Robolectric.buildService(HiRMService.class).create();
        // The latest wake lock any code created, or null when none was.
        wakeLock = ShadowPowerManager.getLatestWakeLock();
        // Runs the work onCreate posted, so features are loaded before the test starts.
        idle();
    }

    @After
    public void stopService() {
        // service stays null when create() threw in startService, so destroy is skipped then.
        if (service != null)
            service.destroy();
        DTV.getInstance(DTV_URI).release();
    }

    protected static ActivityManager.RunningAppProcessInfo process(String name, int flags) {
        // pid 0 and a package list holding just the process name, so each process stands for the
        // package of the same name.
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(name, 0, new String[] { name });
        p.flags = flags;
        return p;
    }

    protected void processes(ActivityManager.RunningAppProcessInfo... running) {
        // Replaces the whole running list; List.of rejects null entries with NullPointerException.
        shadowOf(am).setProcesses(List.of(running));
    }

    protected void top(String pkg, String cls) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, cls);
        // Replaces the task list with this single task, so its topActivity is the top of every
        // task query.
        shadowOf(am).setTasks(List.of(task));
    }

    protected void send(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling after the broadcast lets the receivers, and anything they post, run before the
        // caller asserts.
        idle();
    }

    protected static void idle() {
        // Runs only the messages already due; messages delayed to a later time wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int ms) {
        // Advances the looper clock by ms and runs what falls due, e.g. idleFor(1999) then
        // idleFor(1) fires a message posted 2000 ms ahead only on the second call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Screen off and on with the custom handler answering both; the boot video check runs once. */
    protected void strCycle() {
        // The order matters: the suspend answer follows screen off, and the 1000 ms after screen
        // on give the delayed boot video check its turn before the resume answer arrives.
        send(Intent.ACTION_SCREEN_OFF);
        send(SUSPEND_FINISH);
        send(Intent.ACTION_SCREEN_ON);
        idleFor(1000);
        send(RESUME_FINISH);
    }

    /** The features the service started for this phase ("suspend" or "resume"), in order. */
    protected static List<String> featuresStarted(String phase) {
        // A line "start feature suspend:X" gives X; the result keeps log order and holds every
        // matching line logged for the tag in this test, so a second cycle adds its names after
        // the first's.
        String head = "start feature " + phase + ":";
        return ShadowLog.getLogsForTag("HiSTR_RMService").stream().map(l -> l.msg)
                .filter(m -> m.startsWith(head)).map(m -> m.substring(head.length())).collect(Collectors.toList());
    }
}
