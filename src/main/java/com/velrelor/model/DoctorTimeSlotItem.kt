/*
 * Gson builds a slot through its no-argument constructor and then overwrites the fields, so keys
 * missing from the JSON keep null or false. Java reads the flags as isAvailable() and
 * isSelected().
 */
package com.velrelor.model

import com.google.gson.annotations.SerializedName

/**
 * One bookable slot. Only the status "Available" makes it selectable. selected is the user's pick
 * on this device; the reply does not carry it.
 */
class DoctorTimeSlotItem {
    @SerializedName("slot_time")
    val slotTime: String? = null
    @SerializedName("schedule_id")
    val scheduleId: String? = null
    @SerializedName("status")
    val status: String? = null
    @SerializedName("available")
    val isAvailable: Boolean = false
    @get:JvmName("isSelected")
    var selected: Boolean = false
}
