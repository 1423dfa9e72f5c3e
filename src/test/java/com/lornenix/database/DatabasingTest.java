/*
 * Checks Databasing against the Robolectric application context. One test adds three rows, reads
 * the distinct topics, then updates and deletes a row found through its id. The other checks that
 * a batch holding a null description throws and leaves the store empty.
 */
package com.lornenix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabasingTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test builds its own
	 * Databasing.
	 */
	Databasing dtb = new Databasing(RuntimeEnvironment.getApplication());

	@Test
	public void storesUpdatesAndDeletesRows() {
		dtb.addtcode(new SAPtcode(0, "MARA", "0", "General Material Data"));
		dtb.addtcode(new SAPtcode(0, "MARA", "MATNR", "Material Number"));
		dtb.addtcode(new SAPtcode(0, "MARC", "WERKS", "Plant"));
		assertEquals(Arrays.asList("MARA", "MARC"), dtb.getdistinct_topic());

		// Relies on getAllTcode returning rows in the order they were added, so index 1 is the
		// MATNR row.
		SAPtcode matnr = dtb.getAllTcode().get(1);
		matnr.setdesc("Material");
		assertEquals(1, dtb.updateTcode(matnr));
		assertEquals("Material", dtb.gettcode(matnr.getId()).getdesc());
		// Id 99 matches no stored row, so the update reports 0 rows changed.
		assertEquals(0, dtb.updateTcode(new SAPtcode(99, "MARA", "MTART", "Material Type")));

		dtb.deleteTcode(matnr);
		assertEquals(2, dtb.getAllTcode().size());
		// The test expects ids to start at 1, so after the delete, id 1 is still the first row
		// added, whose tcode is the string "0".
		assertEquals("0", dtb.gettcode(1).gettcode());
	}

	@Test
	public void nullValueInBatchRollsBackTheWholeBatch() {
		List<SAPtcode> batch = new ArrayList<SAPtcode>(Arrays.asList(
				new SAPtcode(0, "MARA", "MATNR", "Material Number"), new SAPtcode(0, "MARA", "MTART", null)));
		try {
			dtb.addmasstcode(batch);
			fail("a null value must throw");
		} catch (IllegalArgumentException expected) {
		}
		// Even the first, valid row of the batch must not remain.
		assertTrue(dtb.isempty_db());
	}
}
