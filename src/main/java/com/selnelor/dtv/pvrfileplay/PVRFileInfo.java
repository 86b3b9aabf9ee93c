package com.selnelor.dtv.pvrfileplay;

/**
 * Information about a PVR file.
 */
public abstract class PVRFileInfo {
}
