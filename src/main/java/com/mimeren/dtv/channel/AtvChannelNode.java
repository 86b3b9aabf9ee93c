/*
 * Adds one field, the id that LocalAnalogChannel returns from getChannelID.
 */
package com.mimeren.dtv.channel;

/**
 * An analog program record; iId is the program's id in the stack's analog table.
 */
public class AtvChannelNode extends ChannelNode {
	public int iId;
}
