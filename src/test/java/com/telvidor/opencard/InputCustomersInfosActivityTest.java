/*
 * Checks that the customer details form shows its first-name field and submit label, and that
 * pressing submit sends no request to the backend.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import testsupport.AppTestCase;

public class InputCustomersInfosActivityTest extends AppTestCase {

    // FM-21
    @Test
    public void theFormIsShownAndSendsNothing() throws Exception {
        InputCustomersInfosActivity a = open(InputCustomersInfosActivity.class);
        assertTrue(a.findViewById(R.id.et_firstname).isShown());
        assertTrue(shows(a.getWindow().getDecorView(), "提交"));
        a.findViewById(R.id.btn_submit_customer_infos).performClick();
        settle();
        assertTrue(backend.requests().isEmpty());
    }
}
