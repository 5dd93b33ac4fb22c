/*
 * Checks DoctorInformationActivity, the My Profile screen. It covers the texts and rating shown
 * from the stub profile, the values saved to preferences, the profile-strength dialog's percent,
 * progress and stars, the edit menu item, and the message for an ended session. Before each test
 * the RxAndroid main-thread scheduler is pointed at the main looper, so answers arrive only when a
 * test idles. Helpers search the view tree for the rating bar and count filled stars by the
 * drawable resource each star was created from.
 */
package com.velrelor.home;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;

import com.velrelor.R;
import com.velrelor.activity.doctorInfo.DoctorInformationActivity;
import com.velrelor.activity.editProfile.EditProfileActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import apistub.Store;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.android.schedulers.AndroidSchedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile: the profile shown, the profile-strength dialog, the edit item. */
public class ProfileTest extends HomeAreaTest {

    /**
     * Answers reach the screen through the main looper, as on a device: the presenter asks in its
     * init block, before its later properties are set, so an answer handled in place would be
     * overwritten by them.
     */
    @Before
    public void answerOnTheMainLooper() {
        // Applies to every test in this class, so each main-thread emission waits in the looper
        // queue until idle runs it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> AndroidSchedulers.from(Looper.getMainLooper()));
    }

    /**
     * Depth-first search that returns the first RatingBar met in child order, or null if the tree
     * has none.
     */
    private static RatingBar ratingBar(View view) {
        if (view instanceof RatingBar) {
            return (RatingBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RatingBar found = ratingBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int starsFilled(Dialog dialog) {
        int filled = 0;
        for (int id : new int[] {R.id.star1, R.id.star2, R.id.star3}) {
            ImageView star = dialog.findViewById(id);
            // getCreatedFromResId tells which resource made the drawable, so a star counts as
            // filled only when it came from star_f.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.star_f) {
                filled++;
            }
        }
        return filled;
    }

    @Test
    public void myProfileShowsTheProfileAndItsStrength() {
        signIn();
        DoctorInformationActivity profile = start(DoctorInformationActivity.class);
        // Runs the profile answer queued on the main looper so the screen is filled.
        idle();

        // getRootView reaches the whole window, so texts outside the content view, such as the
        // screen title, are listed too.
        List<String> shown = visibleTexts(profile.findViewById(R.id.top).getRootView());
        assertEquals(List.of("My Profile", "Edit Profile", "Available", "Dr. Arjun Mehta", "MBBS", "General Physician, Cardiology",
                "( 12 )", "Experience (years)", "12", "Phone", "9876543210",
                "Address\nAndheri West, Mumbai, Maharashtra, India", "Profile strength"), shown);
        // A delta of 0 demands exactly 4.5.
        assertEquals(4.5f, ratingBar(profile.getWindow().getDecorView()).getRating(), 0);
        assertEquals("MBBS, MD, DM", PreferenceHelper.getString(profile, "degree", ""));
        assertEquals("Dr. Arjun Mehta", PreferenceHelper.getString(profile, "userName", ""));

        click(profile, R.id.myallStar);
        Dialog strength = latestDialog();
        assertEquals("100%", text(strength, R.id.tvpercent));
        assertEquals(100, ((ProgressBar) strength.findViewById(R.id.progressBar4)).getProgress());
        assertEquals(3, starsFilled(strength));
        assertEquals("Well done! You have earned all 3 stars", text(strength, R.id.tvStarAchive));
        assertEquals("Your profile is complete.", text(strength, R.id.tvDetail));
        strength.findViewById(R.id.doneBT).performClick();
        assertTrue(!strength.isShowing());
    }

    @Test
    public void aWeakerProfileEarnsFewerStars() {
        Store.Account doctor = server.account(DOCTOR_MOBILE);
        // Empties exactly the three fields the dialog's hint names below. With them empty, the
        // profile scores 72% and two stars.
        doctor.about = "";
        doctor.experience = "";
        doctor.bkAcNo = "";
        doctor.available = "No";
        doctor.rating = null; // not rated yet
        signIn();
        DoctorInformationActivity profile = start(DoctorInformationActivity.class);
        idle();

        assertTrue(visibleTexts(profile.findViewById(R.id.top).getRootView()).contains("Busy"));
        // A null rating shows as zero on the bar rather than failing.
        assertEquals(0f, ratingBar(profile.getWindow().getDecorView()).getRating(), 0);
        ImageView badge = profile.findViewById(R.id.imgAvailable);
        // Busy also swaps the availability dot to the red drawable.
        assertEquals(R.drawable.available_circle_red, shadowOf(badge.getDrawable()).getCreatedFromResId());

        click(profile, R.id.myallStar);
        Dialog strength = latestDialog();
        assertEquals("72%", text(strength, R.id.tvpercent));
        assertEquals(2, starsFilled(strength));
        assertEquals("Add your about, experience, bank account to complete your profile.", text(strength, R.id.tvDetail));
    }

    @Test
    public void aFemaleDoctorsPhotoIsShown() {
        server.account(DOCTOR_MOBILE).gender = "Female";
        signIn();
        DoctorInformationActivity profile = start(DoctorInformationActivity.class);
        idle();

        // Same photo URL rule as the drawer header in HomeTest.
        assertEquals(server.baseUrl().replace("api/v1/", "uploads/doctor-photo.png"), imageLoaded(profile.findViewById(R.id.imgDoctor)));
    }

    @Test
    public void theEditItemOpensEditProfile() {
        signIn();
        DoctorInformationActivity profile = start(DoctorInformationActivity.class);

        // The edit item sits in the options menu, and clicking it starts EditProfileActivity.
        shadowOf(profile).clickMenuItem(R.id.edit_profile);
        assertEquals(EditProfileActivity.class.getName(), nextStarted(profile).getComponent().getClassName());
    }

    @Test
    public void anEndedSessionShowsTheServersMessage() {
        signIn();
        // On this screen a userId of 999 leads to an alert with the server's text.
        PreferenceHelper.saveString(org.robolectric.RuntimeEnvironment.getApplication(), "userId", "999");
        start(DoctorInformationActivity.class);
        idle();

        assertEquals("Your session has ended. Please sign in again.", alertMessage());
    }
}
