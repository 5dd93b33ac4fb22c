/*
 * Holds the current_version string that Gson reads from the response, and is the type of
 * CurrentAppVersionResponse's data field. The single field is final and nullable, and the
 * no-argument constructor passes mask 1 so it starts null. Equality, hashing and toString all rest
 * on that one string.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** This class represents response version */

public final class CurrentAppVersionData {
    /**This is markup for current version*/
    @SerializedName("current_version")
    private final String currentVersion;

    public final String getCurrentVersion() {
        return this.currentVersion;
    }

    public CurrentAppVersionData(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public CurrentAppVersionData(String currentVersion, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 of mask is read; when it is set the version becomes null, and the marker is
        // ignored.
        this((mask & 1) != 0 ? (String) null : currentVersion);
    }

    public CurrentAppVersionData() {
        this((String)null, 1, (DefaultConstructorMarker)null);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CurrentAppVersionData) {
                CurrentAppVersionData versionData = (CurrentAppVersionData)other;
                if (Intrinsics.areEqual((Object) this.currentVersion, (Object) versionData.currentVersion)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "CurrentAppVersionData(currentVersion=" + this.currentVersion + ")";
    }

    public int hashCode() {
        String text = this.currentVersion;
        // A null version hashes to 0; otherwise the result is the string's own hash.
        return text != null ? text.hashCode() : 0;
    }
}
