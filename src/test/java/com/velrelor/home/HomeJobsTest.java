/*
 * Drives HomeActivity against the stub server and covers the notification badge, the availability
 * switch, logout, drawer navigation, the home tiles and the double-press back exit. Each test
 * signs in, starts the activity and acts through views or the navigation menu. It then idles the
 * main looper before it reads views, preferences, the stub account or the next started intent.
 * drawerItem fires a menu action and idles. started turns the next started intent into a class
 * name, followed by any HEADER extra, so one string compare checks both.
 */
package com.velrelor.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.HTMLPagesActivity;
import com.velrelor.activity.appointmentHistory.AppointmentHistoryActivity;
import com.velrelor.activity.currentAppointments.CurrentAppointmentsActivity;
import com.velrelor.activity.doctorInfo.DoctorInformationActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.activity.myNotifications.MyNotificationsActivity;
import com.velrelor.activity.paymenthistory.PaymentHistoryActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's badge, availability switch, logout, drawer and tiles. */
public class HomeJobsTest extends HomeAreaTest {

    private static void drawerItem(HomeActivity home, int itemId) {
        NavigationView nav = home.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item's handler as a tap would, without the drawer
        // needing to be open.
        nav.getMenu().performIdentifierAction(itemId, 0);
        // Idles so anything the handler posted to the main looper has run before the caller looks.
        idle();
    }

    private static String started(HomeActivity home) {
        Intent intent = nextStarted(home);
        // Null when nothing was started. Otherwise the FAQ item gives the HTMLPagesActivity class
        // name, a space, then FAQ, which is the form the drawer table below expects.
        return intent == null ? null : intent.getComponent().getClassName()
                + (intent.hasExtra("HEADER") ? " " + intent.getStringExtra("HEADER") : "");
    }

    @Test
    public void theBadgeShowsTheUnreadCountAndAddsOnePerPushBroadcast() {
        signIn();
        // Built through a controller rather than start so this first instance can be destroyed
        // later in the test.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = first.get();
        TextView badge = home.findViewById(R.id.notification_badge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        // The same action the push service broadcasts, as PushTest checks, so this imitates a push
        // arriving.
        home.sendBroadcast(new Intent("notification_comes_from_fire_base"));
        idle();
        assertEquals("3", badge.getText().toString());

        // made again (e.g. turned): the closed one no longer counts the push too
        first.destroy();
        HomeActivity turned = start(HomeActivity.class);
        turned.sendBroadcast(new Intent("notification_comes_from_fire_base"));
        idle();
        assertEquals("3", text(turned, R.id.notification_badge));

        // With every stored notification read, the unread count is zero, and a new Home hides the
        // badge instead of showing 0.
        server.notifications(DOCTOR_ID).forEach(n -> n.isRead = "Yes");
        HomeActivity again = start(HomeActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.notification_badge).getVisibility());
    }

    @Test
    public void theSwitchSendsAvailabilityAndTheLabelFollows() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        SwitchCompat available = home.findViewById(R.id.switchhome);
        TextView label = home.findViewById(R.id.tv_doctor_available);

        // The switch starts checked for an available doctor, as HomeTest shows, so this first
        // click sends No.
        available.performClick();
        assertEquals("No", server.account(DOCTOR_MOBILE).available);
        assertEquals("Busy", label.getText().toString());
        assertEquals(Color.RED, label.getCurrentTextColor());
        // The choice is also stored under isBusy, as the same Yes/No string sent to the server.
        assertEquals("No", PreferenceHelper.getString(home, "isBusy", ""));

        available.performClick();
        assertEquals("Yes", server.account(DOCTOR_MOBILE).available);
        assertEquals("Available", label.getText().toString());
        // Color.rgb(0, 183, 22) is the green used for Available, while Busy uses plain Color.RED.
        assertEquals(Color.rgb(0, 183, 22), label.getCurrentTextColor());

