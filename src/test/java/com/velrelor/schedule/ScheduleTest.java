/*
 * Each schedule test starts signed in with the schedule state cleared, then drives the UI through
 * these static helpers as a user would. Every helper that acts on a view or dialog ends with
 * frame(), so posted work has run before the test asserts on what it changed. pickTime and
 * answerPlace hand results straight to the activity's listener or to onActivityResult, instead of
 * working the real picker or Places screens. upload reads back files that the app sent to the API
 * server.
 */
package com.velrelor.schedule;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.velrelor.AppTest;
import com.velrelor.activity.addNewSchedule.TimeSlotGap;
import com.velrelor.activity.manageSchedule.ScheduleStateHolder;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;

import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the schedule tests: dialogs, pickers and the Places screen answered as a user would. */
abstract class ScheduleTest extends AppTest {

    @Before
    public void signedInWithNoScheduleState() {
        signIn();
        // ScheduleStateHolder, TimeSlotGap and ShadowToast hold static state that outlives one
        // test. Resetting them here keeps a value or toast left by one test from reaching the
        // next.
        ScheduleStateHolder.setRefreshPending(false);
        ScheduleStateHolder.setSelectedSchedule(null);
        TimeSlotGap.setHours(0);
        TimeSlotGap.setMinutes(0);
        ShadowToast.reset();
    }

    /** Lets posted work and the next frames (bindings, layout) run. */
    static void frame() {
        // Runs the main-looper tasks that fall due within the next 50 ms of Robolectric's clock.
        // Work posted with a longer delay stays queued.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    /** Taps a view of the dialog shown last. */
    static void tapInDialog(int viewId) {
        tap(latestDialog(), viewId);
    }

    static void tap(Dialog dialog, int viewId) {
        // findViewById gives null for an id that is not in this dialog, so a wrong id fails here
        // with a NullPointerException.
        dialog.findViewById(viewId).performClick();
        frame();
    }

    static void tapButton(int which) {
        ((AlertDialog) latestDialog()).getButton(which).performClick();
        frame();
    }

    /** Picks an entry of the list dialog shown last. */
    static void pickFromList(int position) {
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, position, position);
        frame();
    }

    /** Writes a small real JPEG picture (as a camera or the gallery would hold it). */
    static File writeJpeg(File file) throws IOException {
        // getParentFile is null for a bare file name, so the file must be given with a folder.
        file.getParentFile().mkdirs();
        // The picture is an all-black 40 by 30 RGB image written as JPEG.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** The bytes of a file the server keeps under uploads/. */
    static byte[] upload(String path) throws IOException {
        // The "api/v1/" part is removed from the base URL so the path is read from the server
        // root. For example, a base ending in /api/v1/ with the path uploads/a.jpg reads
        // uploads/a.jpg under the root.
        try (InputStream in = new URL(server.baseUrl().replace("api/v1/", "") + path).openStream()) {
            return in.readAllBytes();
        }
    }

    static String dialogMessage() {
        Dialog dialog = latestDialog();
        // android.R.id.message is the message view of an AlertDialog. A dialog without one gives
        // null here, and the cast then fails.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Taps a row that opens a time picker and sets the time, as its OK button reports it (the
     * clock widget of a reopened picker does not keep a set hour under Robolectric).
     */
    static void pickTime(Activity activity, int rowId, int hour, int minute) {
        click(activity, rowId);
        TimePickerDialog picker = (TimePickerDialog) latestDialog();
        // mTimeSetListener and mTimePicker are TimePickerDialog's private fields. They are read by
        // reflection so the listener can be called directly with the wanted time.
        TimePickerDialog.OnTimeSetListener listener = ReflectionHelpers.getField(picker, "mTimeSetListener");
        listener.onTimeSet(ReflectionHelpers.getField(picker, "mTimePicker"), hour, minute);
        // dismiss closes the picker without its OK button, so the listener has run only once, from
        // the call above.
        picker.dismiss();
        frame();
    }

    /** Answers the Places autocomplete screen that the activity opened last with a picked place. */
    static void answerPlace(Activity activity, String address, double latitude, double longitude) {
        // Takes a recorded startActivityForResult off the shadow's list. If nothing was started it
        // is null, and reading .intent throws.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult finds the request code that goes with this intent and delivers RESULT_OK
        // and the place extras to onActivityResult.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, PlaceAutocomplete.newResultIntent(address, latitude, longitude));
        frame();
    }
}
