/*
 * Exercises MyNotificationsActivity against the stub server: the rows listed, pull to refresh
 * marking all read, swipe to delete, delete all with its confirmation, tapping a row, and back.
 * The list helpers force a measure and layout at a fixed 480 by 1600 size on every lookup, so the
 * current rows are bound and their view holders can be found. swipe reaches the ItemTouchHelper
 * callback by reflection and calls onSwiped directly. The last test builds
 * NotificationItemViewModel instances by hand to check how a tap's type and title choose the from
 * extra. It also reads the static loading flag in AppointmentDetailsState.
 */
package com.velrelor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.myNotifications.MyNotificationsActivity;
import com.velrelor.model.NotificationResponseDataItem;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.viewmodel.NotificationItemViewModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My notifications: the list, pull to refresh, swipe one away, delete all, a tap, back. */
public class NotificationsTest extends HomeAreaTest {

    private static RecyclerView list(MyNotificationsActivity screen) {
        RecyclerView list = screen.findViewById(R.id.my_notification_recycle);
        // A layout pass is forced at a fixed size on every call so rows reflect the adapter's
        // current contents and have view holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private static RecyclerView.ViewHolder row(MyNotificationsActivity screen, int position) {
        // Returns null for a position not laid out within the 480 by 1600 area.
        return list(screen).findViewHolderForAdapterPosition(position);
    }

    /** What a left swipe on a row does (the screen's ItemTouchHelper callback). */
    private static void swipe(MyNotificationsActivity screen, int position) {
        RecyclerView list = list(screen);
        // The ItemTouchHelper must be the list's first item decoration, or this cast fails.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        // mCallback is the helper's private callback field. Calling it directly runs what a left
        // swipe gesture would, without simulating touch events.
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        callback.onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        idle();
    }

    private static void assertEmptyState(MyNotificationsActivity screen) {
        // Checked together because emptying only the adapter would still leave the pull layout,
        // other texts or the delete-all item visible.
        assertEquals(0, list(screen).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.getBinding().refreshLayout.getVisibility());
        assertEquals(List.of("My Notifications", "No record found"), visibleTexts(screen.getWindow().getDecorView()));
        assertFalse(shadowOf(screen).getOptionsMenu().findItem(R.id.deleteall).isVisible());
    }

    @Test
    public void theListShowsEachNotificationAndAPullMarksThemRead() {
        signIn();
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);

        assertEquals(2, list(screen).getAdapter().getItemCount());
        // Texts in view order: title, message, appointment code, then at index 4 a relative time
        // ending in ago. Index 3 is not checked.
        List<String> first = visibleTexts(row(screen, 0).itemView);
        assertEquals("Appointment Cancelled", first.get(0));
        assertTrue(first.get(1).startsWith("Ms. Priya Nair cancelled appointment APP0058"));
        assertEquals("APP0058", first.get(2));
        assertTrue(first.get(4).endsWith("ago"));
        assertEquals("New Appointment Request", visibleTexts(row(screen, 1).itemView).get(0));
        assertTrue(shadowOf(screen).getOptionsMenu().findItem(R.id.deleteall).isVisible());

        // mListener is the layout's private refresh listener. Calling onRefresh on it runs what a
        // pull would.
        SwipeRefreshLayout pull = screen.getBinding().refreshLayout;
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        // After the refresh every notification is read on the server and the spinner is off again.
        server.notifications(DOCTOR_ID).forEach(n -> assertEquals("Yes", n.isRead));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void aSwipeDeletesThatNotificationAndTheLastOneLeavesTheEmptyState() {
        signIn();
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);

        swipe(screen, 0);
        assertEquals("The notification has been deleted", latestToast());
        assertEquals(1, server.notifications(DOCTOR_ID).size());
        // Only id 71 is left on the server, so the first row was the other notification.
        assertEquals("71", server.notifications(DOCTOR_ID).get(0).notificationId);
        assertEquals(1, list(screen).getAdapter().getItemCount());

