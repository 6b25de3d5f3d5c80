/*
 * Checks the picture-detail screen in its two modes and the zoom screen it opens. With type 1 the
 * photo extra is a relative path, and the zoom intent gets it with the backend base prefixed. With
 * type 2 the photo extra is an order id: the screen asks confirm_remmit_cred for the proof image
 * and note, and passes that absolute image URL on unchanged. The second test runs the zoom screen
 * through its whole lifecycle and checks that no receiver for the title broadcast is left
 * registered once it is destroyed.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testsupport.AppTestCase;

public class MyPicDitalActivityTest extends AppTestCase {

    /**
     * Reads a TextView's current text by id; a ClassCastException here means the id no longer
     * names a TextView.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // FM-33
    @Test
    public void aVotePhotoAndARemittanceProofOpenZoomable() throws Exception {
        MyPicDitalActivity vote = open(MyPicDitalActivity.class, new Intent(app, MyPicDitalActivity.class)
                .putExtra("type", "1").putExtra("photo", "static/vote/7.jpg").putExtra("title", "小明").putExtra("note", "我的家乡"));
        assertEquals("我的家乡", text(vote, R.id.tv_note_mypic));
        vote.findViewById(R.id.iv_mypic).performClick();
        Intent zoom = awaitStarted(vote);
        assertEquals(MyPicActivity.class.getName(), zoom.getComponent().getClassName());
        // The relative path static/vote/7.jpg becomes backend.url() followed by that path, so in
        // type 1 the screen adds the server base itself.
        assertEquals(backend.url() + "static/vote/7.jpg", zoom.getStringExtra("image"));
        assertEquals("小明", zoom.getStringExtra("title"));
        MyPicActivity pic = open(MyPicActivity.class, zoom);
        assertEquals("小明", text(pic, R.id.tv_title_mypic));

        reply("confirm_remmit_cred", "{\"payment_image\":\"" + backend.url() + "proof/55.jpg\",\"payment_note\":\"已汇款200€\"}");
        MyPicDitalActivity proof = open(MyPicDitalActivity.class, new Intent(app, MyPicDitalActivity.class)
                .putExtra("type", "2").putExtra("photo", "55").putExtra("title", "汇款凭证"));
        // In type 2 the photo extra "55" is sent as order_id instead of being loaded as an image
        // path.
        assertEquals("55", new JSONObject(request("confirm_remmit_cred").body).getString("order_id"));
        assertEquals("已汇款200€", text(proof, R.id.tv_note_mypic));
        proof.findViewById(R.id.iv_mypic).performClick();
        Intent proofZoom = awaitStarted(proof);
        // The proof image in the reply is already absolute, so it must be passed on without a
        // second prefix.
        assertEquals(backend.url() + "proof/55.jpg", proofZoom.getStringExtra("image"));
        assertEquals("汇款凭证", proofZoom.getStringExtra("title"));
    }

    // FM-33: the zoomed picture's title-bar receiver goes with the screen
    @Test
    public void closingTheZoomedPictureUnregistersItsReceiver() throws Exception {
        ActivityController<MyPicActivity> pic = Robolectric.buildActivity(MyPicActivity.class, new Intent(app, MyPicActivity.class)
                .putExtra("image", "static/vote/7.jpg").putExtra("title", "小明")).setup();
        tap(pic.get().findViewById(R.id.iv_back));
        assertTrue(pic.get().isFinishing());
        // The controller is driven through pause, stop and destroy because isFinishing alone does
        // not run onDestroy, and the receiver check below only holds after it has run.
        pic.pause().stop().destroy();
        // An empty list means nothing is still registered for the title-note action after the
        // screen is gone.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("com.telvidor.com.showtitlenote")).isEmpty());
    }
}
