/*
 * Asks for storage and camera permissions on behalf of one Activity and checks whether each is
 * granted. requestPermissions may first show an explanation dialog, then always sends the same
 * request.
 */
package com.velrelor.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.velrelor.R;

public final class PermissionHelper {
   private Activity activity;
   public static final PermissionHelper.Companion companion = new PermissionHelper.Companion();

   public PermissionHelper(Activity activity) {
      this.activity = activity;
   }

   /**
    * Both branches send request code 5, so the activity's permission-result handler must look for
    * 5 to see this answer.
    */
   public final void requestPermissions() {
      // When a rationale is due for fine location, the explanation dialog is shown first; storage
      // and camera are requested either way.
      if (ActivityCompat.shouldShowRequestPermissionRationale(this.activity, "android.permission.ACCESS_FINE_LOCATION")) {
         try {
            String message = this.activity.getString(R.string.showPermission);
            AppUtils.INSTANCE.showMessageDialog(message, this.activity);
         } catch (Exception e) {
            // showing the explanation is optional; failures are ignored
         }
         // Reached even when the dialog failed, so the request never depends on the explanation.
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 5);
      } else {
         ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 5);
      }

   }

   /**
    * True only for PERMISSION_GRANTED; denied and not-yet-asked both give false.
    */
   public final boolean hasStoragePermission() {
      return ContextCompat.checkSelfPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
   }

   public final boolean hasCameraPermission() {
      return ContextCompat.checkSelfPermission(this.activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
   }

   /**
    * Holds no members; it only backs the static companion field.
    */
   public static final class Companion {
      private Companion() {
      }
   }
}
