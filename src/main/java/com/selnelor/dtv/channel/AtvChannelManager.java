package com.selnelor.dtv.channel;

/** The analog channels. */
public abstract class AtvChannelManager {
}
