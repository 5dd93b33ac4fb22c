/*
 * Wraps one notification for a list row. It turns the notification's date into a relative phrase
 * and routes a tap to the appointment detail screen. The constructor parses the added date in the
 * device locale and formats it with PrettyTime, falling back to the raw string if parsing fails.
 * onClick returns a listener that handles taps on llClick. It picks a from label by notification
 * type and title, saves a fromNotification flag, and starts AppointmentDetailActivity, adding the
 * appointment id when one is present. The from and intent fields are shared between the listener
 * and the getters and setters. Each routed tap replaces them.
 */
package com.velrelor.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity;
import com.velrelor.activity.appointmentDetails.AppointmentDetailsState;
import com.velrelor.model.NotificationResponseDataItem;
import com.velrelor.util.LogHelper;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.ocpsoft.prettytime.PrettyTime;

public final class NotificationItemViewModel extends android.databinding.BaseObservable {
    private final NotificationResponseDataItem notificationModel;
    private final Context context;
    private Intent intent;
    private String from;

    public final void setIntent(Intent value) {
        // Kotlin's non-null check makes this setter reject null, and setFrom does the same.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.intent = value;
    }

    public final void setFrom(String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.from = value;
    }

    public NotificationItemViewModel(NotificationResponseDataItem myNotificationModel, Context context) {
        Intrinsics.checkParameterIsNotNull(myNotificationModel, "myNotificationModel");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.notificationModel = myNotificationModel;
        this.context = context;
        // readStatus holds the item's isRead value.
        this.readStatus = notificationModel.getIsRead();
        this.dateText = "";
        this.from = "";
        // Starts with an empty Intent and an empty from. Only a routed tap replaces them.
        this.intent = new Intent();
        PrettyTime prettyTime = new PrettyTime();
        SimpleDateFormat dateFormat = null;
        try {
            // The pattern uses a 12-hour clock with an AM/PM marker. Month names must be in the
            // device's language, so an English month name fails on a device set to another
            // language and takes the fallback below.
            dateFormat = new SimpleDateFormat("dd MMMM yyyy, hh:mm a", Locale.getDefault());
            String dateAdded = this.notificationModel.getDateAdded();

            // A null date is parsed as the empty string. That throws ParseException and leads to
            // the fallback.
            Date date = dateFormat.parse(((dateAdded != null) ? dateAdded : ""));
            LogHelper.log(LogHelper.INSTANCE, "-----------------------" + prettyTime.format(date), null, 2, null);
            // PrettyTime measures the parsed date against the current time, which gives phrases
            // such as "3 days ago".
            String formatted = prettyTime.format(date);
            Intrinsics.checkExpressionValueIsNotNull(formatted, "p.format(date1)");
            this.dateText = formatted;
        } catch (ParseException e) {
            // On failure the raw date string is shown as it is, or an empty string when it is
            // null.
            this.dateText = ((notificationModel.getDateAdded() != null) ? notificationModel.getDateAdded() : "");
            e.printStackTrace();
        }
    }

    private String readStatus;

    public final String getReadStatus() {
        return this.readStatus;
    }

    private String dateText;

    public final String getDateText() {
        return this.dateText;
    }

    public final String getFrom() {
        return this.from;
    }

    /**
     * Returns the intent from the latest routed tap, or the empty one set at construction.
     */
    public final Intent getIntent() {
        return this.intent;
    }

