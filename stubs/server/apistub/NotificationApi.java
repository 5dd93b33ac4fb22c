/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: a user's notifications (list, unread count, mark read, clear one, clear all) and a
 * doctor's earnings from completed visits in a date range.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static apistub.Http.badRequest;
import static apistub.Http.notFound;
import static apistub.Http.obj;
import static apistub.Http.ok;

final class NotificationApi {
    private final Store store;

    NotificationApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST Notification/get_notification", this::list);
        routes.put("POST Notification/notification_count", this::count);
        routes.put("POST Notification/read_notification", this::read);
        routes.put("POST Notification/clear_notification", this::clear);
        routes.put("POST Notification/clear_all_notification", this::clearAll);
        routes.put("POST Doctor/doctor_earning_list", this::earnings);
    }

    private List<Store.Notification> of(Store.Account user) {
        List<Store.Notification> out = new ArrayList<>();
        for (Store.Notification n : store.data.notifications) {
            if (n.userId.equals(user.userId)) {
                out.add(n);
            }
        }
        return out;
    }

    private JsonObject list(Http.Request r) throws Http.ApiError {
        List<Store.Notification> mine = of(store.user(r.required("user_id")));
        JsonArray list = new JsonArray();
        // newest first: later notifications stand later in the store
        for (int i = mine.size() - 1; i >= 0; i--) {
            Store.Notification n = mine.get(i);
            Store.Appointment a = n.appointmentId.isEmpty() ? null : store.appointment(n.appointmentId);
            Store.Patient by = store.patient(n.byUserId);
            list.add(obj("is_read", n.isRead, "profile_pic", by == null ? "" : store.url(by.profilePic),
                    "notification_type", n.type, "notification_by", n.byUserId, "date_added", n.dateAdded,
                    "notification_id", n.notificationId, "notification_msg", n.message, "notification_title", n.title,
                    "appointment_number", a == null ? "0" : a.appNumber, "appointment_id", n.appointmentId,
                    "app_date_time", a == null ? "" : a.appDate + ", " + a.appTime));
        }
        return ok(list.size() == 0 ? "No Record Found" : "Notification list", "data", list);
    }

    private JsonObject count(Http.Request r) throws Http.ApiError {
        int unread = 0;
        for (Store.Notification n : of(store.user(r.required("user_id")))) {
            if (!n.isRead.equals("Yes")) {
                unread++;
            }
        }
        return ok("Unread notifications", "data", obj("notification_count", unread));
    }

    private JsonObject read(Http.Request r) throws Http.ApiError {
        List<Store.Notification> mine = of(store.user(r.required("user_id")));
        if (r.field("read_all").equalsIgnoreCase("Yes")) {
            mine.forEach(n -> n.isRead = "Yes");
            return ok("All notifications are marked read");
        }
        String id = r.required("notification_id");
        for (Store.Notification n : mine) {
            if (n.notificationId.equals(id)) {
                n.isRead = "Yes";
                return ok("The notification is marked read");
            }
        }
        throw notFound("No notification with this id");
    }

    private JsonObject clear(Http.Request r) throws Http.ApiError {
        List<Store.Notification> mine = of(store.user(r.required("user_id")));
        String id = r.required("notification_id");
        for (Store.Notification n : mine) {
            if (n.notificationId.equals(id)) {
                store.data.notifications.remove(n);
                return ok("The notification has been deleted");
            }
        }
        throw notFound("No notification with this id");
    }

    private JsonObject clearAll(Http.Request r) throws Http.ApiError {
        store.data.notifications.removeAll(of(store.user(r.required("user_id"))));
        return ok("All notifications have been deleted");
    }

    /**
     * Completed visits dated from from_date to to_date ("d-M-yyyy", both included); without them, the
     * month and year given; without those either, every completed visit.
     */
    private JsonObject earnings(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        String fromText = r.field("from_date");
        String toText = r.field("to_date");
        LocalDate from = LocalDate.MIN;
        LocalDate to = LocalDate.MAX;
        if (!fromText.isEmpty() || !toText.isEmpty()) {
            from = Store.parseDate(fromText, "from_date");
            to = Store.parseDate(toText, "to_date");
            if (to.isBefore(from)) {
                throw badRequest("to_date must not be before from_date");
            }
        } else if (!r.field("month").isEmpty() || !r.field("year").isEmpty()) {
            try {
                YearMonth month = YearMonth.of(Integer.parseInt(r.field("year")), Integer.parseInt(r.field("month")));
                from = month.atDay(1);
                to = month.atEndOfMonth();
            } catch (RuntimeException e) {
                throw badRequest("month and year must be numbers such as 3 and 2024");
            }
        }
        List<Store.Appointment> done = new ArrayList<>();
        for (Store.Appointment a : store.data.appointments) {
            if (!a.doctorId.equals(doctor.userId) || !a.status.equals(AppointmentApi.COMPLETED)) {
                continue;
            }
            try {
                LocalDate date = LocalDate.parse(a.appDate, Store.DATE_IN);
                if (!date.isBefore(from) && !date.isAfter(to)) {
                    done.add(a);
                }
            } catch (DateTimeParseException e) {
                // an unreadable date is in no range
            }
        }
        done.sort(Comparator.comparing((Store.Appointment a) -> LocalDate.parse(a.appDate, Store.DATE_IN)).reversed());
        JsonArray records = new JsonArray();
        double total = 0;
        for (Store.Appointment a : done) {
            Store.Patient p = store.patient(a.patientId);
            Store.Schedule s = store.schedule(a.avbId);
            double amount = 0;
            try {
                amount = Double.parseDouble(a.consultFee);
            } catch (NumberFormatException e) {
                // no fee, no amount
            }
            total += amount;
            records.add(obj("transaction_id", a.transactionId, "pay_date", a.payDate,
                    "amount", amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount),
                    "visit_status", a.status, "patient_id", a.patientId, "app_date_time", a.appDate + ", " + a.appTime,
                    "payment_status", a.paymentStatus, "app_number", a.appNumber,
                    "patient_name", p == null ? "" : (p.title + " " + p.name).trim(),
                    "visit_type", s == null ? "" : s.label));
        }
        return ok(records.size() == 0 ? "No Record Found" : "Earnings", "data", obj("record", records,
                "total_amount", String.format(Locale.ROOT, "%.2f", total), "total_appointment", records.size()));
    }
}
