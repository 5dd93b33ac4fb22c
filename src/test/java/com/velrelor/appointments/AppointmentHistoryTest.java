/*
 * Checks the appointment history screen's two tabs under Robolectric: completed visits by default
 * and rejected ones after a tab tap, each in the server's order, with rows that open the details
 * screen and an empty text when a tab has nothing. It also checks the screen's reaction on resume
 * to the refreshed flag that a rating sets.
 */
package com.velrelor.appointments;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.appointmentHistory.AppointmentHistoryActivity;
import com.velrelor.activity.appointmentHistory.AppointmentHistoryHelper;
import com.velrelor.model.AppointmentDetailItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppointmentHistoryTest extends AppointmentsTest {
    /** The appointment numbers the tab lists, in order. */
    private static List<String> numbers(AppointmentHistoryActivity activity) {
        // The numbers come straight from the view model's list, so the order is checked for every
        // row and not just the rows laid out on screen.
        List<String> numbers = new ArrayList<>();
        for (AppointmentDetailItem item : activity.viewModel.getAppointments()) {
            numbers.add(item.getAppNumber());
        }
        return numbers;
    }

    @Test
    public void completedAndRejectedTabsListTheHistory() {
        signIn();
        ActivityController<AppointmentHistoryActivity> controller =
                Robolectric.buildActivity(AppointmentHistoryActivity.class).setup();
        AppointmentHistoryActivity activity = controller.get();
        assertTrue(texts(activity).contains("Appointment History"));
        // The completed tab lists 56 and 57, and its rows carry no Reschedule action.
        assertEquals(List.of("APP0056", "APP0057"), numbers(activity));
        assertTrue(texts(activity).containsAll(List.of("APP0056", "Ms. Ananya Iyer", "Completed")));
        // rows of the history have no Reschedule
        assertFalse(texts(activity).contains("Reschedule"));

        // The reject tab lists cancelled and declined appointments in the order the list returns
        // them: 60, 58, 59.
        activity.findViewById(R.id.reject).performClick();
        idle();
        assertEquals(List.of("APP0060", "APP0058", "APP0059"), numbers(activity));

        RecyclerView list = activity.binding.recyclerView;
        // Row 1 of the reject tab is 58; the details intent marks it as coming from history and
        // the appointment travels through AppointmentDetailsState.
        row(list, 1).findViewById(R.id.layAppointmentDetail).performClick();
        Intent intent = nextStarted(activity);
        assertEquals(AppointmentDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("AppointmentHistoryActivity", intent.getStringExtra("from"));
        assertEquals("58", AppointmentDetailsState.getAppointmentDetail().getAppId());
        // A plain return to the screen, with the flag unset, keeps it open.
        controller.pause().resume();
        assertFalse(activity.isFinishing());

        // after a rating the list is out of date: the screen closes when it comes back
        AppointmentHistoryHelper.setRefreshed(true);
        controller.pause().resume();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anEmptyTabSaysSo() {
        signIn();
        // Every completed visit is turned to Approved on the server, so the default completed tab
        // has nothing to show.
        for (Store.Appointment appointment : server.appointments(DOCTOR_ID)) {
            if (appointment.status.equals("Completed")) {
                appointment.status = "Approved";
            }
        }
        AppointmentHistoryActivity activity = start(AppointmentHistoryActivity.class);
        assertTrue(texts(activity).contains("No record found"));
        // When the list is empty the swipe-refresh layout is gone and only the empty text remains.
        assertEquals(View.GONE, activity.binding.swipeRefresh.getVisibility());
    }
}
