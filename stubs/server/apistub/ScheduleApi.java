/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: a doctor's weekly schedules (list, add, edit, activate/deactivate, delete) and the
 * time slots of a date, computed from the active schedules and the appointments already taken.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static apistub.Http.badRequest;
import static apistub.Http.notFound;
import static apistub.Http.obj;
import static apistub.Http.ok;
import static apistub.Http.reply;

final class ScheduleApi {
    static final List<String> WEEK = Arrays.asList("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun");

    /** One bookable time of a date. */
    static final class Slot {
        final LocalTime time;
        final Store.Schedule schedule;
        final String status;

        Slot(LocalTime time, Store.Schedule schedule, String status) {
            this.time = time;
            this.schedule = schedule;
            this.status = status;
        }
    }

    private final Store store;

    ScheduleApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        routes.put("POST Doctor/get_availability", this::availability);
        routes.put("POST Doctor/add_schedule", this::add);
        routes.put("POST Doctor/edit_schedule", this::edit);
        routes.put("POST Doctor/delete_schedule", this::delete);
        routes.put("POST Doctor/change_schedule_status", this::changeStatus);
        routes.put("POST Doctor/get_time_slots", this::timeSlots);
    }

    private Store.Schedule own(Store.Account doctor, String avbId) throws Http.ApiError {
        Store.Schedule s = store.schedule(avbId);
        if (s == null || !s.doctorId.equals(doctor.userId)) {
            throw notFound("No schedule with this avb_id for this doctor");
        }
        return s;
    }

    // ---------------------------------------------------------------- list

    private JsonObject availability(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        JsonArray list = new JsonArray();
        for (Store.Schedule s : store.data.schedules) {
            if (s.doctorId.equals(doctor.userId)) {
                list.add(scheduleJson(s));
            }
        }
        return ok(list.size() == 0 ? "No Record Found" : "Schedule list", "data", obj("availablity", list));
    }

    private JsonObject scheduleJson(Store.Schedule s) {
        List<String> times = new ArrayList<>();
        for (LocalTime t : slotTimes(s)) {
            times.add(t.format(Store.TIME));
        }
        JsonArray locations = new JsonArray();
        for (Store.Location l : s.locations) {
            locations.add(obj("doctor_id", s.doctorId, "address", l.address, "area", l.area,
                    "address_type", l.addressType, "latitude", l.latitude, "loc_status", l.locStatus,
                    "create_date", l.createDate, "schedule_id", s.avbId, "location_id", l.locationId,
                    "update_date", l.updateDate, "longitude", l.longitude));
        }
        return obj("end_time", s.endTime, "vs_slot", s.visitSlot, "doctor_id", s.doctorId, "start_time", s.startTime,
                "time_slots", String.join(", ", times), "sh_lable", s.label, "consult_fee", s.consultFee,
                "wk_sh_type", s.scheduleType, "locations", locations, "slot_count", String.valueOf(times.size()),
                "created_date", s.createdDate, "updated_date", s.updatedDate, "avb_id", s.avbId, "status", s.status,
                "day_of_week", String.join(",", s.days), "clinic_certificate", store.url(s.clinicCertificate),
                "is_verified", s.isVerified);
    }

    // ---------------------------------------------------------------- add, edit, delete, status

    private JsonObject add(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        Store.Schedule s = new Store.Schedule();
        s.avbId = store.newId();
        s.doctorId = doctor.userId;
        fill(r, s);
        // a clinic visit waits for its proof to be checked; other visits have nothing to check
        s.isVerified = isClinic(s.label) ? "No" : "Yes";
        s.createdDate = Store.now();
        s.updatedDate = s.createdDate;
        store.data.schedules.add(s);
        return ok("Your schedule has been added", "data", new JsonObject());
    }

    private JsonObject edit(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        Store.Schedule s = own(doctor, r.required("avb_id"));
        boolean wasClinic = isClinic(s.label);
        String certificate = s.clinicCertificate;
        fill(r, s);
        if (isClinic(s.label) && (!wasClinic || !certificate.equals(s.clinicCertificate))) {
            s.isVerified = "No";
        }
        s.updatedDate = Store.now();
        return ok("Your schedule has been updated", "data", new JsonObject());
    }

    /** Reads the form (or multipart) fields of add_schedule/edit_schedule into the schedule. */
    private void fill(Http.Request r, Store.Schedule s) throws Http.ApiError {
        String label = r.required("lable");
        String start = r.required("start_time");
        String end = r.required("end_time");
        LocalTime from = Store.parseTime(start, "start_time");
        LocalTime to = Store.parseTime(end, "end_time");
        if (!to.isAfter(from)) {
            throw badRequest("end_time must be later than start_time");
        }
        String visitSlot = r.required("visit_slot");
        int minutes = minutes(visitSlot);
        if (minutes <= 0) {
            throw badRequest("visit_slot must be a duration such as 00:30");
        }
        if (from.plusMinutes(minutes).isAfter(to)) {
            throw badRequest("visit_slot is longer than the time from start_time to end_time");
        }
        String fee = r.required("consult_fee");
        try {
            Double.parseDouble(fee);
        } catch (NumberFormatException e) {
            throw badRequest("consult_fee must be a number");
        }
        String type = r.required("schedule_type");
        List<String> days = days(type, r.list("week_days[]"));
        List<Store.Location> locations = locations(r.field("location"), "location");
        locations.addAll(locations(r.field("address"), "address"));
        s.label = label;
        s.startTime = start;
        s.endTime = end;
        s.visitSlot = visitSlot;
        s.consultFee = fee;
        s.scheduleType = type;
        s.days = days;
        if (!locations.isEmpty()) {
            // an edit of a verified clinic sends no address: the checked one stays
            s.locations = locations;
        }
        Http.Upload certificate = r.file("clinic_certificate");
        if (certificate != null) {
            s.clinicCertificate = store.saveUpload(certificate);
        }
    }

    /** "00:30" or "30" -> 30; anything else -> 0. */
    static int minutes(String duration) {
        try {
            if (duration.contains(":")) {
                String[] parts = duration.trim().split(":");
                return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
            }
            return Integer.parseInt(duration.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * The week days of a schedule type: "Custom" takes the week_days[] sent; "Everyday", "Mon-Fri" and
     * "Mon-Sat" (in any spelling that names them) give their days; another type with days sent takes those.
     */
    private static List<String> days(String type, List<String> sent) throws Http.ApiError {
        String t = type.toLowerCase().replaceAll("[^a-z]", "");
        List<String> days;
        if (t.equals("custom")) {
            days = sent;
        } else if (t.contains("every") || t.contains("daily") || t.contains("allday")) {
            days = WEEK;
        } else if (t.startsWith("mon") && t.contains("fri")) {
            days = WEEK.subList(0, 5);
        } else if (t.startsWith("mon") && t.contains("sat")) {
            days = WEEK.subList(0, 6);
        } else if (!sent.isEmpty()) {
            days = sent;
        } else {
            throw badRequest("schedule_type is unknown: " + type);
        }
        List<String> out = new ArrayList<>();
        for (String day : WEEK) {
            for (String d : days) {
                String name = d.length() < 3 ? d : d.substring(0, 1).toUpperCase() + d.substring(1, 3).toLowerCase();
                if (!WEEK.contains(name)) {
                    throw badRequest("week_days[] has an unknown day: " + d);
                }
                if (name.equals(day) && !out.contains(day)) {
                    out.add(day);
                }
            }
        }
        if (out.isEmpty()) {
            throw badRequest("Select at least one week day");
        }
        return out;
    }

    /**
     * The JSON list the app sends in `location` ([{full_address, lattitude, longitude}]) or `address`
     * ([{full_address, area, lattitude, longitude}]), as stored locations.
     */
    private List<Store.Location> locations(String json, String field) throws Http.ApiError {
        List<Store.Location> out = new ArrayList<>();
        if (json.isEmpty()) {
            return out;
        }
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(json);
        } catch (JsonParseException e) {
            throw badRequest(field + " must be a JSON list");
        }
        if (!parsed.isJsonArray()) {
            throw badRequest(field + " must be a JSON list");
        }
        for (JsonElement element : parsed.getAsJsonArray()) {
            if (!element.isJsonObject()) {
                throw badRequest(field + " must be a JSON list of objects");
            }
            JsonObject o = element.getAsJsonObject();
            Store.Location l = new Store.Location();
            l.locationId = store.newId();
            l.address = text(o, "full_address");
            l.area = text(o, "area");
            l.addressType = field;
            l.latitude = text(o, "lattitude").isEmpty() ? text(o, "latitude") : text(o, "lattitude");
            l.longitude = text(o, "longitude");
            l.createDate = Store.now();
            l.updateDate = l.createDate;
            out.add(l);
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject delete(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        Store.Schedule s = own(doctor, r.required("avb_id"));
        store.data.schedules.remove(s);
        store.files.remove(s.clinicCertificate);
        return ok("Your schedule has been deleted", "data", new JsonObject());
    }

    private JsonObject changeStatus(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        Store.Schedule s = own(doctor, r.required("avb_id"));
        String status = r.required("status");
        if (!status.equals("Active") && !status.equals("Deactive")) {
            throw badRequest("status must be Active or Deactive");
        }
        s.status = status;
        s.updatedDate = Store.now();
        return ok(status.equals("Active") ? "Your schedule is active" : "Your schedule is deactivated",
                "data", new JsonObject());
    }

    // ---------------------------------------------------------------- time slots

    static boolean isClinic(String label) {
        return label.toLowerCase().contains("clinic");
    }

    /** The slot list key of a schedule's visit type. */
    private static String group(String label) {
        String l = label.toLowerCase();
        return l.contains("night") ? "night_visit" : isClinic(label) ? "clinc_visit" : "day_visit";
    }

    /** The start times of a schedule's visits on one day. */
    static List<LocalTime> slotTimes(Store.Schedule s) {
        List<LocalTime> out = new ArrayList<>();
        try {
            LocalTime from = Store.parseTime(s.startTime, "start_time");
            LocalTime to = Store.parseTime(s.endTime, "end_time");
            int step = minutes(s.visitSlot);
            int end = to.toSecondOfDay() / 60;
            for (int m = from.toSecondOfDay() / 60; step > 0 && m + step <= end; m += step) {
                out.add(LocalTime.of(m / 60, m % 60));
            }
        } catch (Http.ApiError e) {
            // a schedule with unreadable times has no slots
        }
        return out;
    }

    /** Every slot of a doctor's active schedules on a date: "Available", "Booked" or (past) "Not Available". */
    List<Slot> slots(String doctorId, LocalDate date) {
        String day = WEEK.get(date.getDayOfWeek().getValue() - 1);
        LocalDate today = LocalDate.now();
        LocalTime now = LocalTime.now();
        List<Slot> out = new ArrayList<>();
        for (Store.Schedule s : store.data.schedules) {
            if (!s.doctorId.equals(doctorId) || !s.status.equals("Active") || !s.days.contains(day)) {
                continue;
            }
            for (LocalTime t : slotTimes(s)) {
                String status;
                if (booked(doctorId, date, t)) {
                    status = "Booked";
                } else if (date.isBefore(today) || (date.equals(today) && !t.isAfter(now))) {
                    status = "Not Available";
                } else {
                    status = "Available";
                }
                out.add(new Slot(t, s, status));
            }
        }
        out.sort(Comparator.comparing(slot -> slot.time));
        return out;
    }

    private boolean booked(String doctorId, LocalDate date, LocalTime time) {
        for (Store.Appointment a : store.data.appointments) {
            if (!a.doctorId.equals(doctorId) || !AppointmentApi.HOLDS_SLOT.contains(a.status)) {
                continue;
            }
            try {
                if (LocalDate.parse(a.appDate, Store.DATE_IN).equals(date)
                        && LocalTime.parse(a.appTime, Store.TIME_IN).equals(time)) {
                    return true;
                }
            } catch (DateTimeParseException e) {
                // an unreadable date or time holds no slot
            }
        }
        return false;
    }

    private JsonObject timeSlots(Http.Request r) throws Http.ApiError {
        Store.Account doctor = store.user(r.required("doctor_id"));
        LocalDate date = Store.parseDate(r.required("date"), "date");
        List<Slot> slots = slots(doctor.userId, date);
        if (slots.isEmpty()) {
            return reply(202, "There are no schedule slots on this day. Please pick any time.");
        }
        JsonObject groups = obj("day_visit", new JsonArray(), "night_visit", new JsonArray(), "clinc_visit", new JsonArray());
        for (Slot slot : slots) {
            groups.getAsJsonArray(group(slot.schedule.label)).add(obj("slot_time", slot.time.format(Store.TIME),
                    "schedule_id", slot.schedule.avbId, "status", slot.status, "available", slot.status.equals("Available")));
        }
        return ok("Time slots", "data", obj("slots", groups));
    }
}
