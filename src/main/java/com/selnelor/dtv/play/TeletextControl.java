/*
 * The teletext side of a Player or PVRFilePlayer. It gives the current TeletextComponent and
 * whether teletext is available and visible. It also shows teletext, sends an EnCMDCode and sets
 * the teletext language.
 */
package com.selnelor.dtv.play;

import com.selnelor.dtv.network.service.TeletextComponent;

/**
 * Teletext of a player: component, commands, visibility and language.
 */
public abstract class TeletextControl {

	public abstract TeletextComponent getCurrentTTX();
	public abstract int setCommand(EnCMDCode enCMDCode);
	public abstract boolean isTTXVisible();
	public abstract boolean isTTXAvailable();
	public abstract int showTTX(boolean bShow);
	public abstract int setTTXLanguage(String language);
}
