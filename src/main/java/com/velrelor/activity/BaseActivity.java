/*
 * Puts a per-activity map from view id to view in front of findViewById, and creates the map on
 * the first lookup.
 */
package com.velrelor.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.HashMap;

/**
 * Base of the app's screens: view lookups by id that keep each view found. Subclasses may override
 * the lookup.
 */
public class BaseActivity extends AppCompatActivity {
    private HashMap<Integer, View> viewCache;

    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup that finds nothing stores null, which reads back as a miss, so that id is
        // searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
