/*
 * An immutable pair of a certificate id and an image value of any type. The constructor rejects
 * null for both, and since there are no setters the two references never change after
 * construction.
 */
package com.velrelor.activity.editProfile;

import kotlin.jvm.internal.Intrinsics;

public final class CertificateEntry {
   private final String certificateId;
   private final Object certificateImg;

   public final String getCertificateId() {
      return this.certificateId;
   }

   public final Object getCertificateImg() {
      return this.certificateImg;
   }

   public CertificateEntry(String certificateId, Object certificateImg) {
      Intrinsics.checkParameterIsNotNull(certificateId, "certificateId");
      Intrinsics.checkParameterIsNotNull(certificateImg, "certificateImg");
      this.certificateId = certificateId;
      this.certificateImg = certificateImg;
   }
}
