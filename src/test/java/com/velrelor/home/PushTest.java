/*
 * Hands RemoteMessage objects straight to a MyFirebaseMessagingService built by Robolectric, as a
 * push delivery would. It then checks the badge broadcast, the stored flags and the posted
 * notification with its tap intent. Message data is a flat Bundle of string pairs. Notifications
 * are posted under the id stored as notificationNumber, so tapLast fetches the latest one by that
 * id and reads the intent kept in its PendingIntent. Delivered while signed out, a message must
 * post nothing but still broadcast.
 */
package com.velrelor.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.velrelor.R;
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.myNotifications.MyNotificationsActivity;
import com.velrelor.firebase.MyFirebaseMessagingService;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message delivered to the service as the host would, while signed in or not. */
public class PushTest extends HomeAreaTest {

    private static RemoteMessage message(String... keysAndValues) {
        Bundle data = new Bundle();
        // Arguments alternate key then value. An odd count throws an
        // ArrayIndexOutOfBoundsException on the missing value at i + 1.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(data);
    }

    private static RemoteMessage request() {
        return message("notification_type", "0", "notification_title", "New Appointment Request",
                "notification_msg", "Mr. Rahul Sharma has requested appointment APP0051.", "appointment_id", "51");
    }

    /** Messages come a moment apart: the tap's request code is the clock's milliseconds. */
    private static void deliver(RemoteMessage message) throws InterruptedException {
        // Waiting 2 ms puts each delivery in a later millisecond, so no two notifications get the
        // same request code.
        Thread.sleep(2);
        // A fresh service for each message, taken through onCreate before onMessageReceived.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
        idle();
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The screen the last posted notification (its id is the message count) opens when tapped. */
    private static Intent tapLast() {
        // With nothing posted, the default 0 finds no notification, and reading its contentIntent
        // then throws.
        int id = PreferenceHelper.getInt(RuntimeEnvironment.getApplication(), "notificationNumber", 0);
        // Robolectric's shadow of the PendingIntent keeps the Intent it was made from.
        return shadowOf(shadowOf(notifications()).getNotification(id).contentIntent).getSavedIntent();
    }

    @Test
    public void aPushWhileSignedInCountsBroadcastsAndShowsANotificationThatOpensTheAppointment() throws InterruptedException {
        signIn();
        HomeActivity home = start(HomeActivity.class);
        deliver(request());

        // The badge goes from the stub's 2 to 3 through the service's broadcast to the open Home.
        assertEquals("3", ((TextView) home.findViewById(R.id.notification_badge)).getText().toString());
        // After this one delivery the counter is 2, and the notification is posted under that id.
        assertEquals(2, PreferenceHelper.getInt(home, "notificationNumber", 0));
        assertTrue(PreferenceHelper.getBoolean(home, "fromNotification", false));
        Notification shown = shadowOf(notifications()).getNotification(2);
        assertEquals("New Appointment Request", shadowOf(shown).getContentTitle().toString());
        assertEquals("Mr. Rahul Sharma has requested appointment APP0051.", shadowOf(shown).getContentText().toString());
        // Exactly one channel exists, and it is the one the notification is posted on.
        List<NotificationChannel> channels = notifications().getNotificationChannels();
        assertEquals(1, channels.size());
        assertEquals(channels.get(0).getId(), shown.getChannelId());

        Intent tap = tapLast();
        assertEquals(AppointmentDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("51", tap.getStringExtra("app_id"));
        assertEquals("CurrentAppointmentsActivity", tap.getStringExtra("from"));

        deliver(request());
        // Each message gets its own id, so the second does not replace the first.
        assertEquals("a second message is a second notification", 2, shadowOf(notifications()).size());
    }

    @Test
    public void signedOutThereIsOnlyTheBroadcast() throws InterruptedException {
        // No signIn, so the service sees no signed-in user.
        deliver(request());

        assertEquals(0, shadowOf(notifications()).size());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The broadcast goes out even when signed out; it is the first intent recorded.
        assertEquals("notification_comes_from_fire_base", broadcasts.get(0).getAction());
    }

    @Test
    public void theTapIsRoutedByTypeAndTitle() throws InterruptedException {
        signIn();
        String details = AppointmentDetailActivity.class.getName();
        String list = MyNotificationsActivity.class.getName();
        // Columns are type, title, expected class and expected from extra. An empty fourth column
        // requires an empty-string extra, because a missing one would print as null. Unlike the
        // in-list tap, type 4 Rescheduled opens details here, and unknown types open the list.
        String[][] cases = {
                {"0", "Appointment Rated", details, "AppointmentHistoryActivity"},
                {"0", "Welcome", list, ""},
                {"1", "Appointment Auto Declined", details, "AppointmentHistoryActivity"},
                {"1", "Appointment Approved", details, "CurrentAppointmentsActivity"},
                {"2", "Payment Received", details, "CurrentAppointmentsActivity"},
                {"4", "Appointment Expired", details, "AppointmentHistoryActivity"},
                {"4", "Rescheduled", details, "CurrentAppointmentsActivity"},
                {"7", "Something", list, ""},
        };
        for (String[] c : cases) {
            // Only type, title and appointment 52 are sent, with no message text.
            deliver(message("notification_type", c[0], "notification_title", c[1], "appointment_id", "52"));
            Intent tap = tapLast();
            assertEquals(c[0] + " " + c[1], c[2] + " " + c[3], tap.getComponent().getClassName() + " " + tap.getStringExtra("from"));
        }

        // A message with only a title, and no type or appointment, opens the list with no app_id.
        deliver(message("notification_title", "News"));
        Intent tap = tapLast();
        assertEquals(list, tap.getComponent().getClassName());
        assertFalse(tap.hasExtra("app_id"));
    }
}
