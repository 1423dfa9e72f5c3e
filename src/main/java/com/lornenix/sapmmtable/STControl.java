/*
 * Shared static data: the raw XML resources parsed on first load, in insert order, topic labels,
 * and the ad click counter used by MainActivity.
 */
package com.lornenix.sapmmtable;

import com.lornenix.sapmmtables.R;

public class STControl {
 
	public static int TOPIC_XML_COUNTER,TOPIC_XML_FININR;
	
	/**
	 * Files are parsed and inserted in this array's order.
	 */
	public static final int TOPIC_XML[] = { R.raw.table, R.raw.field1, R.raw.field2, R.raw.field3, R.raw.field4, R.raw.field5, R.raw.field6, R.raw.field7, R.raw.field8};
	
	public static final String TOPIC[] = { "ABAP/ BASIS","Financial Accounting (FI)","Human Capital Management (HCM)","Material Management (MM)","Sales and Distribution (SD)"};
	public static int ad_counter = 0;
}
