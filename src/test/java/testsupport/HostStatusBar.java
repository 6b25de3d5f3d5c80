package testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Gives the host a status bar, as a device has; the start command shows one. Robolectric's default
 * display has none, so windows get no status bar inset, fitsSystemWindows does nothing and the app's
 * status bar tint covers the top of each screen. Robolectric keeps its simulated system bars
 * (SystemUi) out of its public API, hence the reflection.
 */
public final class HostStatusBar {

    private HostStatusBar() {
    }

    /** Shows the standard status bar on the default display; call before the first window opens. */
    public static void show() throws Exception {
        Class<?> systemUi = Class.forName("org.robolectric.shadows.SystemUi");
        Class<?> behavior = Class.forName("org.robolectric.shadows.SystemUi$StatusBarBehavior");
        Method forDefaultDisplay = systemUi.getDeclaredMethod("systemUiForDefaultDisplay");
        Method setBehavior = systemUi.getDeclaredMethod("setStatusBarBehavior", behavior);
        Field standard = systemUi.getDeclaredField("STANDARD_STATUS_BAR");
        forDefaultDisplay.setAccessible(true);
        setBehavior.setAccessible(true);
        standard.setAccessible(true);
        setBehavior.invoke(forDefaultDisplay.invoke(null), standard.get(null));
    }
}
