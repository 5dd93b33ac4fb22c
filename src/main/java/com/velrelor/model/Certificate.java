/*
 * Carries a certificate id and image value that Gson reads from certificate_id and
 * certificate_img. Both fields are final and nullable, and the no-argument constructor passes mask
 * 3 so both begin null. With no equals override, two certificates compare by identity.
 */
package com.velrelor.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

/** This class represents certificate information */

public final class Certificate {
    /**This is markup for certificate id */
    @SerializedName("certificate_id")
    private final String certificateId;

    /**This is markup for certificate image */
    @SerializedName("certificate_img")
    private final String certificateImg;

    public final String getCertificateId() {
        return this.certificateId;
    }

    public final String getCertificateImg() {
        return this.certificateImg;
    }

    public Certificate(String certificateId, String certificateImg) {
        this.certificateId = certificateId;
        this.certificateImg = certificateImg;
    }

    public Certificate(String certificateId, String certificateImg, int mask, DefaultConstructorMarker marker) {
        // Bit 1 nulls certificateId and bit 2 nulls certificateImg; mask 3 sets both bits, and the
        // marker is ignored.
        this((mask & 1) != 0 ? (String) null : certificateId, (mask & 2) != 0 ? (String) null : certificateImg);
    }

    public Certificate() {
        this((String)null, (String)null, 3, (DefaultConstructorMarker)null);
    }
}
