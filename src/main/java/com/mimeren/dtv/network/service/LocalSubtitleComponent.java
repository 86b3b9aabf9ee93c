/*
 * Holds the description of one subtitle track: either a DVB subtitle stream identified by a PID,
 * or a teletext page identified by magazine and page numbers, plus a language code and a position.
 * Setters store raw values without checks. getPID, getMagazingNum and getPageNum filter on the
 * subtitle type, so a value stored for the other kind of track reads back as -1.
 */
package com.mimeren.dtv.network.service;

import com.selnelor.dtv.network.service.EnSubtComponentType;
import com.selnelor.dtv.network.service.EnSubtitleType;
import com.selnelor.dtv.network.service.SubtitleComponent;

public class LocalSubtitleComponent extends SubtitleComponent{
	private String mLanguageCode = null;
	private int mDVBSubtPid = -1;
	private EnSubtitleType enSubtitleType = EnSubtitleType.SUBTITLE;
	private EnSubtComponentType enSubtComponentType = EnSubtComponentType.NORMAL;
	private int mTTXMagazineNumber = -1;
	private int mTTXPageNumber = -1;
	private int mPosition = 0;

	@Override
	public String getLanguageCode() {
		return mLanguageCode;
	}

	public void setLanguageCode(String languageCode) {
		this.mLanguageCode = languageCode;
	}

	@Override
	public int getPID() {
		// The PID is reported only for DVB subtitles. For example, after setPID(0x100) and
		// setSubtitleType(TELETEXT) this returns -1, although the field still holds the stored
		// value.
		if (EnSubtitleType.SUBTITLE == enSubtitleType)
		{
			return mDVBSubtPid;
		}
		
		return -1;
	}


	public void setPID(int pid) {
		this.mDVBSubtPid = pid;
	}

	@Override
	public EnSubtitleType getSubtitleType() {
		return enSubtitleType;
	}

	public void setSubtitleType(EnSubtitleType subtitleType) {
		this.enSubtitleType = subtitleType;
	}

	@Override
	public EnSubtComponentType getSubtComponentType() {
		return enSubtComponentType;
	}

	/**
	 * Unlike the other setters, this returns the value it was given.
	 */
	public EnSubtComponentType setSubtComponentType(EnSubtComponentType subtComponentType) {
		this.enSubtComponentType = subtComponentType;
		return subtComponentType;
	}

	@Override
	public int getMagazingNum() {
		
		// Magazine and page numbers apply only to teletext, so any other type gives -1 here and in
		// getPageNum.
		if (EnSubtitleType.TELETEXT == enSubtitleType)
		{
			return mTTXMagazineNumber;
		}
		
		return -1;
	}

	public void setMagazingNum(int magazineNumber) {
		this.mTTXMagazineNumber = magazineNumber;
	}

	@Override
	public int getPageNum() {
		if (EnSubtitleType.TELETEXT == enSubtitleType)
		{
			return mTTXPageNumber;
		}
		return -1;
	}

	public void setPageNum(int pageNumber) {
		this.mTTXPageNumber = pageNumber;
	}

	@Override
	public int getPos() {
		return mPosition;
	}

	public void setPos(int position) {
		this.mPosition = position;
	}
	
	@Override
	public String toString()
	{
		// Built through the getters rather than the fields, so the type filtering applies; a
		// teletext entry prints its PID as -1 and a DVB subtitle prints -1 for magazine and page.
		String str = "";
		
		str  += ", mDVBSubtPid =" + this.getPID();
		str +=  ", mTTXMagazineNumber =" + this.getMagazingNum();
		str += ", mTTXPageNumber =" + this.getPageNum();
		str += ", mLanguageCode = " + this.getLanguageCode();
		
		str += ", enSubtitleType = " + this.getSubtitleType();
		str += ", enSubtComponentType = " + this.getSubtComponentType();
		
		return str;
	}

}
