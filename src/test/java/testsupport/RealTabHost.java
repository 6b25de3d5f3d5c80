package testsupport;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost keeps the tabs in a list and adds each indicator straight to the
 * TabHost, so the TabWidget of a FragmentTabHost stays empty and the indicators pile up over the
 * content. This shadow (registered in robolectric.properties) implements nothing, so TabHost runs
 * its real code: indicators in @android:id/tabs, the real current tab and tab-change callbacks.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Likewise for Robolectric's ShadowTabSpec, which keeps the indicator and content to itself. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
