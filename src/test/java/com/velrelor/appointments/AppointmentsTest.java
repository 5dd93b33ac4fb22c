/*
 * Shared base of the appointments screens' tests, built on AppTest: it clears the static state the
 * screens pass to one another before each test and wraps common Robolectric steps. Dialog helpers
 * find the last shown dialog or the last one holding a given view, press or click in it, and then
 * idle so that posted work and replies land before the next assertion. Date picking and list-row
 * access work the same way, so tests can read a row or a picked date straight after a call.
 */
package com.velrelor.appointments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrelor.AppTest;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsFlags;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.appointmentHistory.AppointmentHistoryHelper;
import com.velrelor.activity.currentAppointments.AppointmentsFlags;
import com.velrelor.util.PreferenceHelper;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

/** Helpers of the appointments area's tests: dialogs, date pickers, list rows. */
public abstract class AppointmentsTest extends AppTest {
    /** The screens hand state over in static holders, which outlive a test. */
    @Before
    public void clearHandOvers() {
        // These run before each test, so a hand-over, refresh or reload flag left by one test
        // cannot steer the next test's screens.
        AppointmentDetailsState.setAppointment(null);
        AppointmentDetailsFlags.setNeedsRefresh(false);
        AppointmentsFlags.setNeedsReload(false);
        AppointmentHistoryHelper.setRefreshed(false);
    }

    /** Signed in, with the seeded schedules counted as the manage-schedule screen counts them. */
    protected static void signInWithSchedules() {
        signIn();
        // The reschedule entry points check this saved count; 2 stands for the seeded schedules,
        // and with the count unset they send the user to add a schedule instead.
        PreferenceHelper.saveInt(RuntimeEnvironment.getApplication(), "schedule_count", 2);
    }

    protected static List<String> texts(Activity activity) {
        // Texts are gathered from the decor view, so the title bar and every visible part of the
        // window count.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(Dialog dialog) {
        return visibleTexts(dialog.getWindow().getDecorView());
    }

    /** Presses a button of the AlertDialog shown last. */
    protected static void press(int which) {
        Dialog dialog = latestDialog();
        // Both the support and the framework AlertDialog are handled; any other dialog type fails
        // the cast.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        // Idling runs the click's posted work and any reply before the caller asserts.
        idle();
    }

    /** The dialog shown last that holds this view (a progress dialog may have been shown after it). */
    protected static Dialog dialogWith(int viewId) {
        // Shown dialogs are kept in the order they appeared, so the search runs from the end to
        // find the newest match; it returns null when none holds the view.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    protected static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        idle();
    }

    /** Picks a date in the date picker shown last and presses OK. */
    protected static void pickDate(LocalDate date) {
        DatePickerDialog dialog = (DatePickerDialog) latestDialog();
        // DatePickerDialog counts months from 0, so March (month value 3) is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A row of a list, scrolled to and bound. */
    protected static View row(RecyclerView list, int position) {
        // A RecyclerView only lays out rows near the viewport, so the list scrolls first and
        // idles; findViewByPosition returns null for a row that was never laid out.
        list.scrollToPosition(position);
        idle();
        return list.getLayoutManager().findViewByPosition(position);
    }
}
