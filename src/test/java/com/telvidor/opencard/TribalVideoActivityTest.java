/*
 * Opens the video screen through a Robolectric ActivityController rather than the shared open
 * helper, because the controller is needed later to deliver a real configuration change. The test
 * checks three things in order. The URL extra reaches the inner VideoView and tapping the play
 * control starts it. A landscape change makes the player fill the screen and sets the window's
 * full-screen flag. The first Back only leaves full screen, and the second one finishes the
 * activity.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import com.telvidor.myView.MyVideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import testsupport.AppTestCase;

/** SZ-22: playing a tribe video; turning the phone goes full screen, Back leaves it, then closes. */
public class TribalVideoActivityTest extends AppTestCase {

    // SZ-22
    @Test
    public void videoPlaysGoesFullScreenOnRotationAndBackLeavesFullScreenFirst() throws Exception {
        String url = backend.url() + "v/1.mp4";
        // setup() runs create, start and resume. The image extra is passed as well, but only the
        // url extra is checked afterwards.
        ActivityController<TribalVideoActivity> c = Robolectric.buildActivity(TribalVideoActivity.class,
                new Intent(app, TribalVideoActivity.class).putExtra("url", url).putExtra("image", backend.url() + "v/1.jpg")).setup();
        TribalVideoActivity a = c.get();
        MyVideoView player = a.findViewById(R.id.video);
        // Relies on the child order inside MyVideoView: index 0 is the VideoView whose shadow
        // records the URI and playback state, and index 2 is the control whose click starts
        // playback.
        VideoView video = (VideoView) player.getChildAt(0);
        assertEquals(url, shadowOf(video).getVideoURIString());
        player.getChildAt(2).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        c.configurationChange(land);
        // assertSame shows the activity handled the change itself instead of being recreated.
        // Without that, player would point at a view of a destroyed instance and the full-screen
        // checks below would mean nothing.
        assertSame(a, c.get());
        assertTrue(player.isFullScreen());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The first Back must only undo full screen. Leaving full screen asks for portrait again
        // and keeps the activity alive, so closing the screen takes a second Back.
        a.onBackPressed();
        assertFalse(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
