/*
 * Tests the current appointments list under Robolectric: it loads on open, on resume and on
 * pull-to-refresh, shows the soonest appointment first with its date and its combined status and
 * payment text, and drops a reply that comes back after the screen is destroyed. Row taps hand the
 * chosen appointment to the details and reschedule screens through AppointmentDetailsState.
 * Reschedule is gated on a saved schedule count and is disabled for an appointment that was
 * already rescheduled.
 */
package com.velrelor.appointments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.currentAppointments.CurrentAppointmentsActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import apistub.Store;
import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CurrentAppointmentsTest extends AppointmentsTest {
    /**
     * The pattern is full weekday name, day without padding, full month name and four-digit year,
     * built for the default locale.
     */
    private static final DateTimeFormatter LONG_DATE = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy", Locale.getDefault());

    @Test
    public void listLoadsOnOpenOnResumeAndOnPull() throws Exception {
        signIn();
        ActivityController<CurrentAppointmentsActivity> controller =
                Robolectric.buildActivity(CurrentAppointmentsActivity.class).setup();
        CurrentAppointmentsActivity activity = controller.get();
        List<String> texts = texts(activity);
        assertTrue(texts.contains("Current Appointments"));
        // soonest first, dates as the list writes them, the status with the payment
        assertEquals("APP0053", texts.get(1));
        assertTrue(texts.contains("Mr. Vikram Singh"));
        assertTrue(texts.contains(LocalDate.now().format(LONG_DATE) + ", 05:30 PM"));
        assertTrue(texts.contains("Approved, Payment Completed"));
        // The adapter counts all five current appointments, not only the rows on screen.
        assertEquals(5, activity.getBinding().appointmentsList.getAdapter().getItemCount());

        // A change made only on the server shows up after a pause and resume, which proves that
        // resume reloads.
        server.appointment("51").status = "Approved";
        controller.pause().resume();
        idle();
        assertTrue(texts(activity).contains("Approved, Payment Pending"));

        server.appointment("53").paymentStatus = "Pending";
        SwipeRefreshLayout refresh = activity.getBinding().refreshLayout;
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and called as a pull would call it; setRefreshing(true) comes first so the test can
        // check that the load turns the spinner off.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
        assertFalse(refresh.isRefreshing());
        // Appointment 53's payment is now pending on the server, so the completed payment text
        // disappears after the pull.
        assertFalse(texts(activity).contains("Approved, Payment Completed"));
    }

    @Test
    public void aReplyThatComesAfterTheScreenIsGoneIsDropped() {
        signIn();
        ActivityController<CurrentAppointmentsActivity> controller =
                Robolectric.buildActivity(CurrentAppointmentsActivity.class).setup();
        // replies come back through the main looper, as on a device; this one refuses the doctor
        RxAndroidPlugins.reset();
        // An id the server does not know makes the next load fail with a refusal.
        PreferenceHelper.saveString(controller.get(), "userId", "999");

        // The resume sends the request, and the screen is destroyed before idle lets the reply
        // through.
        controller.pause().resume();
        controller.pause().stop().destroy();
        idle();

        // No dialog may show the refusal, because its reply came back after the screen was gone.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(texts(dialog).contains("No user found with this user id"));
        }
    }

    @Test
    public void noAppointmentsShowsTheEmptyText() {
        signIn();
        for (Store.Appointment appointment : server.appointments(DOCTOR_ID)) {
            // Moving every appointment to another doctor leaves the signed-in doctor with none.
            appointment.doctorId = "99";
        }
        CurrentAppointmentsActivity activity = start(CurrentAppointmentsActivity.class);
        assertTrue(texts(activity).contains("No record found"));
        assertEquals(View.GONE, activity.getBinding().refreshLayout.getVisibility());
    }

    @Test
    public void rowOpensItsDetails() {
        signIn();
        CurrentAppointmentsActivity activity = start(CurrentAppointmentsActivity.class);
        row(activity.getBinding().appointmentsList, 1).findViewById(R.id.layAppointmentDetail).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(AppointmentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("CurrentAppointmentsActivity", intent.getStringExtra("from"));
        // A list row sends an empty app_id and hands the appointment itself over through
        // AppointmentDetailsState.
        assertEquals("", intent.getStringExtra("app_id"));
        assertEquals("51", AppointmentDetailsState.getAppointmentDetail().getAppId());
    }

    @Test
    public void rescheduleNeedsASchedule() {
        signIn();
        CurrentAppointmentsActivity activity = start(CurrentAppointmentsActivity.class);
        RecyclerView list = activity.getBinding().appointmentsList;
        // Row 0 is appointment 53; with no schedule counted, its Reschedule offers to add one, and
        // the positive answer opens the schedule screen.
        row(list, 0).findViewById(R.id.btnReschedule).performClick();
        idle();
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.not_added_schedule)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ManageScheduleActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        signInWithSchedules();
        row(list, 0).findViewById(R.id.btnReschedule).performClick();
        assertEquals(RescheduleAppointmentActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("53", AppointmentDetailsState.getAppointmentDetail().getAppId());
        // a rescheduled appointment (55, the last row) is not rescheduled again from the list
        assertFalse(row(list, 4).findViewById(R.id.btnReschedule).isClickable());
    }
}
