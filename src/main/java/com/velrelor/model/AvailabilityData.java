/*
 * Wraps the schedule list that Gson reads from the JSON key availablity. No constructor is
 * declared, so the list stays null until it is set, and equals and hashCode depend on that list
 * alone.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents Data from Availability list
 */

public final class AvailabilityData {
    public final ArrayList<ScheduleData> getAvailability() {
        return this.availability;
    }

    /**
     * This is markup for availability schedule list
     */
    @SerializedName("availablity")
    private ArrayList<ScheduleData> availability;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AvailabilityData) {
                AvailabilityData availabilityData = (AvailabilityData) other;
                // Two instances whose lists are both null are equal; otherwise ArrayList.equals
                // compares the elements in order.
                if (Intrinsics.areEqual(this.availability, availabilityData.availability)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "Data(availablity=" + this.availability + ")";
    }

    public int hashCode() {
        ArrayList<ScheduleData> list = this.availability;
        // A null list hashes to 0.
        return list != null ? list.hashCode() : 0;
    }
}
