/*
 * Checks that the parcel-tracking screen queries kuaidi100 once for each ship number in the order,
 * shows the trace it gets back, and gives each card a call button. The app calls that host
 * directly, so the test swaps the JVM's default ProxySelector to send only that host's traffic to
 * the local backend. The old selector is put back in finally.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.telvidor.bean.MyOrder;

import org.junit.Test;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import testsupport.AppTestCase;

public class HotmailExpressActivityTest extends AppTestCase {

    // FM-17
    @Test
    public void eachShipmentIsTrackedAtKuaidi100AndShown() throws Exception {
        // kuaidi100's host is written in the code: route it to the stand-in as an HTTP proxy.
        ProxySelector old = ProxySelector.getDefault();
        int port = Integer.parseInt(backend.url().replaceAll(".*:(\\d+)/$", "$1"));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // Only kuaidi100 goes through the HTTP proxy. Every other URI connects directly,
                // so the backend's own traffic is not affected.
                return "www.kuaidi100.com".equals(uri.getHost())
                        ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)))
                        : Collections.singletonList(Proxy.NO_PROXY);
            }

            // Failed connections are ignored here. A lookup that fails never adds to the request
            // count that until waits for.
            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            reply("http://www.kuaidi100.com/query", "{\"state\":\"3\",\"data\":[{\"time\":\"2025-03-02 10:00\",\"context\":\"已签收，签收人：本人\"}]}");
            MyOrder order = new MyOrder();
            order.setShip_info_ship_number(Arrays.asList("EL123456789CN", "YT998877"));
            HotmailExpressActivity a = open(HotmailExpressActivity.class,
                    new Intent(app, HotmailExpressActivity.class).putExtra("data", order));
            ViewGroup container = a.findViewById(R.id.llContainer);
            // Waits until both lookups are recorded and at least two cards have been added, before
            // any card is read.
            until(() -> backend.requests("http://www.kuaidi100.com/query").size() == 2 && container.getChildCount() >= 2);
            // The two lookups can arrive in either order, so the checks below use contains rather
            // than position. They read the first two requests the backend recorded.
            List<String> queries = Arrays.asList(backend.requests().get(0).query, backend.requests().get(1).query);
            assertTrue(queries.contains("type=ems&postid=EL123456789CN"));
            assertTrue(queries.contains("type=iantian&postid=YT998877"));
            assertTrue(shows(container, "已签收"));
            java.util.Set<String> calls = new java.util.HashSet<>();
            // A missing call intent is stored as null, so the set comparison fails instead of
            // throwing. Using a set means the test does not check which card dials which number.
            for (int i = 0; i < 2; i++) {
                tap(container.getChildAt(i).findViewById(R.id.tvCall));
                Intent call = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
                calls.add(call == null ? null : call.getDataString());
            }
            assertEquals(new java.util.HashSet<>(Arrays.asList("tel:11183", "tel:4001888888")), calls);
        } finally {
            // Putting the old selector back stops later tests in the same JVM from routing
            // kuaidi100 through this port.
            ProxySelector.setDefault(old);
        }
    }
}
