/*
 * Local stand-in for the app's API server (stubs/server; see README).
 * This file: accounts and profiles: sign-up, OTPs, sign-in, passwords, mobile number, logout,
 * profile detail, sign-up steps 2 and 3, profile updates, certificates, busy status.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static apistub.Http.badRequest;
import static apistub.Http.conflict;
import static apistub.Http.notFound;
import static apistub.Http.obj;
import static apistub.Http.ok;
import static apistub.Http.reply;

/**
 * Handles the account routes against the one shared Store. Each handler reads fields from an
 * Http.Request and checks them. It then changes Store.data or the Store's OTP, token and
 * verified-number tables, and returns the JSON built by ok or reply. A failed check throws
 * Http.ApiError; any field an earlier step already set stays set.
 */
final class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(Map<String, ApiServer.Route> routes) {
        // Each key is the HTTP method, one space, then the path below the API path. Putting the
        // same key twice keeps only the later handler.
        routes.put("POST User/signup", this::signUp);
        routes.put("POST User/verify_mobile", this::verifyMobile);
        routes.put("POST User/sendOtp", this::sendOtp);
        routes.put("POST User/verifyotp", this::verifyOtp);
        routes.put("POST User/signin", this::signIn);
        routes.put("POST User/resend_email_verification", this::resendEmailVerification);
        // the link that resend_email_verification "mails" (printed on the console)
        routes.put("GET User/verify_email", this::verifyEmail);
        routes.put("POST User/forgot_password", this::forgotPassword);
        routes.put("POST User/reset_password", this::resetPassword);
        routes.put("POST User/change_mobile", this::changeMobile);
        routes.put("POST User/Logout", this::logout);
        routes.put("POST User/profile_detail", this::profileDetail);
        routes.put("POST Doctor/signup_2", this::signUpStepTwo);
        routes.put("POST Doctor/signup_3", this::signUpStepThree);
        routes.put("POST Doctor/update_profile", this::updateProfile);
        routes.put("POST Doctor/remove_certificate", this::removeCertificate);
        routes.put("POST Doctor/change_busy_status", this::changeBusyStatus);
    }

    private static String mobile(Http.Request r, String field) throws Http.ApiError {
        String mobile = r.required(field);
        // matches needs the whole value to be exactly ten digits, so a leading +91, a space or a
        // dash is rejected. The field name also goes into the error text.
        if (!mobile.matches("\\d{10}")) {
            throw badRequest(field + " must be a 10-digit mobile number");
        }
        return mobile;
    }

    private Store.Account registered(String mobile) throws Http.ApiError {
        Store.Account account = store.accountByMobile(mobile);
        if (account == null) {
            throw notFound("This mobile number is not registered");
        }
        return account;
    }

    private static String password(Http.Request r, String field) throws Http.ApiError {
        String password = r.required(field);
        // Only the length is checked: 6 characters pass and 5 give 400. The password is stored
        // exactly as sent.
        if (password.length() < 6) {
            throw badRequest("The password must have at least 6 characters");
        }
        return password;
    }

    // ---------------------------------------------------------------- sign-up and OTPs

    private JsonObject signUp(Http.Request r) throws Http.ApiError {
        String name = r.required("user_name");
        String mobile = mobile(r, "mobile_no");
        String password = password(r, "password");
        String email = r.field("email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw badRequest("email is not a valid e-mail address");
        }
        if (store.accountByMobile(mobile) != null) {
            throw conflict("This mobile number is already registered");
        }
        for (Store.Account other : store.data.accounts) {
            if (!email.isEmpty() && other.email.equalsIgnoreCase(email)) {
                throw conflict("This e-mail address is already registered");
            }
        }
        // the number's OTP was checked here (verifyotp); the account still waits for its e-mail address
        if (!store.verifiedMobiles.remove(mobile)) {
            // All other checks run before this one, so a sign-up rejected for its e-mail keeps the
            // mark and can be retried. remove also takes the mark out, so one verified number
            // allows only one sign-up.
            throw badRequest("Please verify your mobile number");
        }
        Store.Account a = new Store.Account();
        a.userId = store.newId();
        // The member id is the new user id with DR in front; if newId gives 17, memberId is DR17.
        a.memberId = "DR" + a.userId;
        // An empty role becomes "2" and an empty country code becomes "+91".
        a.roleId = r.field("role").isEmpty() ? "2" : r.field("role");
        a.title = r.field("title");
        a.userName = name;
        a.email = email;
        a.password = password;
        a.mobileNo = mobile;
        a.countryCode = r.field("country_code").isEmpty() ? "+91" : r.field("country_code");
        a.deviceToken = r.field("device_token");
        a.deviceType = r.field("device_type");
        store.data.accounts.add(a);
        // While the new account is unverified, signin answers 202, until verify_email or a later
        // verifyotp sets verified.
        if (!a.verified) {
            sendVerificationLink(a);
        }
        return ok("Thank you for registering. Please verify your account, then sign in.", "data", new JsonObject());
    }

    private JsonObject verifyMobile(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r, "mobile_no");
        // Registered numbers are refused, so a sign-up OTP goes only to a new number. Registered
        // numbers get theirs from sendOtp.
        if (store.accountByMobile(mobile) != null) {
            throw conflict("This mobile number is already registered");
        }
        store.issueOtp(mobile, "sign-up");
        return ok("An OTP has been sent to your mobile number");
    }

    private JsonObject sendOtp(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r, "mobile_no");
        registered(mobile);
        store.issueOtp(mobile, "resent");
        return ok("An OTP has been sent to your mobile number");
    }

    private JsonObject verifyOtp(Http.Request r) throws Http.ApiError {
        String mobile = mobile(r, "mobile_no");
        String otp = r.required("otp");
        if (!store.otpMatches(mobile, otp)) {
            throw badRequest("Invalid OTP");
        }
        Store.Account account = store.accountByMobile(mobile);
        // The same OTP check serves two flows. For a registered number it marks the account
        // verified; for a new number it records the number in verifiedMobiles, which signup needs.
        if (account != null) {
            account.verified = true;
        } else {
            store.verifiedMobiles.add(mobile);
        }
        return ok("OTP verified", "data", new JsonObject());
    }

    // ---------------------------------------------------------------- sign-in and verification

    private JsonObject signIn(Http.Request r) throws Http.ApiError {
        Store.Account a = registered(mobile(r, "mobile_no"));
        // The password is checked before verification, so an account's unverified state is
        // reported only to a caller with the right password.
        if (!a.password.equals(r.required("password"))) {
            throw new Http.ApiError(401, "Incorrect password");
        }
        // An unverified account gets 202 rather than an error, carrying user_id for
        // resend_email_verification. Its device fields are not updated in this case.
        if (!a.verified) {
            return reply(202, "Your account is not verified yet. Open the verification link we sent to " + a.email
                            + ", or tap Resend to get it again.",
                    "heading", "Account not verified", "user_id", a.userId, "mobile_no", a.mobileNo);
        }
        a.deviceToken = r.field("device_token");
        a.deviceType = r.field("device_type");
        // A correct sign-in answers with the profile and also issues an OTP for the account's
        // number, which verifyotp then checks.
        store.issueOtp(a.mobileNo, "sign-in");
        JsonObject data = obj("user_id", a.userId, "user_name", a.userName, "step_2", a.step2, "step_3", a.step3,
                "address", a.location, "profile_pic", store.url(a.profilePic), "mobile_no", a.mobileNo,
                "degree", names(a.degreeIds, true));
        // user_id and mobile_no appear both inside data and at the top level of the reply.
        return ok("An OTP has been sent to your mobile number", "data", data, "user_id", a.userId, "mobile_no", a.mobileNo);
    }

    private void sendVerificationLink(Store.Account a) {
        // The token is a random UUID without its dashes, which is 32 hex characters. Putting it
        // under the user id replaces any earlier token, so after a resend only the newest link
        // works.
        String token = UUID.randomUUID().toString().replace("-", "");
        store.emailTokens.put(a.userId, token);
        // Nothing is mailed; the link is printed to the console. It is built from the server URL,
        // API_PATH without its first character, then the verify_email route with the id and token
        // as query parameters.
        System.out.println("E-mail verification link for " + a.email + " (" + a.mobileNo + "): " + store.serverUrl
                + ApiServer.API_PATH.substring(1) + "User/verify_email?user_id=" + a.userId + "&token=" + token);
    }

    private JsonObject resendEmailVerification(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        // An already verified account gets 200 and no new token.
        if (a.verified) {
            return ok("Your account is already verified");
        }
        sendVerificationLink(a);
        return ok("A verification link has been sent to " + a.email);
    }

    private JsonObject verifyEmail(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        // For a user with no stored token the map gives null, so every link fails. On success the
        // token is removed, so opening the same link again gives 400.
        if (!r.required("token").equals(store.emailTokens.get(a.userId))) {
            throw badRequest("This verification link is not valid");
        }
        a.verified = true;
        store.emailTokens.remove(a.userId);
        return ok("Your account is verified. You can sign in now.");
    }

    // ---------------------------------------------------------------- passwords, mobile number, logout

    private JsonObject forgotPassword(Http.Request r) throws Http.ApiError {
        Store.Account a = registered(mobile(r, "mobile_no"));
        // An unverified account gets 202 with a title, and no OTP is issued.
        if (!a.verified) {
            return reply(202, "Your account is not verified yet, so its password can't be reset.",
                    "title", "Account not verified");
        }
        store.issueOtp(a.mobileNo, "password reset");
        return ok("An OTP has been sent to your mobile number", "title", "OTP sent");
    }

    private JsonObject resetPassword(Http.Request r) throws Http.ApiError {
        Store.Account a = registered(mobile(r, "mobile_no"));
        // The OTP is checked before the new password. A valid OTP with a 5-character password
        // therefore gives 400, and the OTP stays usable.
        if (!store.otpMatches(a.mobileNo, r.required("otp"))) {
            throw badRequest("Invalid OTP");
        }
        a.password = password(r, "new_password");
        a.deviceToken = r.field("device_token");
        a.deviceType = r.field("device_type");
        // The OTP is removed only after the password changes, so one OTP cannot reset the password
        // twice.
        store.otpByMobile.remove(a.mobileNo);
        return ok("Your password has been reset. Please sign in with the new password.", "data", obj("user_id", a.userId));
    }

    private JsonObject changeMobile(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        // The old number must equal the stored one exactly. It does not go through the ten-digit
        // check.
        if (!a.mobileNo.equals(r.required("old_mobile_no"))) {
            throw badRequest("old_mobile_no is not this account's mobile number");
        }
        String newMobile = mobile(r, "new_mobile_no");
        // Asking for the account's own current number is refused as well, because accountByMobile
        // finds this same account.
        if (store.accountByMobile(newMobile) != null) {
            throw conflict("This mobile number is already registered");
        }
        // The change takes effect at once, and verified is left as it was. The OTP issued for the
        // new number is not needed to make the change.
        a.mobileNo = newMobile;
        store.issueOtp(newMobile, "new mobile number");
        return ok("Your mobile number has been changed", "data", obj("user_id", a.userId, "mobile_no", a.mobileNo));
    }

    private JsonObject logout(Http.Request r) throws Http.ApiError {
        // accountById gives null for an unknown id, and that case is answered with 203.
        Store.Account a = store.accountById(r.required("user_id"));
        if (a == null) {
            return reply(203, "This account no longer exists");
        }
        // Only the device token is cleared; nothing else on the account changes.
        a.deviceToken = "";
        return ok("You have been logged out");
    }

    // ---------------------------------------------------------------- profile

    /** The names of degree or speciality ids, joined by ", ". */
    private String names(List<String> ids, boolean degrees) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            // Ids the store cannot name are skipped. Ids 1, 99 and 2 with 99 unknown give the two
            // known names joined by ", ", and an empty list gives an empty string.
            String name = degrees ? store.degreeName(id) : store.specialityName(id);
            if (name != null) {
                out.add(name);
            }
        }
        return String.join(", ", out);
    }

    JsonObject profileDetails(Store.Account a) {
        // An empty countryId skips the country lookup. State and city are looked up even when
        // empty, and a null result becomes an empty name below.
        Store.Country country = a.countryId.isEmpty() ? null : store.country(a.countryId);
        Store.State state = store.state(a.stateId);
        Store.City city = store.city(a.cityId);
        List<String> missing = new ArrayList<>();
        // Eleven parts count toward completeness, and a part is missing when it is null or empty.
        // Degrees and specialities count as their joined ids, and documents count when there is at
        // least one certificate.
        String[][] parts = {
                {a.profilePic, "profile photo"}, {a.gender, "gender"}, {a.location, "location"}, {a.about, "about"},
                {String.join(",", a.degreeIds), "degrees"}, {String.join(",", a.specialityIds), "specialities"},
                {a.experience, "experience"}, {a.licenseNo, "licence number"}, {a.regYear, "registration year"},
                {a.bkAcNo, "bank account"}, {a.certificates.isEmpty() ? "" : "x", "documents"}};
        for (String[] part : parts) {
            if (part[0] == null || part[0].isEmpty()) {
                missing.add(part[1]);
            }
        }
        // Integer division rounds down. With 3 of 11 parts missing, (11 - 3) * 100 / 11 = 800 / 11
        // = 72.
        int percentage = (parts.length - missing.size()) * 100 / parts.length;
        // Missing parts are named in the order of parts, for example "Add your gender, about to
        // complete your profile."
        String message = missing.isEmpty() ? "Your profile is complete."
                : "Add your " + String.join(", ", missing) + " to complete your profile.";
        return obj("role_id", a.roleId, "role_name", "Doctor", "member_id", a.memberId, "user_id", a.userId,
                "user_name", a.userName, "email", a.email, "profile_pic", store.url(a.profilePic),
                "country_code", a.countryCode, "mobile_no", a.mobileNo, "dob", a.dob, "gender", a.gender,
                "speciality_id", String.join(",", a.specialityIds), "degree_ids", String.join(",", a.degreeIds),
                "speciality", names(a.specialityIds, false), "location", a.location, "status", a.status,
                "step_2", a.step2, "step_3", a.step3, "about", a.about, "available", a.available,
                "rating", a.rating, "no_of_rates", a.noOfRates, "license_no", a.licenseNo, "bk_ac_no", a.bkAcNo,
                "degrees", names(a.degreeIds, true), "ifc_code", a.ifcCode, "awrd_and_cert", a.awrdAndCert,
                "admin_approved", a.adminApproved, "latitude", a.latitude, "longitude", a.longitude,
                "experience", a.experience, "pan_number", a.panNumber, "title", a.title,
                "pg_degree_ids", String.join(",", a.pgDegreeIds), "pg_degree", names(a.pgDegreeIds, true),
                "super_speciality", names(a.superSpecialityIds, true),
                "super_speciality_ids", String.join(",", a.superSpecialityIds), "dr_web_url", a.drWebUrl,
                "country_id", a.countryId, "state_id", a.stateId, "city_id", a.cityId,
                "country_name", country == null ? "" : country.countryName,
                "state_name", state == null ? "" : state.stateName, "city_name", city == null ? "" : city.cityName,
                "reg_year", a.regYear, "issuing_state", a.issuingState,
                "all_star_percentage", percentage, "all_star_msg", message);
    }

    private JsonObject profileDetail(Http.Request r) throws Http.ApiError {
        Store.Account a = store.accountById(r.required("user_id"));
        if (a == null) {
            // An unknown user id gets 203, worded as the end of the session.
            return reply(203, "Your session has ended. Please sign in again.");
        }
        JsonArray certificates = new JsonArray();
        for (Store.Certificate c : a.certificates) {
            certificates.add(obj("certificate_id", c.certificateId, "certificate_img", store.url(c.certificateImg)));
        }
        int schedules = 0;
        // schedule_count scans every schedule in the store and counts those whose doctorId is this
        // user.
        for (Store.Schedule s : store.data.schedules) {
            if (s.doctorId.equals(a.userId)) {
                schedules++;
            }
        }
        return ok("Profile detail", "data", obj("profile_detail", profileDetails(a), "certificates", certificates,
                "schedule_count", schedules));
    }

    // ---------------------------------------------------------------- sign-up steps 2 and 3, profile updates

    /** The ids of a repeated field, each checked against the seed's degrees or specialities. */
    private List<String> ids(Http.Request r, String field, boolean degrees) throws Http.ApiError {
        List<String> ids = r.list(field);
        // One unknown id rejects the whole request with 400 and names that id. A list with no
        // entries passes, and the caller stores it as it is.
        for (String id : ids) {
            if ((degrees ? store.degreeName(id) : store.specialityName(id)) == null) {
                throw badRequest(field + " has an unknown id: " + id);
            }
        }
        return ids;
    }

    private void place(Http.Request r, Store.Account a) throws Http.ApiError {
        String countryId = r.field("country_id");
        String stateId = r.field("state_id");
        String cityId = r.field("city_id");
        // All three ids are checked before any field is written, so an unknown city leaves the
        // stored place unchanged. The ids are not checked against each other, so a city from
        // another state is accepted.
        if (!countryId.isEmpty() && store.country(countryId) == null) {
            throw badRequest("country_id is unknown: " + countryId);
        }
        if (!stateId.isEmpty() && store.state(stateId) == null) {
            throw badRequest("state_id is unknown: " + stateId);
        }
        if (!cityId.isEmpty() && store.city(cityId) == null) {
            throw badRequest("city_id is unknown: " + cityId);
        }
        // The country is stored as the Store.Country's own countryId, while state and city keep
        // the text that was sent.
        a.countryId = countryId.isEmpty() ? "" : store.country(countryId).countryId;
        a.stateId = stateId;
        a.cityId = cityId;
        // Every call overwrites all of these fields, so a request must send again each value it
        // wants to keep.
        a.location = r.field("location");
        a.latitude = r.field("latitude");
        a.longitude = r.field("longitude");
        a.about = r.field("about");
        a.gender = r.field("gender");
    }

    private void professional(Http.Request r, Store.Account a) throws Http.ApiError {
        // Each list is stored right after its check. A bad id in speciality[] therefore throws
        // after the three degree lists are already replaced.
        a.degreeIds = ids(r, "degree[]", true);
        a.pgDegreeIds = ids(r, "pg_degree[]", true);
        a.superSpecialityIds = ids(r, "super_speciality[]", true);
        a.specialityIds = ids(r, "speciality[]", false);
        a.experience = r.field("experience");
        a.licenseNo = r.field("license_no");
        a.bkAcNo = r.field("bk_ac_no");
        a.ifcCode = r.field("ifc_code");
        a.awrdAndCert = r.field("awrd_and_cert");
    }

    private void addCertificates(Http.Request r, Store.Account a) {
        // Each uploaded file becomes a new certificate with a fresh id, added after the existing
        // ones; none are replaced.
        for (Http.Upload upload : r.files("certificates")) {
            Store.Certificate c = new Store.Certificate();
            c.certificateId = store.newId();
            c.certificateImg = store.saveUpload(upload);
            a.certificates.add(c);
        }
    }

    private JsonObject signUpStepTwo(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        // professional runs before place. If place then throws on an unknown id, the professional
        // fields stay changed while step_2 is not set.
        professional(r, a);
        place(r, a);
        a.step2 = "Completed";
        return ok("Your professional details are saved", "data", obj("user_id", a.userId));
    }

    private JsonObject signUpStepThree(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        Http.Upload photo = r.file("profile_pic");
        // At least one upload is required. A new photo replaces the stored one, and documents are
        // added to those already there.
        if (photo == null && r.files("certificates").isEmpty()) {
            throw badRequest("Upload a profile photo or at least one document");
        }
        if (photo != null) {
            a.profilePic = store.saveUpload(photo);
        }
        addCertificates(r, a);
        a.step3 = "Completed";
        return ok("Your documents are uploaded");
    }

    private JsonObject updateProfile(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        String tab = r.required("tab_type");
        // tab_type picks which half of the profile is rewritten: personal needs user_name, and
        // professional can also add documents.
        if (tab.equals("personal")) {
            a.userName = r.required("user_name");
            a.title = r.field("title");
            place(r, a);
            Http.Upload photo = r.file("profile_pic");
            // Without a new photo, the stored photo stays.
            if (photo != null) {
                a.profilePic = store.saveUpload(photo);
            }
        } else if (tab.equals("professional")) {
            professional(r, a);
            a.drWebUrl = r.field("dr_web_url");
            a.regYear = r.field("reg_year");
            a.issuingState = r.field("issuing_state");
            addCertificates(r, a);
        } else {
            throw badRequest("tab_type must be personal or professional");
        }
        String text = "Your profile has been updated";
        // the edit screen shows `error` as its success text
        return ok(text, "error", text, "data", obj("user_id", a.userId));
    }

    private JsonObject removeCertificate(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        String id = r.required("certificate_id");
        for (Store.Certificate c : a.certificates) {
            if (c.certificateId.equals(id)) {
                // The method returns straight after this removal. Going on with the loop after
                // removing from the list it iterates would throw ConcurrentModificationException.
                a.certificates.remove(c);
                // The stored image value of the certificate is also passed to store.files.remove.
                store.files.remove(c.certificateImg);
                return ok("The document has been removed", "data", new JsonObject());
            }
        }
        throw notFound("No document with this certificate id");
    }

    private JsonObject changeBusyStatus(Http.Request r) throws Http.ApiError {
        Store.Account a = store.user(r.required("user_id"));
        String busy = r.required("busy_status");
        // Only "Yes" or "No" are accepted, matched with case. The value goes into available, where
        // "Yes" means available and "No" means busy.
        if (!busy.equals("Yes") && !busy.equals("No")) {
            throw badRequest("busy_status must be Yes or No");
        }
        a.available = busy;
        return ok(busy.equals("Yes") ? "You are now shown as available" : "You are now shown as busy",
                "data", new JsonObject());
    }
}