        swipe(screen, 0);
        assertEmptyState(screen);
    }

    @Test
    public void aSwipeTheServerRefusesShowsItsMessageAndKeepsTheRow() {
        signIn();
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);
        // Renames the server's ids after the list has loaded, for example 71 to 071. The row's old
        // id then matches nothing and the stub refuses the delete.
        server.notifications(DOCTOR_ID).forEach(n -> n.notificationId = "0" + n.notificationId);

        swipe(screen, 1);
        assertEquals("No notification with this id", alertMessage());
        // The refused row stays, so the count is still 2.
        assertEquals(2, list(screen).getAdapter().getItemCount());
    }

    @Test
    public void deleteAllAsksFirstThenEmptiesTheList() {
        signIn();
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);

        shadowOf(screen).clickMenuItem(R.id.deleteall);
        assertEquals("Are you sure you want to delete all notifications?", alertMessage());
        shownAlert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("All notifications have been deleted", latestToast());
        assertTrue(server.notifications(DOCTOR_ID).isEmpty());
        assertEmptyState(screen);
    }

    @Test
    public void aTapOpensTheAppointmentAndBackGoesHomeOnce() {
        signIn();
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);

        // Row 1 is the New Appointment Request for appointment 51, and the tap goes to its llClick
        // view rather than the whole row.
        row(screen, 1).itemView.findViewById(R.id.llClick).performClick();
        Intent details = nextStarted(screen);
        assertEquals(AppointmentDetailActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("51", details.getStringExtra("app_id"));
        assertEquals("CurrentAppointmentsActivity", details.getStringExtra("from"));
        assertTrue(PreferenceHelper.getBoolean(screen, "fromNotification", false));

        // With fromNotification set, back starts Home, clears the flag and finishes.
        screen.onBackPressed();
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertFalse(PreferenceHelper.getBoolean(screen, "fromNotification", true));
        assertTrue(screen.isFinishing());

        // Opened afresh with the flag now false, back starts nothing.
        MyNotificationsActivity again = start(MyNotificationsActivity.class);
        again.onBackPressed();
        assertNull(nextStarted(again));
    }

    @Test
    public void aTapIsRoutedByTypeAndTitle() {
        // No signIn here. The view models below are fed hand-built items instead of server rows.
        MyNotificationsActivity screen = start(MyNotificationsActivity.class);
        View tapped = new View(screen);
        // Handed to the click listener as the tapped view, carrying the same id as a row's tap
        // target.
        tapped.setId(R.id.llClick);
        String history = "AppointmentHistoryActivity";
        String current = "CurrentAppointmentsActivity";
        // Each case is type, title and the expected from extra, or null when the tap must start
        // nothing. For example, type 1 Appointment Cancelled goes to history, while type 7 with
        // the same title starts nothing.
        String[][] cases = {
                {"0", "Appointment Rated", history}, {"0", "New Appointment Request", current}, {"0", "Welcome", null},
                {"1", "Appointment Cancelled", history}, {"1", "Appointment Expired", history},
                {"1", "Appointment Auto Declined", null}, {"1", "Appointment Approved", current},
                {"2", "Payment Received", current}, {"4", "Appointment Expired", history}, {"4", "Rescheduled", null},
                {"7", "Appointment Cancelled", null},
        };
        for (String[] c : cases) {
            // Only the third argument (type) and the eighth (title) vary. The appointment code is
            // APP0051 and the id 51.
            NotificationResponseDataItem item = new NotificationResponseDataItem("No", "", c[0], "21", "01 January 2024, 10:00 AM", "1",
                    "", c[1], "APP0051", "51", "");
            // onClick returns the listener, which is then invoked with the tapped view.
            new NotificationItemViewModel(item, screen).onClick().onClick(tapped);
            Intent started = nextStarted(screen);
            assertEquals(c[0] + " " + c[1], c[2], started == null ? null : started.getStringExtra("from"));
            if (started == null) {
                // When nothing starts, the static loading flag must also be false, so a tap that
                // leads nowhere leaves nothing marked as loading.
                assertFalse(c[0] + " " + c[1] + " leaves nothing loading", loading());
            }
        }

        // A payment item with a null appointment id still opens details, only without an app_id
        // extra.
        NotificationResponseDataItem noAppointment = new NotificationResponseDataItem("No", "", "2", "0", "01 January 2024, 10:00 AM", "1",
                "", "Payment Received", "0", null, "");
        new NotificationItemViewModel(noAppointment, screen).onClick().onClick(tapped);
        Intent started = nextStarted(screen);
        assertEquals(AppointmentDetailActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(started.hasExtra("app_id"));

        NotificationResponseDataItem noHistory = new NotificationResponseDataItem("No", "", "4", "0", "01 January 2024, 10:00 AM", "1",
                "", "Appointment Expired", "0", null, "");
        // An expired item with no appointment id starts nothing and leaves loading false.
        new NotificationItemViewModel(noHistory, screen).onClick().onClick(tapped);
        assertNull(nextStarted(screen));
        assertFalse(loading());
    }

    private static boolean loading() {
        // Reads the private static field by reflection; the generic result is unboxed to boolean.
        return ReflectionHelpers.getStaticField(AppointmentDetailsState.class, "loading");
    }
}
