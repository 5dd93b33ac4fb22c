/*
 * Shared test helpers, run under Robolectric. They read the string of a text view in an activity
 * or dialog, find the newest support AlertDialog still showing and read its message, and read the
 * model from the object held in an image view's tag.
 */
package com.velrelor.home;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.velrelor.AppTest;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Look-ups shared by this area's tests. */
abstract class HomeAreaTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The last message dialog (support AlertDialog) still on screen, or null. */
    static AlertDialog shownAlert() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Walks from the newest end and skips any dialog that is not a support AlertDialog or is
        // no longer showing.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog && dialogs.get(i).isShowing()) {
                return (AlertDialog) dialogs.get(i);
            }
        }
        return null;
    }

    /** The message of the last message dialog on screen. */
    static String alertMessage() {
        // When no alert is showing, shownAlert returns null and this throws a NullPointerException
        // instead of returning a string.
        return text(shownAlert(), android.R.id.message);
    }

    /** What the image view was last asked to show: the model of its Glide request. */
    static Object imageLoaded(View view) {
        // Reads the field named model by reflection from whatever the tag holds, so a view with no
        // tag, or a tag without that field, fails here.
        return ReflectionHelpers.getField(view.getTag(), "model");
    }
}
