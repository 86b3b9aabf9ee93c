/*
 * Keeps the list of players created for a LocalDTV, allowing at most two at once and giving each
 * an ID of 0 or 1. createPlayer assigns the ID through obtainNewPlayerID. getPlayers lazily
 * creates the first player when the list is empty. destroyPlayer removes an entry, which frees its
 * ID for the next createPlayer call.
 */
package com.mimeren.dtv.play;

import android.util.Log;

import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.play.Player;
import com.selnelor.dtv.play.PlayerManager;

import java.util.ArrayList;
import java.util.List;

public class LocalPlayerManager extends PlayerManager{

	private static final String TAG = "LocalPlayerManager";
	
	private LocalDTV mLocalDTV = null;
	private ArrayList<Player> mPlayerList = null;
	
	public LocalPlayerManager(LocalDTV localDTV) {
		Log.v(TAG,"public LocalPlayerManager(LocalDTV localDTV)");
		mLocalDTV = localDTV;
		mPlayerList = new ArrayList<Player>();
	}

	@Override
	public Player createPlayer() 
	{
		if( null == mPlayerList)
		{
			mPlayerList = new ArrayList<Player>();
		}
		
		// When two players already exist, this returns null rather than creating a third.
		if( 2 > mPlayerList.size() ) //at most two players can exist
		{
			int newPlayerID = obtainNewPlayerID();
			Log.v(TAG,"createPlayer:newPlayerID = " + newPlayerID);
			LocalPlayer player = new LocalPlayer(mLocalDTV,newPlayerID);
			mPlayerList.add(player);
			return player;
		}
		else
		{
			return null;
		}
	}
	/**
	 * With the list empty, the new ID is 0; with one player present, it takes whichever of 0 and 1
	 * that player does not hold. For example, if player 0 was destroyed and player 1 remains, the
	 * next player gets 0. Reading only the first entry is enough because createPlayer calls this
	 * only when fewer than two players exist. The cast requires every listed player to be a
	 * LocalPlayer.
	 */
	private int obtainNewPlayerID()
	{
		int id = 0;
		int length = mPlayerList.size();
		if( 0 < length )
		{
			LocalPlayer player = (LocalPlayer)mPlayerList.get(0);
			id = player.getPlayerID();
			if(0 == id)
			{
				id = 1;
			}
			else
			{
				id = 0;
			}
		}
		return id;
	}
	@Override
	public List<Player> getPlayers() {
		// Calling getPlayers on an empty manager therefore creates player 0 as a side effect. The
		// list returned is the manager's own field, so changes to it affect the manager.
		if(null == mPlayerList || 0 == mPlayerList.size())
		{
			createPlayer();
		}
		
		return mPlayerList;
	}

	@Override
	public int destroyPlayer(Player player) 
	{
		int resdestroy = -1;
		
		if(null != player)
		{
			// Returns 0 when the player was in the list, -1 when it was not, and -2 for null.
			if(mPlayerList.remove(player))
			{
				resdestroy = 0;
			}
			else
			{
				Log.v(TAG,"delete player failure,reutrn -1.");
				resdestroy = -1;	
			}
		}
		else
		{
			Log.v(TAG,"deletePlayer:player == null,return -2.");
			resdestroy = -2;
		}
		
		return resdestroy;
	}

}
