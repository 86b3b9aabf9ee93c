// Stand-in for the TV middleware's signal timing value object (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi.vo;

/** Only passed through OnPlayerListener.onTimmingChanged; the app reads no member. */
public class TimingInfo {
}
