/*
 * Binds one doctor time slot at a fixed adapter position. Its click listener asks the adapter to
 * toggle selection at that position, but only when the slot's status is exactly "Available". The
 * available field is copied from isAvailable() at construction, while the click check reads the
 * status string instead of that copy.
 */
package com.velrelor.viewmodel;

import android.databinding.BaseObservable;
import android.view.View;

import com.velrelor.adapter.bookLaterExpanded.BookLaterAdapter;
import com.velrelor.model.DoctorTimeSlotItem;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TimeSlotItemViewModel extends BaseObservable {

    private final BookLaterAdapter adapter;

    private final DoctorTimeSlotItem doctorTimeSlotItem;

    /**
     * Fixed when the view model is built; the listener uses this value, not the view's current
     * adapter position.
     */
    private final int position;

    private boolean available;

    public TimeSlotItemViewModel(@NotNull BookLaterAdapter adapter, @NotNull DoctorTimeSlotItem doctorTimeSlotItem, int position) {
        super();
        this.adapter = adapter;
        this.doctorTimeSlotItem = doctorTimeSlotItem;
        this.position = position;
        this.available = this.doctorTimeSlotItem.isAvailable();
    }

    public final DoctorTimeSlotItem getDoctorTimeSlotItem() {
        return this.doctorTimeSlotItem;
    }

    @NotNull
    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            public final void onClick(View it) {
                // The match is exact and case-sensitive, and Intrinsics.areEqual returns false for
                // a null status, so "available" or null does nothing.
                if(Intrinsics.areEqual(TimeSlotItemViewModel.this.getDoctorTimeSlotItem().getStatus(), "Available")) {
                    TimeSlotItemViewModel.this.adapter.toggleSelection(TimeSlotItemViewModel.this.position);
                }

            }
        };
    }

}
