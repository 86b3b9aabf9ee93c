/*
 * Presents the platform as having exactly one tuner, ID 0, and hands out fresh LocalTuner and
 * motor wrappers around the shared HiDtvMediaPlayer on each call. No tuner objects are cached, so
 * state such as a LocalTuner's last connected multiplex does not carry over from one returned
 * instance to the next.
 */
package com.mimeren.dtv.hardware;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.selnelor.dtv.config.DTVConfig;
import com.selnelor.dtv.hardware.EnTunerStatus;
import com.selnelor.dtv.hardware.HardwareManager;
import com.selnelor.dtv.hardware.Motor;
import com.selnelor.dtv.hardware.Tuner;

import java.util.ArrayList;
import java.util.List;

public class LocalHardwareManager extends HardwareManager {

    private static final String TAG = "LocalHardwareManager";
 
	private HiDtvMediaPlayer mDtvPlayer = null;
	private DTVConfig mDTVConfig = null;

	public LocalHardwareManager(HiDtvMediaPlayer playerControl, DTVConfig dtvConfig) {
		mDtvPlayer = playerControl;
		mDTVConfig = dtvConfig;
	}

	@Override
	public List<Tuner> getAllTuners() {
		List<Tuner> lstRet = new ArrayList<Tuner>();
		Tuner retTuner =  new LocalTuner(mDtvPlayer, 0);
		lstRet.add(retTuner);
		return lstRet;
	}

	@Override
	public Motor getMotor(Motor.EnMotorType motorType) {
		
		Motor motor = null;
		
		// Only USALS and DiSEqC 1.2 motors are built; any other type returns null.
		if (Motor.EnMotorType.USALS == motorType)
		{
		    motor = new LocalMotorUSALS(mDtvPlayer, mDTVConfig, 0, 0, 0);
		}else if (Motor.EnMotorType.DISEQC12 == motorType) {
			motor = new LocalMotorDiSEqC12(mDtvPlayer, 0);
		}
		
			return motor;
	}

	@Override
	public Tuner getTunerByID(int id) {
		return (id == 0 ? new LocalTuner(mDtvPlayer, id) : null);
	}

	@Override
	public int getTunerNum() {
		return 1;
	}

	@Override
	public List<Tuner> getTunersByStatus(EnTunerStatus status) {
		List<Tuner> lstRet = new ArrayList<Tuner>();
		Tuner retTuner =  new LocalTuner(mDtvPlayer, 0);
		// The status is read live from the player, so the list holds the single tuner or is empty.
		if (retTuner.getTunerStatus() == status)
		{
			lstRet.add(retTuner);
		}
		
		return lstRet;
	}

}
