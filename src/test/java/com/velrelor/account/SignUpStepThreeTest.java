/*
 * Tests the third sign-up step under Robolectric: adding a profile photo and document pictures
 * from the camera or the gallery, deleting a document, the storage and camera permission prompt,
 * and the submit, skip and server-error paths. Every test must call openStepThree first, because
 * it stores the user id, grants permissions if asked, registers the Gallery provider and puts the
 * started activity in the shared field three. addPicture and documents both read that field.
 * addPicture answers the source dialog and feeds a result back, and a JPEG is written to disk
 * before that result arrives so the path it names exists.
 */
package com.velrelor.account;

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

import com.velrelor.R;
import com.velrelor.activity.home.HomeActivity;
import com.velrelor.activity.signUp.stepThree.SignUpActivityThree;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignUpStepThreeTest extends AccountTest {
    /**
     * The gallery: content://test.images/<n> has the path of a picture in its data column;
     * .../no-path has none there, .../no-column has no data column and .../none no row.
     */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String picture = uri.getLastPathSegment();
            // This cursor has only an _ID column, so code that looks up the DATA column by name
            // will not find it.
            if (picture.equals("no-column")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
                cursor.addRow(new Object[]{1});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // "none" falls through with no row, so the cursor is empty but still has the DATA
            // column.
            if (picture.equals("no-path")) {
                cursor.addRow(new Object[]{null});
            } else if (!picture.equals("none")) {
                cursor.addRow(new Object[]{picture(new File(RuntimeEnvironment.getApplication().getCacheDir(),
                        picture + ".jpg")).getPath()});
            }
            return cursor;
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Set by openStepThree. Every helper below dereferences it, so calling them before
     * openStepThree fails with a NullPointerException.
     */
    private SignUpActivityThree three;

    /**
     * Writes an 80x60 RGB image as JPEG, creating parent directories first. It returns the same
     * file so callers can chain getPath. The IOException is rethrown unchecked so this can be
     * called from query, which cannot throw it.
     */
    private static File picture(File file) {
        try {
            file.getParentFile().mkdirs();
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", file);
            return file;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private void openStepThree(String userId, boolean permitted) throws Exception {
        // Saved before the activity starts so the id is in place when the activity is created.
        PreferenceHelper.saveString(RuntimeEnvironment.getApplication(), "userId", userId);
        // Without the grant, the activity starts with no storage or camera permission, which
        // checksDeleteAndPermission relies on.
        if (permitted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        // Registered before start so gallery results sent later can be resolved through this
        // provider.
        Robolectric.setupContentProvider(Gallery.class, "test.images");
        three = start(SignUpActivityThree.class);
    }

    /** Taps the photo or the + button and answers the source dialog with the camera or the gallery. */
    private void addPicture(int target, boolean camera) {
        // A nanoTime segment gives each gallery pick its own file name, so repeated picks never
        // share a path.
        addPicture(target, camera, String.valueOf(System.nanoTime()));
    }

    private void addPicture(int target, boolean camera, String galleryPicture) {
        click(three, target);
        ((AlertDialog) latestDialog()).getListView().performItemClick(null, camera ? 0 : 1, 0);
        // Lets the click's work run so the pick or capture intent has been started before it is
        // read back.
        idle();
        ShadowActivity.IntentForResult request = shadowOf(three).getNextStartedActivityForResult();
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
            // The file is written under "<app name> Images/" in external storage, using the name
            // AppUtils last produced, before the result is delivered. That way the activity finds
            // a picture at that path.
            picture(new File(Environment.getExternalStorageDirectory(),
                    three.getString(R.string.app_name) + " Images/" + AppUtils.INSTANCE.getLastImageName()));
            // A camera result carries no data intent; only the file written above tells the
            // activity what was captured.
            shadowOf(three).receiveResult(request.intent, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, request.intent.getAction());
            shadowOf(three).receiveResult(request.intent, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://test.images/" + galleryPicture)));
        }
        idle();
    }

    /**
     * The document grid is the first child of the upload button's parent. The adapter's count
     * includes items that are not laid out.
     */
    private int documents() {
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) three.findViewById(R.id.img_upload_file).getParent()).getChildAt(0);
        return grid.getAdapter().getItemCount();
    }

    @Test
    public void photoAndTwoDocumentsAreUploadedThenHome() throws Exception {
        openStepThree(DOCTOR_ID, true);
        addPicture(R.id.pic_profile, true);
        addPicture(R.id.img_upload_file, false);
        addPicture(R.id.img_upload_file, true);
        // The two documents come from different sources, so both the gallery and camera paths add
        // to the same grid.
        assertEquals(2, documents());

        click(three, R.id.next);
        // Next first asks for confirmation; only the positive button goes on to upload and open
        // home.
        assertTrue(dialogMessage().startsWith("Please confirm you have uploaded atleast one degree"));
        pressDialogButton(POSITIVE);
        assertStarted(three, HomeActivity.class);
        assertTrue(three.isFinishing());
        apistub.Store.Account account = server.account(DOCTOR_MOBILE);
        assertEquals("Completed", account.step3);
        // This test adds two documents and a photo, and the server holds three certificates.
        assertEquals(3, account.certificates.size());
        assertTrue(account.profilePic, account.profilePic.length() > 0);
    }

    @Test
    public void checksDeleteAndPermission() throws Exception {
        openStepThree(DOCTOR_ID, false);
        // With no permission granted, tapping the photo shows no dialog at all.
        click(three, R.id.pic_profile);
        assertEquals(null, latestDialog());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Delivering a granted result with request code 5 brings up the source dialog without
        // another tap.
        three.onRequestPermissionsResult(5, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(screen(latestDialog().getWindow().getDecorView()).contains("Select Option"));
        latestDialog().dismiss();

        // The checks run in order: a missing photo is reported first, and the document message
        // replaces it once a photo exists.
        click(three, R.id.next);
        assertTrue(screen(three).contains(three.getString(R.string.please_select_profile)));
        addPicture(R.id.pic_profile, false);
        click(three, R.id.next);
        assertTrue(screen(three).contains(three.getString(R.string.please_select_document)));
        assertFalse(screen(three).contains(three.getString(R.string.please_select_profile)));

        addPicture(R.id.img_upload_file, true);
        RecyclerView grid = (RecyclerView) ((android.view.ViewGroup) three.findViewById(R.id.img_upload_file).getParent()).getChildAt(0);
        // Deleting goes through a confirmation dialog; the grid only empties after the positive
        // button.
        grid.getChildAt(0).findViewById(R.id.deleteImage).performClick();
        idle();
        assertEquals("Are you sure you want to delete this Document?", dialogMessage());
        pressDialogButton(POSITIVE);
        assertEquals(0, documents());
        click(three, R.id.next);
        assertTrue(screen(three).contains(three.getString(R.string.please_select_document)));

        click(three, R.id.skip);
        assertStarted(three, HomeActivity.class);
        assertTrue(three.isFinishing());
    }

    @Test
    public void aGalleryPickWithoutAFilePathIsIgnored() throws Exception {
        openStepThree(DOCTOR_ID, true);
        // A null path, a missing DATA column and an empty cursor each add nothing and keep the
        // activity open.
        addPicture(R.id.img_upload_file, false, "no-path");
        addPicture(R.id.img_upload_file, false, "no-column");
        addPicture(R.id.img_upload_file, false, "none");
        assertEquals(0, documents());
        assertFalse(three.isFinishing());

        // A normal pick still works after those three failures.
        addPicture(R.id.img_upload_file, false);
        assertEquals(1, documents());
    }

    @Test
    public void serverErrorIsShown() throws Exception {
        // "999" is a user id the server does not know, so the upload fails with its message and
        // the activity stays open.
        openStepThree("999", true);
        addPicture(R.id.pic_profile, true);
        addPicture(R.id.img_upload_file, true);
        click(three, R.id.next);
        pressDialogButton(POSITIVE);
        assertEquals("No user found with this user id", dialogMessage());
        assertFalse(three.isFinishing());
    }
}