        // opened again with the stored state already the server's: the first toggle still counts
        HomeActivity again = start(HomeActivity.class);
        ((SwitchCompat) again.findViewById(R.id.switchhome)).performClick();
        // The new instance opens with isBusy Yes stored by the second click, and the server also
        // says Yes, so a single click must still flip it to No.
        assertEquals("No", server.account(DOCTOR_MOBILE).available);
    }

    @Test
    public void aStoredBusyStateShowsUncheckedBeforeTheProfileAnswers() {
        signIn();
        // An empty userId makes the profile request fail, as HomeTest's HTTP error case shows, so
        // only the stored isBusy can decide the switch.
        PreferenceHelper.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "userId", "");
        PreferenceHelper.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "isBusy", "No");
        HomeActivity home = start(HomeActivity.class);

        // Unchecked and labelled Busy come from the stored No alone.
        assertFalse(((SwitchCompat) home.findViewById(R.id.switchhome)).isChecked());
        assertEquals("Busy", text(home, R.id.tv_doctor_available));
    }

    @Test
    public void logoutAsksFirstThenClearsTheSessionAndGoesToLogin() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        drawerItem(home, R.id.nav_logout);
        // The confirmation is taken as the latest dialog and answered through its own yes and no
        // views.
        Dialog confirm = latestDialog();
        confirm.findViewById(R.id.no).performClick();
        assertFalse(confirm.isShowing());

        drawerItem(home, R.id.nav_logout);
        // The saved reference shows again, so a second logout reuses the dialog that no only hid.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.yes).performClick();
        idle();

        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
        // The defaults true and x make these checks pass only if the values were actually
        // overwritten with false and empty strings.
        assertFalse(PreferenceHelper.getBoolean(home, "isLogin", true));
        assertEquals("", PreferenceHelper.getString(home, "userId", "x"));
        assertEquals("", PreferenceHelper.getString(home, "degree", "x"));
    }

    @Test
    public void drawerItemsAndTilesOpenTheirScreens() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        String html = HTMLPagesActivity.class.getName();
        // Each row pairs a menu id with the expected started text. The HTML pages share one class
        // and differ only by their HEADER extra.
        Object[][] drawer = {
                {R.id.nav_profile, DoctorInformationActivity.class.getName()},
                {R.id.nav_appointments, CurrentAppointmentsActivity.class.getName()},
                {R.id.nav_appointmentshistory, AppointmentHistoryActivity.class.getName()},
                {R.id.nav_earnings, PaymentHistoryActivity.class.getName()},
                {R.id.nav_notification, MyNotificationsActivity.class.getName()},
                {R.id.nav_faq, html + " FAQ"},
                {R.id.nav_about, html + " About Us"},
                {R.id.nav_contact, html + " Contact Us"},
                {R.id.nav_terms, html + " Terms & Conditions"},
                {R.id.nav_privacy, html + " Privacy Policy"},
        };
        for (Object[] item : drawer) {
            drawerItem(home, (Integer) item[0]);
            assertEquals(item[1], started(home));
        }
        drawerItem(home, R.id.nav_dashboard);
        // The dashboard item must start no screen.
        assertNull(started(home));

        // The settings tile leads to the Contact Us page, the same target as the drawer's contact
        // item.
        Object[][] tiles = {
                {R.id.profile, DoctorInformationActivity.class.getName()},
                {R.id.book_visit, CurrentAppointmentsActivity.class.getName()},
                {R.id.my_appointments, AppointmentHistoryActivity.class.getName()},
                {R.id.schedule, ManageScheduleActivity.class.getName()},
                {R.id.my_notification, MyNotificationsActivity.class.getName()},
                {R.id.settings, html + " Contact Us"},
        };
        for (Object[] tile : tiles) {
            click(home, (Integer) tile[0]);
            assertEquals(tile[1], started(home));
        }
    }

    @Test
    public void backClosesTheDrawerThenExitsOnASecondPressWithinTwoSeconds() {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is fully open at once.
        drawer.openDrawer(GravityCompat.START, false);

        home.onBackPressed();
        // The first back press goes to closing the drawer. Because the close animates, the clock
        // is moved on a second before the frame is forced.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the next frame ends the closing slide
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No toast shows the press was spent on the drawer and did not arm the exit.
        assertNull(latestToast());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // With the drawer closed, this press arms the exit and shows the toast.
        assertEquals("Press Again to Exit Velrelor Doctor", latestToast());
        // 2100 ms is past the two-second window, so the next press only arms again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse("the first press has expired", home.isFinishing());
        // This press comes right after the re-arm, well within two seconds, so it finishes the
        // activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
