/*
 * Tests HTMLPagesActivity, which takes a HEADER extra, fetches the page of that name and loads its
 * HTML into a WebView. A plain page finishes on back. After sign-up the page shows a back-to-login
 * link and ignores back, and using the link clears the sign-up flag. An unknown name shows the
 * server's message in a dialog, but not if the page was destroyed before the answer came.
 */
package com.velrelor.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.HTMLPagesActivity;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.enterOtp.EnterOtpState;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HtmlPagesTest extends AccountTest {
    private static HTMLPagesActivity page(String header) {
        // The HEADER extra is both the page name the screen asks for and the text of its heading.
        return start(HTMLPagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HTMLPagesActivity.class).putExtra("HEADER", header));
    }

    @Test
    public void termsPageIsFetchedAndShown() {
        HTMLPagesActivity page = page("Terms & Conditions");
        assertEquals("Terms & Conditions", ((TextView) page.findViewById(R.id.heading)).getText().toString());
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData().data;
        // In the loaded HTML the ampersand arrives escaped as &amp;, while the heading view shows
        // it plain.
        assertTrue(html, html.startsWith("<html><body><h2>Terms &amp; Conditions</h2>"));
        assertFalse(page.findViewById(R.id.backtologin).isShown());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void afterSignUpTheWayBackIsToLogin() {
        // Sets the static sign-up flag that AccountTest clears before each test, which makes this
        // page the end of sign-up.
        EnterOtpState.markSignUpFlow();
        HTMLPagesActivity page = page("Thank You");
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadData().data
                .startsWith("<html><body><h2>Thank you for registering</h2>"));
        assertTrue(page.findViewById(R.id.backtologin).isShown());
        page.onBackPressed();
        // In the sign-up flow, back leaves the page open; only the link leaves, and it clears the
        // flag.
        assertFalse(page.isFinishing());
        click(page, R.id.backtologin);
        assertStarted(page, LoginActivity.class);
        assertTrue(page.isFinishing());
        assertFalse(EnterOtpState.getSignUpFlow());
    }

    @Test
    public void unknownPageShowsTheServerMessage() {
        page("Nothing Here");
        assertEquals("No page named Nothing Here", dialogMessage());
    }

    @Test
    public void aPageLeftBeforeItsAnswerShowsNothing() {
        // The main-thread scheduler now posts to the looper instead of running in place, so the
        // answer is handled at idle, after the destroy.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
        ActivityController<HTMLPagesActivity> left = Robolectric.buildActivity(HTMLPagesActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HTMLPagesActivity.class).putExtra("HEADER", "Nothing Here")).create().start().resume();
        left.pause().stop().destroy();
        idle();
        // Only an AlertDialog would carry the server's message, so any other kind of latest dialog
        // is allowed.
        assertFalse(latestDialog() instanceof AlertDialog);
    }
}
