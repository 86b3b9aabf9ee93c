package com.selnelor.dtv.network.service;

/** An audio stream of a service. */
public abstract class AudioComponent {
}
