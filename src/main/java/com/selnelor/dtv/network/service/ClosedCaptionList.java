package com.selnelor.dtv.network.service;

/** A list of closed caption services. */
public abstract class ClosedCaptionList {
}
