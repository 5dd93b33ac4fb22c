/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: a doctor's appointments: the current and history lists, detail, approve, decline with a
 * reason, the visit OTP and completion, reschedule to a slot or a free time, and the doctor's rating.
 * Every status change leaves a notification for the doctor.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static apistub.Http.badRequest;
import static apistub.Http.conflict;
import static apistub.Http.notFound;
import static apistub.Http.obj;
import static apistub.Http.ok;

/**
 * Each handler runs under ApiServer's lock on the store. It finds the doctor with store.user and
 * the appointment with own, which answers 404 when the id belongs to another doctor. It then
 * checks the current status and the fields, and throws a 400 or 409 ApiError before changing
 * anything. Every status change goes through log, which appends a status-log entry coded with the
 * status's index in CODES and sets the new status; itemJson reports the last entry coded 3, 4 or 5
 * as status_log. Completing a visit needs the OTP that sendOtp stored for that appointment. A
 * reschedule with a schedule_id must land on a slot that ScheduleApi reports as Available.
 */
final class AppointmentApi {
    // The status texts the app reads, and their codes (new_status / status_log.app_status).
    static final String PENDING = "Approval Pending";      // 0: requested by the patient
    static final String APPROVED = "Approved";             // 1
    static final String COMPLETED = "Completed";           // 2: visit done, checked with the patient's OTP
    static final String DECLINED = "Declined";             // 3: by the doctor, with a reason
    static final String CANCELLED = "Cancelled";           // 4: by the patient, with a reason
    static final String RESCHEDULED = "Rescheduled";       // 5: by the doctor, with a reason
    static final String EXPIRED = "Expired";               // 6
    static final String AUTO_DECLINED = "Auto Declined";   // 7
    static final List<String> CODES = Arrays.asList(PENDING, APPROVED, COMPLETED, DECLINED, CANCELLED, RESCHEDULED,
            EXPIRED, AUTO_DECLINED);
    /** The closed statuses (the details screen treats these as closed), listed as history with Declined. */
    static final List<String> CLOSED = Arrays.asList(COMPLETED, CANCELLED, EXPIRED, AUTO_DECLINED);
    /** The statuses whose time slot stays taken. */
    static final List<String> HOLDS_SLOT = Arrays.asList(PENDING, APPROVED, RESCHEDULED, COMPLETED);

    private final Store store;
    private final ScheduleApi schedules;

    AppointmentApi(Store store, ScheduleApi schedules) {
        this.store = store;
        this.schedules = schedules;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST Appointment/get_app_list", this::list);
        routes.put("POST Appointment/get_app_detail", this::detail);
        routes.put("POST Appointment/change_appo_status", this::changeStatus);
        routes.put("POST Appointment/appointment_send_otp", this::sendOtp);
        routes.put("POST Appointment/reschedule_appointment", this::reschedule);
        routes.put("POST User/submit_rating", this::rate);
    }

    /** The appointment with this id held by this doctor, or a 404. */
    private Store.Appointment own(Store.Account doctor, String appId) throws Http.ApiError {
        Store.Appointment a = store.appointment(appId);
        if (a == null || !a.doctorId.equals(doctor.userId)) {
            throw notFound("No appointment with this id for this doctor");
        }
        return a;
    }

    private static LocalDate date(Store.Appointment a) {
        try {
            return LocalDate.parse(a.appDate, Store.DATE_IN);
        } catch (DateTimeParseException e) {
            return LocalDate.MIN;
        }
    }

    private static LocalTime time(Store.Appointment a) {
        try {
            return LocalTime.parse(a.appTime, Store.TIME_IN);
        } catch (DateTimeParseException e) {
            return LocalTime.MIN;
        }
    }

    JsonObject itemJson(Store.Appointment a) {
        Store.Patient p = store.patient(a.patientId);
        if (p == null) {
            p = new Store.Patient();
        }
        JsonObject log = null;
        // the last change that carries a reason (declined, cancelled, rescheduled)
        for (Store.StatusLog entry : a.statusLog) {
            if (Arrays.asList("3", "4", "5").contains(entry.appStatus)) {
                log = obj("reason", entry.reason, "status_id", entry.statusId, "app_status", entry.appStatus,
                        "appointment_id", a.appId, "created_date", entry.createdDate);
            }
        }
        return obj("app_time", a.appTime, "address", p.address, "appointment_status", a.status,
                "patient_id", a.patientId, "app_number", a.appNumber, "app_date", a.appDate, "patient_name", p.name,
                "profile_pic", store.url(p.profilePic), "app_id", a.appId, "general_condition", a.generalCondition,
                "your_rating", a.yourRating, "rating", p.rating, "no_of_rates", p.noOfRates, "mobile_no", p.mobileNo,
                "longitude", p.longitude, "latitude", p.latitude, "gender", p.gender, "patient_dob", p.dob,
                "payment_status", a.paymentStatus, "consult_fee", a.consultFee, "status_log", log, "avb_id", a.avbId,
                "title", p.title);
    }

