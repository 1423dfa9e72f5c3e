/*
 * Drives MainActivity and Fields_display under Robolectric through their own views. The helpers
 * read a ListView's rows, type search terms and click the Button beside the search fields, and tap
 * a row to capture the intent it starts. open then builds Fields_display from that intent. The
 * tests cover the table list, each screen's search filtering and toasts, the "tabl" extra a tap
 * sends, and the static STControl.ad_counter that taps share.
 */
package com.lornenix.sapmmtable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.lornenix.database.Databasing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MainActivity and Fields_display as the app joins them, over the bundled data.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	/**
	 * Expected MainActivity rows in display order; open uses indexOf on this list to turn a row's
	 * text into the position it taps.
	 */
	static final List<String> TABLES = Arrays.asList("EKKO : Purchasing Document Header",
			"EKPO : Purchasing Document Item", "EBAN : Purchase Requisition", "MARA : General Material Data",
			"MARC : Plant Data for Material", "MARD : Storage Location Data for Material",
			"MKPF : Header: Material Document", "MSEG : Document Segment: Material");
	static final String NO_RESULT = "Sorry... Could not find any result.";

	/**
	 * Casts each adapter item to String, so both screens' lists must hold plain text rows.
	 */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add((String) list.getAdapter().getItem(i));
		}
		return rows;
	}

	/** Types the two terms and taps the layout's Search button. */
	static void search(EditText tcode, EditText desc, String tcodeTerm, String descTerm) {
		tcode.setText(tcodeTerm);
		desc.setText(descTerm);
		// Clicks every Button that shares the EditText's parent, so the search button must sit in
		// the same layout group as the fields.
		ViewGroup form = (ViewGroup) tcode.getParent();
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i) instanceof Button) {
				form.getChildAt(i).performClick();
			}
		}
	}

	static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a row of MainActivity's list and returns the intent it started. */
	static Intent tap(MainActivity main, int position) {
		main.tcode_.performItemClick(null, position, 0);
		// Returns the next started intent from the shadow's queue, or null if the tap started
		// nothing.
		return shadowOf(main).getNextStartedActivity();
	}

	static Fields_display open(String table) {
		MainActivity main = start();
		return Robolectric.buildActivity(Fields_display.class, tap(main, TABLES.indexOf(table))).setup().get();
	}

	@Test
	public void firstStartLoadsBundledDataAndLaterStartsListEachTableOnce() {
		// A second start must not add the bundled rows again: the list still shows each table
		// once, and the store still holds 40 rows.
		assertEquals(TABLES, rows(start().tcode_));
		MainActivity again = start();
		assertEquals(TABLES, rows(again.tcode_));
		assertEquals(40, new Databasing(again).getAllTcode().size());
	}

	@Test
	public void mainSearchFiltersRestoresAndReportsNoResult() {
		MainActivity main = start();
		search(main.edit_tcode, main.edit_desc, "", "material");
		// Rows 3 to 7, MARA through MSEG, are the ones whose description contains "material"
		// regardless of case; the subList end of 8 is exclusive.
		assertEquals(TABLES.subList(3, 8), rows(main.tcode_));
		search(main.edit_tcode, main.edit_desc, "", "");
		// Here two empty terms restore the full list, whereas Fields_display instead asks for a
		// term.
		assertEquals(TABLES, rows(main.tcode_));
		search(main.edit_tcode, main.edit_desc, "zzzz", "");
		assertEquals(0, rows(main.tcode_).size());
		assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapOnFilteredRowOpensItsTableAndSixthTapResetsAdCounter() {
		MainActivity main = start();
		// ad_counter is static and survives across tests, so it is reset before the counting
		// starts.
		STControl.ad_counter = 0;
		search(main.edit_tcode, main.edit_desc, "", "material");
		Intent open = tap(main, 1);
		assertEquals(Fields_display.class.getName(), open.getComponent().getClassName());
		// In the filtered list, position 1 is MARC, so its table code travels as the "tabl" extra.
		assertEquals("MARC", open.getStringExtra("tabl"));
		for (int i = 2; i <= 5; i++) {
			tap(main, 0);
		}
		// The first tap plus four more makes five; the sixth tap brings the counter back to 0.
		assertEquals(5, STControl.ad_counter);
		tap(main, 0);
		assertEquals(0, STControl.ad_counter);
	}

	@Test
	public void fieldsDisplayListsTheTableFieldsWithoutItsHeaderRow() {
		Fields_display fields = open("MARA : General Material Data");
		assertEquals("Table: MARA", fields.table_text.getText().toString());
		// Only the table's four fields are listed, with no header row for MARA itself.
		assertEquals(Arrays.asList("MANDT : Client", "MATNR : Material Number", "MTART : Material Type",
				"MATKL : Material Group"), rows(fields.tcode_));
	}

	@Test
	public void fieldsSearchFiltersAndAsksForATermAndReportsNoResult() {
		Fields_display fields = open("MARA : General Material Data");
		List<String> found = Arrays.asList("MATNR : Material Number", "MATKL : Material Group");
		// "mat" as the tcode term matches MATNR and MATKL but not MANDT or MTART.
		search(fields.edit_tcode, fields.edit_desc, "mat", "");
		assertEquals(found, rows(fields.tcode_));
		search(fields.edit_tcode, fields.edit_desc, "", "");
		assertEquals("Enter search term", ShadowToast.getTextOfLatestToast());
		// An empty search keeps the previous filtered rows instead of restoring the full list.
		assertEquals(found, rows(fields.tcode_));
		search(fields.edit_tcode, fields.edit_desc, "", "zzzz");
		assertEquals(0, rows(fields.tcode_).size());
		assertEquals(NO_RESULT, ShadowToast.getTextOfLatestToast());
	}
}
