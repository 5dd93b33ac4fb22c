/*
 * Callback that reports a degree being checked or unchecked in a list.
 */
package com.velrelor.activity;

import com.velrelor.model.Degree;

public interface DegreeCheckListener {
    void onDegreeChecked(Degree degree, boolean isChecked);
}
