/*
 * Backs the schedule-management screen by holding the user's schedules for a vertical list and
 * keeping them in step with the server through RxJava calls that run on the I/O scheduler and
 * report back on the main thread. Loading fetches the signed-in user's availability, using the
 * user id saved in preferences, then refills the list in place, refreshes the adapter and stores
 * the list size under "schedule_count". Deleting sends one request and reloads from the server
 * when that request is refused or fails. Both calls share one progress dialog and the same error
 * handling: a server error body is shown as a dialog and a lost connection as a toast. A click
 * handler opens the add-schedule screen.
 */
package com.velrelor.activity.manageSchedule;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import okhttp3.ResponseBody;

import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.adapter.ManageScheduleAdapter;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.AvailabilityData;
import com.velrelor.model.GenericResponse;
import com.velrelor.model.GetMySchedulesResponse;
import com.velrelor.model.ScheduleData;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import retrofit2.Retrofit;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class ManageScheduleViewModel extends BaseObservable {
    private final ManageScheduleActivity activity;
    /**
     * Created once in the constructor and handed to the adapter. Loads clear and refill this same
     * instance instead of replacing it, so the reference the adapter received is always the one
     * that gets refilled.
     */
    private final ArrayList<ScheduleData> schedules;
    private final LinearLayoutManager layoutManager;
    private final ManageScheduleAdapter adapter;
    private final Retrofit retrofit;
    private final ApiService apiService;
    /**
     * Null until the first showProgress call; after that, one dialog is shown and dismissed for
     * every request.
     */
    private ProgressDialog progressDialog;

    public final ArrayList<ScheduleData> getSchedules() {
        return this.schedules;
    }

    public final LinearLayoutManager getLayoutManager() {
        return this.layoutManager;
    }

    public final ManageScheduleAdapter getAdapter() {
        return this.adapter;
    }

    @SuppressLint({"CheckResult"})
    public final void loadSchedules() {
        // The keyboard is hidden and the dialog shown before the request, and both onError and
        // onNext dismiss the dialog first thing.
        AppUtils.INSTANCE.hideKeyboard(this.activity);
        this.showProgress();
        // An empty user id is sent when none has been saved.
        String userId = PreferenceHelper.INSTANCE.getString(this.activity, "userId", "");

        // Callbacks arrive on the main thread, so they can touch the dialog, adapter and activity
        // directly.
        this.apiService.getAvailability(userId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    ManageScheduleViewModel.this.hideProgress();
                    // For a non-2xx reply, the dialog shows the JSON "message" field, or an empty
                    // string if that field is absent. If the body is not JSON, the raw text is
                    // shown instead.
                    if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        ResponseBody errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).response().errorBody();
                        String response = errorBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            AppUtils.INSTANCE.showMessageDialog(jsonObject.optString("message"), ManageScheduleViewModel.this.getActivity());
                            return;
                        } catch (JSONException jsonException) {
                            AppUtils.INSTANCE.showMessageDialog(response, ManageScheduleViewModel.this.getActivity());
                            return;
                        }
                    }
                    // A lost connection gets a short toast. Any other error only dismisses the
                    // progress dialog and leaves the list unchanged.
                    if (e instanceof NoConnectionException) {
                        String message = e.getMessage();
                        ToastKt.showToast$default(message, ManageScheduleViewModel.this.getActivity(), 0, 2, null);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onNext(Object o) {
                GetMySchedulesResponse t = (GetMySchedulesResponse) o;
                ManageScheduleViewModel.this.hideProgress();
                Integer status = t.getStatus();
                // Only a status of exactly 200 replaces the list; a null or any other status keeps
                // the old rows.
                if (status != null && status.intValue() == 200) {
                    // The list is cleared before the refill so that a reload never adds duplicate
                    // rows.
                    ManageScheduleViewModel.this.getSchedules().clear();
                    ArrayList<ScheduleData> list = ManageScheduleViewModel.this.getSchedules();
                    AvailabilityData data = t.getData();
                    ArrayList<ScheduleData> availability;
                    if (data != null) {
                        availability = data.getAvailability();
                    } else {
                        availability = null;
                    }

                    // A reply without data, or data without the list, holds no schedules.
                    if (availability != null) {
                        list.addAll(availability);
                    }
                    // The stored count follows the list after the refill: for example, 3 when
                    // three schedules arrived, or 0 for a reply without availability.
                    PreferenceHelper.INSTANCE.saveInt(ManageScheduleViewModel.this.getActivity(), "schedule_count", ManageScheduleViewModel.this.getSchedules().size());
                    // The adapter is told its rows changed, then notifyChange refreshes every
                    // bound property of this observable.
                    ManageScheduleViewModel.this.getAdapter().notifyDataSetChanged();
                    ManageScheduleViewModel.this.notifyChange();
                } else {
                    // On a refused reply, the count is written from the list as it stood before
                    // this call.
                    PreferenceHelper.INSTANCE.saveInt(ManageScheduleViewModel.this.getActivity(), "schedule_count", ManageScheduleViewModel.this.getSchedules().size());
                }
            }

            // Rethrows the error body read's checked IOException unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Sends the delete request for one schedule id. The local list is not changed here; a refused
     * or failed delete reloads it, bringing back the row the screen has already removed.
     */
    @SuppressLint({"CheckResult"})
    public final void deleteSchedule(final String scheduleId) {
        // Same preparation as loadSchedules: the keyboard is hidden, the shared dialog shown and
        // the saved user id read.
        AppUtils.INSTANCE.hideKeyboard(this.activity);
        this.showProgress();
        String userId = PreferenceHelper.INSTANCE.getString(this.activity, "userId", "");

        this.apiService.deleteSchedule(userId, scheduleId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                try {
                    ManageScheduleViewModel.this.hideProgress();
                    // The reload starts before the message appears. It shows the shared progress
                    // dialog again, so the dialog stays up until the reload finishes while the
                    // error dialog or toast is shown.
                    ManageScheduleViewModel.this.loadSchedules();
                    // Error bodies are handled the same way as in loadSchedules: the JSON
                    // "message" if present, otherwise the raw text.
                    if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
                        ResponseBody errorBody = ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).response().errorBody();
                        String response = errorBody.string();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            AppUtils.INSTANCE.showMessageDialog(jsonObject.optString("message"), ManageScheduleViewModel.this.getActivity());
                            return;
                        } catch (JSONException jsonException) {
                            AppUtils.INSTANCE.showMessageDialog(response, ManageScheduleViewModel.this.getActivity());
                            return;
                        }
                    }
                    if (e instanceof NoConnectionException) {
                        String message = e.getMessage();
                        ToastKt.showToast$default(message, ManageScheduleViewModel.this.getActivity(), 0, 2, null);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onNext(Object o) {
                GenericResponse response = (GenericResponse) o;
                ManageScheduleViewModel.this.hideProgress();
                // On success the server's message is shown as a toast and nothing is reloaded.
                if (response.getStatus() == 200) {
                    String message = response.getMessage();
                    ToastKt.showToast$default(message, ManageScheduleViewModel.this.getActivity(), 0, 2, null);
                    // The count comes from the list as the caller left it, so any row already
                    // taken out of it is already reflected in the count.
                    PreferenceHelper.INSTANCE.saveInt(ManageScheduleViewModel.this.getActivity(), "schedule_count", ManageScheduleViewModel.this.getSchedules().size());
                } else {
                    // A refusal refetches the list from the server and then shows the server's
                    // message as a dialog.
                    ManageScheduleViewModel.this.loadSchedules();
                    String message = response.getMessage();
                    AppUtils.INSTANCE.showMessageDialog(message, ManageScheduleViewModel.this.getActivity());
                }
            }

            // Rethrows the error body read's checked IOException unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final ManageScheduleActivity getActivity() {
        return this.activity;
    }

    /**
     * A new listener is built on every call. Only the add-schedule view id is handled, opening the
     * add screen with extra "clickTo" set to "addshedule"; any other id does nothing.
     */
    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                switch (it.getId()) {
                    case R.id.addshedule:
                        Intent intent = new Intent(ManageScheduleViewModel.this.getActivity(), AddNewScheduleActivity.class);
                        intent.putExtra("clickTo", "addshedule");
                        ManageScheduleViewModel.this.getActivity().startActivity(intent);
                        break;
                }
            }
        };
    }

    /**
     * The dialog is created on first use and reused afterwards, so overlapping requests share one
     * dialog and the first one to finish dismisses it.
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
        // Does nothing when no request has shown the dialog yet.
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * The first load starts inside the constructor, so the activity must already be able to show
     * dialogs and read preferences when this runs.
     */
    public ManageScheduleViewModel(ManageScheduleActivity context) {
        super();
        this.activity = context;
        this.schedules = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this.activity);
        this.adapter = new ManageScheduleAdapter(this.activity, this.schedules);
        // Each view model builds its own Retrofit client and service instance.
        this.retrofit = new ApiClient().getRetrofit();
        this.apiService = this.retrofit.create(ApiService.class);
        this.loadSchedules();
    }
}
