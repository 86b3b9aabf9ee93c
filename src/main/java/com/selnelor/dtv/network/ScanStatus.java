package com.selnelor.dtv.network;

/** Status of a network scan. */
public abstract class ScanStatus {
}
