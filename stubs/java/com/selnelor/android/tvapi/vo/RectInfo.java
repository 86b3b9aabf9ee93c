// Stand-in for the TV middleware's rectangle value object (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi.vo;

/** Only passed through OnPlayerListener.onActiveAreaChanged; the app reads no member. */
public class RectInfo {
}
