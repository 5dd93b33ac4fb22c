package com.velrelor.activity.addNewSchedule;

/**
 * Static request and result codes shared by the whole process. Both start at 0, and nothing here
 * resets them.
 */
public final class PendingRequestCodes {

    public static final int getPendingRequest() {
        return pendingRequest;
    }

    public static final void setPendingRequest(int pendingRequest) {
        PendingRequestCodes.pendingRequest = pendingRequest;
    }

    public static final int getPendingResult() {
        return pendingResult;
    }

    public static final void setPendingResult(int pendingResult) {
        PendingRequestCodes.pendingResult = pendingResult;
    }

    private static int pendingRequest;
    private static int pendingResult;
}
