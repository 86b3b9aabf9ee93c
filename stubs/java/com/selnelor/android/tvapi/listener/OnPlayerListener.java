// Stand-in for the TV middleware's player event listener (the vendor's tvapi, not in this repo).
package com.selnelor.android.tvapi.listener;

import com.selnelor.android.tvapi.vo.RectInfo;
import com.selnelor.android.tvapi.vo.TimingInfo;

import java.util.ArrayList;

/** Player events, registered with HitvManager.registerListener(65538, ...). */
public interface OnPlayerListener {
    void onAudioStreamChanged(int arg0, int arg1);

    void onARCMuteChanged(boolean arg0);

    void onActiveAreaChanged(RectInfo arg0);

    void onPCAutoAdjustStatus(int arg0);

    void onPlayLock(ArrayList<Integer> arg0);

    void onSelectSource(int arg0);

    void onSelectSourceComplete(int arg0, int arg1, int arg2);

    void onSignalStatus(int arg0);

    void onSrcDetectPlugin(ArrayList<Integer> arg0);

    void onSrcDetectPlugout(ArrayList<Integer> arg0);

    void onTimmingChanged(TimingInfo arg0);
}
