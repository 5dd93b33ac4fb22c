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
 * Feeds a list view exactly one MonthView that shows months 0 to 11 with a selected month and an
 * allowed range. Clicks from the view pass through dayClickWrapper, which accepts only months
 * inside minMonth..maxMonth, stores the selection and then tells the registered listener.
 * Selection and range changes reach the screen when getView next pushes them into the view with
 * setMonthParams.
 */
class MonthAdapter extends BaseAdapter {
    private OnMonthDayClickListener dayClickListener;
    /**
     * Example: with range 3..8, a click on month 2 is dropped without changing the selection or
     * calling the listener.
     */
    private final MonthView.OnDayClickListener dayClickWrapper = new MonthView.OnDayClickListener() {
        @Override
        public void onMonthClick(MonthView monthView, int month) {
            if (isInRange(month)) {
                setSelectedMonth(month);
                if (dayClickListener != null) {
                    dayClickListener.onDayClick(MonthAdapter.this, month);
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
     * Restores the full 0..11 range with month 7 selected and invalidates the list so the view is
     * rebuilt.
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

    void setSpecialDays(HashMap specialDays) {
        this.specialDays = specialDays;
    }

    boolean isInRange(int month) {
        return month >= this.minMonth && month <= this.maxMonth;
    }

    /**
     * No range check here. Unlike setSelectedMonthSilently, it triggers a redraw through
     * notifyDataSetChanged.
     */
    public void setSelectedMonth(int month) {
        this.selectedMonth = month;
        notifyDataSetChanged();
    }

    /**
     * Accepts 0..11 only. The new bound takes effect on the next getView, since no change is
     * signalled.
     */
    void setMaxMonth(int month) {
        if (month > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (month < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.maxMonth = month;
        }
    }

    void setMinMonth(int month) {
        if (month < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (month > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.minMonth = month;
        }
    }

    /**
     * Validates 0..11 and stores the month without notifying, so the view shows it only after some
     * later refresh of the list.
     */
    void setSelectedMonthSilently(int month) {
        if (month < 0) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else if (month > 11) {
            throw new IllegalArgumentException("Month out of range please send months between Calendar.JANUARY, Calendar.DECEMBER");
        } else {
            this.selectedMonth = month;
        }
    }

    @Override
    public int getCount() {
        // Always a single row: the one MonthView.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A recycled view is reused as is, so special days and the click wrapper are attached only
        // when a view is first created. Later setSpecialDays calls do not reach an existing view.
        MonthView monthView;
        if (view != null) {
            monthView = (MonthView) view;
        } else {
            monthView = new MonthView(this.context);
            monthView.setSpecialDays(this.specialDays);
            monthView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
            monthView.setClickable(true);
            monthView.setOnDayClickListener(this.dayClickWrapper);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            monthView.setBackgroundDrawable(this.context.getDrawable(R.drawable.month_ripplr));
        }

        // The current selection and bounds are pushed on every call, then the view recomputes and
        // redraws.
        monthView.setMonthParams(selectedMonth, minMonth, maxMonth);
        monthView.refresh();
        monthView.invalidate();
        return monthView;
    }

    public interface OnMonthDayClickListener {
        void onDayClick(MonthAdapter monthAdapter, int month);
    }
}
