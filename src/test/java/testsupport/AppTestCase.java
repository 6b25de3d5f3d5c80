package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenia.service.AdvertisementService;
import com.telvidor.fragment.FragmentKami;
import com.telvidor.db.DataBaseManager;
import com.telvidor.tool.CommonUtils;
import com.telvidor.tool.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import host.MediaProviderStandIn;

/**
 * Base of the app's tests: a backend stand-in per test, answered from a data folder the test writes,
 * the app pointed at it, the manifest's permissions granted, the device's media provider stood in for.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    private static final long TIMEOUT_MS = 20000;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    protected BackendStandIn backend;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn(tmp.newFolder("data"));
        backend.start();
        Constants.setUrl(backend.url());
        FragmentKami.setUrl(backend.url());
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
    }

    /**
     * ButterKnife drops @OnClick taps while a static flag is off; a runnable posted on the tap turns
     * it on again. A test that ends before that runnable runs would leave every later tap dead.
     */
    @Before
    public void rearmButterKnifeClicks() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * DataBaseManager keeps one instance, built on the first test's application, for good; each test
     * has its own application and files, so it gets its own instance too.
     */
    @Before
    public void freshDatabaseManager() throws Exception {
        java.lang.reflect.Constructor<DataBaseManager> create = DataBaseManager.class.getDeclaredConstructor();
        create.setAccessible(true);
        java.lang.reflect.Field manager = DataBaseManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, create.newInstance());
        // Likewise the time of the last tap, which would make a test's first tap look like a double click.
        java.lang.reflect.Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    @After
    public void stopBackend() throws Exception {
        backend.shutdown();
    }

    /** The backend answers the path (as the app sends it, e.g. "article7/") with this JSON. */
    protected void reply(String path, String json) throws Exception {
        File file = backend.fileFor(path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts an activity as Android does (create, start, resume, visible). */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    protected <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(app, cls));
    }

    /** Runs the main looper (where Volley and the other HTTP clients deliver) until the condition holds. */
    protected void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out; requests: " + backend.requests());
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Waits for the request to the path, lets its answer arrive, and returns it. */
    protected BackendStandIn.Recorded request(String path) throws InterruptedException {
        until(() -> !backend.requests(path).isEmpty());
        settle();
        return backend.requests(path).get(0);
    }

    /** Runs the main looper until no new request reached the backend for a while. */
    protected void settle() throws InterruptedException {
        int seen = -1;
        long quietSince = 0;
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            int now = backend.requests().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= 300 && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    /** Waits until the activity starts another one, and returns the intent it started it with. */
    protected Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Hands AdvertisementService's binder to bindService, as the system would. */
    protected void connectAdvertisementService() {
        Intent intent = new Intent(app, AdvertisementService.class);
        AdvertisementService service = Robolectric.buildService(AdvertisementService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AdvertisementService.class), binder);
    }

    /** The latest toast's text, also for ToastManager's toasts (a custom view holding the text). */
    protected static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(com.telvidor.opencard.R.id.tv_toast_content);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view as a finger does: scrolled into sight, down and up at its centre, sent to its window; fails if that is off the window. */
    protected static void tap(View v) {
        ShadowLooper.idleMainLooper();
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || x >= root.getWidth() || y >= root.getHeight() || x < 0 || y < 0) {
            throw new AssertionError("not tappable: " + v + " centre " + x + "," + y + " in a " + root.getWidth() + "x" + root.getHeight() + " window");
        }
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // a list row's click comes once its pressed state has shown
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    /** Whether a shown TextView under the view holds the text. */
    protected static boolean shows(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the shown TextView (or button) under the view whose text is exactly text; false if none. */
    protected static boolean clickText(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v.performClick() || true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (clickText(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
