/*
 * Shows a static about screen through data binding. onCreate inflates the layout with a binding,
 * attaches an AboutUsModel that supplies its text, sets the heading and wires the toolbar's back
 * arrow to onBackPressed.
 */
package com.velrelor.activity.aboutUs;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.velrelor.activity.BaseActivity;
import com.velrelor.binding.AboutUsBinding;
import com.velrelor.R;

import java.util.HashMap;

public final class AboutUsActivity extends BaseActivity {

    private AboutUsBinding binding;
    private AboutUsModel viewModel;
    private HashMap<Integer, View> viewCache;

    /**
     * Caches views by id in a map created on first call, so repeated toolbar lookups in onCreate
     * search the layout only once.
     */
    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must replace setContentView here, since the cached lookups below search the
        // layout it inflates.
        binding= DataBindingUtil.setContentView(this,R.layout.aboutusacitivity);
        viewModel=new AboutUsModel(this);
        // The layout reads the title and description from this model through its getters.
        binding.setAboutUs(viewModel);
        ((TextView) findCachedViewById(R.id.heading)).setText(getString(R.string.about_us));
        setTitle("");
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBar));
        if (getSupportActionBar()!=null){
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((Toolbar) findCachedViewById(R.id.toolBar)).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back_arrow));
            ((Toolbar) findCachedViewById(R.id.toolBar)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override public final void onClick(View it) {
                    onBackPressed();
                }
            });
        }
    }
}
