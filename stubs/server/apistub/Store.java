/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: the server's state for one run. It starts from stubs/server/seed.json and lives in memory;
 * its records are public so that tests can read what the server holds.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class Store {

    // ---------------------------------------------------------------- records

    /** A user account (doctors sign up through the app), keyed by mobile number. */
    public static final class Account {
        public String userId;
        public String memberId = "";
        public String roleId = "2";
        public String title = "";
        public String userName = "";
        public String email = "";
        public String password = "";
        public String mobileNo = "";
        public String countryCode = "+91";
        public String deviceToken = "";
        public String deviceType = "";
        /** Set by a checked OTP for this mobile number or by the e-mail verification link. */
        public boolean verified;
        @SerializedName("step_2")
        public String step2 = "Incomplete";
        @SerializedName("step_3")
        public String step3 = "Incomplete";
        public String gender = "";
        public String dob = "";
        public String about = "";
        public String location = "";
        public String latitude = "";
        public String longitude = "";
        public String licenseNo = "";
        public String bkAcNo = "";
        public String ifcCode = "";
        public String awrdAndCert = "";
        public String experience = "";
        public String panNumber = "";
        public String drWebUrl = "";
        public String regYear = "";
        public String issuingState = "";
        public String countryId = "";
        public String stateId = "";
        public String cityId = "";
        public List<String> degreeIds = new ArrayList<>();
        public List<String> pgDegreeIds = new ArrayList<>();
        public List<String> superSpecialityIds = new ArrayList<>();
        public List<String> specialityIds = new ArrayList<>();
        /** Path of an uploaded file on this server ("uploads/..."), or "". */
        public String profilePic = "";
        /** busy_status as last sent: "Yes" = available, "No" = busy. */
        public String available = "Yes";
        /** "0" = under review. */
        public String adminApproved = "0";
        public String status = "Active";
        public String rating = "0";
        public String noOfRates = "0";
        public List<Certificate> certificates = new ArrayList<>();
    }

    public static final class Certificate {
        public String certificateId;
        public String certificateImg;
    }

    /** A patient; patients book through another app, so they come from the seed only. */
    public static final class Patient {
        public String patientId;
        public String title = "";
        public String name = "";
        public String mobileNo = "";
        public String gender = "";
        /** dd-MM-yyyy */
        public String dob = "";
        public String address = "";
        public String latitude = "";
        public String longitude = "";
        public String profilePic = "";
        /** Average of the ratings doctors gave this patient. */
        public String rating = "0";
        public String noOfRates = "0";
    }

    /** A doctor's weekly schedule (availability). */
    public static final class Schedule {
        public String avbId;
        public String doctorId;
        /** sh_lable: the visit type, e.g. "Day Visit", "Night Visit", "Clinic Visit". */
        public String label = "";
        /** "h:mm AM/PM" as sent. */
        public String startTime = "";
        public String endTime = "";
        /** vs_slot: the visit length as sent, e.g. "00:30". */
        public String visitSlot = "";
        public String consultFee = "";
        /** wk_sh_type: the weekly type as sent (e.g. "Everyday", "Custom"). */
        public String scheduleType = "";
        /** Week days "Mon".."Sun". */
        public List<String> days = new ArrayList<>();
        public List<Location> locations = new ArrayList<>();
        /** "Active" or "Deactive". */
        public String status = "Active";
        public String clinicCertificate = "";
        public String isVerified = "Yes";
        public String createdDate = "";
        public String updatedDate = "";
    }

    public static final class Location {
        public String locationId;
        public String address = "";
        public String area = "";
        /** "location" (from the location field) or "address" (from the clinic address field). */
        public String addressType = "location";
        public String latitude = "";
        public String longitude = "";
        public String locStatus = "Active";
        public String createDate = "";
        public String updateDate = "";
    }

    public static final class Appointment {
        public String appId;
        public String appNumber = "";
        public String doctorId;
        public String patientId;
        /** dd-MM-yyyy */
        public String appDate;
        /** "hh:mm AM/PM" */
        public String appTime = "";
        /** The schedule the time was booked on ("" for a freely picked time). */
        public String avbId = "";
        public String generalCondition = "";
        /** The status text the app reads, e.g. "Approval Pending" (see AppointmentApi). */
        public String status = "Approval Pending";
        public String paymentStatus = "Pending";
        public String consultFee = "";
        public String transactionId = "";
        /** dd-MM-yyyy */
        public String payDate = "";
        /** The doctor's rating of the patient for this visit ("0" = not rated yet) and review. */
        public String yourRating = "0";
        public String review = "";
        public List<StatusLog> statusLog = new ArrayList<>();
        /** Seed only: the date as days from today, so the seed stays current. */
        Integer dayOffset;
    }

    public static final class StatusLog {
        public String statusId;
        /** The status code (see AppointmentApi). */
        public String appStatus;
        public String reason = "";
        public String createdDate = "";
    }

    public static final class Notification {
        public String notificationId;
        public String userId;
        /** "0" patient actions (request, rating), "1" status changes, "2" payments, "4" patient cancellations. */
        public String type = "1";
        public String title = "";
        public String message = "";
        /** "0" = sent by the system, else the patient's id. */
        public String byUserId = "0";
        public String appointmentId = "";
        /** "Yes" or "No". */
        public String isRead = "No";
        /** "dd MMMM yyyy, hh:mm a" */
        public String dateAdded = "";
        /** Seed only: how long ago it was added. */
        Integer minutesAgo;
    }

    // ---------------------------------------------------------------- seed-only lookups

    static final class Country {
        String countryId;
        String countryCode;
        String countryName;
    }

    static final class State {
        String stateId;
        String stateName;
        String countryId;
    }

    static final class City {
        String cityId;
        String cityName;
        String stateId;
    }

    static final class Degree {
        String degreeId;
        String sortName;
    }

    static final class Degrees {
        List<Degree> bachelorDegrees = new ArrayList<>();
        List<Degree> postDegrees = new ArrayList<>();
        List<Degree> superDegrees = new ArrayList<>();
    }

    static final class Speciality {
        String specialityId;
        String specialityName;
    }

    static final class Reason {
        String reasonId;
        String reasonType;
        String reasonFor;
        String reasonMsg;
    }

    static final class Page {
        String pageName;
        String pageTitle;
        String pageContent;
    }

    static final class AppVersion {
        String deviceType;
        String appType;
        String currentVersion;
    }

    /** The root of seed.json. */
    static final class Data {
        List<AppVersion> appVersions = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<State> states = new ArrayList<>();
        List<City> cities = new ArrayList<>();
        Degrees degrees = new Degrees();
        List<Speciality> specialities = new ArrayList<>();
        List<Reason> reasons = new ArrayList<>();
        List<Page> pages = new ArrayList<>();
        /** Seeded uploads: path ("uploads/...") -> base64 content. */
        Map<String, String> files = new LinkedHashMap<>();
        List<Account> accounts = new ArrayList<>();
        List<Patient> patients = new ArrayList<>();
        List<Schedule> schedules = new ArrayList<>();
        List<Appointment> appointments = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
    }

    // ---------------------------------------------------------------- formats

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** Accepts "dd-MM-yyyy" and unpadded "d-M-yyyy". */
    static final DateTimeFormatter DATE_IN = DateTimeFormatter.ofPattern("d-M-uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    static final DateTimeFormatter TIME_IN = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("h:mm a").toFormatter(Locale.ENGLISH);
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("dd MMMM yyyy, hh:mm a", Locale.ENGLISH);

    static LocalDate parseDate(String text, String field) throws Http.ApiError {
        try {
            return LocalDate.parse(text.trim(), DATE_IN);
        } catch (DateTimeParseException e) {
            throw Http.badRequest(field + " must be a date as dd-MM-yyyy");
        }
    }

    static LocalTime parseTime(String text, String field) throws Http.ApiError {
        try {
            return LocalTime.parse(text.trim(), TIME_IN);
        } catch (DateTimeParseException e) {
            throw Http.badRequest(field + " must be a time as h:mm AM/PM");
        }
    }

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    // ---------------------------------------------------------------- state

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();

    private final String seedText;
    private final Random random = new Random();
    Data data;
    /** The last OTP issued to each mobile number, and for each appointment. */
    final Map<String, String> otpByMobile = new HashMap<>();
    final Map<String, String> otpByAppointment = new HashMap<>();
    /** Numbers verified by OTP before their account was made. */
    final Set<String> verifiedMobiles = new HashSet<>();
    /** user id -> token of the e-mail verification link last sent. */
    final Map<String, String> emailTokens = new HashMap<>();
    /** Uploaded files by path ("uploads/..."). */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** "http://127.0.0.1:<port>/", the prefix of every file URL. */
    String serverUrl = "";
    private int lastId;

    Store(String seedText) {
        this.seedText = seedText;
        reset();
    }

    /** Back to the seed. */
    void reset() {
        data = GSON.fromJson(seedText, Data.class);
        otpByMobile.clear();
        otpByAppointment.clear();
        verifiedMobiles.clear();
        emailTokens.clear();
        files.clear();
        fileTypes.clear();
        for (Map.Entry<String, String> file : data.files.entrySet()) {
            files.put(file.getKey(), Base64.getDecoder().decode(file.getValue()));
            fileTypes.put(file.getKey(), contentType(file.getKey()));
        }
        LocalDate today = LocalDate.now();
        for (Appointment a : data.appointments) {
            if (a.dayOffset != null) {
                a.appDate = today.plusDays(a.dayOffset).format(DATE);
                if (!a.transactionId.isEmpty() && a.payDate.isEmpty()) {
                    a.payDate = a.appDate;
                }
            }
        }
        for (Notification n : data.notifications) {
            if (n.minutesAgo != null) {
                n.dateAdded = LocalDateTime.now().minusMinutes(n.minutesAgo).format(STAMP);
            }
        }
        lastId = 1000;
        List<String> ids = new ArrayList<>();
        data.accounts.forEach(a -> {
            ids.add(a.userId);
            a.certificates.forEach(c -> ids.add(c.certificateId));
        });
        data.patients.forEach(p -> ids.add(p.patientId));
        data.schedules.forEach(s -> {
            ids.add(s.avbId);
            s.locations.forEach(l -> ids.add(l.locationId));
        });
        data.appointments.forEach(a -> {
            ids.add(a.appId);
            a.statusLog.forEach(l -> ids.add(l.statusId));
        });
        data.notifications.forEach(n -> ids.add(n.notificationId));
        for (String id : ids) {
            try {
                lastId = Math.max(lastId, Integer.parseInt(id));
            } catch (NumberFormatException ignored) {
                // non-numeric ids don't take part in the sequence
            }
        }
    }

    /** A new id, unique across every kind of record. */
    String newId() {
        return String.valueOf(++lastId);
    }

    String newOtp() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    /** Issues a new OTP to a mobile number; the SMS is this console line. */
    String issueOtp(String mobile, String purpose) {
        String otp = newOtp();
        otpByMobile.put(mobile, otp);
        System.out.println("OTP for " + mobile + " (" + purpose + "): " + otp);
        return otp;
    }

    boolean otpMatches(String mobile, String otp) {
        return !otp.isEmpty() && otp.equals(otpByMobile.get(mobile));
    }

    // ---------------------------------------------------------------- look-ups

    Account accountById(String id) {
        for (Account a : data.accounts) {
            if (a.userId.equals(id)) {
                return a;
            }
        }
        return null;
    }

    Account accountByMobile(String mobile) {
        for (Account a : data.accounts) {
            if (a.mobileNo.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /** The account with this user id, or a 404. */
    Account user(String id) throws Http.ApiError {
        Account a = accountById(id);
        if (a == null) {
            throw Http.notFound("No user found with this user id");
        }
        return a;
    }

    Patient patient(String id) {
        for (Patient p : data.patients) {
            if (p.patientId.equals(id)) {
                return p;
            }
        }
        return null;
    }

    Schedule schedule(String id) {
        for (Schedule s : data.schedules) {
            if (s.avbId.equals(id)) {
                return s;
            }
        }
        return null;
    }

    Appointment appointment(String id) {
        for (Appointment a : data.appointments) {
            if (a.appId.equals(id)) {
                return a;
            }
        }
        return null;
    }

    String degreeName(String id) {
        List<Degree> all = new ArrayList<>(data.degrees.bachelorDegrees);
        all.addAll(data.degrees.postDegrees);
        all.addAll(data.degrees.superDegrees);
        for (Degree d : all) {
            if (d.degreeId.equals(id)) {
                return d.sortName;
            }
        }
        return null;
    }

    String specialityName(String id) {
        for (Speciality s : data.specialities) {
            if (s.specialityId.equals(id)) {
                return s.specialityName;
            }
        }
        return null;
    }

    /** The country by id or by dialling code ("101", "+91" and "91" all name India in the seed). */
    Country country(String idOrCode) {
        String code = idOrCode.startsWith("+") ? idOrCode : "+" + idOrCode;
        for (Country c : data.countries) {
            if (c.countryId.equals(idOrCode) || c.countryCode.equals(code)) {
                return c;
            }
        }
        return null;
    }

    State state(String id) {
        for (State s : data.states) {
            if (s.stateId.equals(id)) {
                return s;
            }
        }
        return null;
    }

    City city(String id) {
        for (City c : data.cities) {
            if (c.cityId.equals(id)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- files and notifications

    /** Keeps an uploaded file and returns its path ("uploads/<id>-<name>"), served back over GET. */
    String saveUpload(Http.Upload upload) {
        String name = upload.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "uploads/" + newId() + "-" + (name.isEmpty() ? "file" : name);
        files.put(path, upload.data);
        String type = upload.contentType;
        fileTypes.put(path, type.isEmpty() || type.contains("*") ? contentType(path) : type);
        return path;
    }

    /** The URL of a stored file path ("" stays ""). */
    String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path == null ? "" : path;
        }
        return serverUrl + path;
    }

    static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        } else if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (lower.endsWith(".gif")) {
            return "image/gif";
        } else if (lower.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/octet-stream";
    }

    Notification addNotification(String userId, String type, String title, String message, String byUserId,
                                 String appointmentId) {
        Notification n = new Notification();
        n.notificationId = newId();
        n.userId = userId;
        n.type = type;
        n.title = title;
        n.message = message;
        n.byUserId = byUserId;
        n.appointmentId = appointmentId;
        n.dateAdded = now();
        data.notifications.add(n);
        return n;
    }
}
