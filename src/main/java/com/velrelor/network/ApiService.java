package com.velrelor.network;

import a.a.e_2;

import c.ab;
import c.w;

import com.velrelor.model.AppointmentDetailResponse;
import com.velrelor.model.AppointmentResponse;
import com.velrelor.model.ActionResponse;
import com.velrelor.model.ApiResponse;
import com.velrelor.model.CityResponse;
import com.velrelor.model.CommonResponse;
import com.velrelor.model.CurrentAppVersionResponse;
import com.velrelor.model.DataResponse;
import com.velrelor.model.DegreesListResponse;
import com.velrelor.model.DoctorTimeSlotResponse;
import com.velrelor.model.EarningResponse;
import com.velrelor.model.ErrorResponse;
import com.velrelor.model.ErrorResponse2;
import com.velrelor.model.GenericResponse;
import com.velrelor.model.GetMySchedulesResponse;
import com.velrelor.model.GetReasonResponse;
import com.velrelor.model.HTMLPagesResponse;
import com.velrelor.model.LoginResponse;
import com.velrelor.model.NotificationCountResponse;
import com.velrelor.model.NotificationResponse;
import com.velrelor.model.SignUpThreeResponse;
import com.velrelor.model.SignUpTwoResponse;
import com.velrelor.model.SpecialityListResponse;
import com.velrelor.model.StateResponse;
import com.velrelor.model.SubmitRatingResponse;
import com.velrelor.model.UserResponse;
import com.velrelor.model.VerifyMobileResponse;

import e.b.f;
import e.b.l;
import e.b.o;
import e.b.q;
import e.b.r;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Endpoint paths here are relative to the base URL set in ApiClient. Field keys are sent exactly
 * as written, so each one must match what the server reads, including the "lable" key and the keys
 * ending in "[]".
 */
public interface ApiService {



    /* 1.  User API */
    @o(a = "User/signup")
    @e.b.e_2
    e_2<DataResponse> signUp(
        @e.b.c_2(a = "email") String email,
        @e.b.c_2(a = "password") String password,
        @e.b.c_2(a = "device_token") String deviceToken,
        @e.b.c_2(a = "role") String role,
        @e.b.c_2(a = "user_name") String userName,
        @e.b.c_2(a = "mobile_no") String mobileNo,
        @e.b.c_2(a = "country_code") String countryCode,
        @e.b.c_2(a = "device_type") String deviceType,
        @e.b.c_2(a = "self_declare") String selfDeclare,
        @e.b.c_2(a = "title") String title
    );

    /**
     * Sign-in is keyed by mobile number, not email, even though signUp sends both.
     */
    @o(a = "User/signin")
    @e.b.e_2
    e_2<LoginResponse> signIn(
        @e.b.c_2(a = "mobile_no") String mobileNo,
        @e.b.c_2(a = "password") String password,
        @e.b.c_2(a = "device_token") String device_token,
        @e.b.c_2(a = "role") String role,
        @e.b.c_2(a = "device_type") String device_type
    );

    /**
     * sendOtp, verifyOtp and resetPassword name the role field "user_role", where most other
     * endpoints use "role". The key must follow each endpoint.
     */
    @o(a = "User/sendOtp")
    @e.b.e_2
    e_2<ErrorResponse> sendOtp(
        @e.b.c_2(a = "country_code") String country_code,
        @e.b.c_2(a = "mobile_no") String mobile_no,
        @e.b.c_2(a = "temp_user_id") String temp_user_id,
        @e.b.c_2(a = "user_role") String role
    );

    @o(a = "User/verifyotp")
    @e.b.e_2
    e_2<GenericResponse> verifyOtp(
        @e.b.c_2(a = "mobile_no") String mobile_no,
        @e.b.c_2(a = "otp") String otp,
        @e.b.c_2(a = "temp_user_id") String temp_user_id,
        @e.b.c_2(a = "user_role") String role
    );

    @o(a = "User/resend_email_verification")
    @e.b.e_2
    e_2<CommonResponse> resendEmailVerification(@e.b.c_2(a = "user_id") String userId);

