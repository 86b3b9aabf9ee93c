package com.selnelor.dtv.network.service;

/** A closed caption service. */
public abstract class ClosedCaptionComponent {
}
