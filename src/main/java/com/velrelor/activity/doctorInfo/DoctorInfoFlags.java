/*
 * Holds two process-wide boolean flags, both false until set; the static setters and getters only
 * write and read the public fields, which callers may also access directly.
 */
package com.velrelor.activity.doctorInfo;

public final class DoctorInfoFlags {

    public static boolean profileChanged;
    public static boolean refreshed;

    public static final void setProfileChanged(boolean profileChanged) {
        DoctorInfoFlags.profileChanged = profileChanged;
    }

    public static final boolean isProfileChanged() {
        return profileChanged;
    }

    public static final void setRefreshed(boolean refreshed) {
        DoctorInfoFlags.refreshed = refreshed;
    }

    public static final boolean isRefreshed() {
        return refreshed;
    }

}
