package com.selnelor.dtv.message;

/** Listener of the DTV events subscribed with DTV.subScribeEvent. */
public interface IDTVListener {
}