    /**
     * The doctor's current (soonest first) and history (latest first) lists. History holds the closed
     * ones and the declined ones too: the app's history tab "reject" and the history branch of
     * AppointmentDetailsPresenter.populateDetails handle "Declined".
     */
    private JsonObject lists(Store.Account doctor) {
        List<Store.Appointment> current = new ArrayList<>();
        List<Store.Appointment> history = new ArrayList<>();
        for (Store.Appointment a : store.data.appointments) {
            if (a.doctorId.equals(doctor.userId)) {
                (CLOSED.contains(a.status) || a.status.equals(DECLINED) ? history : current).add(a);
            }
        }
        Comparator<Store.Appointment> byTime = Comparator.comparing(AppointmentApi::date).thenComparing(AppointmentApi::time);
        current.sort(byTime);
        history.sort(byTime.reversed());
        JsonArray currentJson = new JsonArray();
        current.forEach(a -> currentJson.add(itemJson(a)));
        JsonArray historyJson = new JsonArray();
        history.forEach(a -> historyJson.add(itemJson(a)));
        return obj("current_appointment", currentJson, "appointment_history", historyJson);
    }

    private JsonObject list(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("user_id"));
        JsonObject data = lists(doctor);
        boolean none = data.getAsJsonArray("current_appointment").size() == 0
                && data.getAsJsonArray("appointment_history").size() == 0;
        return ok(none ? "No Record Found" : "Appointment list", "data", data);
    }

    private JsonObject detail(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("user_id"));
        Store.Appointment a = own(doctor, r.required("app_id"));
        JsonArray appointments = new JsonArray();
        appointments.add(itemJson(a));
        return ok("Appointment detail", "data", obj("appointments", appointments));
    }

    private void log(Store.Appointment a, String status, String reason) {
        Store.StatusLog entry = new Store.StatusLog();
        entry.statusId = store.newId();
        entry.appStatus = String.valueOf(CODES.indexOf(status));
        entry.reason = reason;
        entry.createdDate = Store.now();
        a.statusLog.add(entry);
        a.status = status;
    }

    private String patientName(Store.Appointment a) {
        Store.Patient p = store.patient(a.patientId);
        return p == null ? "the patient" : (p.title + " " + p.name).trim();
    }

    private JsonObject changeStatus(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("user_id"));
        Store.Appointment a = own(doctor, r.required("appointment_id"));
        String newStatus = r.required("new_status");
        String message;
        switch (newStatus) {
            case "1":
                if (!a.status.equals(PENDING)) {
                    throw conflict("Only an appointment pending approval can be approved; this one is " + a.status);
                }
                log(a, APPROVED, "");
                message = "The appointment has been approved";
                store.addNotification(doctor.userId, "1", "Appointment Approved",
                        "You approved appointment " + a.appNumber + " with " + patientName(a) + ".", "0", a.appId);
                break;
            case "2":
                if (!a.status.equals(APPROVED)) {
                    throw conflict("Only an approved appointment can be completed; this one is " + a.status);
                }
                String otp = r.field("app_otp");
                if (otp.isEmpty() || !otp.equals(store.otpByAppointment.get(a.appId))) {
                    throw badRequest("Invalid OTP");
                }
                store.otpByAppointment.remove(a.appId);
                log(a, COMPLETED, "");
                if (a.transactionId.isEmpty()) {
                    a.transactionId = "TXN" + a.appId;
                }
                if (a.payDate.isEmpty()) {
                    a.payDate = LocalDate.now().format(Store.DATE);
                }
                message = "The visit has been completed";
                store.addNotification(doctor.userId, "1", "Visit Completed",
                        "Your visit " + a.appNumber + " with " + patientName(a) + " is completed.", "0", a.appId);
                break;
            case "3":
                if (CLOSED.contains(a.status) || a.status.equals(DECLINED)) {
                    throw conflict("This appointment can't be declined; it is " + a.status);
                }
                String reason = r.field("deny_reason");
                if (reason.isEmpty()) {
                    throw badRequest("deny_reason is required");
                }
                log(a, DECLINED, reason);
                message = "The appointment has been declined";
                store.addNotification(doctor.userId, "1", "Appointment Declined",
                        "You declined appointment " + a.appNumber + " with " + patientName(a) + ": " + reason, "0", a.appId);
                break;
            default:
                throw badRequest("new_status must be 1 (approve), 2 (visit completed) or 3 (decline)");
        }
        return ok(message, "data", lists(doctor));
    }

    private JsonObject sendOtp(Http.Request r) throws Http.ApiError {
        Store.Appointment a = store.appointment(r.required("appointment_id"));
        if (a == null) {
            throw notFound("No appointment with this id");
        }
        if (!a.status.equals(APPROVED)) {
            throw conflict("An OTP is sent for approved appointments only; this one is " + a.status);
        }
        String otp = store.newOtp();
        store.otpByAppointment.put(a.appId, otp);
        Store.Patient p = store.patient(a.patientId);
        // The OTP only goes to this process's standard output, where a test (through
        // ApiServer.appointmentOtp) or the person running the server picks it up, even though the
        // reply says it was sent to the patient.
        System.out.println("OTP for appointment " + a.appId + " (" + a.appNumber + ", patient "
                + (p == null ? "?" : p.mobileNo) + "): " + otp);
        return ok("An OTP has been sent to the patient");
    }

    private JsonObject reschedule(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("user_id"));
        Store.Appointment a = own(doctor, r.required("app_id"));
        if (!a.patientId.equals(r.required("patient_id"))) {
            throw badRequest("patient_id is not this appointment's patient");
        }
        if (CLOSED.contains(a.status)) {
            throw conflict("This appointment can't be rescheduled; it is " + a.status);
        }
        LocalDate date = Store.parseDate(r.required("app_date"), "app_date");
        LocalTime time = Store.parseTime(r.required("app_time"), "app_time");
        if (date.isBefore(LocalDate.now()) || (date.equals(LocalDate.now()) && time.isBefore(LocalTime.now()))) {
            throw badRequest("Pick a time in the future");
        }
        String reason = r.required("reschedule_reason");
        String scheduleId = r.field("schedule_id");
        if (!scheduleId.isEmpty()) {
            ScheduleApi.Slot chosen = null;
            for (ScheduleApi.Slot slot : schedules.slots(doctor.userId, date)) {
                if (slot.schedule.avbId.equals(scheduleId) && slot.time.equals(time)) {
                    chosen = slot;
                }
            }
            if (chosen == null) {
                throw badRequest("This time is not a slot of the chosen schedule on that day");
            }
            if (!chosen.status.equals("Available")) {
                throw conflict("This time slot is no longer available");
            }
            if (!chosen.schedule.consultFee.isEmpty() && a.consultFee.isEmpty()) {
                a.consultFee = chosen.schedule.consultFee;
            }
        }
        a.appDate = date.format(Store.DATE);
        a.appTime = time.format(Store.TIME);
        a.avbId = scheduleId;
        a.generalCondition = r.field("general_condition");
        log(a, RESCHEDULED, reason);
        store.addNotification(doctor.userId, "1", "Appointment Rescheduled",
                "You rescheduled appointment " + a.appNumber + " with " + patientName(a) + " to " + a.appDate + ", "
                        + a.appTime + ".", "0", a.appId);
        return ok("The appointment has been rescheduled");
    }

    private JsonObject rate(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("user_id"));
        Store.Appointment a = own(doctor, r.required("appointment_id"));
        double rating;
        try {
            rating = Double.parseDouble(r.required("rating"));
        } catch (NumberFormatException e) {
            throw badRequest("rating must be a number from 1 to 5");
        }
        if (rating < 1 || rating > 5) {
            throw badRequest("rating must be a number from 1 to 5");
        }
        if (!a.status.equals(COMPLETED)) {
            throw conflict("Only a completed visit can be rated; this one is " + a.status);
        }
        if (!a.yourRating.isEmpty() && !a.yourRating.equals("0")) {
            throw conflict("You have already rated this visit");
        }
        a.yourRating = rating == Math.rint(rating) ? String.valueOf((int) rating) : String.valueOf(rating);
        a.review = r.field("review");
        Store.Patient p = store.patient(a.patientId);
        if (p != null) {
            int count = Integer.parseInt(p.noOfRates);
            double average = (Double.parseDouble(p.rating) * count + rating) / (count + 1);
            p.rating = String.format(Locale.ROOT, "%.1f", average);
            p.noOfRates = String.valueOf(count + 1);
        }
        return ok("Thank you for rating " + patientName(a));
    }
}
