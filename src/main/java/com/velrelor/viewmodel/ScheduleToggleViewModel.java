/*
 * Backs one schedule row that has an on/off switch. A change can come from the switch listener,
 * from onSwitchChanged or from a tap on enabledDisabled. Each one sets enabled, copies it into the
 * schedule's active flag, notifies the binding and sends "Active" or "Deactive" through
 * updateStatus. suppressToggle is shared by these paths: while it is set, the next switch change
 * updates only the model, sends nothing and clears the flag. The constructor sets it so the
 * binding's first setChecked call is skipped, and onError sets it before rolling back, so the flip
 * that follows is skipped too.
 */
package com.velrelor.viewmodel;

import io.reactivex.observers.DisposableObserver;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import kotlin.text.StringsKt;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.velrelor.activity.addNewSchedule.AddNewScheduleActivity;
import com.velrelor.activity.manageSchedule.ManageScheduleActivity;
import com.velrelor.activity.manageSchedule.ScheduleStateHolder;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.GenericResponse;
import com.velrelor.model.ScheduleData;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;

public final class ScheduleToggleViewModel extends BaseObservable {

    /**
     * Created on the first showProgress and reused for every later request from this row.
     */
    private ProgressDialog progressDialog;

    private boolean enabled;

    /**
     * Consumed by exactly one switch change: that change is applied locally, no request is sent
     * and the flag goes back to false.
     */
    private boolean suppressToggle;

    private ScheduleData scheduleModel;

    @NotNull
    private final ManageScheduleActivity activity;

    private final Retrofit retrofit;

    private final ApiService apiService;

    /**
     * Used only in the constructor, to read the switch's current checked state and to attach the
     * change listener.
     */
    private final Switch switchView;

