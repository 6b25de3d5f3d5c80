/*
 * Walks the consulate guide from a guide row to the office list, an office's details and a map
 * intent. A maps package is installed in the shadow package manager first. The address row's view
 * intent is addressed to that package and carries the office's coordinates in its q parameter.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import testsupport.AppTestCase;

/** AB-23: the Barcelona consulate's addresses. */
public class BasailuonaEmbassyTest extends AppTestCase {

    // AB-23
    @Test
    public void theConsulatesAddressOpensInMapsAtItsPlace() {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(app.getPackageManager()).installPackage(maps);

        BasailuonaEmbassyActivity guide = open(BasailuonaEmbassyActivity.class);
        tap(guide.findViewById(R.id.ll_visa)); // the last guide rows lie below the screen
        // The visa row opens the consulate's page through an intent whose data string is the page
        // address.
        assertEquals("http://barcelona.china-consulate.org/chn/lsfw/hzlxz/", shadowOf(guide).getNextStartedActivity().getDataString());
        guide.findViewById(R.id.iv_embassy_address).performClick();
        BasailuonaEmbassyAddressActivity addresses = open(BasailuonaEmbassyAddressActivity.class,
                shadowOf(guide).getNextStartedActivity());
        ListView offices = addresses.findViewById(R.id.lv_list_add);
        // Row 0 is the consular section, and its title must be passed on to the detail screen.
        offices.performItemClick(offices.getChildAt(0), 0, 0);
        Intent office = shadowOf(addresses).getNextStartedActivity();
        assertEquals("领事部(办理护照、签证、公证等)", office.getStringExtra("title"));

        BasailuonaEmbassyDetailActivity detail = open(BasailuonaEmbassyDetailActivity.class, office);
        ListView rows = detail.findViewById(R.id.lv_add_detail);
        ListAdapter adapter = rows.getAdapter();
        // Rows are built through the adapter rather than read from the list's children, so rows
        // below the screen are searched too. The row whose tv_eadd text contains C/ is the street
        // address that gets clicked.
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, rows);
            TextView text = row.findViewById(R.id.tv_eadd);
            if (text != null && text.getText().toString().contains("C/")) {
                rows.performItemClick(row, i, i);
            }
        }
        Intent map = shadowOf(detail).getNextStartedActivity();
        // The map intent is a view action aimed at the installed maps package.
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("com.google.android.apps.maps", map.getComponent().getPackageName());
        // q holds latitude and longitude separated by a comma and a space.
        assertEquals("41.414272, 2.136335", map.getData().getQueryParameter("q"));
    }

}
