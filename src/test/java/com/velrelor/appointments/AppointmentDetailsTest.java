/*
 * Drives the appointment details screen under Robolectric against the stub server, checking which
 * patient fields and action buttons each appointment status shows and what each action does to the
 * server's record. Each test signs in, then opens the screen either directly with an intent that
 * carries an appointment id and a source list, or by tapping a row of the current list. It then
 * clicks views, answers dialogs with press, and reads back both the visible texts and
 * server.appointment(id). The base class clears the static hand-over holders before every test, so
 * a flag or AppointmentDetailsState value set in one test never reaches the next.
 */
package com.velrelor.appointments;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsFlags;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsPresenter;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.activity.appointmentHistory.AppointmentHistoryHelper;
import com.velrelor.activity.currentAppointments.CurrentAppointmentsActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity;
import com.velrelor.binding.AppointmentDetailsBinding;
import com.velrelor.binding.AppointmentEditBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppointmentDetailsTest extends AppointmentsTest {
    /** The details screen as a notification opens it: the appointment id and the list it belongs to. */
    private static ActivityController<AppointmentDetailActivity> open(String appId, String from) {
        // Both extras go on the intent, so the screen loads by id the way a notification starts
        // it; setup() runs create, start, resume and visible, so views are bound before the test
        // reads them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointmentDetailActivity.class)
                .putExtra("app_id", appId).putExtra("from", from);
        return Robolectric.buildActivity(AppointmentDetailActivity.class, intent).setup();
    }

    /**
     * Only the activity is kept; tests that must pause and resume the screen call open instead to
     * hold on to the controller.
     */
    private static AppointmentDetailActivity details(String appId, String from) {
        return open(appId, from).get();
    }

    /**
     * isShown is false when the view or any ancestor is not visible, so a button inside a hidden
     * layout also reads as not shown; an id missing from the layout throws a NullPointerException
     * here.
     */
    private static boolean shown(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view.isShown();
    }

    private static AppointmentDetailsPresenter presenter(Activity activity) {
        // The presenter is reached through the data binding that holds the approve button, whose
        // bound model is the presenter.
        AppointmentDetailsBinding binding = DataBindingUtil.findBinding(activity.findViewById(R.id.tv_approve));
        return binding.getModel();
    }

    @Test
    public void detailsShowThePatientAndTheActionsOfTheStatus() {
        signIn();
        // Appointment 51 is pending approval, so every decision action is offered and nothing can
        // be rated yet.
        AppointmentDetailActivity pending = details("51", "CurrentAppointmentsActivity");
        List<String> texts = texts(pending);
        assertTrue(texts.contains("Mr. Rahul Sharma"));
        assertTrue(texts.contains("Bandra West, Mumbai"));
        String ageGender = ((TextView) pending.findViewById(R.id.tvAgeGender)).getText().toString();
        // Only the shape is matched, with any digits for the years, and the actual text is the
        // failure message so a mismatch shows what was rendered.
        assertTrue(ageGender, ageGender.matches("Male \\(\\d+ yrs\\.\\)"));
        assertTrue(texts.contains("APP0051"));
        assertTrue(texts.contains("Approval Pending"));
        assertTrue(texts.contains("Fever and cough for three days"));
        assertTrue(texts.containsAll(List.of("Approve", "Decline", "Reschedule", "Call")));
        assertFalse(texts.contains("Rate Patient"));

        // Once approved but unpaid, Decline disappears and the approve button turns into "Visit
        // Completed" without being clickable.
        AppointmentDetailActivity unpaid = details("54", "CurrentAppointmentsActivity");
        assertTrue(texts(unpaid).containsAll(List.of("Approved, Payment Pending", "Visit Completed", "Call Now")));
        assertFalse(shown(unpaid, R.id.tv_deny));
        assertFalse(unpaid.findViewById(R.id.tv_approve).isClickable());

        // An appointment rescheduled by the doctor shows who asked and why, hides approve and
        // decline, and cannot be rescheduled again from here.
        AppointmentDetailActivity rescheduled = details("55", "CurrentAppointmentsActivity");
        assertTrue(texts(rescheduled).containsAll(List.of("Reason for rescheduling", " (by Doctor)", "I have an emergency at this time")));
        assertFalse(shown(rescheduled, R.id.tv_approve));
        assertFalse(shown(rescheduled, R.id.tv_deny));
        assertFalse(rescheduled.findViewById(R.id.btnReschedule).isClickable());

        // a closed appointment is shown as history whichever list it came from
        AppointmentDetailActivity rated = details("56", "CurrentAppointmentsActivity");
        // Appointment 56 is completed and already rated, so the current actions and the rate
        // button are hidden, and the stored rating of 4 is shown instead.
        assertFalse(shown(rated, R.id.currentlay));
        assertFalse(shown(rated, R.id.rate_visit));
        assertTrue(shown(rated, R.id.rated_lay));
        assertEquals(4f, ((RatingBar) rated.findViewById(R.id.you_rated)).getRating(), 0f);

        // A cancelled appointment shows the patient's reason, and neither the history actions nor
        // the current actions are shown.
        AppointmentDetailActivity cancelled = details("58", "AppointmentHistoryActivity");
        assertTrue(texts(cancelled).containsAll(List.of("Reason for declining", " (by Patient)", "Feeling better now")));
        assertFalse(shown(cancelled, R.id.historylay));
        assertFalse(shown(cancelled, R.id.currentlay));
    }

    @Test
    public void approveAfterConfirming() {
        signIn();
        AppointmentDetailActivity activity = details("51", "CurrentAppointmentsActivity");
        // Approving always asks first; the negative answer must leave the server's status
        // untouched.
        click(activity, R.id.tv_approve);
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.areyouapprove)));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Approval Pending", server.appointment("51").status);

        click(activity, R.id.tv_approve);
        press(DialogInterface.BUTTON_POSITIVE);
        // After the positive answer the server status changes and the screen rebinds to the
        // approved-unpaid layout without being reopened.
        assertEquals("Approved", server.appointment("51").status);
        assertTrue(texts(activity).containsAll(List.of("Approved, Payment Pending", "Visit Completed", "Call Now")));
        assertFalse(shown(activity, R.id.tv_deny));
    }

    @Test
    public void theServersRefusalIsShown() {
        signIn();
        AppointmentDetailActivity activity = details("51", "CurrentAppointmentsActivity");
        // The status changes only on the server, so the screen still offers approval while the
        // server refuses it, and its message must reach the user as a dialog.
        server.appointment("51").status = "Cancelled";
        click(activity, R.id.tv_approve);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(latestDialog()).contains("Only an appointment pending approval can be approved; this one is Cancelled"));
    }

    @Test
    public void declineNeedsAReasonFromTheServersList() throws Exception {
        signIn();
        CurrentAppointmentsActivity list = start(CurrentAppointmentsActivity.class);
        // Row 2 of the current list is appointment 52; the details screen is started from the
        // intent that the list fired, as the app would start it.
        row(list.getBinding().appointmentsList, 2).findViewById(R.id.layAppointmentDetail).performClick();
        AppointmentDetailActivity activity = start(AppointmentDetailActivity.class, nextStarted(list));
        assertTrue(texts(activity).contains("APP0052"));
        click(activity, R.id.tv_deny);
        Dialog reasons = dialogWith(R.id.btnSubmitReason);
        // Submitting before any reason is chosen is refused with a toast, and the reasons dialog
        // stays open.
        click(reasons, R.id.btnSubmitReason);
        assertEquals(activity.getString(R.string.select_reason), latestToast());

        click(reasons, R.id.tvReason);
        // The popup's menu is read from the presenter's private field by reflection to check the
        // reasons the server supplied: three, in its order.
        Field field = AppointmentDetailsPresenter.class.getDeclaredField("popupMenu");
        field.setAccessible(true);
        Menu menu = ((PopupMenu) field.get(presenter(activity))).getMenu();
        assertEquals(3, menu.size());
        assertEquals("I am not available at this time", menu.getItem(0).getTitle().toString());
        // Choosing item 1 through the presenter's own listener picks the second reason, and idle
        // lets the new text reach tvReason.
        presenter(activity).onMenuItemClick(menu.getItem(1));
        idle();
        assertEquals("Please consult a specialist for this condition",
                ((TextView) reasons.findViewById(R.id.tvReason)).getText().toString());
        click(reasons, R.id.btnSubmitReason);
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.areyoudeny)));
        press(DialogInterface.BUTTON_POSITIVE);
        // A confirmed decline stores the status and logs the chosen reason as the latest
        // status-log entry, then closes the screen.
        assertEquals("Declined", server.appointment("52").status);
        assertEquals("Please consult a specialist for this condition",
                server.appointment("52").statusLog.get(server.appointment("52").statusLog.size() - 1).reason);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void completeTheVisitWithThePatientsOtp() {
        signIn();
        // Appointment 53 is approved and paid, so the approve button completes the visit: it asks
        // the server to send an OTP and opens the OTP dialog.
        AppointmentDetailActivity activity = details("53", "CurrentAppointmentsActivity");
        click(activity, R.id.tv_approve);
        Dialog otpDialog = dialogWith(R.id.btnBookNow);
        String otp = server.appointmentOtp("53");
        assertNotNull(otp);
        assertEquals("An OTP has been sent to the patient", latestToast());
        AppointmentEditBinding binding = DataBindingUtil.findBinding(otpDialog.findViewById(R.id.btnBookNow));
        // Resend starts disabled until the countdown runs out.
        assertFalse(binding.resendOtpText.isEnabled());

        // An empty code is refused with one toast, and a code shorter than six digits with
        // another, before anything is sent.
        click(otpDialog, R.id.btnBookNow);
        assertEquals(activity.getString(R.string.otppl), latestToast());
        binding.otpInput.setText("12345");
        click(otpDialog, R.id.btnBookNow);
        assertEquals(activity.getString(R.string.otpError), latestToast());
        // A six-digit code that surely differs from the real one: 111111 when the real code is
        // 999999, otherwise 999999. The server answers "Invalid OTP" and the status stays
        // Approved.
        binding.otpInput.setText(otp.equals("999999") ? "111111" : "999999");
        click(otpDialog, R.id.btnBookNow);
        assertTrue(texts(latestDialog()).contains("Invalid OTP"));
        assertEquals("Approved", server.appointment("53").status);

        // the resend link opens once the minute has run out
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(texts(otpDialog).contains("00:00"));
        assertTrue(binding.resendOtpText.isEnabled());
        click(otpDialog, R.id.tvResendOTP);
        // A resend issues a code and starts the countdown again, so the link is disabled once
        // more.
        assertNotEquals(null, server.appointmentOtp("53"));
        assertFalse(binding.resendOtpText.isEnabled());

        binding.otpInput.setText(server.appointmentOtp("53"));
        click(otpDialog, R.id.btnBookNow);
        assertEquals("Completed", server.appointment("53").status);
        // each code of six digits announces a whole change of the presenter, which binds the dialog again
        assertEquals(1, Collections.frequency(shadowOf(binding.otpInput).getWatchers(), binding.getModel().getOtpWatcher()));
        // Completing the visit closes the OTP dialog, switches the screen to its history layout
        // and opens the rating dialog for this patient.
        assertFalse(otpDialog.isShowing());
        assertTrue(shown(activity, R.id.historylay));
        Dialog rating = dialogWith(R.id.btnSubmit);
        assertTrue(texts(rating).contains("Mr. Vikram Singh"));
    }

    @Test
    public void resendWithoutNetworkSaysSo() {
        signIn();
        AppointmentDetailActivity activity = details("53", "CurrentAppointmentsActivity");
        click(activity, R.id.tv_approve);
        Dialog otpDialog = dialogWith(R.id.btnBookNow);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        // With no active network the resend is turned back with the network-unavailable dialog
        // rather than going to the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(otpDialog, R.id.tvResendOTP);
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.network_unavailable)));
    }

    @Test
    public void rateThePatientOfACompletedVisit() {
        signIn();
        // Appointment 57 is completed but not rated, so the rated layout is hidden and the rate
        // button is offered.
        AppointmentDetailActivity activity = details("57", "AppointmentHistoryActivity");
        assertFalse(shown(activity, R.id.rated_lay));
        click(activity, R.id.rate_visit);
        Dialog rating = dialogWith(R.id.btnSubmit);
        // Submitting with no stars is refused with a toast.
        click(rating, R.id.btnSubmit);
        assertEquals(activity.getString(R.string.rating_error), latestToast());

        ((RatingBar) rating.findViewById(R.id.you_rated)).setRating(4f);
        ((TextView) rating.findViewById(R.id.etDescribe)).setText("Came on time");
        click(rating, R.id.btnSubmit);
        // The server keeps the star count as text, so 4 stars is stored as "4" next to the review.
        assertEquals("4", server.appointment("57").yourRating);
        assertEquals("Came on time", server.appointment("57").review);
        assertEquals("Thank you for rating Mr. Rahul Sharma", latestToast());
        assertTrue(shown(activity, R.id.rated_lay));
        assertEquals(4f, ((RatingBar) activity.findViewById(R.id.you_rated)).getRating(), 0f);
        // The history helper's flag is set so that the history screen, on its next resume, knows
        // its list is out of date.
        assertTrue(AppointmentHistoryHelper.isRefreshed());
        // opened by its id (from a notification): back to Home
        assertEquals(HomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void callThePatient() {
        signIn();
        AppointmentDetailActivity activity = details("53", "CurrentAppointmentsActivity");
        click(activity, R.id.lay_callnow);
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+919834567892", dial.getData().toString());
    }

    @Test
    public void rescheduleNeedsAScheduleAndReloadsAfter() {
        signIn();
        // The controller is kept so the screen can be paused and resumed later to trigger its
        // reload.
        ActivityController<AppointmentDetailActivity> controller = open("54", "CurrentAppointmentsActivity");
        AppointmentDetailActivity activity = controller.get();
        // With no schedule counted, Reschedule only offers to add one, and the positive answer
        // opens the schedule screen.
        click(activity, R.id.btnReschedule);
        assertTrue(texts(latestDialog()).contains(activity.getString(R.string.not_added_schedule)));
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ManageScheduleActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        // After signInWithSchedules the saved schedule count is 2, so Reschedule now opens the
        // reschedule screen for a result.
        signInWithSchedules();
        click(activity, R.id.btnReschedule);
        assertEquals(RescheduleAppointmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The reschedule screen gets the appointment through the static AppointmentDetailsState
        // holder, not through the intent.
        assertEquals("54", AppointmentDetailsState.getAppointmentDetail().getAppId());

        // This mimics a successful reschedule: the server's time changes and the refresh flag is
        // raised, which is what the reschedule screen does on success.
        server.appointment("54").appTime = "07:00 PM";
        AppointmentDetailsFlags.setNeedsRefresh(true);
        // Resuming with the flag set reloads from the server and clears the flag, so the new 07:00
        // PM time appears.
        controller.pause().resume();
        idle();
        assertTrue(String.join("|", texts(activity)), String.join("|", texts(activity)).contains("07:00 PM"));
        assertFalse(AppointmentDetailsFlags.getNeedsRefresh());
    }
}
