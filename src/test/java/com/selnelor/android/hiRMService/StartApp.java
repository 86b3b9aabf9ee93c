/*
 * Drives the whole app once under Robolectric: it builds a TV-like device state, sends the boot
 * broadcast, creates every service that boot handling asked to start, then sends screen off and
 * screen on and finally destroys those services. Robolectric records startService calls without
 * running the services, so the loop after boot turns each recorded intent into a created service
 * itself. After every broadcast StrHost.idle() drains the main looper, so receivers and the work
 * they post run before the next step.
 */
package com.selnelor.android.hiRMService;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemProperties;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.mimeren.dtv.LocalDTVTest;
import com.selnelor.android.tvapi.HitvManager;
import com.selnelor.dtv.DTV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric as Android would (mvn -B test -Dtest=StartApp): boot, then
 * screen off and on, printing the app's log lines. Not a test; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set first so log lines written during the setup below are printed too.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();

        // The device state a TV has: a build name, a top task, the DTV cable source selected, a
        // cable channel found by an earlier scan and the custom STR handler answering its start
        // broadcasts.
        SystemProperties.set("ro.config.build.name", "tv");
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName("com.tv.launcher", "com.tv.launcher.Home");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(task));
        HitvManager.getInstance().getSourceManager().selectSource(1, 0);
        // The cast needs DTV.getInstance to give a LocalDTV for this URI; any other type throws
        // ClassCastException here.
        HiDtvMediaPlayer stack = ((LocalDTV) DTV.getInstance(StrHost.DTV_URI)).getHiDtvMediaPlayer();
        // Puts service 101 on air at 474000 kHz, so the cable scan that follows finds it there and
        // files it in the channel table.
        stack.addBroadcastService(474000, 101, "News", 0);
        LocalDTVTest.scanCable(stack);
        IntentFilter custom = new IntentFilter("com.selnelor.ddrrefresh.suspend.start");
        custom.addAction("com.selnelor.ddrrefresh.resume.start");
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Answers each start action at once with its finish action, e.g.
                // com.selnelor.ddrrefresh.suspend.start gives
                // com.selnelor.ddrrefresh.suspend.finish, which StrHost calls SUSPEND_FINISH.
                context.sendBroadcast(new Intent(intent.getAction().replace(".start", ".finish")));
            }
        }, custom);

        System.out.println("===== boot");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        StrHost.idle();
        List<ServiceController<? extends Service>> services = new ArrayList<>();
        // getNextStartedService removes the oldest recorded start and gives null once none is
        // left, so each started service is built once, in start order, and only onCreate runs.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
            services.add(Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i).create());
        // Runs whatever the services' onCreate posted to the main looper.
        StrHost.idle();

        System.out.println("===== screen off");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        StrHost.idle();
        System.out.println("===== screen on");
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        StrHost.idle();

        System.out.println("===== stop");
        // Destroying runs each service's onDestroy, in the order the services were started.
        for (ServiceController<? extends Service> s : services)
            s.destroy();
    }
}
