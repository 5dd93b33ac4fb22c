package com.velrelor.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.velrelor.R;

import java.util.HashMap;

/**
 * Always one row: a single MonthView for months 0 to 11, matching Calendar.JANUARY to
 * Calendar.DECEMBER. Selection is limited to minMonth through maxMonth.
 */
class MonthAdapter extends BaseAdapter {
    private OnMonthDayClickListener dayClickListener;
    /**
     * Clicks outside the allowed range are dropped. In-range clicks update the selection and
     * refresh the view before the outside listener hears of it.
     */
    private final MonthView.OnDayClickListener dayClickWrapper = new MonthView.OnDayClickListener() {
        @Override
        public void onMonthClick(MonthView monthView, int i) {
            if (isInRange(i)) {
                setSelectedMonth(i);
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(MonthAdapter.this, i);
                }
            }
        }
    };
    private HashMap<String, Integer> specialDays;
    private int minMonth;
    private int maxMonth;
    private int selectedMonth;
    private Context context;

    public MonthAdapter(Context context) {
        this.context = context;
        reset();
    }

    /**
     * Restores the full year and selection 7. Invalidation forces the view to be rebuilt.
     */
    public void reset() {
        minMonth = 0;
        maxMonth = 11;
        selectedMonth = 7;
        notifyDataSetInvalidated();
    }

    public void setOnDayClickListener(OnMonthDayClickListener onDayClickListener) {
        this.dayClickListener = onDayClickListener;
    }

    /**
     * Only views created after this call get the map. A recycled view keeps the map it was built
     * with.
     */
    void setSpecialDays(HashMap hashMap) {
        this.specialDays = hashMap;
    }

    /**
     * Both bounds are inclusive.
     */
    boolean isInRange(int i) {
        return i >= this.minMonth && i <= this.maxMonth;
    }

    public void setSelectedMonth(int i) {
        this.selectedMonth = i;
        notifyDataSetChanged();
    }

    /**
     * Neither range setter checks min against max. If min exceeds max, no month is in range. They
     * do not notify, so a change shows on the next getView.
     */
    void setMaxMonth(int i) {
        if (i > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (i < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.maxMonth = i;
        }
    }

    void setMinMonth(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (i > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.minMonth = i;
        }
    }

    /**
     * Checks 0 to 11 but not the min/max range. Unlike setSelectedMonth it does not notify, so the
     * view shows the change only after the next getView.
     */
    void setSelectedMonthSilently(int i) {
        if (i < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (i > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.selectedMonth = i;
        }
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Items are never looked up by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MonthView monthView;
        if (view != null) {
            monthView = (MonthView) view;
        } else {
            monthView = new MonthView(this.context);
            monthView.setSpecialDays(this.specialDays);
            monthView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
            monthView.setClickable(true);
            monthView.setOnDayClickListener(this.dayClickWrapper);
        }

        // Context.getDrawable(int) needs API 21. Below that no background is set. The background
        // is reapplied on every bind, recycled views included.
        if (Build.VERSION.SDK_INT >= 21) {
            monthView.setBackgroundDrawable(this.context.getDrawable(R.drawable.month_ripplr));
        }

        // Pushed on every bind so a recycled view shows the current selection and range.
        monthView.setMonthParams(selectedMonth, minMonth, maxMonth);
        monthView.refresh();
        monthView.invalidate();
        return monthView;
    }

    public interface OnMonthDayClickListener {
        void onDayClick(MonthAdapter monthAdapter, int i);
    }
}
