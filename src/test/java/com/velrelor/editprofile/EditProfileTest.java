/*
 * Drives the edit-profile screen end to end under Robolectric against a stub server. Each test
 * signs in, stores the server's own profile_detail reply and a gender in preferences, starts the
 * activity, then taps, types and answers started activities as the system or other screens would.
 * It then reads the profile back through the same API call to check what was saved. Helpers walk
 * the view tree, reach the last popup window, tick the shared EditProfileState lists in place, and
 * write real JPEGs where the camera or a stub gallery provider points. Server data is seeded
 * through the stub account, so seeding must come before open.
 */
package com.velrelor.editprofile;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.gson.Gson;
import com.velrelor.AppTest;
import com.velrelor.R;
import com.velrelor.activity.HTMLPagesActivity;
import com.velrelor.activity.MultiSearchActivity;
import com.velrelor.activity.editProfile.EditProfileActivity;
import com.velrelor.activity.editProfile.EditProfileState;
import com.velrelor.binding.EditProfileBinding;
import com.velrelor.model.ApiResponse;
import com.velrelor.model.Degree;
import com.velrelor.model.ProfileDetails;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import apistub.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile, entered from My profile with the profile it stored; checked against the server. */
public class EditProfileTest extends AppTest {

    /** My profile's load (DoctorInfoPresenter): the whole profile_detail reply as JSON, and the gender. */
    static EditProfileActivity open(String gender) throws Exception {
        // signIn comes first so the profile fetch and the activity's saves run as the doctor. Both
        // preferences are written before start so they are already present when the activity
        // launches.
        signIn();
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "profiledetailobj", new Gson().toJson(profileDetail()));
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "gender", gender);
        EditProfileActivity activity = start(EditProfileActivity.class);
        // The activity is returned only after idle, so callers see the screen after work queued
        // during launch.
        idle();
        return activity;
    }

    static ApiResponse profileDetail() {
        // Reads through the app's own Retrofit client rather than the stub store, so assertions
        // see what the API actually returns. blockingFirst waits for the first emission.
        return new ApiClient().getRetrofit().create(ApiService.class).getProfileDetail(DOCTOR_ID, "2").blockingFirst();
    }

    static Store.Account doctor() {
        // Changing this account's fields before open changes what profileDetail, and so the
        // screen, starts from.
        return server.account(DOCTOR_MOBILE);
    }

    static List<String> screen(Activity activity) {
        // Returns every visible text under the decor view. assertShown needs a whole text to equal
        // the resource string; a message embedded in a longer text does not match.
        return visibleTexts(activity.getWindow().getDecorView());
    }

    static void assertShown(Activity activity, int stringId) {
        assertTrue(screen(activity).contains(activity.getString(stringId)));
    }

    /**
     * Does a pre-order, depth-first search and returns the first view of the type, including the
     * root itself, or null when there is none. A view that is not a ViewGroup fails the loop
     * condition at once.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the entry of the popup shown last (the title list, the gender menu). */
    @SuppressWarnings("unchecked")
    static void popupPick(String entry) throws Exception {
        // The private mViews list holds the root view of each window in the order the windows were
        // added. Its last entry is therefore the most recently shown popup, and reflection is
        // needed only because the field is private.
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global);
        ListView list = find(roots.get(roots.size() - 1), ListView.class);
        // Treats the entry's index among the visible texts as its row position. This holds only
        // when each row shows exactly one text and every row is laid out.
        int position = visibleTexts(list).indexOf(entry);
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** Typing into a field as a user does: it gets the focus first. */
    static void enter(Activity activity, int viewId, String text) {
        // Asserting the result makes a field that cannot take focus fail here, instead of being
        // typed into without focus.
        assertTrue(activity.findViewById(viewId).requestFocus());
        type(activity, viewId, text);
    }

    /** Text typed into a dropdown field without picking (its list is left unfiltered). */
    static void typeOnly(Activity activity, int viewId, String text) {
        ((AutoCompleteTextView) activity.findViewById(viewId)).setText(text, false);
    }

    /** A tap on a dropdown entry: the field gets its text and the listener its position. */
    static void pick(Activity activity, int viewId, String item) {
        AutoCompleteTextView view = activity.findViewById(viewId);
        ListAdapter adapter = view.getAdapter();
        // Finds the entry by equals over the whole adapter, then calls the item listener directly
        // with that index. setText with false keeps filtering from running, so the index is the
        // one an unfiltered list gives. A value the adapter does not hold fails the test.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(item)) {
                view.setText(item, false);
                view.getOnItemClickListener().onItemClick(null, view, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** MultiSearchActivity's part: the entries left ticked in the shared list, then result 100 (done). */
    static void multiSearch(Activity activity, int viewId, int requestCode, List<Degree> options, String... ticked) {
        // Plays the search screen's part. It checks the started component and request code, and
        // checks that the same code is recorded in EditProfileState. It ticks the shared Degree
        // objects in place, then returns the joined names. For example, ticking MBBS and BDS gives
        // the extra "MBBS, BDS". With no names, every option is unticked and the extra is an empty
        // string.
        click(activity, viewId);
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MultiSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        assertEquals(requestCode, search.requestCode);
        assertEquals(requestCode, EditProfileState.getSelectedListCode());
        for (Degree degree : options) {
            // Sets every option rather than only the ticked ones, so ticks left by an earlier call
            // are cleared.
            degree.setSelected(Arrays.asList(ticked).contains(degree.getSortName()));
        }
        shadowOf(activity).receiveResult(search.intent, 100, new Intent().putExtra("selecteDegreeStr", String.join(", ", ticked)));
        idle();
    }

    static File image(String path, int width, int height) throws Exception {
        // The path is relative to the external storage root. Parent folders are created first
        // because ImageIO.write does not create them. The image is all black at the given size.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /** Taps the view, allows camera and storage, takes "Take Photo": a real JPEG where the camera is told to write it. */
    static ShadowActivity.IntentForResult takePhoto(Activity activity, int viewId, int width, int height) throws Exception {
        // Granting both permissions before the tap means no permission request comes up. Entry 0
        // of the options dialog is Take Photo.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, viewId);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent's EXTRA_OUTPUT is where the screen expects the picture to be written.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the FileProvider's "external" path is the external storage root
        image(output.getPath().substring("/external/".length()), width, height);
        // The result carries no data: the file was already written at the output URI. The request
        // is returned so callers can answer it again.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        return camera;
    }

    /** The gallery's content provider: the picked image's file path under MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test sets it before each answer and every instance of the provider sees
         * it. A null path yields one row whose DATA is null.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and order, and always returns a single row.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static int documentCount(Activity activity) {
        // Counts through the adapter rather than the laid-out children, so rows not yet laid out
        // still count.
        return ((RecyclerView) activity.findViewById(R.id.rvItems)).getAdapter().getItemCount();
    }

    static void deleteDocument(Activity activity, int position) {
        // Indexes the laid-out children, so only rows currently on screen can be deleted this way.
        // It checks the confirmation text before pressing the positive button.
        RecyclerView documents = activity.findViewById(R.id.rvItems);
        documents.getChildAt(position).findViewById(R.id.deleteImage).performClick();
        AlertDialog confirm = (AlertDialog) latestDialog();
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("Are you sure you want to delete this Document?"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void personalTabSavesNameTitleGenderStateCityLocationAndPhoto() throws Exception {
        EditProfileActivity activity = open("Male");
        // An empty name must block the save with nameEmpty before anything else is checked.
        type(activity, R.id.etName, "");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.nameEmpty);

        type(activity, R.id.etName, "Arjun K Mehta");
        click(activity, R.id.selectTitle);
        popupPick("Prof.");
        click(activity, R.id.tvGender);
        popupPick("Female");
        pick(activity, R.id.mAutoCompleteState, "Karnataka");
        pick(activity, R.id.mAutoCompleteTextView, "Bengaluru");
        click(activity, R.id.tvLocation);
        Intent places = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PlaceAutocomplete.ACTION_AUTOCOMPLETE, places.getAction());
        // Answers the place picker with a name and coordinates. These come back from the server as
        // the strings "12.93" and "77.62".
        shadowOf(activity).receiveResult(places, Activity.RESULT_OK, PlaceAutocomplete.newResultIntent("Koramangala, Bengaluru", 12.93, 77.62));
        idle();
        // each picked gender or location announces a whole change of the presenter, which binds the screen again
        EditProfileBinding b = activity.getBinding();
        // A count of exactly one proves that rebinding reattached the same watcher rather than
        // stacking a second copy.
        assertEquals(1, Collections.frequency(shadowOf(b.etName).getWatchers(), b.getViewModel().getSimpleTextWatcher()));
        assertEquals(1, Collections.frequency(shadowOf(b.etExperience).getWatchers(), b.getViewModel().getTextWatcher()));
        // The 1600×1200 picture must be uploaded on save, so the stored picture path changes from
        // the seeded one.
        takePhoto(activity, R.id.pic_profile, 1600, 1200);
        assertTrue(screen(activity).containsAll(Arrays.asList("Prof.", "Female", "Karnataka", "Bengaluru", "Koramangala, Bengaluru")));
        click(activity, R.id.personalBtn);

        assertTrue(activity.isFinishing());
        assertEquals("Your profile has been updated", latestToast());
        assertEquals("Female", PreferenceHelper.getString(activity, "gender", ""));
        assertNotEquals("uploads/doctor-photo.png", doctor().profilePic);
        ProfileDetails saved = profileDetail().getData().getProfileDetail();
        assertEquals(Arrays.asList("Prof.", "Arjun K Mehta", "Female", "Karnataka", "Bengaluru", "Koramangala, Bengaluru", "12.93", "77.62"),
                Arrays.asList(saved.getTitle(), saved.getUserName(), saved.getGender(), saved.getStateName(), saved.getCityName(),
                        saved.getLocation(), saved.getLatitude(), saved.getLongitude()));
    }

    @Test
    public void professionalTabSavesDegreeSpecialityYearWebsiteAndDocuments() throws Exception {
        EditProfileActivity activity = open("Male");
        click(activity, R.id.btnprofessional);
        // The tab first shows the server's stored values, experience included as "12 years".
        assertTrue(screen(activity).containsAll(Arrays.asList("12 years", "MBBS", "MD", "DM", "General Physician, Cardiology", "2008")));
        // A non-URL website blocks the save with websiterror. The valid address typed next is
        // saved verbatim.
        enter(activity, R.id.et_website, "not a website");
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.websiterror);
        enter(activity, R.id.et_website, "https://arjun.example.com");

        // Degrees use request code 100 and specialities use 500. Each result replaces what the
        // field shows with the joined names.
        multiSearch(activity, R.id.tvDegreess, 100, EditProfileState.getDegreeList(), "MBBS", "BDS");
        multiSearch(activity, R.id.tvSpecialityClick, 500, EditProfileState.getSpecialityList(), "General Physician", "Cardiology", "Dermatology");
        click(activity, R.id.etBYear);
        AlertDialog yearDialog = (AlertDialog) latestDialog();
        NumberPicker years = find(yearDialog.getWindow().getDecorView(), NumberPicker.class);
        // The year picker ranges from 1950 to the current year and opens at the stored 2008.
        assertEquals(Arrays.asList(1950, Calendar.getInstance().get(Calendar.YEAR), 2008),
                Arrays.asList(years.getMinValue(), years.getMaxValue(), years.getValue()));
        years.setValue(2010);
        yearDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The camera picture becomes a second document next to the seeded one.
        takePhoto(activity, R.id.img_upload_file, 800, 600);
        assertEquals(2, documentCount(activity));
        // Deleting row 0 removes the seeded certificate on the server, so after saving only the
        // photographed one remains with a different id.
        deleteDocument(activity, 0);
        assertEquals("The document has been removed", visibleTexts(latestDialog().getWindow().getDecorView()).get(0));
        assertTrue(screen(activity).containsAll(Arrays.asList("MBBS, BDS", "General Physician, Cardiology, Dermatology", "2010")));

        click(activity, R.id.profesionalBtn);
        AlertDialog confirm = (AlertDialog) latestDialog();
        // Saving the professional tab first asks for confirmation; only the positive button goes
        // on to save.
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).get(0).startsWith("Please confirm you have uploaded atleast one degree"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals("Your profile has been updated", latestToast());
        ProfileDetails saved = profileDetail().getData().getProfileDetail();
        // Experience is saved as "12", the number without the " years" shown on screen.
        assertEquals(Arrays.asList("MBBS, BDS", "General Physician, Cardiology, Dermatology", "2010", "https://arjun.example.com", "12"),
                Arrays.asList(saved.getDegrees(), saved.getSpeciality(), saved.getRegYear(), saved.getDrWebUrl(), saved.getExperience()));
        assertEquals(1, doctor().certificates.size());
        assertNotEquals("81", doctor().certificates.get(0).certificateId);
    }

    @Test
    public void documentsDeletedAddedFromGalleryAndCameraUpToTheMaximumAndGuideLink() throws Exception {
        EditProfileActivity activity = open("Male");
        click(activity, R.id.btnprofessional);
        // Deleting the only document removes it on the server at once, before any save. The save
        // is then refused with please_select_document.
        assertEquals(1, documentCount(activity));
        deleteDocument(activity, 0);
        assertEquals(0, documentCount(activity));
        assertEquals(0, doctor().certificates.size());
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.please_select_document);

        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity, R.id.img_upload_file);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // a picked image whose file path the gallery does not give is left out
        Gallery.path = null;
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(0, documentCount(activity));
        Gallery.path = image("DCIM/degree.jpg", 640, 480).getAbsolutePath();
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        assertEquals(1, documentCount(activity));
        // 20 camera picks: one through the tap and the options, then 19 more answers of the camera
        // (the list is laid out once after them, not after each)
        ShadowActivity.IntentForResult camera = takePhoto(activity, R.id.img_upload_file, 8, 8);
        for (int i = 1; i < 20; i++) {
            shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        }
        idle();
        // One gallery pick plus 20 camera answers offer 21 documents, but the list stops at 20.
        assertEquals(20, documentCount(activity));
        // Row 1 is removed here. The server still holds no certificate because added documents are
        // only uploaded on save.
        deleteDocument(activity, 1);
        assertEquals(19, documentCount(activity));
        assertEquals(0, doctor().certificates.size());

        // The first ClickableSpan in the guide text opens HTMLPagesActivity with the uploadphoto
        // string as its header.
        TextView guide = activity.findViewById(R.id.doc_upload_hiper);
        ((Spanned) guide.getText()).getSpans(0, guide.length(), ClickableSpan.class)[0].onClick(guide);
        Intent page = nextStarted(activity);
        assertEquals(HTMLPagesActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(activity.getString(R.string.uploadphoto), page.getStringExtra("HEADER"));
    }

    @Test
    public void aFemaleDoctorsPhotoIsShown() throws Exception {
        // The server gender is set before open so that the fetched reply and the stored gender
        // agree on Female.
        doctor().gender = "Female";
        EditProfileActivity activity = open("Female");

        // The object in the photo view's tag holds, in its field named model, the picture path
        // from the server reply.
        assertEquals(profileDetail().getData().getProfileDetail().getProfilePic(),
                ReflectionHelpers.getField(activity.binding.proPic.getTag(), "model"));
    }

    @Test
    public void personalChecksEachInTurn() throws Exception {
        // The server location is emptied so the location check can be reached. The empty gender
        // makes the gender check fail first.
        doctor().location = "";
        EditProfileActivity activity = open("");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.please_select_gender);
        click(activity, R.id.tvGender);
        popupPick("Male");
        // Checks run in a fixed order, and each error shows only when the earlier ones pass. A
        // partly typed state gives stateErrorcorrect, an empty one stateError, and a missing city
        // cityError.
        typeOnly(activity, R.id.mAutoCompleteState, "Karna");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.stateErrorcorrect);
        typeOnly(activity, R.id.mAutoCompleteState, "");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.stateError);
        pick(activity, R.id.mAutoCompleteState, "Karnataka");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.cityError);
        pick(activity, R.id.mAutoCompleteTextView, "Mysuru");
        // Typing "Mysore" after picking "Mysuru" leaves a text that no listed entry matches, which
        // gives cityErrorcorrect rather than cityError.
        typeOnly(activity, R.id.mAutoCompleteTextView, "Mysore");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.cityErrorcorrect);
        pick(activity, R.id.mAutoCompleteTextView, "Mysuru");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.location_error);
        assertFalse(activity.isFinishing());

        // a cancelled or failed place pick leaves the location as it was
        click(activity, R.id.tvLocation);
        Intent places = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(places, PlaceAutocomplete.RESULT_ERROR, new Intent().putExtra(PlaceAutocomplete.EXTRA_STATUS, new Status(13)));
        idle();
        // The failure shows a dialog whose text begins with the status's string form.
        assertTrue(visibleTexts(latestDialog().getWindow().getDecorView()).get(0).startsWith("Error Status{statusCode="));

        // Reopening with this country id on the server stops the save at countryError. The id
        // stays as seeded, so nothing was written.
        doctor().countryId = "999";
        activity = open("Male");
        click(activity, R.id.personalBtn);
        assertShown(activity, R.string.countryError);
        assertEquals("999", doctor().countryId);
    }

    @Test
    public void professionalChecksEachInTurn() throws Exception {
        // 1949 is below the picker's 1950 minimum. The year check therefore fails, and accepting
        // the picker unchanged saves 1950.
        doctor().regYear = "1949";
        EditProfileActivity activity = open("Male");
        click(activity, R.id.btnprofessional);
        // Pairs of typed experience and the name of the expected message string, looked up with
        // getIdentifier. "5.12" is refused here, while "5.11" is accepted below.
        String[][] experience = {{"", "exp_error"}, {"5.12", "exp_wrongMM"}, {"100", "exp_wrong"}, {"five", "exp_wromg"}};
        for (String[] entry : experience) {
            type(activity, R.id.etExperience, entry[0]);
            click(activity, R.id.profesionalBtn);
            assertShown(activity, activity.getResources().getIdentifier(entry[1], "string", activity.getPackageName()));
        }
        type(activity, R.id.etExperience, "5.11");
        // Returning with nothing ticked empties the degrees and gives degree_error.
        multiSearch(activity, R.id.tvDegreess, 100, EditProfileState.getDegreeList());
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.degree_error);
        multiSearch(activity, R.id.tvDegreess, 100, EditProfileState.getDegreeList(), "MBBS");
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.bechlor_year_e);
        click(activity, R.id.etBYear);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // A partly typed medical council state gives stateMCErrorcorrect until an offered entry is
        // picked.
        typeOnly(activity, R.id.mAutoCompleteSMC, "Maha");
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.stateMCErrorcorrect);
        pick(activity, R.id.mAutoCompleteSMC, "Kerala");
        multiSearch(activity, R.id.tvSpecialityClick, 500, EditProfileState.getSpecialityList());
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.speciality_error);
        multiSearch(activity, R.id.tvSpecialityClick, 500, EditProfileState.getSpecialityList(), "Neurology");
        enter(activity, R.id.etLicenceNumber, "");
        click(activity, R.id.profesionalBtn);
        assertShown(activity, R.string.license_error);
        enter(activity, R.id.etLicenceNumber, "KMC-1");
        // Triples of account number, IFSC code and expected message name. Leaving both fields
        // empty, as done after the loop, passes the check.
        String[][] bank = {{"1234", "HDFC0001234", "bank_error"}, {"123456789", "", "ifsc_error"}, {"123456789", "HDFC", "ifsc_error2"}};
        for (String[] entry : bank) {
            enter(activity, R.id.etBankAccountNumber, entry[0]);
            enter(activity, R.id.etIFSCcode, entry[1]);
            click(activity, R.id.profesionalBtn);
            assertShown(activity, activity.getResources().getIdentifier(entry[2], "string", activity.getPackageName()));
        }
        enter(activity, R.id.etBankAccountNumber, "");
        enter(activity, R.id.etIFSCcode, "");
        // The negative button keeps the screen open and sends nothing, so the server's year is
        // still 1949.
        click(activity, R.id.profesionalBtn);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(activity.isFinishing());
        assertEquals("1949", doctor().regYear);
        click(activity, R.id.profesionalBtn);
        ((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ProfileDetails saved = profileDetail().getData().getProfileDetail();
        // The bank fields are saved empty, and the one seeded certificate remains.
        assertEquals(Arrays.asList("5.11", "MBBS", "Neurology", "1950", "Kerala", "KMC-1", "", ""),
                Arrays.asList(saved.getExperience(), saved.getDegrees(), saved.getSpeciality(), saved.getRegYear(),
                        saved.getIssuingState(), saved.getLicenseNo(), saved.getBkAcNo(), saved.getIfcCode()));
        assertEquals(1, doctor().certificates.size());
    }

    @Test
    public void photoOptionsAfterPermissionServerMessagesAndSaveWithoutPhoto() throws Exception {
        EditProfileActivity activity = open("Male");
        // location once turned down in the system settings: camera and storage are still asked for
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        click(activity, R.id.pic_profile);
        // The permission request lists CAMERA second.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        // Once both permissions are granted, the photo options dialog appears without another tap.
        assertEquals(Arrays.asList("Select Option", "Take Photo", "Upload Photo", "Cancel"), visibleTexts(latestDialog().getWindow().getDecorView()));

        // An unknown user id makes the server answer with an error, which is shown in a dialog.
        // The personal save and the document delete both show it, and the certificate stays.
        PreferenceHelper.saveString(activity, "userId", "999");
        click(activity, R.id.personalBtn);
        assertEquals("No user found with this user id", visibleTexts(latestDialog().getWindow().getDecorView()).get(0));
        click(activity, R.id.btnprofessional);
        deleteDocument(activity, 0);
        assertEquals("No user found with this user id", visibleTexts(latestDialog().getWindow().getDecorView()).get(0));
        assertEquals(1, doctor().certificates.size());

        PreferenceHelper.saveString(activity, "userId", DOCTOR_ID);
        // With the id restored, saving without a new photo leaves the stored picture and name as
        // seeded.
        click(activity, R.id.finishEditProfile);
        click(activity, R.id.personalBtn);
        assertTrue(activity.isFinishing());
        assertEquals("uploads/doctor-photo.png", doctor().profilePic);
        assertEquals("Arjun Mehta", doctor().userName);
    }
}
