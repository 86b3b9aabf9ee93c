/*
 * Creates live players, lists them and destroys a given one; LocalChannelManagerTest uses
 * createPlayer to change channel.
 */
package com.selnelor.dtv.play;

import java.util.List;

/**
 * Creates, lists and destroys the live players.
 */
public abstract class PlayerManager {

	public abstract Player createPlayer();
	public abstract List<Player> getPlayers();
	public abstract int destroyPlayer(Player player);
}
