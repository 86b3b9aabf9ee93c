/*
 * Gives access to the device's tuners, by ID, by lock status or all at once, and to a motor chosen
 * by its EnMotorType.
 */
package com.selnelor.dtv.hardware;

import java.util.List;

/** The tuners and motors of the device. */
public abstract class HardwareManager {
	public abstract List<Tuner> getAllTuners();
	public abstract Motor getMotor(Motor.EnMotorType motorType);
	public abstract Tuner getTunerByID(int id);
	public abstract int getTunerNum();
	public abstract List<Tuner> getTunersByStatus(EnTunerStatus status);
}
