/*
 * Tests the list screen. It covers how the screen shows the doctor's schedules and stores their
 * number in the "schedule_count" preference, how it switches a schedule off and on from its row,
 * and how it deletes one after a left swipe and a confirmation. Failures are produced by changing
 * the seeded data in `server`, or by pointing the "api.base_url" system property at another
 * address for a while. Each such test restores the stub's URL in a finally block, so later
 * requests reach it again. frame() runs after each action so the answers are applied before the
 * checks.
 */
package com.velrelor.schedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Switch;

import com.velrelor.R;
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apistub.Store;
import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ManageSchedulesTest extends ScheduleTest {

    private static int scheduleCount() {
        // The default of -1 tells a count that was never written apart from a stored 0.
        return PreferenceHelper.getInt(RuntimeEnvironment.getApplication(), "schedule_count", -1);
    }

    private static RecyclerView list(ManageScheduleActivity activity) {
        return activity.findViewById(R.id.manageRecycle);
    }

    /** Swipes a row to the left, as ItemTouchHelper reports it to the screen. */
    private static void swipe(ManageScheduleActivity activity, int position) {
        RecyclerView list = list(activity);
        // Takes the ItemTouchHelper as item decoration 0 of the list, reads its private mCallback
        // by reflection and calls onSwiped directly, so no touch gesture is simulated.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        ItemTouchHelper.Callback callback = ReflectionHelpers.getField(helper, "mCallback");
        callback.onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        frame();
    }

    @Test
    public void listsTheSchedulesAndKeepsTheirCount() {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);

        // The two seeded schedules give two rows of three texts each, between the title and the
        // add button.
        assertEquals("[Manage Schedule, Day Visit, 10:00 AM to 1:00 PM, Mon - Fri, Clinic Visit, 5:00 PM to 8:00 PM, Mon - Sat, Add New Schedule]",
                visibleTexts(activity.getWindow().getDecorView()).toString());
        // The count stored after loading matches the two rows.
        assertEquals(2, scheduleCount());

        click(activity, R.id.addshedule);
        Intent add = nextStarted(activity);
        assertEquals(AddNewScheduleActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("addshedule", add.getStringExtra("clickTo"));
    }

    @Test
    public void showsTheEmptyStateWithoutSchedules() throws IOException {
        // Moving every seeded schedule to doctor "99" leaves none for DOCTOR_ID, so the list is
        // hidden and the count becomes 0.
        for (Store.Schedule schedule : server.schedules(DOCTOR_ID)) {
            schedule.doctorId = "99";
        }
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);

        assertEquals(View.GONE, list(activity).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.addshedule).getVisibility());
        assertEquals(0, scheduleCount());

        // after an earlier load of two, a server that answers the list with its status and no data
        PreferenceHelper.saveInt(activity, "schedule_count", 2);
        // Port 0 lets the system pick a free port on the loopback address; every path gets the
        // same body, which has a status and a message but no list.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", exchange -> {
            byte[] body = "{\"status\":200,\"message\":\"No Record Found\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        System.setProperty("api.base_url", "http://127.0.0.1:" + bare.getAddress().getPort() + "/api/v1/");
        try {
            activity = start(ManageScheduleActivity.class);
        } finally {
            // This runs in finally so that a failing start cannot leave later requests aimed at
            // the server that is stopped next.
            System.setProperty("api.base_url", server.baseUrl());
            bare.stop(0);
        }
        assertEquals(View.GONE, list(activity).getVisibility());
        // The count of 2 stored earlier is reset to 0, even though the answer had no data field.
        assertEquals(0, scheduleCount());
    }

    @Test
    public void rowSwitchDeactivatesAndActivates() {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);
        // Child 1 is the second row, which is the schedule at index 1 on the server.
        View toggle = list(activity).getChildAt(1).findViewById(R.id.enabledDisabled);

        toggle.performClick();
        frame();
        assertEquals("Deactive", server.schedules(DOCTOR_ID).get(1).status);
        assertEquals("Your schedule is deactivated", latestToast());
        // rows bound again, as when scrolled back, show the status the server took
        list(activity).getAdapter().notifyDataSetChanged();
        frame();
        // After the rebind the switch shows off, matching the Deactive status the server stored.
        assertFalse(((Switch) toggle).isChecked());

        toggle.performClick();
        frame();
        assertEquals("Active", server.schedules(DOCTOR_ID).get(1).status);
        assertEquals("Your schedule is active", latestToast());
    }

    @Test
    public void aStatusChangeThatNeverReachesTheServerPutsTheSwitchBack() throws IOException {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);
        int closedPort;
        // The socket is closed by the end of the try, leaving a port with no listener, so the
        // request below cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // the rows bound again from here on reach no server
        System.setProperty("api.base_url", "http://127.0.0.1:" + closedPort + "/api/v1/");
        Switch toggle;
        try {
            list(activity).getAdapter().notifyDataSetChanged();
            frame();
            toggle = list(activity).getChildAt(1).findViewById(R.id.enabledDisabled);
            toggle.performClick();
            frame();
        } finally {
            System.setProperty("api.base_url", server.baseUrl());
        }

        // The failed request leaves the switch on and the server status Active, and the toast
        // points to the connection.
        assertTrue(toggle.isChecked());
        assertEquals("Active", server.schedules(DOCTOR_ID).get(1).status);
        assertEquals("Please check your internet connection", latestToast());
    }

    @Test
    public void swipeAnsweredNoPutsTheRowBack() {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);

        swipe(activity, 0);
        assertEquals("Are you sure you want to delete this schedule?", dialogMessage());
        // Answering No keeps both rows on screen and both schedules on the server.
        tapButton(DialogInterface.BUTTON_NEGATIVE);

        assertEquals("[Day Visit, 10:00 AM to 1:00 PM, Mon - Fri, Clinic Visit, 5:00 PM to 8:00 PM, Mon - Sat]",
                visibleTexts(list(activity)).toString());
        assertEquals(2, server.schedules(DOCTOR_ID).size());
    }

    @Test
    public void theSwitchOfARowReusedWhileScrollingStillWorks() throws IOException {
        // Ten more schedules make twelve in all, so row 11 starts off screen.
        for (int i = 0; i < 10; i++) {
            addSchedule();
        }
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);
        RecyclerView list = list(activity);
        // rows that leave the screen are bound again to the rows that come in
        for (int i = 0; i < 30 && list.findViewHolderForAdapterPosition(11) == null; i++) {
            list.scrollBy(0, 100);
            frame();
        }
        ShadowToast.reset();

        list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.enabledDisabled).performClick();
        frame();

        assertEquals("Deactive", server.schedules(DOCTOR_ID).get(11).status);
        assertEquals("Your schedule is deactivated", latestToast());
    }

    /** Adds a day visit schedule through the API, as another device of the doctor would. */
    private static void addSchedule() throws IOException {
        // Posts a form-encoded body straight to the stub's add_schedule path, with the field
        // names, lable included, exactly as written, and requires a 200 answer.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "Doctor/add_schedule").openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(("doctor_id=11&lable=Day+Visit&start_time=9:00+AM&end_time=10:00+AM&visit_slot=00:30"
                + "&consult_fee=300&schedule_type=Everyday&location=[]&address=[]").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, connection.getResponseCode());
    }

    @Test
    public void swipeAnsweredYesDeletesTheSchedule() {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);
        // answers come back through the main looper, as on a device: after the tap has removed the row
        RxAndroidPlugins.reset();

        swipe(activity, 0);
        tapButton(DialogInterface.BUTTON_POSITIVE);

        assertEquals(1, server.schedules(DOCTOR_ID).size());
        // The remaining schedule has avbId "32", which shows it was the first row's schedule that
        // got deleted.
        assertEquals("32", server.schedules(DOCTOR_ID).get(0).avbId);
        assertEquals("Your schedule has been deleted", latestToast());
        assertEquals("[Clinic Visit, 5:00 PM to 8:00 PM, Mon - Sat]", visibleTexts(list(activity)).toString());
        // The stored count drops from 2 to 1.
        assertEquals(1, scheduleCount());
    }

    @Test
    public void deletingAScheduleTheServerNoLongerHasShowsItsMessage() {
        ManageScheduleActivity activity = start(ManageScheduleActivity.class);
        // The row stays on screen, but the server no longer holds that schedule for this doctor,
        // so the delete is refused.
        server.schedules(DOCTOR_ID).get(0).doctorId = "99";

        swipe(activity, 0);
        tapButton(DialogInterface.BUTTON_POSITIVE);

        // The server's message is shown in a dialog, and that dialog stays open.
        assertEquals("No schedule with this avb_id for this doctor", dialogMessage());
        assertTrue(latestDialog().isShowing());
    }
}
