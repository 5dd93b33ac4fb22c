package com.velrelor.activity.doctorInfo;

/**
 * Static flags shared by the whole process. Both start false until a setter changes them.
 */
public final class DoctorInfoFlags {

    public static boolean loaded;
    public static boolean refreshed;

    public static final void setLoaded(boolean loaded) {
        DoctorInfoFlags.loaded = loaded;
    }

    public static final boolean isLoaded() {
        return loaded;
    }

    public static final void setRefreshed(boolean refreshed) {
        DoctorInfoFlags.refreshed = refreshed;
    }

    public static final boolean isRefreshed() {
        return refreshed;
    }

}
