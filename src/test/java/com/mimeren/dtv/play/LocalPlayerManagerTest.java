/*
 * Checks that the player manager starts with one player with id 0, allows a second player with id
 * 1, and returns null for a third. Destroying a player returns 0 the first time, -1 for a player
 * already destroyed and -2 for null. A player created after id 0 is freed takes id 0 again,
 * bringing the count back to two.
 */
package com.mimeren.dtv.play;

import static com.mimeren.dtv.LocalDTVTest.URI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnelor.dtv.DTV;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Two players at most, with alternating ids, and the destroy codes. */
@RunWith(RobolectricTestRunner.class)
public class LocalPlayerManagerTest {
	@After
	public void tearDown() {
		DTV.getInstance(URI).release();
	}

	@Test
	public void twoPlayersAtMostWithAlternatingIds() {
		PlayerManager manager = DTV.getInstance(URI).getPlayerManager();
		Player first = manager.getPlayers().get(0);
		Player second = manager.createPlayer();
		assertEquals(0, ((LocalPlayer) first).getPlayerID());
		assertEquals(1, ((LocalPlayer) second).getPlayerID());
		assertNull(manager.createPlayer());

		assertEquals(0, manager.destroyPlayer(first));
		assertEquals(-1, manager.destroyPlayer(first));
		assertEquals(-2, manager.destroyPlayer(null));
		// The freed id 0 is handed out again rather than a new id 2.
		assertEquals(0, ((LocalPlayer) manager.createPlayer()).getPlayerID());
		assertEquals(2, manager.getPlayers().size());
	}
}
