/*
 * Callback that reports a degree removed from the list at a row position.
 */
package com.velrelor.activity;

import com.velrelor.model.Degree;

public interface DegreeRemoveListener {
    void onDegreeRemoved(Degree degree, int position);
}