    /**
     * Sends "Active" or "Deactive" for this schedule, using the stored userId or "" if none is
     * stored. The local model has already been changed before this runs; a failed request puts it
     * and the switch back.
     */
    @SuppressLint("CheckResult")
    private final void updateStatus(String status) {
        AppUtils.INSTANCE.hideKeyboard(this.activity);
        this.showProgress();
        String userId = PreferenceHelper.INSTANCE.getString(this.activity, "userId", "");
        String scheduleId = this.scheduleModel.getScheduleId();

        // The request runs on the io scheduler, and its callbacks come back on the main thread so
        // they can show dialogs and toasts and touch bound views.
        this.apiService.changeScheduleStatus(userId, scheduleId, status).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<GenericResponse>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(@NotNull GenericResponse response) {
                ScheduleToggleViewModel.this.dismissProgress();
                // Only status 200 counts as success; any other code shows the server message in a
                // dialog and leaves enabled and the active flag as the user set them.
                if(response.getStatus() == 200) {
                    // The row keeps the status the server took, for when it is bound again.
                    ScheduleToggleViewModel.this.scheduleModel.setStatus(status);
                    String message = response.getMessage();
                    ToastKt.showToast$default(message, ScheduleToggleViewModel.this.getActivity(), 0, 2, (Object)null);
                } else {
                    AppUtils.INSTANCE.showMessageDialog(response.getMessage(), ScheduleToggleViewModel.this.getActivity());
                }

            }

            @Override
            public void onError(@NotNull Throwable e) {
                ScheduleToggleViewModel.this.dismissProgress();
                // The server kept the old status: the model goes back, and the binding turns the
                // switch back without sending a request.
                ScheduleToggleViewModel.this.suppressToggle = true;
                // Example: the user switched on, so enabled was true; the rollback sets enabled
                // and active back to false.
                ScheduleToggleViewModel.this.setEnabled(!ScheduleToggleViewModel.this.isEnabled());
                ScheduleToggleViewModel.this.getScheduleModel().setActive(Boolean.valueOf(ScheduleToggleViewModel.this.isEnabled()));
                // This notifies the same binding property id as every other change path, so the
                // bound switch follows the rolled-back value.
                ScheduleToggleViewModel.this.notifyPropertyChanged(16);
                // A connection failure shows its message as a toast; errors of any other type show
                // nothing more.
                if(e instanceof HttpException) {
                    String errorBody;
                    try {
                        // errorBody().string() can throw an IOException; rethrow passes it on
                        // unchanged from inside onError.
                        errorBody = ((HttpException)e).response().errorBody().string();
                    } catch (Exception readError) {
                        throw rethrow(readError);
                    }

                    JSONObject jsonObject;
                    try {
                        // A body that is not JSON is shown raw in the dialog instead.
                        jsonObject = new JSONObject(errorBody);
                    } catch (JSONException parseError) {
                        AppUtils.INSTANCE.showMessageDialog(errorBody, ScheduleToggleViewModel.this.getActivity());
                        return;
                    }

                    // optString returns "" when the JSON has no "message" key, so the dialog may
                    // be empty.
                    AppUtils.INSTANCE.showMessageDialog(jsonObject.optString("message"), ScheduleToggleViewModel.this.getActivity());
                } else if(e instanceof NoConnectionException) {
                    ToastKt.showToast$default(e.getMessage(), ScheduleToggleViewModel.this.getActivity(), 0, 2, (Object)null);
                }

            }

            // Rethrows the given throwable unchanged without declaring it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // The cast to T is erased, so the throwable is thrown as it is; the
                // RuntimeException return type lets the caller write throw rethrow(...).
                throw (T) thrown;
            }
        });
    }

    private final void showProgress() {
        if(this.progressDialog == null) {
            this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.activity);
        }

        this.progressDialog.show();
    }

    private final void dismissProgress() {
        // The null check makes a dismiss before any request do nothing.
        if(this.progressDialog != null) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * Follows the same steps as the constructor's switch listener: the model and notification come
     * first, then the flag decides whether a request is sent.
     */
    public final void onSwitchChanged(@NotNull CompoundButton buttonView, boolean enabled) {
        this.enabled = enabled;
        this.scheduleModel.setActive(Boolean.valueOf(this.enabled));
        this.notifyPropertyChanged(16);
        String status = enabled?"Active":"Deactive";
        if(!this.suppressToggle) {
            this.updateStatus(status);
        } else {
            this.suppressToggle = false;
        }

    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final ScheduleData getScheduleModel() {
        return this.scheduleModel;
    }

    @NotNull
    public final ManageScheduleActivity getActivity() {
        return this.activity;
    }

    @NotNull
    public final View.OnClickListener onClick() {
        return new View.OnClickListener() {
            public final void onClick(View view) {
                switch(view.getId()) {
                    case R.id.layDetail:
                        // The schedule goes through ScheduleStateHolder rather than the Intent, so
                        // it has to be set before the edit screen starts.
                        ScheduleStateHolder.setSelectedSchedule(ScheduleToggleViewModel.this.getScheduleModel());
                        Intent intent = new Intent(ScheduleToggleViewModel.this.getActivity(), AddNewScheduleActivity.class);
                        intent.putExtra("clickTo", "editSchedule");
                        ScheduleToggleViewModel.this.getActivity().startActivity(intent);
                        break;
                    case R.id.enabledDisabled:
                        // This path flips enabled directly and does not check or clear
                        // suppressToggle, so it always sends a request.
                        ScheduleToggleViewModel.this.setEnabled(!ScheduleToggleViewModel.this.isEnabled());
                        ScheduleToggleViewModel.this.getScheduleModel().setActive(Boolean.valueOf(ScheduleToggleViewModel.this.isEnabled()));
                        ScheduleToggleViewModel.this.notifyPropertyChanged(16);
                        String status = ScheduleToggleViewModel.this.isEnabled()?"Active":"Deactive";
                        ScheduleToggleViewModel.this.updateStatus(status);
                        break;
                }
            }
        };
    }

    public ScheduleToggleViewModel(@NotNull ScheduleData scheduleModel, @NotNull ManageScheduleActivity activity, @NotNull Switch switchView) {
        super();
        this.scheduleModel = scheduleModel;
        this.activity = activity;
        this.switchView = switchView;
        Boolean active = this.scheduleModel.getActive();

        // The status check below overwrites this value, so the status string, not the active flag,
        // decides the initial enabled state.
        this.enabled = active.booleanValue();
        // An active schedule skips the status request on the first switch change.
        // The binding's setChecked(true) makes that change only when the (possibly recycled) switch is still off.
        this.suppressToggle = !this.switchView.isChecked();
        this.retrofit = (new ApiClient()).getRetrofit();
        this.apiService = this.retrofit.create(ApiService.class);
        // Matching ignores case: "active" enables, while "Deactive", any other value or null
        // disables.
        if(StringsKt.equals(this.scheduleModel.getStatus(), "Active", true)) {
            this.enabled = true;
        } else {
            this.enabled = false;
            // For any non-active status, the binding's setChecked(false) changes a recycled switch that
            // is still on; that change is skipped too, and the next one sends a request.
            this.suppressToggle = this.switchView.isChecked();
        }

        // A switch holds one checked-change listener, so attaching this one replaces any listener
        // left by an earlier row that used the same recycled view.
        this.switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public final void onCheckedChanged(@Nullable CompoundButton compoundButton, boolean isChecked) {
                // The model is updated before the request is sent, so onError can roll back from
                // the current enabled value.
                ScheduleToggleViewModel.this.setEnabled(isChecked);
                ScheduleToggleViewModel.this.getScheduleModel().setActive(Boolean.valueOf(ScheduleToggleViewModel.this.isEnabled()));
                ScheduleToggleViewModel.this.notifyPropertyChanged(16);
                String status = isChecked?"Active":"Deactive";
                if(!ScheduleToggleViewModel.this.suppressToggle) {
                    ScheduleToggleViewModel.this.updateStatus(status);
                } else {
                    ScheduleToggleViewModel.this.suppressToggle = false;
                }

            }
        });
    }
}
