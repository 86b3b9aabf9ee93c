/*
 * Decides from system properties whether a resume should bring up the TV home, and starts it if
 * so. IsGoToTvWindow picks one of two rule sets by the brand property. The second rule set keeps a
 * static first-call flag, so its answer can differ between the first and later calls in one
 * process.
 */
package com.selnelor.android.hiRMService.custom;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

public class FeatureLauncher {

    /**
     * used to judge whether set then the device is PC
     */
    private static final int PC_BIT_INDEX = 0;

    /**
     * description: the slot of hardware.
     */
    private static final String SYSTEM_PROPERTY_HARDWARE_SLOT = "persist.sys.devicelist.slot";

    private static final String pcSourceId = "12";
    private static final String TAG = "HiSTR_Feature_Launcher";
    private static final String androidMark = "E_INPUT_SOURCE_ANDROID";
    private static final String noForceChannelMark = "E_INPUT_SOURCE_NONE";
    private static final String androidSourceId = "13";
    /**
     * Read once at class load; a later change to the property is not seen until the process
     * restarts.
     */
    private static final int SEEWO_NO_ANDROID_CHANNEL = android.os.SystemProperties.getInt(
            "persist.seewo.no.android", 0);

    private static FeatureLauncher mCvteFeature = null;

    private FeatureLauncher() {

    }

    public static FeatureLauncher getIntence() {
        if (mCvteFeature == null) {
            mCvteFeature = new FeatureLauncher();
        }
        return mCvteFeature;
    }

    private static boolean hasSlot(int index) {
        int value = SystemProperties.getInt(
                SYSTEM_PROPERTY_HARDWARE_SLOT, 0);
        // Reads the slot property afresh on each call, with 0 when unset. A value of 5 (binary
        // 101) has index 0 set and index 1 clear.
        return (((value >> index) & 1) == 1);
    }

    public static void StartTvSetting(Context ctx) {
        Intent tvIntent = new Intent(Intent.ACTION_MAIN);

        // NEW_TASK lets a non-activity context start the activity; REORDER_TO_FRONT brings an
        // existing instance forward.
        tvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        tvIntent.addCategory("android.intent.category.TV_HOME");
        ctx.startActivity(tvIntent);
    }

    /** Called on STR resume: starts the TV home when IsGoToTvWindow() says so. */
    public static void doResume(Context ctx) {
        if (IsGoToTvWindow())
            StartTvSetting(ctx);
    }

    /**
     * Read only by the second rule set, which clears it on every path except the early return on
     * the flag read at class load.
     */
    private static boolean firstLauncher = true;

    public static boolean IsGoToTvWindow() {

        if (SystemProperties.get("ro.cvte.brand").equals("maxhub")) {
            if (noForceChannelMark.equals(SystemProperties.get(
                    "persist.sys.force.source", "0"))) {
                /* get tv source id , default is not android */
                if (hasSlot(PC_BIT_INDEX)) {
                    // With the PC slot bit set, the result is true when the force-home property is
                    // false or unset, or when the source id is neither androidSourceId nor
                    // pcSourceId. For example, id 12 with force-home true gives false.
                    return (!SystemProperties.getBoolean(
                            "ro.maxhub.force.home", false) || (!androidSourceId
                            .equals(SystemProperties.get(
                                    "persist.sys.tv_source_id",
                                    androidSourceId))
                            && !pcSourceId
                            .equals(SystemProperties
                                    .get("persist.sys.tv_source_id",
                                            androidSourceId))));
                } else {
                    // Only the source id counts here; an unset id defaults to androidSourceId and
                    // so gives false.
                    return (!androidSourceId
                            .equals(SystemProperties.get("persist.sys.tv_source_id",
                                    androidSourceId))
                            && !pcSourceId
                            .equals(SystemProperties
                                    .get("persist.sys.tv_source_id",
                                            androidSourceId)));
                }
            }
            else {
                // Any forced source except androidMark, including the default 0, gives true.
                return !androidMark.equals(SystemProperties.get("persist.sys.force.source", "0"));
            }
        } else {
            // Takes priority over every rule below and leaves firstLauncher unchanged.
            if (SEEWO_NO_ANDROID_CHANNEL == 1) {
                return true;
            }

            /* # need to go to android channel first time
             * # persist.sys.force.source:  0: Go to default launcher
             * #                        E_INPUT_SOURCE_NONE: Go to default launcher
             * #                        E_INPUT_SOURCE_ANDROID: Not go to default launcher
             * #                        */
            if (noForceChannelMark.equals(SystemProperties.get("persist.sys.force.source", "0")) || firstLauncher == false) {
                firstLauncher = false;
                return (androidSourceId.equals(SystemProperties.get("persist.sys.tv_source_id", androidSourceId)) == false);
            }

            // Reached only on the first call: a forced android source suppresses the TV home once.
            if (androidMark.equals(SystemProperties.get("persist.sys.force.source", "0"))) {
                firstLauncher = false;
                return false;
            }

            // On the first call, any other value, such as the default 0, gives true.
            firstLauncher = false;
            return true;
        }
    }
}
