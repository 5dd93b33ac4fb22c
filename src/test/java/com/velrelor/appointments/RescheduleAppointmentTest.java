/*
 * Tests the reschedule screen, opened from a current list row's Reschedule with schedules counted.
 * A picked date either lists the doctor's free slots grouped under visit-type headers or, on a day
 * without slots, offers a time picker. Confirm stays disabled until a slot or a valid time is
 * chosen, then asks for a reason from the server's list. A successful submit moves the appointment
 * on the server, closes the screen and raises the reload flags for the list and details screens.
 */
package com.velrelor.appointments;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsFlags;
import com.velrelor.activity.currentAppointments.AppointmentsFlags;
import com.velrelor.activity.currentAppointments.CurrentAppointmentsActivity;
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.List;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RescheduleAppointmentTest extends AppointmentsTest {
    /**
     * The dd-MM-yyyy form in which the server stores appointment dates.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** The reschedule screen as a current list row's Reschedule opens it. */
    private static RescheduleAppointmentActivity reschedule(int row) {
        // Schedules must be counted before the list is opened, or Reschedule would only offer to
        // add one.
        signInWithSchedules();
        CurrentAppointmentsActivity list = start(CurrentAppointmentsActivity.class);
        row(list.getBinding().appointmentsList, row).findViewById(R.id.btnReschedule).performClick();
        return start(RescheduleAppointmentActivity.class, nextStarted(list));
    }

    /** Picks the reason the server lists first and submits. */
    private static void submitWithReason(RescheduleAppointmentActivity activity) {
        click(activity, R.id.btnConfirm);
        Dialog reasons = dialogWith(R.id.btnSubmitReason);
        click(reasons, R.id.btnSubmitReason);
        // Submitting before a reason is chosen is refused with a toast, and the reasons dialog
        // stays open for the retry below.
        assertEquals(activity.getString(R.string.pls_enter_reason), latestToast());
        click(reasons, R.id.tvReason);
        // Item 0 is chosen through the view model's own listener on its popup menu; idle lets the
        // text reach the dialog before it is submitted.
        activity.viewModel.onMenuItemClick(activity.viewModel.getPopupMenu().getMenu().getItem(0));
        idle();
        click(reasons, R.id.btnSubmitReason);
    }

    private static String slotText(RecyclerView list, int position) {
        // In each row the first child is a TextView holding either a group header or a slot time.
        return ((TextView) ((ViewGroup) row(list, position)).getChildAt(0)).getText().toString();
    }

    @Test
    public void rescheduleToAFreeSlotOfAnotherDay() {
        // slots every day, so today's slots show first whatever the weekday
        for (Store.Schedule schedule : server.schedules(DOCTOR_ID)) {
            // Every seeded schedule is set to run on all seven days.
            schedule.days = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");
        }
        RescheduleAppointmentActivity activity = reschedule(1);
        assertTrue(texts(activity).contains("Mr. Rahul Sharma"));
        // Before a date is picked, the time field stays hidden.
        assertFalse(activity.findViewById(R.id.tvSelectTime).isShown());

        // TemporalAdjusters.next never returns today, so this is always a Monday still to come.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        click(activity, R.id.tvSelectDate);
        pickDate(monday);
        assertTrue(texts(activity).contains(monday.format(DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy"))));
        // grouped by visit type; an empty group has no header
        RecyclerView slots = activity.binding.bookLaterList;
        // 14 items come from two headers and twelve slots: Day Visit at 0 with its slots at 1 to
        // 6, then Clinic Visit at 7 with its slots at 8 to 13.
        assertEquals(14, slots.getAdapter().getItemCount());
        assertEquals("Day Visit", slotText(slots, 0));
        assertEquals("10:00 AM", slotText(slots, 1));
        assertEquals("Clinic Visit", slotText(slots, 7));
        assertEquals("05:00 PM", slotText(slots, 8));
        assertFalse(texts(activity).contains("Night Visit"));
        // Confirm stays disabled until a slot is chosen.
        assertFalse(activity.findViewById(R.id.btnConfirm).isClickable());

        // Position 4 is the fourth Day Visit slot: from 10:00 AM in 30-minute steps it is 11:30
        // AM.
        View slot = ((ViewGroup) row(slots, 4)).getChildAt(0);
        slot.performClick();
        idle();
        assertTrue(activity.findViewById(R.id.btnConfirm).isClickable());
        // a slot tapped again is let go: submit asks for a slot, with no Night Visit group
        slot.performClick();
        idle();
        submitWithReason(activity);
        // With the slot let go, submit is refused for having no slot, and the reasons dialog stays
        // open for the retry below.
        assertEquals(activity.getString(R.string.time_slots_not_select), latestToast());
        slot.performClick();
        idle();
        click(dialogWith(R.id.btnSubmitReason), R.id.btnSubmitReason);
        Store.Appointment moved = server.appointment("51");
        assertEquals("Rescheduled", moved.status);
        assertEquals(monday.format(DATE), moved.appDate);
        assertEquals("11:30 AM", moved.appTime);
        // The availability id of the chosen slot is saved with the new date and time.
        assertEquals("31", moved.avbId);
        assertEquals("I have an emergency at this time", moved.statusLog.get(moved.statusLog.size() - 1).reason);
        assertEquals("The appointment has been rescheduled", latestToast());
        assertTrue(activity.isFinishing());
        // Both flags are raised so the list and the details screen reload on their next resume.
        assertTrue(AppointmentsFlags.getNeedsReload());
        assertTrue(AppointmentDetailsFlags.getNeedsRefresh());
    }

    @Test
    public void theSlotAtPosition100IsTakenOnTheFirstTap() {
        // The first schedule is narrowed to Mondays from midnight to 11:00 PM in 5-minute slots.
        // After the header at 0, position 100 is the 100th slot, 99 steps of 5 minutes past
        // midnight: 495 minutes, or 08:15 AM.
        Store.Schedule day = server.schedules(DOCTOR_ID).get(0);
        day.days = Arrays.asList("Mon");
        day.startTime = "12:00 AM";
        day.endTime = "11:00 PM";
        day.visitSlot = "00:05";
        RescheduleAppointmentActivity activity = reschedule(1);
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        click(activity, R.id.tvSelectDate);
        pickDate(monday);
        // the header, then a slot every 5 minutes: position 100 is 08:15 AM
        ((ViewGroup) row(activity.binding.bookLaterList, 100)).getChildAt(0).performClick();
        idle();
        submitWithReason(activity);
        assertEquals("08:15 AM", server.appointment("51").appTime);
    }

    @Test
    public void onADayWithoutSlotsAnyFutureTimeIsPicked() {
        // Row 0 is appointment 53; the seeded schedules have no Sunday slots, so the screen falls
        // back to a free time picker.
        RescheduleAppointmentActivity activity = reschedule(0);
        LocalDate sunday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        click(activity, R.id.tvSelectDate);
        pickDate(sunday);
        assertTrue(activity.findViewById(R.id.tvSelectTime).isShown());
        // With no slots the list is empty, and confirm waits for a time.
        assertEquals(0, activity.binding.bookLaterList.getAdapter().getItemCount());
        assertFalse(activity.findViewById(R.id.btnConfirm).isClickable());

        // today: a time already past is refused
        click(activity, R.id.tvSelectDate);
        pickDate(LocalDate.now());
        click(activity, R.id.tvSelectTime);
        pickTime(0, 0);
        // Midnight is surely in the past only after the first minute of the day, so the check is
        // skipped between 00:00 and 00:00:59.
        if (LocalTime.now().isAfter(LocalTime.of(0, 0, 59))) {
            assertEquals(activity.getString(R.string.time_not_select_error), latestToast());
            assertFalse(activity.findViewById(R.id.btnConfirm).isClickable());
        }

        // a later date on today's day of the month: any time
        click(activity, R.id.tvSelectDate);
        // The same day of the month one month on is no longer today, so an early time such as
        // 01:30 is accepted.
        pickDate(LocalDate.now().plusMonths(1));
        click(activity, R.id.tvSelectTime);
        pickTime(1, 30);
        assertEquals("01:30 AM", ((TextView) activity.findViewById(R.id.tvSelectTime)).getText().toString());

        click(activity, R.id.tvSelectDate);
        pickDate(sunday);
        click(activity, R.id.tvSelectTime);
        pickTime(9, 5);
        assertEquals("09:05 AM", ((TextView) activity.findViewById(R.id.tvSelectTime)).getText().toString());
        assertTrue(activity.findViewById(R.id.btnConfirm).isClickable());

        // The server refuses a completed appointment and its message is shown, then the status is
        // restored and the reasons dialog, still open, is submitted again.
        server.appointment("53").status = "Completed";
        submitWithReason(activity);
        assertTrue(texts(latestDialog()).contains("This appointment can't be rescheduled; it is Completed"));
        server.appointment("53").status = "Approved";
        click(dialogWith(R.id.btnSubmitReason), R.id.btnSubmitReason);
        Store.Appointment moved = server.appointment("53");
        assertEquals(sunday.format(DATE), moved.appDate);
        assertEquals("09:05 AM", moved.appTime);
        // A picked time has no slot behind it, so the availability id is saved empty.
        assertEquals("", moved.avbId);
        assertEquals("Rescheduled", moved.status);
    }

    private static void pickTime(int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) latestDialog();
        // updateTime takes the hour on a 24-hour clock, so 0 is midnight.
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
