// Stand-in for the vendor platform's PowerManager, which accepts the vendor wake-lock level 4096
// that HiRMService asks for; stock Android (and so Robolectric) refuses it.
package com.selnelor.android.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.PowerManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** Robolectric's PowerManager shadow, with level 4096 let through the wake-lock check. */
@Implements(PowerManager.class)
public class ShadowVendorPowerManager extends ShadowPowerManager {
    private static final int VENDOR_WAKE_LOCK = 4096;

    @Implementation
    protected static void validateWakeLockParameters(int levelAndFlags, String tag) {
        // For level 4096 this skips the whole stock check, so even a null tag passes here, while
        // stock Android's PowerManager throws IllegalArgumentException for one.
        if ((levelAndFlags & 0xffff) != VENDOR_WAKE_LOCK)
            reflector(PowerManagerReflector.class).validateWakeLockParameters(levelAndFlags, tag);
    }

    @ForType(PowerManager.class)
    interface PowerManagerReflector {
        @Static
        @Direct
        void validateWakeLockParameters(int levelAndFlags, String tag);
    }
}
