/*
 * Shared Robolectric base for the app's screen tests. Class setup starts one ApiServer for every
 * test in a subclass and sets api.base_url to its address. Before each test, the server is reset,
 * FileProvider's cached roots are emptied, and Rx's io and main-thread schedulers are swapped for
 * trampoline; the swap is undone after the test. The static helpers drive activities as a user
 * would: start builds a shown activity, type and click act on its views, and idle drains the main
 * looper. nextStarted, latestDialog, latestToast and visibleTexts then read back what the app did.
 */
package com.velrelor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelor.util.PreferenceHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apistub.ApiServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the API server stand-in (stubs/server) on a free port with the app's
 * api.base_url pointed at it, reset to its seed before each test; Rx's io and main-thread
 * schedulers run in place, so a call has answered before the next line of the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded doctor (stubs/server/seed.json). */
    protected static final String DOCTOR_ID = "11";
    protected static final String DOCTOR_MOBILE = "9876543210";
    protected static final String DOCTOR_PASSWORD = "doctor123";

    /**
     * Shared by every test in a subclass and reset before each one, so account fields or codes one
     * test changes do not carry into the next test.
     */
    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(0);
        // Set before any activity is built, so the app picks up this address; StartTest switches
        // it for one test and then sets it back to this server.
        System.setProperty("api.base_url", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void runRxInPlace() throws ReflectiveOperationException {
        server.reset();
        // FileProvider keeps the roots it found first, while each test has its own external storage
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence setAccessible here and get(null) on the next
        // line.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Trampoline runs each task on the calling thread once the current one ends, so both
        // subscribeOn(io) and observeOn(mainThread) complete within the click that started them.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Without these resets, the trampoline handlers, or a TestScheduler a test installed,
        // would stay in the static plugins for later test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** What the app keeps after the seeded doctor has signed in and passed the OTP. */
    protected static void signIn() {
        PreferenceHelper.saveBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", DOCTOR_ID);
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userName", "Dr. Arjun Mehta");
    }

    protected static <T extends Activity> T start(Class<T> activityClass) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so the
        // returned activity is laid out and showing.
        return Robolectric.buildActivity(activityClass).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /** The activity the given one started last (and takes it off the list). */
    protected static Intent nextStarted(Activity activity) {
        // Returns null once the list is empty; tests use that null to assert that nothing was
        // opened.
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void idle() {
        // Runs every task already due on the main looper without moving the clock, so delayed
        // posts such as countdowns stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Idling after the click lets work the click posted to the main looper finish before the
        // test reads the screen.
        idle();
    }

    protected static void type(Activity activity, int viewId, String text) {
        ((TextView) activity.findViewById(viewId)).setText(text);
    }

    protected static Dialog latestDialog() {
        // The last dialog shown in this test, which may have been dismissed since.
        return ShadowDialog.getLatestDialog();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts (and hints of empty fields) a user sees under a view, in layout order. */
    protected static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is INVISIBLE or GONE hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // Set text wins over the hint; an empty field yields its hint instead, so an empty
            // mobile field adds "Mobile number".
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            // Views with neither text nor hint add nothing, so the list never holds empty strings.
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        // Children are visited depth first in index order, which gives the order of the returned
        // list.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
