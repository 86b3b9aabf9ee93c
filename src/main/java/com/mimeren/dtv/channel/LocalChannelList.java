/*
 * Presents one channel group from the DTV media player as a ChannelList. The group type fixed at
 * construction picks the path in most methods. The analog group (ATV_GROUP) is read through
 * atvGetProgList with the current filter, and its name is held only in this object. Every other
 * group type is handed to the player by group number. mChannelFilter is shared state: it is
 * applied directly to analog queries, and for other groups it changes only after the player
 * rebuilds the group. Results use -1 for rejected input and -2 for operations the analog group
 * refuses.
 */
package com.mimeren.dtv.channel;

import android.util.Log;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.LocalDTV;
import com.selnelor.dtv.channel.Channel;
import com.selnelor.dtv.channel.ChannelFilter;
import com.selnelor.dtv.channel.ChannelList;
import com.selnelor.dtv.network.EnNetworkType;
import com.selnelor.dtv.network.si.SIElement;

import java.util.ArrayList;
import java.util.List;

public class LocalChannelList extends ChannelList {
	private static final String TAG = "LocalChannelList";

	/**
	 * For analog lists this filter drives every query; for other groups it is replaced only after
	 * a successful rebuild in setFilter.
	 */
	private ChannelFilter mChannelFilter = null;

	private int mGroupType = 0;
	private HiDtvMediaPlayer mHiDtvMediaPlayer = null;
	private LocalDTV mDtv = null;

	// Group type of the analog (ATV) channel list
	private static final int ATV_GROUP = 0x174;

	private ArrayList<AtvChannelNode> mAtvChannelNodeList = null;
	/**
	 * Analog list name kept in memory only; it stays null until setListName stores one.
	 */
	private String mListName = null;

	public LocalChannelList(LocalDTV dtv) {
		Log.v(TAG, "ChannelList()");
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		mDtv = dtv;
		mChannelFilter = new ChannelFilter();
		mGroupType = 0;
	}

	public LocalChannelList(LocalDTV dtv, int groupType, ChannelFilter channelFilter) {
		Log.v(TAG, "ChannelList()");
		mHiDtvMediaPlayer = dtv.getHiDtvMediaPlayer();
		mDtv = dtv;
		mChannelFilter = channelFilter;
		mGroupType = groupType;
	}

	/**
	 * Fetches at most number nodes, beginning at position startIndex of the filtered analog list.
	 */
	private List<AtvChannelNode> getAtvChannelNodeList(int startIndex, int number) {
		return mHiDtvMediaPlayer.atvGetProgList(mChannelFilter, startIndex, number);
	}
	
	/**
	 * Fetches the whole filtered analog list again on each call, so counts and position lookups
	 * reflect the player's current state.
	 */
	private List<AtvChannelNode> getAtvChannelNodeList() {
		return mHiDtvMediaPlayer.atvGetProgList(mChannelFilter);
	}

	@Override
	public Channel getChannelByIndex(int index) {

		Log.v(TAG, "getChannelByIndex() index = " + index);

		// -1 is treated as "no channel" and returns null without querying the player.
		if (-1 == index) {
			return null;
		}

		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList(index, 1);

			// Exactly one node must come back; a null or empty list falls through to the null
			// return.
			if ((atvNodeList != null) && (1 == atvNodeList.size())) {
				return new LocalAnalogChannel(mDtv, atvNodeList.get(0));
			}
		}else{
			List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, index, 1);

