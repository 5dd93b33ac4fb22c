package com.velrelor.activity.addNewSchedule;

/**
 * Request codes for the two certificate image sources. Gallery is 0 and camera is 1, so they must
 * stay distinct.
 */
public final class ImageRequestCodes {

    /**
     * Request code for picking an image from the gallery.
     */
    public static final int getGalleryRequestCode() {
        return GALLERY_REQUEST_CODE;
    }




    public static final int getCameraRequestCode() {
        return CAMERA_REQUEST_CODE;
    }



    private static final int GALLERY_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
}
