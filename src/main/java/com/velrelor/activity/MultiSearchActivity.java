/*
 * Lets the user search one degree category, tick entries and return their short names to the
 * caller. onCreate picks the category list from EditProfileState's list code, fills a checklist
 * adapter over it and a second adapter over the entries already selected. The two adapters call
 * back through DegreeCheckListener and DegreeRemoveListener, which keep selectedItems and both
 * lists in step. Typing rebuilds a filtered copy of the checklist. The done button joins the
 * selected names into a result with code 100, while leaving any other way sets code 200.
 */
package com.velrelor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import kotlin.text.StringsKt;

import com.velrelor.adapter.DeleteDegreeAdapter;
import com.velrelor.adapter.SelectDegreeAdapter;
import com.velrelor.activity.editProfile.EditProfileState;
import com.velrelor.model.Degree;
import com.velrelor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MultiSearchActivity extends BaseActivity implements DegreeRemoveListener, DegreeCheckListener {

    /**
     * Category list from EditProfileState; stays empty when the list code matches none of the
     * switch cases.
     */
    private ArrayList<Degree> allDegrees = new ArrayList<>();
    private String selectedNames = "";
    /**
     * Backing list of the selected-items adapter, so any change here must be followed by a notify
     * on that adapter.
     */
    private ArrayList<Degree> selectedItems = new ArrayList<>();
    /**
     * The same list object is cleared and refilled on each keystroke rather than replaced.
     */
    private ArrayList<Degree> filteredDegrees = new ArrayList<>();
    /**
     * Set by the done button so that onBackPressed does not overwrite the code 100 result with
     * 200.
     */
    private boolean confirmed = false;
    private HashMap<Integer, View> viewCache;

    /**
     * Looks each id up once and keeps the view in a map that is created on first use; a null
     * lookup is stored but searched again on the next call, since get returns null for it.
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

    public final ArrayList<Degree> getAllDegrees() {
        return allDegrees;
    }

    public final ArrayList<Degree> getFilteredDegrees() {
        return filteredDegrees;
    }

    @Override
    public void onDegreeRemoved(Degree degree, int position) {
        // Besides dropping the entry from the selected list, the matching degree in the full list
        // is found by id and unticked, so the checklist shows it as free again.
        selectedItems.remove(degree);
        for (int i = 0; i < allDegrees.size(); i++) {
            if (Objects.equals(degree.getDegreeId(), allDegrees.get(i).getDegreeId())) {
                allDegrees.get(i).setSelected(false);
                // i indexes allDegrees, while the list may show the filtered entries: all rows rebind.
                ((RecyclerView) findCachedViewById(R.id.listAllDegree)).getAdapter().notifyDataSetChanged();
            }
        }
        // position is taken as the removed row in the selected-items adapter, which was already
        // shortened by the remove above.
        try {
            ((RecyclerView) findCachedViewById(R.id.selectedItem)).getAdapter().notifyItemRemoved(position);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDegreeChecked(Degree degree, boolean isChecked) {
        // Adds or drops the entry and then rebinds the whole selected list, because the new entry
        // goes at the end or leaves from an unknown row.
        if (isChecked) {
            selectedItems.add(degree);
        } else {
            selectedItems.remove(degree);
        }
        ((RecyclerView) findCachedViewById(R.id.selectedItem)).getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.velrelor.R.layout.multi_search_act);
        setTitle("");
        selectedNames = "";
        // The heading is the search label plus the category label, and an unmatched code leaves
        // both the heading and the list untouched.
        switch (EditProfileState.getSelectedListCode()) {
            // degrees
            case 100:
                ((TextView) findCachedViewById(R.id.heading)).setText(getString(R.string.search) + getString(R.string.your_degrees));
                allDegrees = EditProfileState.getDegreeList();
                break;
            // specialities
            case 500:
                ((TextView) findCachedViewById(R.id.heading)).setText(getString(R.string.search) + getString(R.string.your_specialities));
                allDegrees = EditProfileState.getSpecialityList();
                break;
            // post graduation
            case 300:
                ((TextView) findCachedViewById(R.id.heading)).setText(getString(R.string.search) + getString(R.string.poatgraduation));
                allDegrees = EditProfileState.getPgDegreeList();
                break;
            // super speciality
            case 400:
                ((TextView) findCachedViewById(R.id.heading)).setText(getString(R.string.search) + getString(R.string.superSpeciality));
                allDegrees = EditProfileState.getSuperSpecialityList();
                break;
        }
        // Seeds the selected list from entries already flagged as selected, so earlier picks show
        // up on entry.
        for (Degree data : allDegrees) {
            if (data.isSelected()) {
                selectedItems.add(data);
            }
        }
        confirmed = false;
        setSupportActionBar((Toolbar) findCachedViewById(R.id.toolBar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((Toolbar) findCachedViewById(R.id.toolBar)).setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.back_arrow));
            ((Toolbar) findCachedViewById(R.id.toolBar)).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MultiSearchActivity.this.onBackPressed();
                }
            });
        }
        ((EditText) findCachedViewById(R.id.etSearchData)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable query) {
                String queryText = String.valueOf(query);
                getFilteredDegrees().clear();
                for (Degree data : getAllDegrees()) {
                    // case-insensitive match on the short name
                    if (StringsKt.contains(data.getSortName(), queryText, true)) {
                        getFilteredDegrees().add(data);
                    }
                }
                ((TextView) findCachedViewById(R.id.tvNodata))
                        .setVisibility(getFilteredDegrees().isEmpty() ? View.VISIBLE : View.GONE);
                ((RecyclerView) findCachedViewById(R.id.listAllDegree))
                        .setAdapter(new SelectDegreeAdapter(MultiSearchActivity.this, getFilteredDegrees()));
                ((RecyclerView) findCachedViewById(R.id.listAllDegree))
                        .setLayoutManager(new LinearLayoutManager(MultiSearchActivity.this));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((RecyclerView) findCachedViewById(R.id.selectedItem)).setAdapter(new DeleteDegreeAdapter(this, selectedItems));
        ((RecyclerView) findCachedViewById(R.id.selectedItem)).setLayoutManager(new StaggeredGridLayoutManager(1, LinearLayoutManager.VERTICAL));
        if (allDegrees.size() == 0) {
            ((RecyclerView) findCachedViewById(R.id.listAllDegree)).setAdapter(new SelectDegreeAdapter(this, allDegrees));
            ((RecyclerView) findCachedViewById(R.id.listAllDegree)).setLayoutManager(new LinearLayoutManager(this));
        }
        ((RecyclerView) findCachedViewById(R.id.listAllDegree)).setAdapter(new SelectDegreeAdapter(this, allDegrees));
        ((RecyclerView) findCachedViewById(R.id.listAllDegree)).setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Names come from the selected flags on the full list, not from selectedItems, so they
        // follow the list's order: picking "MD" and then "MBBS" in a list holding MBBS before MD
        // gives "MBBS, MD".
        if (item.getItemId() == R.id.doneBtn) {
            confirmed = true;
            for (Degree data : allDegrees) {
                if (data.isSelected()) {
                    selectedNames = selectedNames.length() > 0
                            ? selectedNames + ", " + data.getSortName()
                            : data.getSortName();
                }
            }
            Intent intent = new Intent();
            intent.putExtra("selecteDegreeStr", selectedNames);
            // Result code 100 marks a confirmed choice; onBackPressed then skips its own result
            // because confirmed is true.
            setResult(100, intent);
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Unconfirmed exits return code 200 with the names string, which is still empty here
        // because only the done branch appends to it.
        if (!confirmed) {
            Intent intent = new Intent();
            intent.putExtra("selecteDegreeStr", selectedNames);
            setResult(200, intent);
        }
        super.onBackPressed();
    }
}
