/*
 * Checks what HomeActivity does with the stub server's profile answer when it opens. It fills the
 * drawer header and the switch, stores fields in preferences and shows at most one prompt, chosen
 * from the account's state. Each test shapes the stub account or schedules, or overwrites the
 * stored userId, before signIn or start. It then reads views, preferences, the shown alert and the
 * next started intent. A stored userId of 999 is meant to end the session, while an empty one
 * makes the request fail with a message the screen shows.
 */
package com.velrelor.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;

import com.velrelor.R;
import com.velrelor.activity.doctorInfo.DoctorInformationActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.login.LoginActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Home on open: the profile, the one prompt the account calls for, the forced logout. */
public class HomeTest extends HomeAreaTest {

    @Test
    public void openingHomeLoadsTheProfileIntoPrefsAndTheDrawerHeader() {
        signIn();
        HomeActivity home = start(HomeActivity.class);

        assertEquals("Dr. Arjun Mehta", text(home, R.id.username));
        // Degree and speciality share one view, joined by a newline.
        assertEquals("MBBS, MD, DM\nGeneral Physician, Cardiology", text(home, R.id.tvSpeciality));
        assertEquals("Member ID: DR11", text(home, R.id.tvMemberID));
        assertEquals("Doctor on Visit", text(home, R.id.heading));
        // The switch, the label and the stored isBusy all follow the account's available value
        // Yes.
        assertTrue(((SwitchCompat) home.findViewById(R.id.switchhome)).isChecked());
        assertEquals("Available", text(home, R.id.tv_doctor_available));
        assertEquals("Yes", PreferenceHelper.getString(home, "isBusy", ""));
        assertEquals("Male", PreferenceHelper.getString(home, "gender", ""));
        assertEquals("DR11", PreferenceHelper.getString(home, "memberId", ""));
        // schedule_count holds the number of schedules in the answer, 2 here. A count of zero
        // brings the schedules prompt tested below.
        assertEquals(2, PreferenceHelper.getInt(home, "schedule_count", 0));
        assertNull("a complete, approved profile with schedules gets no prompt", shownAlert());
    }

    @Test
    public void aFemaleDoctorsPhotoIsInTheHeader() {
        server.account(DOCTOR_MOBILE).gender = "Female";
        signIn();
        // The expected URL is the stub's base URL with api/v1/ swapped for the upload path of the
        // photo.
        String photo = server.baseUrl().replace("api/v1/", "uploads/doctor-photo.png");
        assertEquals(photo, imageLoaded(start(HomeActivity.class).findViewById(R.id.profilepic)));

        // from what was stored, while the profile does not answer
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", "");
        // The profile request now fails, yet the header still shows the same URL.
        assertEquals(photo, imageLoaded(start(HomeActivity.class).findViewById(R.id.profilepic)));
    }

    @Test
    public void anIncompleteProfileIsPromptedFirstAndOkOpensMyProfile() {
        Store.Account doctor = server.account(DOCTOR_MOBILE);
        // The account is both incomplete and unapproved, yet the title is Profile Incomplete, so
        // the incomplete check comes before the under-review one.
        doctor.step3 = "Incomplete";
        doctor.adminApproved = "0";
        signIn();
        HomeActivity home = start(HomeActivity.class);

        AlertDialog prompt = shownAlert();
        assertEquals("Profile Incomplete", text(prompt, R.id.alertTitle));
        prompt.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(DoctorInformationActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void anAccountUnderReviewIsToldSo() {
        server.account(DOCTOR_MOBILE).adminApproved = "0";
        signIn();
        start(HomeActivity.class);

        assertEquals("Your account is under review.", text(shownAlert(), R.id.alertTitle));
    }

    @Test
    public void aDoctorWithoutSchedulesIsSentToManageSchedules() {
        // Setting every schedule's doctorId to 0 leaves none belonging to this doctor, so the
        // count in the answer is zero.
        server.schedules(DOCTOR_ID).forEach(schedule -> schedule.doctorId = "0");
        signIn();
        HomeActivity home = start(HomeActivity.class);

        assertEquals(home.getString(R.string.not_added_schedule), alertMessage());
        shownAlert().getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(ManageScheduleActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The default -1 makes the check pass only if a 0 was really written.
        assertEquals(0, PreferenceHelper.getInt(home, "schedule_count", -1));
    }

    @Test
    public void status203EndsTheSession() {
        signIn();
        // A userId of 999 draws the answer that ends the session.
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", "999");
        HomeActivity home = start(HomeActivity.class);

        Intent next = nextStarted(home);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The defaults true and x make these checks pass only if the login flag, userId and
        // userName were overwritten.
        assertFalse(PreferenceHelper.getBoolean(home, "isLogin", true));
        assertEquals("", PreferenceHelper.getString(home, "userId", "x"));
        assertEquals("", PreferenceHelper.getString(home, "userName", "x"));
    }

    @Test
    public void anHttpErrorOnTheProfileShowsTheServersMessage() {
        signIn();
        // An empty userId makes the profile request fail, and the server's error message is shown
        // in an alert.
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", "");
        start(HomeActivity.class);

        assertEquals("user_id is required", alertMessage());
    }
}
