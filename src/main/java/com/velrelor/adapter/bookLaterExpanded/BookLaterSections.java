/*
 * Groups doctor time slots into named sections and flattens them for a grid RecyclerView. sections
 * keeps insertion order and maps each header to its slot items. rebuildFlatList writes each header
 * followed by its items, when expanded, into flatItems, the same list object the adapter was
 * given. addSection and clear change only the maps, so refresh must be called afterwards to
 * rebuild the flat list, reset the selection and redraw.
 */
package com.velrelor.adapter.bookLaterExpanded;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.velrelor.activity.rescheduleAppointment.RescheduleAppointmentActivity;
import com.velrelor.model.DoctorTimeSlotItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class BookLaterSections {

    private final LinkedHashMap<BookLaterHeader, ArrayList<DoctorTimeSlotItem>> sections;
    private final ArrayList<Object> flatItems;
    /**
     * Maps each section name to its header object.
     */
    private final HashMap<String, BookLaterHeader> headersByName;
    private final BookLaterAdapter adapter;

    // Rebuild the flat list based on which sections are expanded.
    private final void rebuildFlatList() {
        // The list is cleared and refilled in place rather than replaced because the adapter holds
        // this same instance.
        flatItems.clear();

        for (Map.Entry entry : sections.entrySet()) {
            BookLaterHeader header = (BookLaterHeader) entry.getKey();
            flatItems.add(header);
            if (header.isExpanded()) {
                flatItems.addAll((Collection) entry.getValue());
            }
        }
    }

    public final void refresh() {

        this.rebuildFlatList();
        // The stored selection indexes the old flat list, whose positions the rebuild can shift,
        // so it is reset.
        adapter.setSelectedPosition(-1);
        this.adapter.notifyDataSetChanged();
    }

    public final void addSection(String header, ArrayList<DoctorTimeSlotItem> items) {
        // Mask 2 applies the default isExpanded value (true).
        BookLaterHeader bookLaterHeader = new BookLaterHeader(header, false, 2, null);
        // Every header made here is expanded, so a repeated name yields an equal key: sections
        // replaces the items at the original position, and headersByName takes the new header.
        headersByName.put(header, bookLaterHeader);
        sections.put(bookLaterHeader, items);
    }

    /**
     * flatItems is untouched, so the adapter keeps showing the old rows until refresh.
     */
    public final void clear() {
        headersByName.clear();
        sections.clear();
    }

    public BookLaterSections(RescheduleAppointmentActivity activity, RecyclerView recyclerView, int spanCount) {
        super();
        sections = new LinkedHashMap();
        flatItems = new ArrayList();
        headersByName = new HashMap();

        // The grid has spanCount columns, and the adapter also receives the layout manager.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new BookLaterAdapter(activity, flatItems, layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
