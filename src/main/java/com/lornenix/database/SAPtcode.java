/*
 * Holds one row's values: an int id and the topic, tcode and desc strings, set through the
 * four-argument constructor or the setters and read back through the getters, with no check on any
 * value.
 */
package com.lornenix.database;

/**
 * One row of the tcodes table: a topic with one of its entries and that entry's description.
 */
public class SAPtcode {

	private int id;
	private String topic,tcode,desc;

	/**
	 * Leaves id at 0 and all three strings null until the setters fill them.
	 */
	public SAPtcode() {
	}

	public SAPtcode(int id, String topic, String tcode, String desc) {
		this.id = id;
		this.topic = topic;
		this.tcode = tcode;
		this.desc = desc;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String gettopic() {
		return topic;
	}
	public void settopic(String topic) {
		this.topic = topic;
	}
	public String gettcode() {
		return tcode;
	}
	public void settcode(String tcode) {
		this.tcode = tcode;
	}
	public String getdesc() {
		return desc;
	}
	public void setdesc(String desc) {
		this.desc = desc;
	}
}
