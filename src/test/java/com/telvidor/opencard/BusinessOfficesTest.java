/*
 * Opens the office list, then opens each of the four office screens in turn and taps its phone
 * row. Every tap must start DialogCallPhoneActivity, and the number it carries must be written in
 * international form.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

import testsupport.AppTestCase;

/** AB-28: the four service offices. */
public class BusinessOfficesTest extends AppTestCase {

    // AB-28
    @Test
    public void eachOfficeDialsItsPhoneAsAnInternationalNumber() {
        MobileOfficeActivity offices = open(MobileOfficeActivity.class);
        assertTrue(offices.getWindow().getDecorView().isShown());
        for (Class<? extends Activity> page : java.util.Arrays.asList(BusinessMZActivity.class, BusniessMFActivity.class,
                BusniessBActivity.class, BusinessWActivity.class)) {
            // Each office screen is opened on its own, so the started intent is read from that
            // screen's shadow rather than the list's.
            Activity office = open(page);
            office.findViewById(R.id.business_telephone).performClick();
            Intent call = shadowOf(office).getNextStartedActivity();
            assertEquals(DialogCallPhoneActivity.class.getName(), call.getComponent().getClassName());
            // The pattern allows only +34 followed by digits, so a number with spaces or without
            // the prefix fails, and the message names the page that failed.
            assertTrue(page + " " + call.getStringExtra("phone"), call.getStringExtra("phone").matches("\\+34\\d+"));
        }
    }
}
