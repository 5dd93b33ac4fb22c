/*
 * Checks editing of existing schedules: each test taps a row of the list screen, which starts the
 * form with clickTo "editSchedule" and its fields already filled in. The test then changes some
 * fields, answers the update confirmation and reads what the stub server stored. Some tests change
 * the seeded schedules in `server` before openRow, so the list and the form load those values.
 * Gallery is a content provider registered under a test authority, with its static path set
 * beforehand, so that a picked image's content URI resolves to a real file. openRow keeps the list
 * screen in `manage` so it can be paused and resumed later.
 */
package com.velrelor.schedule;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velrelor.R;
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EditScheduleTest extends ScheduleTest {

    /** The gallery: answers the DATA column of a picked image with the file it stands for. */
    public static class Gallery extends ContentProvider {
        /**
         * The field is static so the test can set it before Robolectric creates the provider;
         * every instance shares it, and it keeps its value from test to test.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query gets the same answer, whatever its URI or projection: a one-row cursor
            // with just the DATA column, holding path.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is ever stored: insert, delete and update all report no change.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private ActivityController<ManageScheduleActivity> manage;

    /** Opens the schedule of a row of Manage Schedule in the form. */
    private AddNewScheduleActivity openRow(int position) {
        // getChildAt counts the views on screen, which matches the adapter position here because
        // the list has just opened at the top.
        manage = Robolectric.buildActivity(ManageScheduleActivity.class).setup();
        manage.get().<android.support.v7.widget.RecyclerView>findViewById(R.id.manageRecycle).getChildAt(position)
                .findViewById(R.id.layDetail).performClick();
        Intent edit = nextStarted(manage.get());
        // The row tap must start the form in its edit mode; that same intent is then used to start
        // the form.
        assertEquals("editSchedule", edit.getStringExtra("clickTo"));
        return start(AddNewScheduleActivity.class, edit);
    }

    /** Saves the form and answers its confirmation. */
    private static void save(AddNewScheduleActivity activity, int answer) {
        click(activity, R.id.btn_done1);
        // In edit mode every save asks this question first, and tapButton answers it with the
        // given button.
        assertEquals("Are you sure you want to update this schedule?", dialogMessage());
        tapButton(answer);
    }

    @Test
    public void editsTheFirstScheduleToEveryDay() {
        AddNewScheduleActivity activity = openRow(0);
        // The form opens filled with row 0's schedule under the title Edit Schedule, showing the
        // seeded "Mon - Fri" and the full place name.
        assertEquals("[Edit Schedule, Visit Type, Day Visit, Start Time, 10:00 AM, End Time, 1:00 PM, Visit Duration, 00:30, "
                + "Weekly Schedule, Mon - Fri, Consultation Fee (Rs), 500, Locations, Andheri West, Mumbai, Maharashtra, India, Cancel, Save]",
                visibleTexts(activity.getWindow().getDecorView()).toString());

        // custom days first, then a preset: the preset is what is sent
        AddScheduleTest.choose(activity, R.id.lay_weekly_schedule, R.id.customVisit);
        tapInDialog(R.id.checkTue);
        tapInDialog(R.id.btnDone);
        AddScheduleTest.choose(activity, R.id.lay_weekly_schedule, R.id.everydayVisit);
        save(activity, DialogInterface.BUTTON_POSITIVE);

        assertEquals("Your schedule has been updated", latestToast());
        assertTrue(activity.isFinishing());
        Store.Schedule edited = server.schedules(DOCTOR_ID).get(0);
        assertEquals("Everyday", edited.scheduleType);
        // The preset is sent as all seven day names in week order.
        assertEquals(Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), edited.days);
        assertEquals("Andheri West, Mumbai, Maharashtra, India", edited.locations.get(0).address);
        // Resuming the list after the form closes makes the first row show the new type, which is
        // that row's third text (index 2).
        manage.pause().resume();
        frame();
        assertEquals("Everyday", visibleTexts(manage.get().findViewById(R.id.manageRecycle)).get(2));
    }

    @Test
    public void editsACustomClinicScheduleWithAProofFromTheGallery() throws IOException {
        // Changing the seeded clinic schedule before openRow makes the list and the form load it
        // with custom days and as unverified.
        Store.Schedule clinic = server.schedules(DOCTOR_ID).get(1);
        clinic.scheduleType = "Custom";
        clinic.days = Arrays.asList("Mon", "Wed");
        clinic.isVerified = "No";
        AddNewScheduleActivity activity = openRow(1);

        click(activity, R.id.lay_weekly_schedule);
        // The day step opens with the saved days checked, in Mon to Sun order: Mon and Wed.
        assertEquals(Arrays.asList(true, false, true, false, false, false, false), checkedDays());
        tapInDialog(R.id.checkFri);
        tapInDialog(R.id.btnDone);

        // writeJpeg returns the file it wrote, and the Gallery hands back that file's path for any
        // query.
        Gallery.path = writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clinic.jpg")).getAbsolutePath();
        // The provider is registered under the same authority that the picked URI below uses.
        Robolectric.setupContentProvider(Gallery.class, "com.velrelor.test.gallery");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.img_upload_file);
        // Option 1 of the chooser opens the gallery, checked below by its ACTION_PICK action.
        pickFromList(1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The result carries a content URI of the Gallery's authority; the form queries it for the
        // DATA column and gets back the file written above.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.velrelor.test.gallery/images/1")));
        frame();
        save(activity, DialogInterface.BUTTON_POSITIVE);

        Store.Schedule edited = server.schedules(DOCTOR_ID).get(1);
        assertEquals(Arrays.asList("Clinic Visit", "Custom", "No"), Arrays.asList(edited.label, edited.scheduleType, edited.isVerified));
        assertEquals(Arrays.asList("Mon", "Wed", "Fri"), edited.days);
        assertEquals(Arrays.asList("12, Link Road, near City Mall", "Andheri West, Mumbai"),
                Arrays.asList(edited.locations.get(0).address, edited.locations.get(0).area));
        // The seeded proof path is replaced by the upload of the picked file, whose bytes start
        // with the JPEG marker.
        assertNotEquals("uploads/clinic-proof.png", edited.clinicCertificate);
        byte[] proof = upload(edited.clinicCertificate);
        assertEquals("JPEG", 0xFFD8, (proof[0] & 0xff) << 8 | (proof[1] & 0xff));
    }

    /**
     * Reads the seven checkboxes of the open day dialog in Mon to Sun order, to compare them with
     * the saved days.
     */
    private static java.util.List<Boolean> checkedDays() {
        java.util.List<Boolean> checked = new java.util.ArrayList<>();
        for (int day : new int[] {R.id.checkMon, R.id.checkTue, R.id.checkWed, R.id.checkThi, R.id.checkFri, R.id.checkSat, R.id.checkSun}) {
            checked.add(((CheckBox) latestDialog().findViewById(day)).isChecked());
        }
        return checked;
    }

    @Test
    public void anUnverifiedClinicKeepsItsProofWhenNoNewOneIsGiven() {
        // The schedule is made unverified so the form offers a proof upload, but this test picks
        // no new proof.
        server.schedules(DOCTOR_ID).get(1).isVerified = "No";
        AddNewScheduleActivity activity = openRow(1);
        AddScheduleTest.enterFee(activity, "750");

        // Answering No keeps the form open and sends nothing, so the seeded fee of 700 is still
        // stored.
        save(activity, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertEquals("700", server.schedules(DOCTOR_ID).get(1).consultFee);

        // The address text is changed in the dialog without picking a new area, and the earlier
        // area is kept.
        click(activity, R.id.rlFullAddress);
        ((EditText) latestDialog().findViewById(R.id.etFullAddress)).setText("14, Link Road");
        tapInDialog(R.id.btnDone);
        save(activity, DialogInterface.BUTTON_POSITIVE);

        Store.Schedule edited = server.schedules(DOCTOR_ID).get(1);
        assertEquals("750", edited.consultFee);
        // With no new image picked, the seeded proof path is kept unchanged.
        assertEquals("uploads/clinic-proof.png", edited.clinicCertificate);
        assertEquals(Arrays.asList("14, Link Road", "Andheri West, Mumbai"),
                Arrays.asList(edited.locations.get(0).address, edited.locations.get(0).area));
    }

    @Test
    public void aVerifiedClinicIsEditedWithoutItsAddressOrProof() {
        AddNewScheduleActivity activity = openRow(1);
        // The seeded clinic schedule is verified, so its upload row is hidden.
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.img_upload_file).getVisibility());
        AddScheduleTest.choose(activity, R.id.lay_time_slot, R.id.minutes60);
        save(activity, DialogInterface.BUTTON_POSITIVE);

        Store.Schedule edited = server.schedules(DOCTOR_ID).get(1);
        // Only the slot was changed; the verification, the proof and the address keep their stored
        // values.
        assertEquals(Arrays.asList("01:00", "Yes", "uploads/clinic-proof.png", "12, Link Road, near City Mall"),
                Arrays.asList(edited.visitSlot, edited.isVerified, edited.clinicCertificate, edited.locations.get(0).address));
    }
}
