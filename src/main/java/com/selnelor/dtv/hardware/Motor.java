/*
 * A dish motor base class holding the two EnMotorType protocols that HardwareManager.getMotor
 * chooses between.
 */
package com.selnelor.dtv.hardware;

/** A dish motor. */
public abstract class Motor {
	/** Motor protocols. */
	public enum EnMotorType {
		USALS, DISEQC12
	}
}
