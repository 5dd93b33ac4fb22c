/*
 * Tests the second sign-up step: the gender popup, experience, the degree, post-graduate and
 * speciality lists opened through MultiSearchActivity, the state and city autocompletes, the place
 * picker, licence and bank fields. It checks the order of validation messages, the values the
 * server stores, the skip and finish buttons, filtering in the multi-select list, and that
 * rebinding the form does not stack text watchers. openStepTwo must run first: it stores the user
 * id and the step_3 flag, starts the activity and keeps it and its binding in two and form. Every
 * other helper uses those fields.
 */
package com.velrelor.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.velrelor.R;
import com.velrelor.activity.MultiSearchActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.signUp.stepThree.SignUpActivityThree;
import com.velrelor.activity.signUp.stepTwo.SignUpActivityTwo;
import com.velrelor.activity.signUp.stepTwo.SignUpStepTwoViewModel;
import com.velrelor.binding.SignUpStepTwoBinding;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpStepTwoTest extends AccountTest {
    private SignUpActivityTwo two;
    private SignUpStepTwoBinding form;

    /**
     * When step3 is "Completed", the finish2 button is shown; when it is "Incomplete", finish2 is
     * hidden (see skipFinishAndServerError).
     */
    private void openStepTwo(String userId, String step3) {
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", userId);
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "step_3", step3);
        two = start(SignUpActivityTwo.class);
        form = binding(two);
    }

    /**
     * Pass null to press Next without checking any message.
     */
    private void next(String expectedError) {
        click(two, R.id.next);
        if (expectedError != null) {
            assertTrue(expectedError, screen(two).contains(expectedError));
        }
    }

    private void pickGender(String gender) {
        click(two, R.id.tvGender);
        ListView items = (ListView) shadowOf(two.getApplication()).getLatestPopupWindow().getContentView();
        // Only "Male" selects index 0; any other string, including null, selects index 1.
        items.performItemClick(null, "Male".equals(gender) ? 0 : 1, 0);
        idle();
    }

    /** Opens the multi-select list behind a field, checks the named entries and presses Done. */
    private MultiSearchActivity openList(int field) {
        click(two, field);
        ShadowActivity.IntentForResult request = shadowOf(two).getNextStartedActivityForResult();
        // setIntent is called as well so getIntent on the list returns the request intent, which
        // pick sends back to two.
        MultiSearchActivity list = start(MultiSearchActivity.class, request.intent);
        list.setIntent(request.intent);
        return list;
    }

    /**
     * Each name is tapped, then Done is pressed, and the list's result code and intent are
     * delivered to two as the answer to its request.
     */
    private void pick(int field, String... names) {
        MultiSearchActivity list = openList(field);
        for (String name : names) {
            row(list, name).performClick();
            idle();
        }
        shadowOf(list).clickMenuItem(R.id.doneBtn);
        shadowOf(two).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    /**
     * Searches only the rows currently laid out, so the entry must be on screen; otherwise this
     * throws AssertionError.
     */
    private static CheckBox row(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.listAllDegree);
        for (int i = 0; i < rows.getChildCount(); i++) {
            CheckBox box = rows.getChildAt(i).findViewById(R.id.itemCheck);
            if (box.getText().toString().equals(name)) {
                return box;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /**
     * setText with filtering off keeps the dropdown closed. The item click listener is then called
     * with the matching position, because that call registers the choice and text alone does not.
     */
    private void choose(AutoCompleteTextView field, String name) {
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(field.getAdapter().getItem(i))) {
                field.setText(name, false);
                field.getOnItemClickListener().onItemClick(null, null, i, 0);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    private void pickPlace() {
        click(two, R.id.tvLocation);
        // The result carries the place name and its latitude and longitude.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                PlaceAutocomplete.newResultIntent("Kothrud, Pune", 18.5074, 73.8077));
        idle();
    }

    @Test
    public void professionalDetailsAreSavedThenStepThree() {
        openStepTwo(DOCTOR_ID, "Incomplete");
        pickGender("Male");
        type(form.etExperience, "5.6");
        pick(R.id.tvDegreess, "MBBS", "BDS");
        pick(R.id.tvpost, "MD");
        pick(R.id.tvSpecialityClick, "Cardiology");
        choose(form.mAutoCompleteState, "Maharashtra");
        choose(form.mAutoCompleteTextView, "Pune");
        pickPlace();
        type(form.etLicenceNumber, "MH-2020-1234");
        type(form.etAward, "Best resident 2019");
        type(form.etAbout, "Cardiologist in Pune");
        // The selected values are joined with ", " in the order they were picked.
        assertTrue(screen(two).containsAll(Arrays.asList("Male", "MBBS, BDS", "MD", "Cardiology", "India", "Kothrud, Pune")));

        next(null);
        assertStarted(two, SignUpActivityThree.class);
        assertTrue(two.isFinishing());
        apistub.Store.Account account = server.account(DOCTOR_MOBILE);
        // Ids are stored as strings in the order the entries were picked.
        assertEquals(Arrays.asList("1", "2"), account.degreeIds);
        assertEquals(Arrays.asList("11"), account.pgDegreeIds);
        assertEquals(Arrays.asList("2"), account.specialityIds);
        // The fields are joined with slashes so one assertion compares them all; longitude is not
        // part of it.
        assertEquals("Male/5.6/MH-2020-1234/1/2/Kothrud, Pune/18.5074/Cardiologist in Pune/Best resident 2019",
                account.gender + "/" + account.experience + "/" + account.licenseNo + "/" + account.stateId + "/"
                        + account.cityId + "/" + account.location + "/" + account.latitude + "/" + account.about
                        + "/" + account.awrdAndCert);
    }

    @Test
    public void everyCheckInOrder() {
        openStepTwo(DOCTOR_ID, "Incomplete");
        // Each Next shows only the first failing check, so fixing the fields one at a time walks
        // through every message in order.
        next(two.getString(R.string.please_select_gender));
        pickGender("Female");
        next(two.getString(R.string.exp_error));
        type(form.etExperience, "100");
        next(two.getString(R.string.exp_wrong));
        // "3.11" passes where "3.12" and "5." fail, and "100" is rejected before the decimal part
        // is looked at.
        type(form.etExperience, "3.12");
        next(two.getString(R.string.exp_wrongMM));
        type(form.etExperience, "5.");
        next(two.getString(R.string.exp_wromg));
        type(form.etExperience, "3.11");
        // The post-graduate list is never filled in here, yet Next moves past it, so it is
        // optional.
        next(two.getString(R.string.degree_error));
        pick(R.id.tvDegreess, "MBBS");
        next(two.getString(R.string.speciality_error_select));
        pick(R.id.tvSpecialityClick, "Dermatology");
        next(two.getString(R.string.stateError));
        choose(form.mAutoCompleteState, "Maharashtra");
        // The typed text must still equal the chosen state; "Maha" after choosing Maharashtra
        // gives the correction message.
        form.mAutoCompleteState.setText("Maha", false);
        next(two.getString(R.string.stateErrorcorrect));
        form.mAutoCompleteState.setText("Maharashtra", false);
        next(two.getString(R.string.cityError));
        choose(form.mAutoCompleteTextView, "Mumbai");
        form.mAutoCompleteTextView.setText("Mum", false);
        next(two.getString(R.string.cityErrorcorrect));
        form.mAutoCompleteTextView.setText("Mumbai", false);
        next(two.getString(R.string.location_error));
        pickPlace();
        next(two.getString(R.string.license_error));
        type(form.etLicenceNumber, "MH-1");
        // Bank details are optional, but a bank number that is entered must pass its check, and
        // then an IFSC code is required.
        type(form.etBankAccountNumber, "12345");
        next(two.getString(R.string.bank_error));
        type(form.etBankAccountNumber, "123456789012");
        next(two.getString(R.string.ifsc_error));
        type(form.etIFSCcode, "SBIN00");
        next(two.getString(R.string.ifsc_error2));
        type(form.etIFSCcode, "SBIN0001234");
        next(null);
        assertStarted(two, SignUpActivityThree.class);
        assertEquals("123456789012/SBIN0001234/Female", server.account(DOCTOR_MOBILE).bkAcNo + "/"
                + server.account(DOCTOR_MOBILE).ifcCode + "/" + server.account(DOCTOR_MOBILE).gender);
    }

    @Test
    public void skipFinishAndServerError() {
        openStepTwo(DOCTOR_ID, "Incomplete");
        assertFalse(two.findViewById(R.id.finish2).isShown());
        click(two, R.id.skip);
        assertStarted(two, SignUpActivityThree.class);

        // Reopening replaces two and form, so the rest of this test works on the new activity.
        openStepTwo("999", "Completed");
        assertTrue(two.findViewById(R.id.finish2).isShown());
        click(two, R.id.tvLocation);
        // An error result from the place picker shows its status in a dialog instead of setting a
        // location.
        shadowOf(two).receiveResult(shadowOf(two).getNextStartedActivityForResult().intent, PlaceAutocomplete.RESULT_ERROR,
                new android.content.Intent().putExtra(PlaceAutocomplete.EXTRA_STATUS,
                        new com.google.android.gms.common.api.Status(CommonStatusCodes.NETWORK_ERROR, "no network")));
        assertEquals("Error Status{statusCode=no network, resolution=null}", dialogMessage());
        pickGender("Male");
        type(form.etExperience, "2");
        pick(R.id.tvDegreess, "BAMS");
        pick(R.id.tvSpecialityClick, "General Physician");
        choose(form.mAutoCompleteState, "Karnataka");
        choose(form.mAutoCompleteTextView, "Bengaluru");
        pickPlace();
        type(form.etLicenceNumber, "KA-7");
        click(two, R.id.finish2);
        // An unknown user id makes finish2 show the server's message and keep the activity open.
        assertEquals("No user found with this user id", dialogMessage());
        assertFalse(two.isFinishing());
        click(two, R.id.skip2);
        assertStarted(two, HomeActivity.class);
    }

    @Test
    public void multiSelectFiltersChecksAndRemoves() {
        openStepTwo(DOCTOR_ID, "Incomplete");
        MultiSearchActivity list = openList(R.id.tvSpecialityClick);
        assertEquals("Search Your Specialities", ((TextView) list.findViewById(R.id.heading)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.listAllDegree);
        RecyclerView chips = list.findViewById(R.id.selectedItem);

        // Filtering ignores case: "CARDIO" leaves only the cardiology row.
        type((TextView) list.findViewById(R.id.etSearchData), "CARDIO");
        idle();
        assertEquals(1, rows.getChildCount());
        type((TextView) list.findViewById(R.id.etSearchData), "xyz");
        assertTrue(list.findViewById(R.id.tvNodata).isShown());
        type((TextView) list.findViewById(R.id.etSearchData), "");
        idle();
        assertFalse(list.findViewById(R.id.tvNodata).isShown());

        row(list, "General Physician").performClick();
        row(list, "Cardiology").performClick();
        idle();
        assertEquals(2, chips.getChildCount());
        // rows scrolled out of sight and back keep their checks
        for (int step = 0; step < 20; step++) {
            rows.scrollBy(0, 40);
            idle();
        }
        for (int step = 0; step < 20; step++) {
            rows.scrollBy(0, -40);
            idle();
        }
        assertTrue(row(list, "General Physician").isChecked());
        assertEquals(2, chips.getChildCount());

        // Removing a chip unchecks the matching row and drops the chip.
        chips.getChildAt(0).findViewById(R.id.itemSelect).performClick();
        idle();
        assertFalse(row(list, "General Physician").isChecked());
        assertEquals(1, chips.getChildCount());
        // removed while the list is filtered: the row shown for it is unchecked
        type((TextView) list.findViewById(R.id.etSearchData), "CARDIO");
        idle();
        // The chip is removed while the list is filtered, and the filtered row still shows it
        // unchecked.
        chips.getChildAt(0).findViewById(R.id.itemSelect).performClick();
        idle();
        assertEquals(0, chips.getChildCount());
        assertFalse(row(list, "Cardiology").isChecked());

        list.onBackPressed();
        // Back returns result code 200 and closes the list.
        assertEquals(200, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    @Test
    public void pickedGendersLeaveEachFieldOneWatcher() {
        openStepTwo(DOCTOR_ID, "Incomplete");
        // each pick announces a whole change of the model, which binds the form again
        pickGender("Male");
        pickGender("Female");
        SignUpStepTwoViewModel model = form.getViewModel();
        for (TextView field : new TextView[] {form.etAward, form.etAbout, form.etBankAccountNumber, form.etIFSCcode, form.etLicenceNumber}) {
            // Each field must hold the shared watcher exactly once after two picks; rebinding that
            // adds without removing would give a count of 2.
            assertEquals(1, Collections.frequency(shadowOf(field).getWatchers(), model.getFieldWatcher()));
        }
        assertEquals(1, Collections.frequency(shadowOf(form.etExperience).getWatchers(), model.getExperienceWatcher()));
    }
}
