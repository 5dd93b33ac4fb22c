/*
 * Backs the payment-history screen by fetching the signed-in user's earnings and showing the
 * records in a vertical list, with a total amount and a record count. On construction it loads the
 * current month, sending the zero-padded month number and the year. After that, two date pickers
 * each store one end of a range and, once both ends are set and in order, reload for that range
 * with month and year sent empty. Each reply replaces the record list in place, sets the total and
 * count strings, sets an empty-list message when no rows remain, and notifies data binding.
 * Requests share one reused progress dialog and the same error handling as other screens: a server
 * error body is shown as a dialog and a lost connection as a toast.
 */
package com.velrelor.activity.paymenthistory;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.databinding.BaseObservable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.DatePicker;

import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import com.velrelor.adapter.PaymentHistoryAdapter;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.EarningData;
import com.velrelor.model.EarningResponse;
import com.velrelor.model.RecordItem;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import retrofit2.Retrofit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PaymentHistoryPresenter extends BaseObservable {
    /**
     * Created once and handed to the adapter; every reply clears and refills this same instance.
     */
    private final ArrayList<RecordItem> transactions;
    private final PaymentHistoryAdapter adapter;
    private final Retrofit retrofit;
    private final LinearLayoutManager layoutManager;
    private final ApiService apiService;
    private ProgressDialog progressDialog;
    /**
     * These fields hold picker values exactly as DatePicker reports them, with the month
     * zero-based. They are seeded with today, so each picker opens on today until a date is
     * chosen.
     */
    private int fromYear;
    private int fromMonth;
    private int fromDay;
    private int toYear;
    private int toMonth;
    private int toDay;
    /**
     * Display strings that start as "0" and "0.00"; each reply either sets them from the server or
     * resets them to these values.
     */
    private String recordCount;
    private String totalAmount;
    private String monthName;
    private String year;
    private String emptyMessage;
    /**
     * Empty until the user picks that date. The other picker's callback checks for an empty string
     * to know this end has not been chosen yet.
     */
    private String fromDate;
    private String toDate;
    private final PaymentHistoryActivity activity;

    public final ArrayList<RecordItem> getTransactions() {
        return this.transactions;
    }

    public final PaymentHistoryAdapter getAdapter() {
        return this.adapter;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    /**
     * The dialog is created once and reused, so concurrent fetches share it and the first reply to
     * arrive dismisses it.
     */
    private final void showProgress() {
        if (this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.activity);
            this.progressDialog.show();
        } else {
            this.progressDialog.show();
        }
    }

    private final void hideProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    private final void fetchTransactions(final String from, String to) {
        // Range fetch: month and year are sent as empty strings, and only from and to carry
        // values.
        this.fetchTransactions("", "", from, to);
    }

    /**
     * The same for a month of a year (the first load) or, with month and year empty, for a range.
     */
    @SuppressLint({"CheckResult"})
    private final void fetchTransactions(String month, String year, final String from, String to) {
        this.showProgress();
        // An empty user id is sent when none has been saved.
        String userId = PreferenceHelper.INSTANCE.getString(this.activity, "userId", "");

        // The request runs on the I/O scheduler and its callbacks run on the main thread, where
        // the list, adapter and dialog are updated.
        this.apiService.getDoctorEarnings(userId, month, year, from, to).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    PaymentHistoryPresenter.this.hideProgress();
                    // For a non-2xx reply, the dialog shows the JSON "message" field (empty if
                    // absent), or the raw body text when the body is not JSON.
                    if (e instanceof HttpException) {
                        ResponseBody errorBody = ((HttpException) e).response().errorBody();
                        String response = errorBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            AppUtils.INSTANCE.showMessageDialog(jsonObject.optString("message"), PaymentHistoryPresenter.this.getActivity());
                            return;
                        } catch (JSONException jsonException) {
                            AppUtils.INSTANCE.showMessageDialog(response, PaymentHistoryPresenter.this.getActivity());
                            return;
                        }
                    }
                    // A lost connection gets a toast. Any other error only dismisses the dialog,
                    // and the list and totals keep their previous values.
                    if (e instanceof NoConnectionException) {
                        String message = e.getMessage();
                        ToastKt.showToast$default(message, PaymentHistoryPresenter.this.getActivity(), 0, 2, null);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onNext(Object o) {
                EarningResponse t = (EarningResponse) o;
                PaymentHistoryPresenter.this.hideProgress();
                Integer status = t.getStatus();
                // Only a status of exactly 200 takes rows, total and count from the reply's data;
                // a total appointment value of 7 is shown as "7".
                if (status != null && status.intValue() == 200) {
                    PaymentHistoryPresenter.this.getTransactions().clear();
                    ArrayList<RecordItem> list = PaymentHistoryPresenter.this.getTransactions();
                    EarningData data = t.getData();
                    List<RecordItem> records;
                    if (data != null) {
                        records = data.getRecord();
                    } else {
                        records = null;
                    }

                    list.addAll(records);
                    PaymentHistoryPresenter.this.getAdapter().notifyDataSetChanged();
                    PaymentHistoryPresenter.this.setTotalAmount(t.getData().getTotalAmount());
                    Integer totalAppointment = t.getData().getTotalAppointment();
                    PaymentHistoryPresenter.this.setRecordCount(String.valueOf(totalAppointment.intValue()));
                } else {
                    // Any other status empties the list and resets the total and count to their
                    // starting strings.
                    PaymentHistoryPresenter.this.getTransactions().clear();
                    PaymentHistoryPresenter.this.getAdapter().notifyDataSetChanged();
                    PaymentHistoryPresenter.this.setTotalAmount("0.00");
                    PaymentHistoryPresenter.this.setRecordCount("0");
                    String message = t.getMessage();
                    // The comparison ignores case, so a reply saying "no record found" clears the
                    // screen without a dialog, while any other refusal shows its message.
                    if (!StringsKt.equals(message, "No Record Found", true)) {
                        AppUtils.INSTANCE.showMessageDialog(t.getMessage(), PaymentHistoryPresenter.this.getActivity());
                    }
                }

                // This runs after either branch, so both an empty successful reply and a refusal
                // set the empty-list message from the string resource.
                if (PaymentHistoryPresenter.this.getTransactions().size() == 0) {
                    String noRecordFound = PaymentHistoryPresenter.this.getActivity().getString(R.string.no_record_found);
                    PaymentHistoryPresenter.this.setEmptyMessage(noRecordFound);
                    PaymentHistoryPresenter.this.notifyPropertyChanged(27);
                }

                // After the targeted notification, notifyChange refreshes every bound property,
                // which also covers the total and count, whose setters notify nothing.
                PaymentHistoryPresenter.this.notifyPropertyChanged(4);
                PaymentHistoryPresenter.this.notifyChange();
            }

            // Rethrows the error body read's checked IOException unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final String getRecordCount() {
        return this.recordCount;
    }

    public final void setRecordCount(String recordCount) {
        this.recordCount = recordCount;
    }

    public final String getTotalAmount() {
        return this.totalAmount;
    }

    public final void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public final String getEmptyMessage() {
        return this.emptyMessage;
    }

    public final void setEmptyMessage(String emptyMessage) {
        this.emptyMessage = emptyMessage;
    }

    public final String getFromDate() {
        return this.fromDate;
    }

    public final void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public final String getToDate() {
        return this.toDate;
    }

    public final void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public final PaymentHistoryActivity getActivity() {
        return this.activity;
    }

    /**
     * The by argument chooses which stored date seeds the dialog and which fields the chosen date
     * is written to. Any value other than "from" or "to" seeds the dialog with zeros, and the
     * chosen date is then discarded.
     */
    public final void showDatePicker(final String by) {
        int pickerYear = 0;
        int pickerMonth = 0;
        int pickerDay = 0;
        switch (by) {
            case "from":
                pickerYear = this.fromYear;
                pickerMonth = this.fromMonth;
                pickerDay = this.fromDay;
                break;
            case "to":
                pickerYear = this.toYear;
                pickerMonth = this.toMonth;
                pickerDay = this.toDay;
                break;
        }

        DatePickerDialog dialog = new DatePickerDialog(this.activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
                switch (by) {
                    case "from":
                        PaymentHistoryPresenter.this.fromYear = year;
                        PaymentHistoryPresenter.this.fromMonth = month;
                        PaymentHistoryPresenter.this.fromDay = day;
                        // The month is stored zero-based and shown plus one, day first and
                        // unpadded: day 5 with month index 2 gives "5-3-" followed by the year.
                        PaymentHistoryPresenter.this.fromDate = day + "-" + (PaymentHistoryPresenter.this.fromMonth + 1) + "-" + year;
                        PaymentHistoryPresenter.this.notifyPropertyChanged(18);
                        // A fetch needs both ends of the range; until the other date is chosen,
                        // only a prompt is shown.
                        if (PaymentHistoryPresenter.this.toDate.length() == 0) {
                            ToastKt.showToast$default("Please Select To Date", PaymentHistoryPresenter.this.getActivity(), 0, 2, null);
                        } else {
                            // Both calendars keep the current time of day from getInstance, and
                            // the from calendar is created first, so choosing the same day for
                            // both ends passes the check below.
                            Calendar calendarFrom = Calendar.getInstance();
                            calendarFrom.set(year, month, day);
                            Calendar calendarTo = Calendar.getInstance();
                            calendarTo.set(PaymentHistoryPresenter.this.toYear, PaymentHistoryPresenter.this.toMonth, PaymentHistoryPresenter.this.toDay);
                            // Only an ordered range is fetched. A reversed range shows a toast and
                            // leaves the list as it was, even though the new date has already been
                            // stored and displayed.
                            if (calendarFrom.getTimeInMillis() <= calendarTo.getTimeInMillis()) {
                                PaymentHistoryPresenter.this.fetchTransactions(PaymentHistoryPresenter.this.getFromDate(), PaymentHistoryPresenter.this.getToDate());
                            } else {
                                ToastKt.showToast$default("To Date Must be greater than From Date", PaymentHistoryPresenter.this.getActivity(), 0, 2, null);
                            }
                        }
                        break;
                    case "to":
                        PaymentHistoryPresenter.this.toYear = year;
                        PaymentHistoryPresenter.this.toMonth = month;
                        PaymentHistoryPresenter.this.toDay = day;
                        PaymentHistoryPresenter.this.toDate = day + "-" + (PaymentHistoryPresenter.this.toMonth + 1) + "-" + year;
                        PaymentHistoryPresenter.this.notifyPropertyChanged(53);
                        // Same steps as the from branch with the roles swapped: the stored from
                        // date is compared with the newly chosen to date.
                        if (PaymentHistoryPresenter.this.fromDate.length() == 0) {
                            ToastKt.showToast$default("Please Select From Date", PaymentHistoryPresenter.this.getActivity(), 0, 2, null);
                        } else {
                            Calendar calendarFrom = Calendar.getInstance();
                            calendarFrom.set(PaymentHistoryPresenter.this.fromYear, PaymentHistoryPresenter.this.fromMonth, PaymentHistoryPresenter.this.fromDay);
                            Calendar calendarTo = Calendar.getInstance();
                            calendarTo.set(year, month, day);
                            if (calendarFrom.getTimeInMillis() <= calendarTo.getTimeInMillis()) {
                                PaymentHistoryPresenter.this.fetchTransactions(PaymentHistoryPresenter.this.getFromDate(), PaymentHistoryPresenter.this.getToDate());
                            } else {
                                ToastKt.showToast$default("To Date Must be greater than From Date", PaymentHistoryPresenter.this.getActivity(), 0, 2, null);
                            }
                        }
                        break;
                }
            }
        }, pickerYear, pickerMonth, pickerDay);
        DatePicker datePicker = dialog.getDatePicker();
        // The back key and touches outside do not dismiss the picker.
        dialog.setCancelable(false);
        Calendar cal = Calendar.getInstance();
        // Choices are limited to dates between this fixed first day and the current moment.
        cal.set(2018, Calendar.JANUARY, 1);
        datePicker.setMinDate(cal.getTimeInMillis());
        datePicker.setMaxDate(System.currentTimeMillis());
        // A device clock set earlier than the lower bound would make the maximum fall below the
        // minimum, so a toast is shown instead of the dialog.
        if (System.currentTimeMillis() < cal.getTimeInMillis()) {
            ToastKt.showToast$default("Your Mobile Date is incorrect", this.activity, 0, 2, null);
        } else {
            dialog.show();
        }
    }

    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                String by;
                // Only the from-date and to-date views open a picker; any other id does nothing.
                switch (it.getId()) {
                    case R.id.fromDate:
                        by = "from";
                        PaymentHistoryPresenter.this.showDatePicker(by);
                        break;
                    case R.id.toDate:
                        by = "to";
                        PaymentHistoryPresenter.this.showDatePicker(by);
                }
            }
        };
    }

    public PaymentHistoryPresenter(PaymentHistoryActivity context) {
        super();
        this.activity = context;
        // Every string starts non-null, so bindings and the length checks in the picker have
        // values before any reply arrives.
        this.recordCount = "0";
        this.totalAmount = "0.00";
        this.monthName = "";
        this.year = "";
        this.emptyMessage = "";
        this.fromDate = "";
        this.toDate = "";
        this.transactions = new ArrayList<>();
        this.adapter = new PaymentHistoryAdapter(this.activity, this.transactions);
        this.retrofit = new ApiClient().getRetrofit();
        this.layoutManager = new LinearLayoutManager(this.activity);
        this.apiService = this.retrofit.create(ApiService.class);
        Calendar today = Calendar.getInstance();
        this.year = String.valueOf(today.get(Calendar.YEAR));
        this.monthName = this.activity.getResources().getStringArray(R.array.months)[today.get(Calendar.MONTH)];
        // Both ends of the range start at today, so either picker opens on today's date.
        this.fromYear = today.get(Calendar.YEAR);
        this.fromMonth = today.get(Calendar.MONTH);
        this.fromDay = today.get(Calendar.DAY_OF_MONTH);
        this.toYear = today.get(Calendar.YEAR);
        this.toMonth = today.get(Calendar.MONTH);
        this.toDay = today.get(Calendar.DAY_OF_MONTH);
        // Calendar months are zero-based, so one is added and a single digit is padded: index 2
        // becomes "3" and then "03", while index 10 becomes "11" unchanged.
        String month = String.valueOf(today.get(Calendar.MONTH) + 1);
        String paddedMonth;
        if (month.length() == 1) {
            paddedMonth = "0" + month;
        } else {
            paddedMonth = month;
        }

        // Two bound properties are refreshed before the first month's fetch is sent with empty
        // range values.
        this.notifyPropertyChanged(64);
        this.notifyPropertyChanged(25);
        this.fetchTransactions(paddedMonth, this.year, "", "");
    }
}
