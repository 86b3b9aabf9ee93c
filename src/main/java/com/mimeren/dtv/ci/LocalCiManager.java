/*
 * Concrete CiManager with no state of its own.
 */
package com.mimeren.dtv.ci;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.ci.CiManager;

/**
 * CI manager of a LocalDTV.
 */
public class LocalCiManager extends CiManager {

	public LocalCiManager(LocalDTV dtv) {
	}
}
