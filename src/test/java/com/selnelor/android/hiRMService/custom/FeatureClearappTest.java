/*
 * Checks which running packages the clearapp feature force-stops on screen off. The package
 * manager resolves the TV_HOME intent to com.tv.launcher, and the running list mixes this app,
 * plain processes, persistent ones and ones with activities, so each exemption is tried once.
 */
package com.selnelor.android.hiRMService.custom;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

import com.selnelor.android.hiRMService.StrHost;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivityManager;

/** Clearapp on suspend stops every running app except listed, persistent and TV home ones. */
public class FeatureClearappTest extends StrHost {

    @Test
    public void suspendStopsOnlyUnlistedApps() {
        ResolveInfo home = new ResolveInfo();
        home.activityInfo = new ActivityInfo();
        home.activityInfo.applicationInfo = new ApplicationInfo();
        home.activityInfo.applicationInfo.packageName = "com.tv.launcher";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory("android.intent.category.TV_HOME"), home);
        // Expected to stop only com.game and com.video: APP is the service's own, com.sync and
        // com.tv.input are persistent (the latter even with activities) and com.tv.launcher is the
        // TV home.
        processes(process(APP, 0), process("com.game", 0), process("com.sync", RunningAppProcessInfo.FLAG_PERSISTENT),
                process("com.tv.input", RunningAppProcessInfo.FLAG_PERSISTENT | RunningAppProcessInfo.FLAG_HAS_ACTIVITIES),
                process("com.tv.launcher", RunningAppProcessInfo.FLAG_HAS_ACTIVITIES),
                process("com.video", RunningAppProcessInfo.FLAG_HAS_ACTIVITIES));

        send(Intent.ACTION_SCREEN_OFF);
        ShadowActivityManager shadow = shadowOf(am);
        // Filtering a fixed list keeps the result in process order whatever order the stops
        // happened in.
        assertEquals(List.of("com.game", "com.video"), List.of(APP, "com.game", "com.sync", "com.tv.input", "com.tv.launcher", "com.video")
                .stream().filter(shadow::isPackageForceStopped).collect(Collectors.toList()));
    }
}
