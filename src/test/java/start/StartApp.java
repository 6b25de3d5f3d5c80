package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvenia.service.AdvertisementService;
import com.telvidor.fragment.FragmentKami;
import com.telvidor.opencard.BootPageActivity;
import com.telvidor.opencard.MainActivity;
import com.telvidor.opencard.R;
import com.telvidor.opencard.StartActivity;
import com.telvidor.tool.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;
import host.MediaProviderStandIn;
import testsupport.HostStatusBar;

/**
 * The start command (README: "Start the app"), run with {@code mvn -Pstart test}; not part of the
 * normal test run. Under Robolectric it starts the app the way Android does: the manifest's
 * application, then the launcher StartActivity with the manifest's permissions granted, against
 * the backend stand-in serving stubs/sample-data. It follows the start flow (first run: the guide
 * pages of BootPageActivity, swiped through and tapped like a user) to MainActivity, lets its
 * requests answer, writes a PNG of the screen reached to target/start-screenshot.png and prints
 * the texts visible on it.
 *
 * System properties: start.data (data folder, default stubs/sample-data), start.screenshot
 * (PNG path, default target/start-screenshot.png), start.log=true (print the app's log).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final long FLOW_TIMEOUT_MS = 60000;

    private BackendStandIn backend;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    @After
    public void tearDown() throws Exception {
        if (backend != null) {
            backend.shutdown();
        }
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        File data = new File(System.getProperty("start.data", "stubs/sample-data"));
        backend = new BackendStandIn(data);
        backend.start();
        Constants.setUrl(backend.url());
        FragmentKami.setUrl(backend.url());
        System.out.println("backend stand-in at " + backend.url() + " serving " + data.getAbsolutePath());

        Application app = RuntimeEnvironment.getApplication();
        grantManifestPermissions(app);
        connectAdvertisementService(app);
        Robolectric.setupContentProvider(MediaProviderStandIn.class, MediaStore.AUTHORITY);
        HostStatusBar.show();

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(app, StartActivity.class));
        Activity current = open(StartActivity.class, launch);

        long end = System.currentTimeMillis() + FLOW_TIMEOUT_MS;
        while (!(current instanceof MainActivity)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the start flow did not reach MainActivity; stuck on "
                        + current.getClass().getName() + "; requests: " + backend.requests());
            }
            settle(800);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null && current instanceof BootPageActivity) {
                leafThroughGuide((BootPageActivity) current);
                settle(300);
                next = shadowOf(current).getNextStartedActivity();
            }
            if (next == null) {
                continue;
            }
            System.out.println(current.getClass().getSimpleName() + " -> " + next.getComponent().getShortClassName());
            current = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        }

        // The main screen's first tab loads its news; let every request answer.
        settle(1500);
        for (BackendStandIn.Recorded r : backend.requests()) {
            System.out.println("request: " + r);
        }

        File png = new File(System.getProperty("start.screenshot", "target/start-screenshot.png"));
        screenshot(current, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
        System.out.println("visible texts on " + current.getClass().getSimpleName() + ":");
        printTexts(current.getWindow().getDecorView());
    }

    private static void grantManifestPermissions(Application app) throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (info.requestedPermissions != null) {
            shadowOf(app).grantPermissions(info.requestedPermissions);
        }
    }

    /**
     * StartActivity and MainActivity bind AdvertisementService and use its binder; on a device the
     * system creates the service and hands its onBind result to the connection. Do the same here.
     */
    private static void connectAdvertisementService(Application app) {
        Intent intent = new Intent(app, AdvertisementService.class);
        AdvertisementService service = Robolectric.buildService(AdvertisementService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AdvertisementService.class), binder);
    }

    /** Starts an activity as Android does after the previous one asked for it, pausing the previous one. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        if (!controllers.isEmpty()) {
            ActivityController<? extends Activity> previous = controllers.get(controllers.size() - 1);
            previous.pause();
            previous.stop();
            if (previous.get().isFinishing()) {
                previous.destroy();
            }
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The guide pages: swipe to the last page, then tap what the page offers to go on. */
    private static void leafThroughGuide(BootPageActivity activity) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.bootpage_viewpager);
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        for (int i = pager.getCurrentItem() + 1; i < count; i++) {
            pager.setCurrentItem(i, true);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        }
        relayout(activity.getWindow().getDecorView());
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                page = child;
            }
        }
        View target = findClickable(page != null ? page : pager);
        if (target == null) {
            throw new AssertionError("the last guide page offers nothing to tap");
        }
        target.performClick();
    }

    private static View findClickable(View v) {
        if (v.isShown() && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findClickable(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the app's background work come in: runs the main looper (where Volley and the other
     * HTTP clients deliver) and advances the clock, until no new request has reached the backend
     * for quietMillis of real time.
     */
    private void settle(long quietMillis) throws InterruptedException {
        int seen = backend.requests().size();
        long quietSince = System.currentTimeMillis();
        long end = quietSince + FLOW_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            int now = backend.requests().size();
            if (now != seen) {
                seen = now;
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= quietMillis
                    && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
        }
    }

    private static void relayout(View decor) {
        int w = decor.getWidth() > 0 ? decor.getWidth() : decor.getResources().getDisplayMetrics().widthPixels;
        int h = decor.getHeight() > 0 ? decor.getHeight() : decor.getResources().getDisplayMetrics().heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        relayout(activity.getWindow().getDecorView());
        // The whole window, status bar included (HostStatusBar gives the host one).
        View content = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        File dir = png.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                printTexts(g.getChildAt(i));
            }
        }
    }
}
