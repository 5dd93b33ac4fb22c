/*
 * Adds no behaviour of its own: checking and the one-checked rule come from RadioGroup, and layout
 * inflation uses the AttributeSet constructor.
 */
package com.velrelor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * The row of segmented tabs: a RadioGroup whose RadioButtons are the segments, one checked at a
 * time.
 */
public class SegmentedGroup extends RadioGroup {

    public SegmentedGroup(Context context) {
        super(context);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
