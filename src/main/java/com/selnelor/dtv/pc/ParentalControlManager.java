package com.selnelor.dtv.pc;

/**
 * Parental control manager.
 */
public abstract class ParentalControlManager {
}
