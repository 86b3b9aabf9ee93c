/*
 * The commands that TeletextControl.setCommand takes; NEXT_PAGE is the only one.
 */
package com.selnelor.dtv.play;

/**
 * Teletext command.
 */
public enum EnCMDCode {
	NEXT_PAGE
}
