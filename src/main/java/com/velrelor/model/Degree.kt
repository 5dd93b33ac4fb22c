package com.velrelor.model

import com.google.gson.annotations.SerializedName

/**
 * One selectable degree (specialities are loaded into it too, with their id as degreeId).
 * selected is the user's pick on this device; the reply does not carry it.
 */
class Degree(
        @SerializedName("degree_id")
        val degreeId: String? = null,
        @SerializedName("sort_name")
        var sortName: String? = null,
        @get:JvmName("isSelected")
        var selected: Boolean = false
)
