package com.selnelor.dtv.network;

/** A cable network. */
public abstract class DVBCNetwork extends Network {
}
