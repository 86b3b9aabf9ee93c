package com.selnelor.dtv.network.service;

/** A teletext stream of a service. */
public abstract class TeletextComponent {
}
