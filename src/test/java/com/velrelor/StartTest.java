/*
 * Checks the app's cold start against the real manifest. The launcher activity is resolved, the
 * splash runs until its three-second delay starts login, and the splash's count is shown to pause
 * while the splash is stopped. The update test runs a second ApiServer from an edited seed and
 * holds network answers on a TestScheduler. That lets the version check answer either while the
 * splash shows or after the splash has moved on. The test restores api.base_url to AppTest's
 * server afterwards.
 */
package com.velrelor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.velrelor.activity.SplashActivity;
import com.velrelor.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import apistub.ApiServer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as Android does it: the Application, then the manifest's launcher activity; the
 * splash runs to its end (3 s) and the screen it lands on is printed. README's start command runs
 * this test alone.
 */
public class StartTest extends AppTest {

    @Test
    public void loggedOutStartShowsSplashThenLogin() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving through the package manager, rather than naming the class, proves that the
        // manifest declares exactly one launcher and that it is the splash.
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        assertEquals(SplashActivity.class, launcher);

        // Built with the launcher intent itself, as the platform passes it at start.
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getSimpleName()
                + ", then " + launcher.getSimpleName() + ": " + visibleTexts(splash.getWindow().getDecorView()));
        assertTrue(visibleTexts(splash.getWindow().getDecorView()).contains("Version 1.0.8"));

        // idleFor moves the looper clock ahead 3 s, which runs the splash's delayed post that
        // starts login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = nextStarted(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric only records the started intent, so the test builds the next activity from
        // that intent itself.
        Activity landed = start(LoginActivity.class, next);
        List<String> texts = visibleTexts(landed.getWindow().getDecorView());
        System.out.println("Landed on " + landed.getClass().getSimpleName() + ": " + texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Mobile number", "Password", "Sign In", "Forgot password?", "Sign Up")));
    }

    @Test
    public void leavingTheSplashStopsItsCountAndComingBackStartsItAgain() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Stopped before the 3 s are up; after a full 3 s more nothing has been started and the
        // splash is not finishing, so the count is held.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(null, nextStarted(controller.get()));
        assertFalse(controller.get().isFinishing());

        // After restart and resume the count starts over, and another 3 s brings login.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), nextStarted(controller.get()).getComponent().getClassName());
    }

    @Test
    public void anUpdateAnsweredAfterTheSplashWentOnShowsNoDialog() throws Exception {
        // a server whose current version asks for an update; its answers come when the test says
        Path seed = Files.createTempFile("seed", ".json");
        // Only the current_version entry changes, from "8" to "10"; the rest of the seed is copied
        // as it is.
        Files.write(seed, new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8)
                .replace("\"current_version\": \"8\"", "\"current_version\": \"10\"").getBytes(StandardCharsets.UTF_8));
        // Set before start, so this second server starts from the edited copy while AppTest's
        // server keeps its own data.
        System.setProperty("api.seed", seed.toString());
        ApiServer updating = ApiServer.start(0);
        System.setProperty("api.base_url", updating.baseUrl());
        // With a TestScheduler on io, requests wait until triggerActions, so the test chooses when
        // the version check answers; main-thread work still runs in place.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        try {
            // answered while the splash shows: the update dialog, and the splash stays
            Activity splash = start(SplashActivity.class);
            // Answered while the splash is in front: the update dialog shows, and 3 s later no
            // login has been started.
            network.triggerActions();
            assertTrue(latestDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(null, nextStarted(splash));

            // answered after the splash went on to sign-in
            splash = start(SplashActivity.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
            assertTrue(splash.isFinishing());
            // Comparing the count of shown dialogs before and after the late answer proves nothing
            // new appeared. latestDialog alone could not prove it, because the first splash's
            // dialog is still the latest.
            int shown = ShadowDialog.getShownDialogs().size();
            network.triggerActions();
            assertEquals(shown, ShadowDialog.getShownDialogs().size());
        } finally {
            // Runs even when an assertion fails, so later tests reach the shared server again; the
            // Rx handler is reset by AppTest's @After.
            System.clearProperty("api.seed");
            System.setProperty("api.base_url", server.baseUrl());
            updating.stop();
            Files.delete(seed);
        }
    }
}