    public final NotificationResponseDataItem getNotificationModel() {
        return this.notificationModel;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Each call builds a new listener that reads the notification and context held by this object.
     * Taps on any view other than llClick do nothing.
     */
    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                switch (it.getId()) {
                    // A notification with no type skips routing entirely and goes straight to the
                    // loading reset below.
                    case R.id.llClick: {

                        // Loading is switched on before routing. Every branch that opens a
                        // screen returns and skips the reset at the bottom. Paths that open
                        // nothing break out of the switch and reach setLoading(false).
                        if (notificationModel.getNotificationType() != null) {
                            AppointmentDetailsState.setLoading(true);
                            String type = notificationModel.getNotificationType();
                            if (type == null) {
                                return;
                            }

                            // Open the appointment details, from history or current appointments depending on type and title
                            switch (type) {
                                // Type "0": a title matching "Appointment Rat" opens history
                                // details, and "Request" opens current details. Any other title
                                // opens nothing and breaks out, clearing loading.
                                case "0": {
                                    String title = notificationModel.getNotificationTitle();
                                    // A null title throws NullPointerException here. This happens
                                    // after loading was switched on and before it is cleared.
                                    if (title == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    // Matching ignores case and finds the text anywhere in the
                                    // title, so "New appointment rating" matches.
                                    if (StringsKt.contains(title, "Appointment Rat", true)) {

                                        setFrom("AppointmentHistoryActivity");
                                        setIntent(new Intent(context, AppointmentDetailActivity.class));
                                        // The fromNotification flag is saved as true in
                                        // preferences on every branch that starts the detail
                                        // screen, always before startActivity.
                                        PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                        // Without an id the same intent is started with no extras,
                                        // so the detail screen receives neither app_id nor from.
                                        if ((notificationModel.getAppointmentId() != null)) {
                                            getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                            getIntent().putExtra("from", getFrom());
                                            context.startActivity(getIntent());

                                        } else {

                                            context.startActivity(getIntent());

                                        }
                                    } else {

                                        String requestTitle = notificationModel.getNotificationTitle();
                                        if (requestTitle == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        // This check runs only when the title lacks "Appointment
                                        // Rat". For example, "Appointment Request" goes to current
                                        // appointments.
                                        if (StringsKt.contains(requestTitle, "Request", true)) {

                                            setFrom("CurrentAppointmentsActivity");
                                            setIntent(new Intent(context, AppointmentDetailActivity.class));
                                            PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                            if ((notificationModel.getAppointmentId() != null)) {
                                                getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                                getIntent().putExtra("from", getFrom());
                                                context.startActivity(getIntent());

                                            } else {

                                                context.startActivity(getIntent());

                                            }
                                        } else {
                                            break;
                                        }
                                    }
                                    return;
                                }
                                // Type "1" checks titles in order. "Cancelled" and then "Expired"
                                // open history details, and "Auto Declined" opens nothing and
                                // clears loading. Any other title opens current details.
                                case "1": {

                                    String title = notificationModel.getNotificationTitle();
                                    if (title == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    // Case-insensitive, so a title containing "cancelled" also
                                    // matches. This check comes first, so a title with both words
                                    // is handled here.
                                    if (StringsKt.contains(title, "Cancelled", true)) {

                                        setFrom("AppointmentHistoryActivity");
                                        setIntent(new Intent(context, AppointmentDetailActivity.class));
                                        PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                        if ((notificationModel.getAppointmentId() != null)) {
                                            getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                            getIntent().putExtra("from", getFrom());

                                            context.startActivity(getIntent());
                                        } else {

                                            context.startActivity(getIntent());

                                        }
                                    } else {
                                        String expiredTitle = notificationModel.getNotificationTitle();
                                        if (expiredTitle == null) {
                                            Intrinsics.throwNpe();
                                        }

                                        if (StringsKt.contains(expiredTitle, "Expired", true)) {

                                            setFrom("AppointmentHistoryActivity");
                                            setIntent(new Intent(context, AppointmentDetailActivity.class));
                                            PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                            if ((notificationModel.getAppointmentId() != null)) {
                                                getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                                getIntent().putExtra("from", getFrom());

                                                context.startActivity(getIntent());
                                            } else {

                                                context.startActivity(getIntent());
                                            }
                                        } else {
                                            String declinedTitle = notificationModel.getNotificationTitle();
                                            if (declinedTitle == null) {
                                                Intrinsics.throwNpe();
                                            }

                                            // This is the only title that opens nothing for type
                                            // "1". The else branch catches every other title.
                                            if (StringsKt.contains(declinedTitle, "Auto Declined", true)) {
                                                break;
                                            } else {
                                                setFrom("CurrentAppointmentsActivity");
                                                // A new Intent is built on each routed tap, so
                                                // extras from an earlier tap do not carry over.
                                                setIntent(new Intent(context, AppointmentDetailActivity.class));
                                                PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                                if ((notificationModel.getAppointmentId() != null)) {
                                                    getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                                    getIntent().putExtra("from", getFrom());

                                                    context.startActivity(getIntent());
                                                } else {

                                                    context.startActivity(getIntent());

                                                }
                                            }
                                        }
                                    }
                                    return;
                                }
                                // Type "2" opens current appointment details without reading the
                                // title, so a null title does not throw here.
                                case "2": {

                                    setFrom("CurrentAppointmentsActivity");
                                    setIntent(new Intent(context, AppointmentDetailActivity.class));
                                    PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                    if ((notificationModel.getAppointmentId() != null)) {
                                        getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                        getIntent().putExtra("from", getFrom());
                                        context.startActivity(getIntent());
                                    } else {
                                        context.startActivity(getIntent());
                                    }
                                    return;

                                }
                                // Type "4": "Cancelled" or "Expired" opens history, but only when
                                // an appointment id exists. There is no fallback start. Without
                                // an id, and for other titles, it breaks out and clears loading.
                                case "4": {

                                    String title = notificationModel.getNotificationTitle();
                                    if (title == null) {
                                        Intrinsics.throwNpe();
                                    }

                                    // Both checks ignore case and match anywhere in the title. Any
                                    // other title falls through to the break below.
                                    if (StringsKt.contains(title, "Cancelled", true)
                                            || StringsKt.contains(title, "Expired", true)) {

                                        setFrom("AppointmentHistoryActivity");
                                        setIntent(new Intent(context, AppointmentDetailActivity.class));
                                        PreferenceHelper.INSTANCE.saveBoolean(context, "fromNotification", true);
                                        if ((notificationModel.getAppointmentId() != null)) {
                                            getIntent().putExtra("app_id", notificationModel.getAppointmentId());
                                            getIntent().putExtra("from", getFrom());

                                            context.startActivity(getIntent());
                                        } else {
                                            break;
                                        }
                                        return;
                                    }
                                    break;
                                }
                                // Any type other than 0, 1, 2 or 4 opens nothing and clears loading.
                                default:
                                    break;
                            }
                        }

                        // This also runs when the notification type is null, because the whole
                        // routing block is then skipped.
                        AppointmentDetailsState.setLoading(false);
                    }
                }
            }
        };
    }
}
