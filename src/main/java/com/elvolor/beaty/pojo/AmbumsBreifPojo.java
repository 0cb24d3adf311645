/*
 * Carries one picture's brief record (name, note, two URL strings and an int id) as plain fields
 * filled through setters and read through getters, with no checks, so null or empty values are
 * kept as given.
 */
package com.elvolor.beaty.pojo;

public class AmbumsBreifPojo {
	private String picName;
	private String picNote;
	private String picURLMid;
	private String picURLHid;
	/**
	 * Defaults to 0 until setPicId is called, so an unset id reads as 0.
	 */
	private int picId;

	public void setPicName(String picName) {
		this.picName = picName;
	}

	public String getPicNote() {
		return picNote;
	}

	public void setPicNote(String picNote) {
		this.picNote = picNote;
	}

	public String getPicURLMid() {
		return picURLMid;
	}

	public void setPicURLMid(String picURLMid) {
		this.picURLMid = picURLMid;
	}

	public String getPicURLHid() {
		return picURLHid;
	}

	public void setPicURLHid(String picURLHid) {
		this.picURLHid = picURLHid;
	}

	public int getPicId() {
		return picId;
	}

	public void setPicId(int picId) {
		this.picId = picId;
	}
}