			if ((nodeList != null) && (1 == nodeList.size())) {
				return new LocalChannel(mDtv, nodeList.get(0));
			}
		}

		return null;
	}

	@Override
	public int getChannelCount() {

		Log.v(TAG, "getChannelCount()");

		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();

			if (null == atvNodeList) {
				return 0;
			}

			return atvNodeList.size();
		}

		// Non-analog groups are counted by the player without fetching their nodes.
		return mHiDtvMediaPlayer.getChannelNumInGroup(mGroupType);
	}

	@Override
	public List<Channel> getChannels(int startIndex, int number) {
		Log.v(TAG, "getChannels() startIndex =" + startIndex + " number = " + number);
		List<Channel> channelList = new ArrayList<Channel>();

		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList(startIndex, number);

			// A null analog result yields an empty list rather than null.
			for (int i = 0; (null != atvNodeList) && (i < atvNodeList.size()); ++i) {
				channelList.add(new LocalAnalogChannel(mDtv, atvNodeList.get(i)));
			}
		} else {
			List<ChannelNode> nodeList = mHiDtvMediaPlayer.getChannelList(mGroupType, startIndex, number);

			for (int i = 0; i < nodeList.size(); ++i) {
				channelList.add(new LocalChannel(mDtv, nodeList.get(i)));
			}
		}

		return channelList;
	}

	@Override
	public ChannelFilter getFilter() {
		return mChannelFilter;
	}

	@Override
	public String getListName() {
	       if (ATV_GROUP == mGroupType) {
	            return mListName;
	        } else {
	            return mHiDtvMediaPlayer.getChannelGroupName(mGroupType);
	        }
	}

	@Override
	public int move(int srcIndex, int destIndex) {
        if (ATV_GROUP == mGroupType) {
            return -2;
        } else {

	        if ((srcIndex < 0) || (destIndex < 0)) {
	            return -1;
	        }

	        if (srcIndex == destIndex) {
	            return 0;
	        }

	        // moveChannel takes a channel ID plus a destination position, so the source position
	        // is first resolved to its channel; e.g. move(3, 0) looks up the channel at position 3
	        // and passes its ID with 0.
	        Channel tmpChannel = getChannelByIndex(srcIndex);
	        if (tmpChannel == null) {
	            return -1;
	        }
	        return mHiDtvMediaPlayer.moveChannel(mGroupType, tmpChannel.getChannelID(), destIndex);
        }
	}

	@Override
	public void setFilter(ChannelFilter channelFilter) {
		// A null filter is ignored and the current filter stays in place.
		if (channelFilter == null) {
			return;
		}

        if (ATV_GROUP == mGroupType) {
            mChannelFilter = channelFilter;
        } else {

	        // A filter with no network type gets an SIElement that asks the player for its last
	        // DTV network type each time it is read. This replaces the caller's filter element in
	        // place.
	        if (channelFilter.getSIElement().getNetworkType() == EnNetworkType.NONE) {
	            SIElement siElement = new SIElement() {
	                @Override
	                public EnNetworkType getNetworkType() {
	                    return mHiDtvMediaPlayer.commGetLastDTVNetworkType();
	                }
	            };
	            channelFilter.setSIElement(siElement);
	        }

	        LocalFilter localFilter = LocalChannelManager.getLocalFilter(channelFilter);

	        // The filter is kept only when the rebuild returns 0; on any other result the previous
	        // filter stays.
	        int ret = mHiDtvMediaPlayer.rebuildGroup(mGroupType, localFilter);
	        if (ret == 0) {
	            mChannelFilter = channelFilter;
	        }
        }
	}

	@Override
	public int setListName(String name) {
		if (null == name) {
			return -1;
		}

		// Names of up to 32 characters are accepted, so a 33-character name returns -1.
		if (name.length() > 32) {
			return -1;
		}

        if (ATV_GROUP == mGroupType) {
		      mListName = name;
            return 0;
        } else {
            return mHiDtvMediaPlayer.setChannelGroupName(mGroupType, name);
        }
	}

	@Override
	public int swap(int srcIndex, int destIndex) {
		if ((srcIndex < 0) || (destIndex < 0)) {
			return -1;
		}

		if (srcIndex == destIndex) {
			return 0;
		}

		if (ATV_GROUP == mGroupType) {
			// Analog swaps work on node IDs, so both positions are checked against a freshly
			// fetched list; swap(0, 5) on a four-node list returns -1.
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
			if ((atvNodeList == null) 
				|| (srcIndex >= atvNodeList.size()) 
				|| (destIndex >= atvNodeList.size())) {
				return -1;
			}
			return mHiDtvMediaPlayer.atvSwap(atvNodeList.get(srcIndex).iId, atvNodeList.get(destIndex).iId);
		}

		return mHiDtvMediaPlayer.swapChannel(mGroupType, srcIndex, destIndex);
	}

	@Override
	public int getPosByChannelID(int id) {
		Log.v(TAG, "getPosByChannelID() id = " + id);
		
		if (ATV_GROUP == mGroupType) {
			List<AtvChannelNode> atvNodeList = getAtvChannelNodeList();
			
			if (atvNodeList == null) {
				return -1;
			}

			// Linear search, so the result is the position within the filtered analog list, not
			// the ID.
			for (int i = 0; i < atvNodeList.size(); i++) {
				AtvChannelNode atvNode = atvNodeList.get(i);
				if (atvNode.iId == id) {
					return i;
				}
			}
			return -1;
		}
		
		return mHiDtvMediaPlayer.getPosByID(mGroupType, id);
	}

	@Override
	public int getPosByChannelLcn(int lcn) {
		Log.v(TAG, "getPosByChannelLcn() lcn = " + lcn);
		
		if (ATV_GROUP == mGroupType) {
			// For the analog group the LCN is matched against node IDs.
			return getPosByChannelID(lcn);
		}
		
		return mHiDtvMediaPlayer.getPosByLcn(mGroupType, lcn);
	}

	@Override
	public int getGroupType() {
		return mGroupType;
	}

	@Override
	public int setChannelNameLang(String Language){

            // Analog channels reject a name language with -2.
            if (ATV_GROUP == mGroupType) {
                return -2;
            }

		    return mHiDtvMediaPlayer.setChannelNameLang(Language);
	}
}
