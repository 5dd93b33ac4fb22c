/*
 * Declares the server's HTTP endpoints as a Retrofit interface. A Retrofit instance built with a
 * base URL, as ApiClient does, turns each abstract method into a request to that base plus the
 * annotated relative path. Through the RxJava2 call adapter the request runs when the returned
 * Observable is subscribed, and the Gson converter parses the reply into the model class.
 * FormUrlEncoded methods send each @Field as one form entry, while Multipart methods send each
 * @Part as its own body part, so several endpoints have a form variant and a multipart variant for
 * when a file goes along. DefaultImpls supplies fixed fallback values for two methods' trailing
 * arguments.
 */
package com.velrelor.network;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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
import com.velrelor.model.ForgotPasswordResponse;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ApiService {



    /* 1.  User API */
    @POST("User/signup")
    @FormUrlEncoded
    Observable<DataResponse> signUp(
        @Field("email") String email,
        @Field("password") String password,
        @Field("device_token") String deviceToken,
        @Field("role") String role,
        @Field("user_name") String userName,
        @Field("mobile_no") String mobileNo,
        @Field("country_code") String countryCode,
        @Field("device_type") String deviceType,
        @Field("self_declare") String selfDeclare,
        @Field("title") String title
    );

    /**
     * Logs in by mobile_no and password, not email; device_token and device_type go in the same
     * form, and the reply is parsed as LoginResponse.
     */
    @POST("User/signin")
    @FormUrlEncoded
    Observable<LoginResponse> signIn(
        @Field("mobile_no") String mobileNo,
        @Field("password") String password,
        @Field("device_token") String device_token,
        @Field("role") String role,
        @Field("device_type") String device_type
    );

    @POST("User/sendOtp")
    @FormUrlEncoded
    Observable<ErrorResponse> sendOtp(
        @Field("country_code") String country_code,
        @Field("mobile_no") String mobile_no,
        @Field("temp_user_id") String temp_user_id,
        @Field("user_role") String role
    );

    /**
     * Uses the same temp_user_id and user_role keys as sendOtp but no country_code, and its reply
     * is parsed as GenericResponse, a different model from sendOtp's ErrorResponse.
     */
    @POST("User/verifyotp")
    @FormUrlEncoded
    Observable<GenericResponse> verifyOtp(
        @Field("mobile_no") String mobile_no,
        @Field("otp") String otp,
        @Field("temp_user_id") String temp_user_id,
        @Field("user_role") String role
    );

    /**
     * CommonResponse is shared with logout, rescheduleAppointment and several notification calls,
     * so a change to that model affects all of them.
     */
    @POST("User/resend_email_verification")
    @FormUrlEncoded
    Observable<CommonResponse> resendEmailVerification(@Field("user_id") String userId);

    /**
     * Although it reads data, it is a POST with a form body, so user_id and role travel in the
     * body, not in the query string.
     */
    @POST("User/profile_detail")
    @FormUrlEncoded
    Observable<ApiResponse> getProfileDetail(
        @Field("user_id") String user_id,
        @Field("role") String role
    );

    /**
     * The role goes under the key role here, while resetPassword sends it under user_role; both
     * keys are fixed by the annotations.
     */
    @POST("User/forgot_password")
    @FormUrlEncoded
    Observable<ForgotPasswordResponse> forgotPassword(@Field("mobile_no") String mobile_no, @Field("role") String role);

    /**
     * otp and new_password are sent in one request, together with the device token and device
     * type, as signIn does.
     */
    @POST("User/reset_password")
    @FormUrlEncoded
    Observable<ActionResponse> resetPassword(
        @Field("mobile_no") String mobile_no,
        @Field("otp") String otp,
        @Field("new_password") String new_password,
        @Field("user_role") String user_role,
        @Field("device_token") String device_token,
        @Field("device_type") String device_type
    );

    /**
     * Posts user_id alone; the Observable only carries the server's reply.
     */
    @POST("User/Logout")
    @FormUrlEncoded
    Observable<CommonResponse> logout(@Field("user_id") String user_id);

    /**
     * The location lookups take the parent's id as a string form field: country_id here and
     * state_id in getCities.
     */
    @POST("User/get_state")
    @FormUrlEncoded
    Observable<StateResponse> getStates(@Field("country_id") String country_id);

    /**
     * state_id is the same key that completeDoctorSignup and updateProfile send.
     */
    @POST("User/get_city")
    @FormUrlEncoded
    Observable<CityResponse> getCities(@Field("state_id") String state_id);

    /**
     * A GET with no parameters, so the request carries only the URL and the headers added by
     * ApiClient's interceptors.
     */
    @GET("User/degree_list")
    Observable<DegreesListResponse> getDegrees();

    /**
     * Like getDegrees it takes no arguments, so Retrofit builds the URL from the base URL and the
     * relative path alone.
     */
    @GET("User/specialist_list")
    Observable<SpecialityListResponse> getSpecialists();

    /**
     * The page is chosen only by the page_name string; no user id or role is sent.
     */
    @POST("User/get_page_content")
    @FormUrlEncoded
    Observable<HTMLPagesResponse> getPageContent(@Field("page_name") String pageName);

    /**
     * rating goes as a String, so the caller formats the number; Retrofit sends whatever text it
     * gets, for example "4".
     */
    @POST("User/submit_rating")
    @FormUrlEncoded
    Observable<SubmitRatingResponse> submitRating(
        @Field("user_id") String userId,
        @Field("role") String role,
        @Field("appointment_id") String appointmentId,
        @Field("review") String review,
        @Field("rating") String rating
    );

    /**
     * Sends both the old and the new number together with temp_user_id, the same key the OTP calls
     * use.
     */
    @POST("User/change_mobile")
    @FormUrlEncoded
    Observable<UserResponse> changeMobile(
        @Field("user_id") String userId,
        @Field("old_mobile_no") String oldMobileNo,
        @Field("new_mobile_no") String newMobileNo,
        @Field("temp_user_id") String tempUserId
    );

    /* 2. Doctor APIs */
    @POST("Doctor/signup_2")
    @FormUrlEncoded
    Observable<SignUpTwoResponse> completeDoctorSignup(
        @Field("user_id") String user_id,
        @Field("license_no") String license_no,
        @Field("degree[]") ArrayList<Integer> degree,
        @Field("speciality[]") ArrayList<Integer> speciality,
        @Field("bk_ac_no") String bk_ac_no,
        @Field("about") String about,
        @Field("location") String location,
        @Field("latitude") String latitude,
        @Field("longitude") String longitude,
        @Field("ifc_code") String ifc_code,
        @Field("awrd_and_cert") String awards_certs,
        @Field("experience") String experience,
        @Field("gender") String gender,
        @Field("pg_degree[]") ArrayList<Integer> pg_degree,
        @Field("super_speciality[]") ArrayList<Integer> super_speciality,
        @Field("country_id") String country_id,
        @Field("state_id") String state_id,
        @Field("city_id") String city_id
    );

    @Multipart
    @POST("Doctor/signup_3")
    Observable<SignUpThreeResponse> signupStep3WithDocs(
        @Part("user_id") RequestBody user_id,
        @Part List<MultipartBody.Part> documents
    );

    /**
     * The appointment key is app_id here but appointment_id in changeAppointmentStatus and
     * submitRating.
     */
    @POST("Appointment/get_app_detail")
    @FormUrlEncoded
    Observable<AppointmentDetailResponse> getAppointmentDetail(
        @Field("user_id") String user_id,
        @Field("role") String role,
        @Field("app_id") String app_id
    );

    /**
     * Takes only doctor_id, while the edit, delete and status calls add avb_id to pick out one
     * schedule.
     */
    @POST("Doctor/get_availability")
    @FormUrlEncoded
    Observable<GetMySchedulesResponse> getAvailability(@Field("doctor_id") String doctor_id);

    /**
     * addScheduleByWeekDays and addScheduleWithOptions share Doctor/add_schedule and use the same
     * field keys. The second sends each field as a body part, the week days as one "week_days[]"
     * part per day, and adds a photo.
     */
    @POST("Doctor/add_schedule")
    @FormUrlEncoded
    Observable<GenericResponse> addScheduleByWeekDays(
        @Field("doctor_id") String doctor_id,
        @Field("lable") String label,
        @Field("start_time") String start_time,
        @Field("end_time") String end_time,
        @Field("visit_slot") String visit_slot,
        @Field("consult_fee") String consultFee,
        @Field("schedule_type") String schedule_type,
        @Field("week_days[]") ArrayList<String> week_days_array,
        @Field("location") String location,
        @Field("address") String address
    );

    /**
     * Retrofit skips a null part, so a null photo sends the schedule without an image; every
     * RequestBody must be built by the caller with its content type.
     */
    @Multipart
    @POST("Doctor/add_schedule")
    Observable<GenericResponse> addScheduleWithOptions(
        @Part("doctor_id") RequestBody doctor_id,
        @Part("lable") RequestBody label,
        @Part("start_time") RequestBody start_time,
        @Part("end_time") RequestBody end_time,
        @Part("visit_slot") RequestBody visit_slot,
        @Part("consult_fee") RequestBody consultFee,
        @Part("schedule_type") RequestBody schedule_type,
        @Part("week_days[]") List<RequestBody> week_days_array,
        @Part("location") RequestBody location,
        @Part("address") RequestBody address,
        @Part MultipartBody.Part photo
    );

    /**
     * Same keys as addScheduleByWeekDays plus avb_id, which picks the schedule to change; each
     * list element becomes its own form entry, so ["Mon","Wed"] gives
     * week_days[]=Mon&week_days[]=Wed.
     */
    @POST("Doctor/edit_schedule")
    @FormUrlEncoded
    Observable<GenericResponse> editScheduleByWeekDays(
        @Field("avb_id") String avb_id,
        @Field("doctor_id") String doctor_id,
        @Field("lable") String label,
        @Field("start_time") String start_time,
        @Field("end_time") String end_time,
        @Field("visit_slot") String visit_slot,
        @Field("consult_fee") String consultFee,
        @Field("schedule_type") String schedule_type,
        @Field("week_days[]") ArrayList<String> week_days_array,
        @Field("location") String location,
        @Field("address") String address
    );

    /**
     * The multipart twin of editScheduleByWeekDays, with a photo part; the parameter named lable
     * here and label there is sent under the same lable key.
     */
    @Multipart
    @POST("Doctor/edit_schedule")
    Observable<GenericResponse> editScheduleWithOptions(
        @Part("avb_id") RequestBody avb_id,
        @Part("doctor_id") RequestBody doctor_id,
        @Part("lable") RequestBody lable,
        @Part("start_time") RequestBody start_time,
        @Part("end_time") RequestBody end_time,
        @Part("visit_slot") RequestBody visit_slot,
        @Part("consult_fee") RequestBody consultFee,
        @Part("schedule_type") RequestBody schedule_type,
        @Part("week_days[]") List<RequestBody> week_days_array,
        @Part("location") RequestBody location,
        @Part("address") RequestBody address,
        @Part MultipartBody.Part photo
    );

    /**
     * Both doctor_id and avb_id are sent, so the schedule is named together with its owner.
     */
    @POST("Doctor/delete_schedule")
    @FormUrlEncoded
    Observable<GenericResponse> deleteSchedule(@Field("doctor_id") String doctor_id, @Field("avb_id") String avb_id);

    /**
     * status is sent as plain text; no value is checked on the client side.
     */
    @POST("Doctor/change_schedule_status")
    @FormUrlEncoded
    Observable<GenericResponse> changeScheduleStatus(@Field("doctor_id") String doctor_id, @Field("avb_id") String avb_id, @Field("status") String status);

    /**
     * date is passed through as a string with no formatting here, so the caller must supply the
     * format the server reads.
     */
    @POST("Doctor/get_time_slots")
    @FormUrlEncoded
    Observable<DoctorTimeSlotResponse> getTimeSlots(@Field("doctor_id") String doctor_id, @Field("date") String date);

    /**
     * Sends no files; each element of an ArrayList<Integer> becomes its own part under the same
     * key, its body made by the Gson converter, so [3, 7] yields two degree[] parts.
     */
    @Multipart
    @POST("Doctor/update_profile")
    Observable<SignUpTwoResponse> updateDoctorCredentials(
        @Part("user_id") RequestBody pUserId,
        @Part("experience") RequestBody pExperience,
        @Part("degree[]") ArrayList<Integer> pDegrees,
        @Part("pg_degree[]") ArrayList<Integer> pPgDegrees,
        @Part("super_speciality[]") ArrayList<Integer> pSuperSpecialties,
        @Part("speciality[]") ArrayList<Integer> pSpecialties,
        @Part("license_no") RequestBody pLicenseNo,
        @Part("bk_ac_no") RequestBody pBankAccountNo,
        @Part("ifc_code") RequestBody pIfScCode,
        @Part("awrd_and_cert") RequestBody pAwardsAndCerts,
        @Part("dr_web_url") RequestBody pWebLink,
        @Part("tab_type") RequestBody pTabType,
        @Part("reg_year") RequestBody pRegYear,
        @Part("issuing_state") RequestBody pIssuingState
    );

    /**
     * Same parts as updateDoctorCredentials plus unnamed image parts; an empty list adds no parts,
     * and the request then carries what updateDoctorCredentials sends.
     */
    @Multipart
    @POST("Doctor/update_profile")
    Observable<SignUpTwoResponse> updateDoctorCredentialsWithDocs(
        @Part("user_id") RequestBody pUserId,
        @Part("experience") RequestBody pExperience,
        @Part("degree[]") ArrayList<Integer> pDegrees,
        @Part("pg_degree[]") ArrayList<Integer> pPgDegrees,
        @Part("super_speciality[]") ArrayList<Integer> pSuperSpecialties,
        @Part("speciality[]") ArrayList<Integer> pSpecialties,
        @Part("license_no") RequestBody pLicenseNo,
        @Part("bk_ac_no") RequestBody pBankAccountNo,
        @Part("ifc_code") RequestBody pIfScCode,
        @Part("awrd_and_cert") RequestBody pAwardsAndCerts,
        @Part("dr_web_url") RequestBody pWebLink,
        @Part List<MultipartBody.Part> images,
        @Part("tab_type") RequestBody pTabType,
        @Part("reg_year") RequestBody pRegYear,
        @Part("issuing_state") RequestBody pIssuingState
    );

    /**
     * Posts to the same update_profile path as the credential calls; the variants differ only in
     * the parts sent, and tab_type goes with each.
     */
    @Multipart
    @POST("Doctor/update_profile")
    Observable<SignUpTwoResponse> updateProfile(
        @Part("user_id") RequestBody pUserId,
        @Part("title") RequestBody pTitle,
        @Part("user_name") RequestBody pUserName,
        @Part("gender") RequestBody pGender,
        @Part("country_id") RequestBody pCountryId,
        @Part("state_id") RequestBody pStateId,
        @Part("city_id") RequestBody pCityId,
        @Part("location") RequestBody pLocation,
        @Part("latitude") RequestBody pLatitude,
        @Part("longitude") RequestBody pLongitude,
        @Part("about") RequestBody pAbout,
        @Part("tab_type") RequestBody pTabType
    );

    /**
     * Like updateProfile with one more unnamed photo part; Retrofit drops a null part, so a null
     * photo sends the same parts as updateProfile.
     */
    @Multipart
    @POST("Doctor/update_profile")
    Observable<SignUpTwoResponse> updateProfileWithPhoto(
        @Part("user_id") RequestBody pUserId,
        @Part MultipartBody.Part photo,
        @Part("title") RequestBody pTitle,
        @Part("user_name") RequestBody pUserName,
        @Part("gender") RequestBody pGender,
        @Part("country_id") RequestBody pCountryId,
        @Part("state_id") RequestBody pStateId,
        @Part("city_id") RequestBody pCityId,
        @Part("location") RequestBody pLocation,
        @Part("latitude") RequestBody pLatitude,
        @Part("longitude") RequestBody pLongitude,
        @Part("about") RequestBody pAbout,
        @Part("tab_type") RequestBody pTabType
    );

    /**
     * certificate_id names one certificate, and user_id is sent alongside it.
     */
    @POST("Doctor/remove_certificate")
    @FormUrlEncoded
    Observable<GenericResponse> removeCertificate(@Field("user_id") String pUserId, @Field("certificate_id") String pCertificateId);

    /**
     * Same endpoint as signupStep3WithDocs, with one extra unnamed photo part placed ahead of the
     * image list.
     */
    @Multipart
    @POST("Doctor/signup_3")
    Observable<SignUpThreeResponse> signupStep3WithPhotoAndDocs(
        @Part("user_id") RequestBody pUserId,
        @Part MultipartBody.Part photo,
        @Part List<MultipartBody.Part> images
    );

    /**
     * busy_status is free text here; the values the server accepts are not fixed by this
     * interface.
     */
    @POST("Doctor/change_busy_status")
    @FormUrlEncoded
    Observable<GenericResponse> changeBusyStatus(
        @Field("user_id") String userId,
        @Field("busy_status") String status
    );

    /**
     * Month, year and a from/to date pair are all declared; any that are null are omitted from the
     * form.
     */
    @POST("Doctor/doctor_earning_list")
    @FormUrlEncoded
    Observable<EarningResponse> getDoctorEarnings(
        @Field("doctor_id") String doctorId,
        @Field("month") String month,
        @Field("year") String year,
        @Field("from_date") String fromDate,
        @Field("to_date") String toDate
    );


    /* 3. Appointment APIs */
    @POST("Appointment/get_app_list")
    @FormUrlEncoded
    Observable<AppointmentResponse> getAppointments(@Field("user_id") String pUserId, @Field("role") String pRole);

    /**
     * pReasonFor can be defaulted to "Doctor" through DefaultImpls.getReason$default.
     */
    @POST("Appointment/get_reason")
    @FormUrlEncoded
    Observable<GetReasonResponse> getReason(
        @Field("reason_type") String pReasonType,
        @Field("reason_for") String pReasonFor
    );

    /**
     * One call covers each status change: app_otp and deny_reason go along with new_status, and a
     * null one is left out of the form. The reply is an AppointmentResponse, the same type
     * getAppointments returns.
     */
    @POST("Appointment/change_appo_status")
    @FormUrlEncoded
    Observable<AppointmentResponse> changeAppointmentStatus(
        @Field("user_id") String user_id,
        @Field("role") String role,
        @Field("appointment_id") String appointment_id,
        @Field("new_status") String new_status,
        @Field("app_otp") String otp,
        @Field("deny_reason") String deny_reason
    );

    /**
     * Sends the new app_date and app_time with schedule_id and the existing app_id; both user_id
     * and patient_id are posted.
     */
    @POST("Appointment/reschedule_appointment")
    @FormUrlEncoded
    Observable<CommonResponse> rescheduleAppointment(
        @Field("user_id") String user_id,
        @Field("patient_id") String patient_id,
        @Field("app_date") String app_date,
        @Field("app_time") String app_time,
        @Field("general_condition") String general_condition,
        @Field("app_id") String app_id,
        @Field("reschedule_reason") String reschedule_reason,
        @Field("schedule_id") String schedule_id
    );

    /**
     * Uses the key appointment_id, as changeAppointmentStatus does, and returns a CommonResponse.
     */
    @POST("Appointment/appointment_send_otp")
    @FormUrlEncoded
    Observable<CommonResponse> sendAppointmentOtp(@Field("appointment_id") String appointmentId);

    /* 4. Notification APIs */
    @POST("Notification/get_notification")
    @FormUrlEncoded
    Observable<NotificationResponse> getNotifications(@Field("user_id") String user_id, @Field("role") String role);

    /**
     * Only user_id is posted, unlike getNotifications, which also sends role.
     */
    @POST("Notification/notification_count")
    @FormUrlEncoded
    Observable<NotificationCountResponse> getNotificationCount(@Field("user_id") String user_id);

    /**
     * Clears by user_id alone; clearNotification narrows this to one notification_id.
     */
    @POST("Notification/clear_all_notification")
    @FormUrlEncoded
    Observable<CommonResponse> clearAllNotifications(@Field("user_id") String user_id);

    /**
     * read_all is sent as text beside notification_id; a null value for either is omitted from the
     * form.
     */
    @POST("Notification/read_notification")
    @FormUrlEncoded
    Observable<CommonResponse> markNotificationRead(
        @Field("user_id") String user_id,
        @Field("notification_id") String notification_id,
        @Field("read_all") String read_all
    );

    /**
     * Matches markNotificationRead in shape, without the read_all flag.
     */
    @POST("Notification/clear_notification")
    @FormUrlEncoded
    Observable<CommonResponse> clearNotification(
        @Field("user_id") String user_id,
        @Field("notification_id") String notification_id
    );

    /**
     * DefaultImpls.currentAppVersion$default can fill deviceType with "ANDROID" and appType with
     * "DOCTOR".
     */
    @POST("User/current_app_version")
    @FormUrlEncoded
    Observable<CurrentAppVersionResponse> currentAppVersion(@Field("device_type") String deviceType, @Field("app_type") String appType);

    /**
     * Checks a number under the user_role key; its reply model, VerifyMobileResponse, is separate
     * from the OTP calls' models.
     */
    @POST("User/verify_mobile")
    @FormUrlEncoded
    Observable<VerifyMobileResponse> verifyMobile(
        @Field("mobile_no") String mobileNumber,
        @Field("user_role") String userRole
    );

    // Default argument values for getReason and currentAppVersion; bits in mask mark the arguments to default
    final class DefaultImpls {
        /**
         * With mask 2 the call becomes api.getReason(pReasonType, "Doctor"), and with mask 0 both
         * arguments pass through; bit 1 is never read, so pReasonType is always sent as given.
         */
        @FormUrlEncoded
        @POST("Appointment/get_reason")
        public static Observable getReason$default(ApiService api, String pReasonType, String pReasonFor, int mask, Object marker) {
            // marker must be null; any other value ends the call with
            // UnsupportedOperationException before api is used.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReason");
            }
            return api.getReason(pReasonType, (mask & 2) != 0 ? "Doctor" : pReasonFor);
        }

        /**
         * Bit 1 defaults deviceType to "ANDROID" and bit 2 defaults appType to "DOCTOR"; mask 3
         * sends both defaults, and mask 2 keeps deviceType and replaces only appType.
         */
        @FormUrlEncoded
        @POST("User/current_app_version")
        public static Observable currentAppVersion$default(ApiService api, String deviceType, String appType, int mask, Object marker) {
            // Same guard as in getReason$default: a non-null marker throws before any request is
            // built.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: currentAppVersion");
            }
            // Each bit is tested on its own, so the order of the two checks does not change the
            // result.
            return api.currentAppVersion((mask & 1) != 0 ? "ANDROID" : deviceType, (mask & 2) != 0 ? "DOCTOR" : appType);
        }
    }

}