    @o(a = "User/profile_detail")
    @e.b.e_2
    e_2<ApiResponse> getProfileDetail(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "role") String role
    );

    @o(a = "User/forgot_password")
    @e.b.e_2
    e_2<ErrorResponse2> forgotPassword(@e.b.c_2(a = "mobile_no") String mobile_no, @e.b.c_2(a = "role") String role);

    /**
     * Besides the new password and OTP, this sends the device token and device type, as signIn
     * does.
     */
    @o(a = "User/reset_password")
    @e.b.e_2
    e_2<ActionResponse> resetPassword(
        @e.b.c_2(a = "mobile_no") String mobile_no,
        @e.b.c_2(a = "otp") String otp,
        @e.b.c_2(a = "new_password") String new_password,
        @e.b.c_2(a = "user_role") String user_role,
        @e.b.c_2(a = "device_token") String device_token,
        @e.b.c_2(a = "device_type") String device_type
    );

    @o(a = "User/Logout")
    @e.b.e_2
    e_2<CommonResponse> logout(@e.b.c_2(a = "user_id") String user_id);

    @o(a = "User/get_state")
    @e.b.e_2
    e_2<StateResponse> getStates(@e.b.c_2(a = "country_id") String country_id);

    @o(a = "User/get_city")
    @e.b.e_2
    e_2<CityResponse> getCities(@e.b.c_2(a = "state_id") String state_id);

    @f(a = "User/degree_list")
    e_2<DegreesListResponse> getDegrees();

    @f(a = "User/specialist_list")
    e_2<SpecialityListResponse> getSpecialists();

    @o(a = "User/get_page_content")
    @e.b.e_2
    e_2<HTMLPagesResponse> getPageContent(@e.b.c_2(a = "page_name") String pageName);

    @o(a = "User/submit_rating")
    @e.b.e_2
    e_2<SubmitRatingResponse> submitRating(
        @e.b.c_2(a = "user_id") String userId,
        @e.b.c_2(a = "role") String role,
        @e.b.c_2(a = "appointment_id") String appointmentId,
        @e.b.c_2(a = "review") String review,
        @e.b.c_2(a = "rating") String rating
    );

    /**
     * Sends both the old and the new number plus temp_user_id, the same key the OTP endpoints
     * carry.
     */
    @o(a = "User/change_mobile")
    @e.b.e_2
    e_2<UserResponse> changeMobile(
        @e.b.c_2(a = "user_id") String userId,
        @e.b.c_2(a = "old_mobile_no") String oldMobileNo,
        @e.b.c_2(a = "new_mobile_no") String newMobileNo,
        @e.b.c_2(a = "temp_user_id") String tempUserId
    );

    /* 2. Doctor APIs */
    @o(a = "Doctor/signup_2")
    @e.b.e_2
    e_2<SignUpTwoResponse> completeDoctorSignup(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "license_no") String license_no,
        @e.b.c_2(a = "degree[]") ArrayList<Integer> degree,
        @e.b.c_2(a = "speciality[]") ArrayList<Integer> speciality,
        @e.b.c_2(a = "bk_ac_no") String bk_ac_no,
        @e.b.c_2(a = "about") String about,
        @e.b.c_2(a = "location") String location,
        @e.b.c_2(a = "latitude") String latitude,
        @e.b.c_2(a = "longitude") String longitude,
        @e.b.c_2(a = "ifc_code") String ifc_code,
        @e.b.c_2(a = "awrd_and_cert") String awards_certs,
        @e.b.c_2(a = "experience") String experience,
        @e.b.c_2(a = "gender") String gender,
        @e.b.c_2(a = "pg_degree[]") ArrayList<Integer> pg_degree,
        @e.b.c_2(a = "super_speciality[]") ArrayList<Integer> super_speciality,
        @e.b.c_2(a = "country_id") String country_id,
        @e.b.c_2(a = "state_id") String state_id,
        @e.b.c_2(a = "city_id") String city_id
    );

    /**
     * signupStep3WithDocs and signupStep3WithPhotoAndDocs both post to Doctor/signup_3. The second
     * adds a single photo part before the document list.
     */
    @l
    @o(a = "Doctor/signup_3")
    e_2<SignUpThreeResponse> signupStep3WithDocs(
        @q(a = "user_id") ab user_id,
        @q List<w.b_2> documents
    );

    @o(a = "Appointment/get_app_detail")
    @e.b.e_2
    e_2<AppointmentDetailResponse> getAppointmentDetail(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "role") String role,
        @e.b.c_2(a = "app_id") String app_id
    );

    @o(a = "Doctor/get_availability")
    @e.b.e_2
    e_2<GetMySchedulesResponse> getAvailability(@e.b.c_2(a = "doctor_id") String doctor_id);

    /**
     * addScheduleByWeekDays and addScheduleWithOptions share Doctor/add_schedule and use the same
     * field keys. The second sends each field as a body part, takes the week days as a map instead
     * of a list, and adds a photo.
     */
    @o(a = "Doctor/add_schedule")
    @e.b.e_2
    e_2<GenericResponse> addScheduleByWeekDays(
        @e.b.c_2(a = "doctor_id") String doctor_id,
        @e.b.c_2(a = "lable") String label,
        @e.b.c_2(a = "start_time") String start_time,
        @e.b.c_2(a = "end_time") String end_time,
        @e.b.c_2(a = "visit_slot") String visit_slot,
        @e.b.c_2(a = "consult_fee") String consultFee,
        @e.b.c_2(a = "schedule_type") String schedule_type,
        @e.b.c_2(a = "week_days[]") ArrayList<String> week_days_array,
        @e.b.c_2(a = "location") String location,
        @e.b.c_2(a = "address") String address
    );

    @l
    @o(a = "Doctor/add_schedule")
    e_2<GenericResponse> addScheduleWithOptions(
        @q(a = "doctor_id") ab doctor_id,
        @q(a = "lable") ab label,
        @q(a = "start_time") ab start_time,
        @q(a = "end_time") ab end_time,
        @q(a = "visit_slot") ab visit_slot,
        @q(a = "consult_fee") ab consultFee,
        @q(a = "schedule_type") ab schedule_type,
        @r Map<String, ab> week_days_array,
        @q(a = "location") ab location,
        @q(a = "address") ab address,
        @q w.b_2 photo
    );

    /**
     * The edit pair mirrors the add pair on Doctor/edit_schedule, with avb_id added to select the
     * schedule being changed.
     */
    @o(a = "Doctor/edit_schedule")
    @e.b.e_2
    e_2<GenericResponse> editScheduleByWeekDays(
        @e.b.c_2(a = "avb_id") String avb_id,
        @e.b.c_2(a = "doctor_id") String doctor_id,
        @e.b.c_2(a = "lable") String label,
        @e.b.c_2(a = "start_time") String start_time,
        @e.b.c_2(a = "end_time") String end_time,
        @e.b.c_2(a = "visit_slot") String visit_slot,
        @e.b.c_2(a = "consult_fee") String consultFee,
        @e.b.c_2(a = "schedule_type") String schedule_type,
        @e.b.c_2(a = "week_days[]") ArrayList<String> week_days_array,
        @e.b.c_2(a = "location") String location,
        @e.b.c_2(a = "address") String address
    );

    @l
    @o(a = "Doctor/edit_schedule")
    e_2<GenericResponse> editScheduleWithOptions(
        @q(a = "avb_id") ab avb_id,
        @q(a = "doctor_id") ab doctor_id,
        @q(a = "lable") ab lable,
        @q(a = "start_time") ab start_time,
        @q(a = "end_time") ab end_time,
        @q(a = "visit_slot") ab visit_slot,
        @q(a = "consult_fee") ab consultFee,
        @q(a = "schedule_type") ab schedule_type,
        @r Map<String, ab> week_days_array,
        @q(a = "location") ab location,
        @q(a = "address") ab address,
        @q w.b_2 photo
    );

    /**
     * Both schedule changes identify the schedule by avb_id together with doctor_id.
     */
    @o(a = "Doctor/delete_schedule")
    @e.b.e_2
    e_2<GenericResponse> deleteSchedule(@e.b.c_2(a = "doctor_id") String doctor_id, @e.b.c_2(a = "avb_id") String avb_id);

    @o(a = "Doctor/change_schedule_status")
    @e.b.e_2
    e_2<GenericResponse> changeScheduleStatus(@e.b.c_2(a = "doctor_id") String doctor_id, @e.b.c_2(a = "avb_id") String avb_id, @e.b.c_2(a = "status") String status);

    @o(a = "Doctor/get_time_slots")
    @e.b.e_2
    e_2<DoctorTimeSlotResponse> getTimeSlots(@e.b.c_2(a = "doctor_id") String doctor_id, @e.b.c_2(a = "date") String date);

    /**
     * Four methods post to Doctor/update_profile. The two credential variants differ only by the
     * images list, and the two profile variants differ only by the photo. All four send tab_type.
     */
    @l
    @o(a = "Doctor/update_profile")
    e_2<SignUpTwoResponse> updateDoctorCredentials(
        @q(a = "user_id") ab pUserId,
        @q(a = "experience") ab pExperience,
        @q(a = "degree[]") ArrayList<Integer> pDegrees,
        @q(a = "pg_degree[]") ArrayList<Integer> pPgDegrees,
        @q(a = "super_speciality[]") ArrayList<Integer> pSuperSpecialties,
        @q(a = "speciality[]") ArrayList<Integer> pSpecialties,
        @q(a = "license_no") ab pLicenseNo,
        @q(a = "bk_ac_no") ab pBankAccountNo,
        @q(a = "ifc_code") ab pIfScCode,
        @q(a = "awrd_and_cert") ab pAwardsAndCerts,
        @q(a = "dr_web_url") ab pWebLink,
        @q(a = "tab_type") ab pTabType,
        @q(a = "reg_year") ab pRegYear,
        @q(a = "issuing_state") ab pIssuingState
    );

    @l
    @o(a = "Doctor/update_profile")
    e_2<SignUpTwoResponse> updateDoctorCredentialsWithDocs(
        @q(a = "user_id") ab pUserId,
        @q(a = "experience") ab pExperience,
        @q(a = "degree[]") ArrayList<Integer> pDegrees,
        @q(a = "pg_degree[]") ArrayList<Integer> pPgDegrees,
        @q(a = "super_speciality[]") ArrayList<Integer> pSuperSpecialties,
        @q(a = "speciality[]") ArrayList<Integer> pSpecialties,
        @q(a = "license_no") ab pLicenseNo,
        @q(a = "bk_ac_no") ab pBankAccountNo,
        @q(a = "ifc_code") ab pIfScCode,
        @q(a = "awrd_and_cert") ab pAwardsAndCerts,
        @q(a = "dr_web_url") ab pWebLink,
        @q List<w.b_2> images,
        @q(a = "tab_type") ab pTabType,
        @q(a = "reg_year") ab pRegYear,
        @q(a = "issuing_state") ab pIssuingState
    );

    @l
    @o(a = "Doctor/update_profile")
    e_2<SignUpTwoResponse> updateProfile(
        @q(a = "user_id") ab pUserId,
        @q(a = "title") ab pTitle,
        @q(a = "user_name") ab pUserName,
        @q(a = "gender") ab pGender,
        @q(a = "country_id") ab pCountryId,
        @q(a = "state_id") ab pStateId,
        @q(a = "city_id") ab pCityId,
        @q(a = "location") ab pLocation,
        @q(a = "latitude") ab pLatitude,
        @q(a = "longitude") ab pLongitude,
        @q(a = "about") ab pAbout,
        @q(a = "tab_type") ab pTabType
    );

    @l
    @o(a = "Doctor/update_profile")
    e_2<SignUpTwoResponse> updateProfileWithPhoto(
        @q(a = "user_id") ab pUserId,
        @q w.b_2 photo,
        @q(a = "title") ab pTitle,
        @q(a = "user_name") ab pUserName,
        @q(a = "gender") ab pGender,
        @q(a = "country_id") ab pCountryId,
        @q(a = "state_id") ab pStateId,
        @q(a = "city_id") ab pCityId,
        @q(a = "location") ab pLocation,
        @q(a = "latitude") ab pLatitude,
        @q(a = "longitude") ab pLongitude,
        @q(a = "about") ab pAbout,
        @q(a = "tab_type") ab pTabType
    );

    @o(a = "Doctor/remove_certificate")
    @e.b.e_2
    e_2<GenericResponse> removeCertificate(@e.b.c_2(a = "user_id") String pUserId, @e.b.c_2(a = "certificate_id") String pCertificateId);

    @l
    @o(a = "Doctor/signup_3")
    e_2<SignUpThreeResponse> signupStep3WithPhotoAndDocs(
        @q(a = "user_id") ab pUserId,
        @q w.b_2 photo,
        @q List<w.b_2> images
    );

    @o(a = "Doctor/change_busy_status")
    @e.b.e_2
    e_2<GenericResponse> changeBusyStatus(
        @e.b.c_2(a = "user_id") String userId,
        @e.b.c_2(a = "busy_status") String status
    );

    /**
     * Month, year and a from/to date range are all sent on every call.
     */
    @o(a = "Doctor/doctor_earning_list")
    @e.b.e_2
    e_2<EarningResponse> getDoctorEarnings(
        @e.b.c_2(a = "doctor_id") String doctorId,
        @e.b.c_2(a = "month") String month,
        @e.b.c_2(a = "year") String year,
        @e.b.c_2(a = "from_date") String fromDate,
        @e.b.c_2(a = "to_date") String toDate
    );


    /* 3. Appointment APIs */
    @o(a = "Appointment/get_app_list")
    @e.b.e_2
    e_2<AppointmentResponse> getAppointments(@e.b.c_2(a = "user_id") String pUserId, @e.b.c_2(a = "role") String pRole);

    @o(a = "Appointment/get_reason")
    @e.b.e_2
    e_2<GetReasonResponse> getReason(
        @e.b.c_2(a = "reason_type") String pReasonType,
        @e.b.c_2(a = "reason_for") String pReasonFor
    );

    /**
     * Returns the same response type as getAppointments. app_otp and deny_reason are sent on every
     * status change, whatever the new status is.
     */
    @o(a = "Appointment/change_appo_status")
    @e.b.e_2
    e_2<AppointmentResponse> changeAppointmentStatus(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "role") String role,
        @e.b.c_2(a = "appointment_id") String appointment_id,
        @e.b.c_2(a = "new_status") String new_status,
        @e.b.c_2(a = "app_otp") String otp,
        @e.b.c_2(a = "deny_reason") String deny_reason
    );

    @o(a = "Appointment/reschedule_appointment")
    @e.b.e_2
    e_2<CommonResponse> rescheduleAppointment(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "patient_id") String patient_id,
        @e.b.c_2(a = "app_date") String app_date,
        @e.b.c_2(a = "app_time") String app_time,
        @e.b.c_2(a = "general_condition") String general_condition,
        @e.b.c_2(a = "app_id") String app_id,
        @e.b.c_2(a = "reschedule_reason") String reschedule_reason,
        @e.b.c_2(a = "schedule_id") String schedule_id
    );

    @o(a = "Appointment/appointment_send_otp")
    @e.b.e_2
    e_2<CommonResponse> sendAppointmentOtp(@e.b.c_2(a = "appointment_id") String apointment_id);

    /* 4. Notification APIs */
    @o(a = "Notification/get_notification")
    @e.b.e_2
    e_2<NotificationResponse> getNotifications(@e.b.c_2(a = "user_id") String user_id, @e.b.c_2(a = "role") String role);

    @o(a = "Notification/notification_count")
    @e.b.e_2
    e_2<NotificationCountResponse> getNotificationCount(@e.b.c_2(a = "user_id") String user_id);

    @o(a = "Notification/clear_all_notification")
    @e.b.e_2
    e_2<CommonResponse> clearAllNotifications(@e.b.c_2(a = "user_id") String user_id);

    /**
     * read_all is sent alongside notification_id on every call.
     */
    @o(a = "Notification/read_notification")
    @e.b.e_2
    e_2<CommonResponse> markNotificationRead(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "notification_id") String notification_id,
        @e.b.c_2(a = "read_all") String read_all
    );

    @o(a = "Notification/clear_notification")
    @e.b.e_2
    e_2<CommonResponse> clearNotification(
        @e.b.c_2(a = "user_id") String user_id,
        @e.b.c_2(a = "notification_id") String notification_id
    );

    /**
     * currentAppVersion$default fills deviceType and appType when their mask bits are set.
     */
    @o(a = "User/current_app_version")
    @e.b.e_2
    e_2<CurrentAppVersionResponse> currentAppVersion(@e.b.c_2(a = "device_type") String deviceType, @e.b.c_2(a = "app_type") String appType);

    @o(a = "User/verify_mobile")
    @e.b.e_2
    e_2<VerifyMobileResponse> verifyMobile(
        @e.b.c_2(a = "mobile_no") String mobileNumber,
        @e.b.c_2(a = "user_role") String userRole
    );

    // Default argument values for getReason and currentAppVersion; bits in mask mark the arguments to default
    final class DefaultImpls {
        /**
         * Only the second argument has a default here. Mask bit 2 replaces pReasonFor with
         * "Doctor". Bit 1 is ignored, so pReasonType always passes through. Example: mask 2 gives
         * getReason(type, "Doctor"), and mask 0 or 1 passes both values as given.
         */
        @e.b.e_2
        @o(a = "Appointment/get_reason")
        public static e_2 getReason$default(ApiService api, String pReasonType, String pReasonFor, int mask, Object marker) {
            // A non-null marker means a super call, which these helpers do not support, so they
            // throw instead of building arguments.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReason");
            }
            return api.getReason(pReasonType, (mask & 2) != 0 ? "Doctor" : pReasonFor);
        }

        @e.b.e_2
        @o(a = "User/current_app_version")
        public static e_2 currentAppVersion$default(ApiService api, String deviceType, String appType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: currentAppVersion");
            }
            // Bit 1 defaults deviceType to "ANDROID" and bit 2 defaults appType to "DOCTOR".
            // Example: mask 3 sends ("ANDROID", "DOCTOR"), while mask 2 keeps deviceType and
            // defaults only appType. The case differs from the "Doctor" default in getReason, and
            // each value is sent as written.
            return api.currentAppVersion((mask & 1) != 0 ? "ANDROID" : deviceType, (mask & 2) != 0 ? "DOCTOR" : appType);
        }
    }

}
