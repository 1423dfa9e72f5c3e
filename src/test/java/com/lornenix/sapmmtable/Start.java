/*
 * Builds MainActivity through Robolectric's setup and prints each row of its list adapter to
 * standard output, one per line. It asserts nothing, so it passes whatever rows appear.
 */
package com.lornenix.sapmmtable;

import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Robolectric, the app's host here, starts the launcher activity MainActivity as
 * Android does, and the rows its list shows are printed one a line.
 * Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListAdapter rows = main.tcode_.getAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			System.out.println(rows.getItem(i));
		}
	}
}
