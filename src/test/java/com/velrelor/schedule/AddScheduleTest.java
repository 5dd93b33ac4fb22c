/*
 * Drives the add-schedule form the way a user would, under Robolectric: each test opens
 * AddNewScheduleActivity, fills its rows through the dialogs they open and presses Save. It then
 * checks the toast or dialog message, the texts left on screen and what the stub server stored.
 * The inherited helpers do the tapping, run the frames and read toasts, dialogs and visible texts.
 * `server` holds the schedules of DOCTOR_ID, which start with two entries, so a new schedule lands
 * at index 2. openAddForm, choose and enterFee are package-visible so EditScheduleTest can reuse
 * them on the same form.
 */
package com.velrelor.schedule;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velrelor.R;
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.binding.TitledFormBinding;
import com.velrelor.util.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddScheduleTest extends ScheduleTest {

    /**
     * Starts the form directly with the clickTo extra "addshedule", the same value
     * ManageSchedulesTest sees the list screen send, so the form opens in its add mode without
     * going through the list.
     */
    static AddNewScheduleActivity openAddForm() {
        return start(AddNewScheduleActivity.class, new Intent().putExtra("clickTo", "addshedule"));
    }

    /** Taps a form row and picks an option of the dialog it opens. */
    static void choose(AddNewScheduleActivity activity, int rowId, int optionId) {
        click(activity, rowId);
        tapInDialog(optionId);
        // Done has to follow the option: dialogsRefuseAnEmptyChoice shows that Done with nothing
        // picked only raises a toast and leaves the dialog open.
        tapInDialog(R.id.btnDone);
    }

    static void enterFee(AddNewScheduleActivity activity, String fee) {
        // The row and the field inside the fee dialog share the id etFees: the click goes to the
        // row in the activity, the text goes to the field of the dialog it opened, and btnYes
        // confirms it.
        click(activity, R.id.etFees);
        ((EditText) latestDialog().findViewById(R.id.etFees)).setText(fee);
        tapInDialog(R.id.btnYes);
    }

    @Test
    public void addsADayVisitMonToFriWithTwoLocations() {
        // This test reaches the form through the list screen's add button, so the form gets the
        // intent the list screen built rather than one made here.
        ActivityController<ManageScheduleActivity> manage = Robolectric.buildActivity(ManageScheduleActivity.class).setup();
        click(manage.get(), R.id.addshedule);
        AddNewScheduleActivity activity = start(AddNewScheduleActivity.class, nextStarted(manage.get()));
        // Before any choice each row shows its title followed by a placeholder such as "Select
        // Time"; the texts are compared as one joined string, so their order is checked too.
        assertEquals("[Add New Schedule, Visit Type, Select Label, Start Time, Select Time, End Time, Select Time, Visit Duration, "
                + "Select Time Slot, Weekly Schedule, Select Days, Consultation Fee (Rs), Enter the consultation fee, Locations, "
                + "Select Locations, Cancel, Save]", visibleTexts(activity.getWindow().getDecorView()).toString());

        choose(activity, R.id.lay_label, R.id.dayVisit);
        pickTime(activity, R.id.lay_start_time, 10, 0);
        pickTime(activity, R.id.lay_end_time, 13, 0);
        choose(activity, R.id.lay_time_slot, R.id.minutes30);
        choose(activity, R.id.lay_weekly_schedule, R.id.monToFriVisit);
        enterFee(activity, "600");
        click(activity, R.id.lay_location);
        // The locations dialog is kept in a variable because the places are answered through the
        // activity; each addLocation tap followed by an answer adds one place to this same dialog
        // before Done closes it.
        Dialog locations = latestDialog();
        tap(locations, R.id.addLocation);
        answerPlace(activity, "Koregaon Park, Pune", 18.5362, 73.8940);
        tap(locations, R.id.addLocation);
        answerPlace(activity, "Bandra West, Mumbai", 19.0596, 72.8295);
        tap(locations, R.id.btnDone);
        // After the choices every placeholder has been replaced: 10:00 and 13:00 show as 10:00 AM
        // and 1:00 PM, the 30 minute slot shows as 00:30, and both places appear under Locations.
        assertEquals("[Add New Schedule, Visit Type, Day Visit, Start Time, 10:00 AM, End Time, 1:00 PM, Visit Duration, 00:30, "
                + "Weekly Schedule, Mon to Fri, Consultation Fee (Rs), 600, Locations, Koregaon Park, Pune, Bandra West, Mumbai, "
                + "Cancel, Save]", visibleTexts(activity.getWindow().getDecorView()).toString());

        click(activity, R.id.btn_done1);

        assertEquals("Your schedule has been added", latestToast());
        assertTrue(activity.isFinishing());
        // The server already had two schedules for this doctor, so the one just added sits at
        // index 2.
        Store.Schedule added = server.schedules(DOCTOR_ID).get(2);
        assertEquals(Arrays.asList("Day Visit", "10:00 AM", "1:00 PM", "00:30", "600", "Mon to Fri"),
                Arrays.asList(added.label, added.startTime, added.endTime, added.visitSlot, added.consultFee, added.scheduleType));
        // The preset "Mon to Fri" is sent as its five day names, in week order.
        assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri"), added.days);
        assertEquals(2, added.locations.size());
        assertEquals("Koregaon Park, Pune", added.locations.get(0).address);
        // Coordinates are stored as strings: the latitude 18.5362 given to answerPlace comes back
        // as "18.5362".
        assertEquals("18.5362", added.locations.get(0).latitude);
        assertEquals("Bandra West, Mumbai", added.locations.get(1).address);

        // Pausing and resuming the list screen, as coming back to it would, and then running a
        // frame makes the list show the new schedule.
        manage.pause().resume();
        frame();
        List<String> listed = visibleTexts(manage.get().findViewById(R.id.manageRecycle));
        // Each row shows three texts, so with the two earlier rows taking texts 0 to 5, the new
        // row is texts 6 to 8.
        assertEquals("[Day Visit, 10:00 AM to 1:00 PM, Mon to Fri]", listed.subList(6, 9).toString());
    }

    @Test
    public void addsAClinicVisitOnCustomDaysWithAddressAndCameraProof() throws IOException {
        AddNewScheduleActivity activity = openAddForm();
        choose(activity, R.id.lay_label, R.id.clinicVisit);
        pickTime(activity, R.id.lay_start_time, 17, 0);
        pickTime(activity, R.id.lay_end_time, 20, 0);
        choose(activity, R.id.lay_time_slot, R.id.minutes60);
        choose(activity, R.id.lay_weekly_schedule, R.id.customVisit);
        // After Done on customVisit a day step follows in the dialog, so the days are checked
        // there and a second Done confirms them.
        tapInDialog(R.id.checkMon);
        tapInDialog(R.id.checkWed);
        tapInDialog(R.id.btnDone);

        // Save checks the fields in order: with the fee still empty, the fee message comes first,
        // and once the fee is entered the clinic address is the next one asked for.
        click(activity, R.id.btn_done1);
        assertEquals("Please enter the consultation fee", latestToast());
        enterFee(activity, "700");
        click(activity, R.id.btn_done1);
        assertEquals("Please enter the full address", latestToast());

        // A clinic visit asks for one full address instead of a list of locations: the text typed
        // here and an area picked through layLocation together make up that one location.
        click(activity, R.id.rlFullAddress);
        Dialog address = latestDialog();
        ((EditText) address.findViewById(R.id.etFullAddress)).setText("12, Link Road, near City Mall");
        tap(address, R.id.layLocation);
        answerPlace(activity, "Andheri West, Mumbai", 19.139, 72.8347);
        tap(address, R.id.btnDone);
        click(activity, R.id.btn_done1);
        assertEquals("Please upload a proof of your clinic", latestToast());

        // Both permissions are granted first, so tapping the upload opens the chooser;
        // proofAsksForCameraAndStorageFirst shows the request that is made without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.img_upload_file);
        // Option 0 of the chooser is the camera; option 1, used in EditScheduleTest, is the
        // gallery.
        pickFromList(0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result below carries no data, so the form reads the file it named itself; the
        // image is written beforehand under external storage, with the name AppUtils last handed
        // out.
        writeJpeg(new File(Environment.getExternalStorageDirectory(), "Velrelor Doctor Images/" + AppUtils.INSTANCE.getLastImageName()));
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        frame();
        assertEquals("[Add New Schedule, Visit Type, Clinic Visit, Start Time, 5:00 PM, End Time, 8:00 PM, Visit Duration, 01:00, "
                + "Weekly Schedule, Monday, Consultation Fee (Rs), 700, Clinic Address, 12, Link Road, near City Mall\nAndheri West, Mumbai, "
                + "Clinic Proof, Upload a photo of your clinic's registration certificate, Cancel, Save]",
                visibleTexts(activity.getWindow().getDecorView()).toString());

        click(activity, R.id.btn_done1);

        assertEquals("Your schedule has been added", latestToast());
        Store.Schedule added = server.schedules(DOCTOR_ID).get(2);
        // The custom choice is sent as scheduleType "Custom" and, below, with only the two checked
        // days.
        assertEquals(Arrays.asList("Clinic Visit", "5:00 PM", "8:00 PM", "01:00", "700", "Custom", "No"),
                Arrays.asList(added.label, added.startTime, added.endTime, added.visitSlot, added.consultFee, added.scheduleType, added.isVerified));
        assertEquals(Arrays.asList("Mon", "Wed"), added.days);
        assertEquals(1, added.locations.size());
        // The full address and the picked area end up in one location: address holds the typed
        // text and area holds the picked place name.
        assertEquals(Arrays.asList("12, Link Road, near City Mall", "Andheri West, Mumbai", "19.139", "72.8347"),
                Arrays.asList(added.locations.get(0).address, added.locations.get(0).area, added.locations.get(0).latitude, added.locations.get(0).longitude));
        // upload returns the stored bytes of the proof; read big-endian, its first two bytes must
        // be the JPEG start-of-image marker 0xFFD8, which shows the captured file itself was sent.
        byte[] proof = upload(added.clinicCertificate);
        assertEquals("JPEG", 0xFFD8, (proof[0] & 0xff) << 8 | (proof[1] & 0xff));
    }

    @Test
    public void saveNamesTheFirstMissingFieldInOrder() {
        AddNewScheduleActivity activity = openAddForm();
        // Each Save reports only the first field still missing, in the order label, start time,
        // end time, time slot, days and then locations; filling that field makes the next message
        // appear.
        click(activity, R.id.btn_done1);
        assertEquals("Please select a label", latestToast());
        choose(activity, R.id.lay_label, R.id.nightVisit);
        click(activity, R.id.btn_done1);
        assertEquals("Please select the start time", latestToast());
        pickTime(activity, R.id.lay_start_time, 20, 0);
        click(activity, R.id.btn_done1);
        assertEquals("Please select the end time", latestToast());
        // 20:30 passes the end-time check because it is later than the 20:00 start, even though
        // the 60 minute slot picked next does not fit into it.
        pickTime(activity, R.id.lay_end_time, 20, 30);
        click(activity, R.id.btn_done1);
        assertEquals("Please select a time slot", latestToast());
        choose(activity, R.id.lay_time_slot, R.id.minutes60);
        click(activity, R.id.btn_done1);
        assertEquals("Please select the days", latestToast());
        choose(activity, R.id.lay_weekly_schedule, R.id.everydayVisit);
        enterFee(activity, "400");
        click(activity, R.id.btn_done1);
        assertEquals("Please select at least one location", latestToast());
        click(activity, R.id.lay_location);
        Dialog locations = latestDialog();
        tap(locations, R.id.addLocation);
        answerPlace(activity, "Powai, Mumbai", 19.1176, 72.906);
        tap(locations, R.id.btnDone);

        // the form lets a 60 minute visit into a 30 minute range: the server's answer is shown
        click(activity, R.id.btn_done1);
        assertEquals("visit_slot is longer than the time from start_time to end_time", dialogMessage());
        // The refused request leaves the server with only its two original schedules.
        assertEquals(2, server.schedules(DOCTOR_ID).size());
    }

    @Test
    public void timeChecks() {
        AddNewScheduleActivity activity = openAddForm();
        // The end time needs a start time, and the slot needs both, so these rows refuse to open
        // and show a toast until those values are set.
        click(activity, R.id.lay_end_time);
        assertEquals("Please select the start time first", latestToast());
        click(activity, R.id.lay_time_slot);
        assertEquals("Please select the start and end time first", latestToast());

        pickTime(activity, R.id.lay_start_time, 10, 0);
        // 9:30 is before the 10:00 start, so it is refused with a toast.
        pickTime(activity, R.id.lay_end_time, 9, 30);
        assertEquals("End time must be later than the start time", latestToast());
        pickTime(activity, R.id.lay_end_time, 10, 0);
        pickTime(activity, R.id.lay_end_time, 11, 0);
        choose(activity, R.id.lay_time_slot, R.id.minutes30);
        // Moving the start to 11:30, past the 11:00 end, clears both the end time and the slot
        // that depended on it, which go back to their placeholders.
        pickTime(activity, R.id.lay_start_time, 11, 30);
        assertEquals("The end time was before the new start time; please select the end time again", latestToast());
        assertEquals("[11:30 AM, Select Time, Select Time Slot]", Arrays.asList(value(activity, R.id.lay_start_time),
                value(activity, R.id.lay_end_time), value(activity, R.id.lay_time_slot)).toString());

        pickTime(activity, R.id.lay_end_time, 12, 30);
        // With 11:30 to 12:30 the range is 60 minutes: Done with nothing picked is refused, and 90
        // minutes is refused both when tapped and again at Done.
        click(activity, R.id.lay_time_slot);
        tapInDialog(R.id.btnDone);
        assertEquals("Please select a visit duration", latestToast());
        tapInDialog(R.id.minutes90);
        assertEquals("Start time and End time is less than 90 minutes. Please select another visit duration", latestToast());
        // Clearing the toasts makes the next assertion prove that Done raised the message again,
        // rather than reading the one left over from the 90 minute tap.
        ShadowToast.reset();
        tapInDialog(R.id.btnDone);
        assertEquals("Start time and End time is less than 90 minutes. Please select another visit duration", latestToast());
        tapInDialog(R.id.minutes60);
        tapInDialog(R.id.btnDone);
        assertEquals("01:00", value(activity, R.id.lay_time_slot));

        // Moving the start back to 11:00 keeps the 12:30 end, so the range grows to 90 minutes. A
        // new end of 10:00 is refused and the old end stays, and the 90 minute slot now fits and
        // shows as 01:30.
        pickTime(activity, R.id.lay_start_time, 11, 0);
        pickTime(activity, R.id.lay_end_time, 10, 0);
        assertEquals("End time must be later than the start time", latestToast());
        assertEquals("12:30 PM", value(activity, R.id.lay_end_time));
        choose(activity, R.id.lay_time_slot, R.id.minutes90);
        assertEquals("01:30", value(activity, R.id.lay_time_slot));
    }

    @Test
    public void dialogsRefuseAnEmptyChoice() {
        AddNewScheduleActivity activity = openAddForm();
        // Each dialog refuses Done when nothing is chosen and stays open, so close, btnNo or a
        // valid choice is needed to leave it.
        click(activity, R.id.lay_label);
        tapInDialog(R.id.btnDone);
        assertEquals("Please select a label", latestToast());
        tapInDialog(R.id.close);

        click(activity, R.id.lay_weekly_schedule);
        tapInDialog(R.id.btnDone);
        assertEquals("Please Select Schedule", latestToast());
        // customVisit followed by Done opens the day step, and Done there with no day checked is
        // refused as well.
        tapInDialog(R.id.customVisit);
        tapInDialog(R.id.btnDone);
        tapInDialog(R.id.btnDone);
        assertEquals("Please Select Atleast One Day", latestToast());
        // Checking all seven days one by one is shown as "Everyday", the same as the preset.
        for (int day : new int[] {R.id.checkMon, R.id.checkTue, R.id.checkWed, R.id.checkThi, R.id.checkFri, R.id.checkSat, R.id.checkSun}) {
            tapInDialog(day);
        }
        tapInDialog(R.id.btnDone);
        assertEquals("Everyday", value(activity, R.id.lay_weekly_schedule));

        click(activity, R.id.etFees);
        tapInDialog(R.id.btnYes);
        assertEquals("Please enter the consultation fee", latestToast());
        assertTrue(latestDialog().isShowing());
        tapInDialog(R.id.btnNo);

        // The address row is used with the clinic label. Its dialog needs both a typed address and
        // a picked area, and while the dialog refuses, the row keeps its placeholder.
        choose(activity, R.id.lay_label, R.id.clinicVisit);
        click(activity, R.id.rlFullAddress);
        tapInDialog(R.id.btnDone);
        assertEquals("Address can't be empty", latestToast());
        ((EditText) latestDialog().findViewById(R.id.etFullAddress)).setText("12, Link Road");
        tapInDialog(R.id.btnDone);
        assertEquals("Please Select Area", latestToast());
        assertEquals("Enter Full Address", value(activity, R.id.rlFullAddress));
    }

    @Test
    public void pickedLocationsCanBeRemoved() {
        AddNewScheduleActivity activity = openAddForm();
        click(activity, R.id.lay_location);
        Dialog locations = latestDialog();
        // All three places share the same coordinates, so only their names tell them apart in the
        // final check.
        for (String place : new String[] {"Powai, Mumbai", "Thane West, Thane", "Dadar, Mumbai"}) {
            tap(locations, R.id.addLocation);
            answerPlace(activity, place, 19.0, 72.8);
        }
        RecyclerView list = locations.findViewById(R.id.rvLocations);
        // Deleting position 0 drops the first place and leaves two. After the frame lets the
        // adapter renumber, position 1 is the last of those two, so only the middle place remains.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteLocation).performClick();
        frame();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteLocation).performClick();
        frame();
        tap(locations, R.id.btnDone);

        // The parent of the location row holds its title and the picked names, so this check sees
        // exactly the one place that is left.
        assertEquals("[Locations, Thane West, Thane]", visibleTexts((View) activity.findViewById(R.id.lay_location).getParent()).toString());
    }

    @Test
    public void proofAsksForCameraAndStorageFirst() {
        AddNewScheduleActivity activity = openAddForm();
        choose(activity, R.id.lay_label, R.id.clinicVisit);
        // This is the dialog left over from choosing the label; it is compared at the end to show
        // that the upload tap opened no new dialog.
        Dialog before = latestDialog();

        click(activity, R.id.img_upload_file);

        // Without the camera and storage permissions, the tap makes a permission request instead
        // of showing the chooser.
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(before, latestDialog());
    }

    /** The value a form row shows under its title. */
    private static String value(AddNewScheduleActivity activity, int rowId) {
        // visibleTexts lists the row's title at index 0, so index 1 is the text shown under it.
        return visibleTexts(activity.findViewById(rowId)).get(1);
    }

    @Test
    public void pickedPlacesLeaveTheAddressFieldOneWatcher() {
        AddNewScheduleActivity activity = openAddForm();
        choose(activity, R.id.lay_label, R.id.clinicVisit);
        click(activity, R.id.rlFullAddress);
        Dialog address = latestDialog();
        // each picked place announces a whole change of the dialog's model, which binds it again
        tap(address, R.id.layLocation);
        answerPlace(activity, "Andheri West, Mumbai", 19.139, 72.8347);
        tap(address, R.id.layLocation);
        answerPlace(activity, "Bandra West, Mumbai", 19.06, 72.83);
        // The binding is found from the dialog's address field. After two picks, each of which
        // binds the model again, the model's watcher must be on the field exactly once, not once
        // per bind.
        TitledFormBinding b = DataBindingUtil.findBinding(address.findViewById(R.id.etFullAddress));
        assertEquals(1, Collections.frequency(shadowOf(b.inputField).getWatchers(), b.getViewModel().getAddressWatcher()));
    }
}
