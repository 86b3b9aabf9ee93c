/*
 * Exposes the closed-caption lists in use, the current caption and whether captions are visible;
 * showCC takes the component to show along with the on/off flag.
 */
package com.selnelor.dtv.network.service;

import java.util.List;

/** Closed captions: the lists in use, the current one, show and visibility. */
public abstract class ClosedCaptionManager {
	public abstract List<ClosedCaptionList> getUsedCCLists();
	public abstract ClosedCaptionComponent getCurrentCC();
	public abstract int showCC(boolean bShow, ClosedCaptionComponent ccComponent);
	public abstract boolean isCCVisible();
}
