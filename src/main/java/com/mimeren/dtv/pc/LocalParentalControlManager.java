/*
 * Concrete ParentalControlManager that declares no fields, so it adds no state to its base.
 */
package com.mimeren.dtv.pc;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.pc.ParentalControlManager;

/**
 * Parental control manager of a LocalDTV.
 */
public class LocalParentalControlManager extends ParentalControlManager {

	public LocalParentalControlManager(LocalDTV dtv) {
	}
}
