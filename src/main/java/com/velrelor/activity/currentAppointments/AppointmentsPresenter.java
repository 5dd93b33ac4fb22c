/*
 * Loads the user's current appointments and exposes them, with the adapter, layout manager and
 * empty-list text, to data binding. The constructor builds the API service, list, adapter and
 * layout manager, takes the swipe layout from the activity's binding, starts the first load and
 * points pull-to-refresh at the same loadAppointments. Each load shows progress, calls the API off
 * the main thread and, back on the main thread, refills the list, rewrites its dates and notifies
 * the adapter and bindings. Failures show the server's message in a dialog or a toast. Every
 * request is kept in one CompositeDisposable that dispose cancels.
 */
package com.velrelor.activity.currentAppointments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.ResponseBody;

import com.velrelor.adapter.CurrentAppointmentsAdapter;
import com.velrelor.binding.CurrentAppointmentsBinding;
import com.velrelor.network.ApiClient;
import com.velrelor.network.ApiService;
import com.velrelor.network.NoConnectionException;
import com.velrelor.model.AppointmentDetailItem;
import com.velrelor.model.AppointmentResponse;
import com.velrelor.model.AppointmentResponseData;
import com.velrelor.util.AppUtils;
import com.velrelor.util.PreferenceHelper;
import com.velrelor.util.ToastKt;
import com.velrelor.R;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import retrofit2.Retrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppointmentsPresenter extends android.databinding.BaseObservable {
   private final CurrentAppointmentsActivity activity;
   private final CurrentAppointmentsAdapter adapter;
   private final ApiService apiService;
   /**
    * Handed to the adapter at construction; it is only cleared and refilled in place, never
    * reassigned.
    */
   private final ArrayList<AppointmentDetailItem> appointments;
   private final LinearLayoutManager layoutManager;
   /**
    * Created by the first showProgress and reused by every later one.
    */
   private ProgressDialog progressDialog;
   private final Retrofit retrofit;
   /**
    * Stays empty until a reply leaves the list with no items.
    */
   private String emptyMessage;
   private final SwipeRefreshLayout swipeRefresh;
   /**
    * Collects every load's subscription so dispose can cancel them together.
    */
   private final CompositeDisposable requests = new CompositeDisposable();

   public AppointmentsPresenter(CurrentAppointmentsActivity context) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.activity = context;
      this.emptyMessage = "";
      this.retrofit = (new ApiClient()).getRetrofit();
      this.apiService = this.retrofit.create(ApiService.class);
      this.appointments = new ArrayList<>();
      this.adapter = new CurrentAppointmentsAdapter(this.activity, this.appointments, "current");
      this.layoutManager = new LinearLayoutManager(this.activity);
      CurrentAppointmentsBinding binding = this.activity.getBinding();
      // The activity's binding must already be set when this presenter is built; otherwise
      // throwNpe throws here.
      if(binding == null) {
         Intrinsics.throwNpe();
      }

      this.swipeRefresh = binding.refreshLayout;
      // swipeRefresh must be assigned above, because loadAppointments reads it; the first request
      // is sent during construction.
      this.loadAppointments();
      this.swipeRefresh.setColorSchemeResources(R.color.colorPrimary, android.R.color.holo_orange_dark);
      this.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            // During a pull gesture isRefreshing is already true, so this load shows no progress
            // dialog.
            AppointmentsPresenter.this.loadAppointments();
         }
      });
   }

   private final void showProgress() {
      ProgressDialog dialog;
      if(this.progressDialog == null) {
         this.progressDialog = AppUtils.INSTANCE.createProgressDialog(this.activity);
         dialog = this.progressDialog;
         if(dialog == null) {
            Intrinsics.throwNpe();
         }
      } else {
         dialog = this.progressDialog;
         if(dialog == null) {
            Intrinsics.throwNpe();
         }
      }

      // Runs on the first call and on every later one, reusing the same dialog.
      dialog.show();
   }

   private final void dismissProgress() {
      // Does nothing if no load has ever shown the dialog.
      if(this.progressDialog != null) {
         ProgressDialog dialog = this.progressDialog;
         if(dialog == null) {
            Intrinsics.throwNpe();
         }

         dialog.dismiss();
      }

   }

   // Turns "dd-MM-yyyy" into a long readable date; returns the input unchanged if it cannot be parsed.
   public final String formatDate(String str_date) {
      Intrinsics.checkParameterIsNotNull(str_date, "str_date");

      try {
         // Both formats use the device locale, so weekday and month names follow its language.
         // Input day 05 and month 03 becomes day 5, the full name of the third month and the
         // weekday name in front. A parse failure is swallowed and the input comes back unchanged.
         Date date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(str_date);
         String formatted = new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(date);
         Intrinsics.checkExpressionValueIsNotNull(formatted, "destDf.format(date)");
         str_date = formatted;
      } catch (Exception ignored) {
      }

      return str_date;
   }

   public final ArrayList<AppointmentDetailItem> getAppointments() {
      return this.appointments;
   }

   public final CurrentAppointmentsAdapter getAdapter() {
      return this.adapter;
   }

   public final LinearLayoutManager getLayoutManager() {
      return this.layoutManager;
   }

   public final String getEmptyMessage() {
      return this.emptyMessage;
   }

   public final SwipeRefreshLayout getSwipeRefresh() {
      return this.swipeRefresh;
   }

   @SuppressLint({"CheckResult"})
   public final void loadAppointments() {
      SwipeRefreshLayout refreshLayout = this.swipeRefresh;
      Intrinsics.checkExpressionValueIsNotNull(refreshLayout, "swipeRefresh");
      // If the swipe spinner is already showing, no dialog is added on top of it.
      if(!refreshLayout.isRefreshing()) {
         this.showProgress();
      }

      // The stored user id, or the empty default, goes into the request as is; a null from the
      // helper makes throwNpe throw.
      String userId = PreferenceHelper.INSTANCE.getString(this.activity, "userId", "");
      if(userId == null) {
         Intrinsics.throwNpe();
      }

      // The call runs on the io scheduler and its callbacks on the main thread, so they can update
      // views. subscribeWith returns the observer, which the composite keeps.
      this.requests.add(this.apiService.getAppointments(userId, "2").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver() {
         public void showAppointments(AppointmentResponse response) {
            Intrinsics.checkParameterIsNotNull(response, "it");
            SwipeRefreshLayout layout = AppointmentsPresenter.this.getSwipeRefresh();
            Intrinsics.checkExpressionValueIsNotNull(layout, "swipeRefresh");
            // Both progress indicators are cleared first, whatever status the reply carries.
            layout.setRefreshing(false);
            AppointmentsPresenter.this.dismissProgress();
            Integer status = response.getStatus();
            boolean noRecord;
            // Only status 200 replaces the list; any other status leaves the previous items on
            // screen.
            if(status != null && status.intValue() == 200) {
               // Clearing before addAll makes a refresh replace the items rather than append to
               // them.
               AppointmentsPresenter.this.getAppointments().clear();
               ArrayList<AppointmentDetailItem> list = AppointmentsPresenter.this.getAppointments();
               AppointmentResponseData data = response.getData();
               if(data == null) {
                  Intrinsics.throwNpe();
               }

               // A 200 reply must carry data, or throwNpe throws before the list is refilled.
               list.addAll(data.getCurrentAppointment());
               Iterator<AppointmentDetailItem> iterator = AppointmentsPresenter.this.getAppointments().iterator();

               while(iterator.hasNext()) {
                  AppointmentDetailItem item = iterator.next();
                  String appDate = item.getAppDate();
                  if(appDate == null) {
                     Intrinsics.throwNpe();
                  }

                  // Dates are rewritten in place; one that cannot be parsed keeps its raw text.
                  item.setAppDate(AppointmentsPresenter.this.formatDate(appDate));
               }

               AppointmentsPresenter.this.getAdapter().notifyDataSetChanged();
            } else {
               String message = response.getMessage();
               if(message == null) {
                  Intrinsics.throwNpe();
               }

               // A case-insensitive substring match: a no-record reply shows no dialog and leaves
               // the empty-list text to speak for it.
               noRecord = StringsKt.contains(message, "No Record Found", true);
               if(!noRecord) {
                  AppUtils.INSTANCE.showMessageDialog(response.getMessage(), AppointmentsPresenter.this.activity);
               }
            }

            // An empty list, whichever branch ran, stores the no-record text in emptyMessage for
            // display.
            if(AppointmentsPresenter.this.getAppointments().size() == 0) {
               String noRecordText = AppointmentsPresenter.this.activity.getString(R.string.no_record_found);
               Intrinsics.checkExpressionValueIsNotNull(noRecordText, "context.getString(R.string.no_record_found)");
               AppointmentsPresenter.this.setEmptyMessage(noRecordText);
            }

            // Tells every binding on this observable to re-read its values, such as the empty
            // message.
            AppointmentsPresenter.this.notifyChange();
         }

         @Override
         public void onError(Throwable error) {
            try {
               Intrinsics.checkParameterIsNotNull(error, "e");
               SwipeRefreshLayout layout = AppointmentsPresenter.this.getSwipeRefresh();
               Intrinsics.checkExpressionValueIsNotNull(layout, "swipeRefresh");
               layout.setRefreshing(false);
               AppointmentsPresenter.this.dismissProgress();
               // A server error body is read as text and its "message" field is shown; optString
               // gives an empty string if the field is absent.
               if(error instanceof HttpException) {
                  ResponseBody errorBody = ((HttpException)error).response().errorBody();
                  if(errorBody == null) {
                     Intrinsics.throwNpe();
                  }

                  // string() can throw a checked IOException, which the outer catch passes on
                  // through rethrow.
                  String responseText = errorBody.string();
                  try {
                     JSONObject jsonObject = new JSONObject(responseText);
                     String message = jsonObject.optString("message");
                     Intrinsics.checkExpressionValueIsNotNull(message, "jsonObject.optString(\"message\")");
                     AppUtils.INSTANCE.showMessageDialog(message, AppointmentsPresenter.this.activity);
                     return;
                  } catch (JSONException jsonException) {
                     Intrinsics.checkExpressionValueIsNotNull(responseText, "response");
                     // A body that is not JSON is shown as raw text.
                     AppUtils.INSTANCE.showMessageDialog(responseText, AppointmentsPresenter.this.activity);
                     return;
                  }
               }

               // Any other error type only clears the progress indicators and shows nothing.
               if(error instanceof NoConnectionException) {
                  String message = error.getMessage();
                  if(message == null) {
                     Intrinsics.throwNpe();
                  }

                  ToastKt.showToast(message, AppointmentsPresenter.this.activity, 0, 2, null);
               }
            } catch (Throwable thrown) {
               throw rethrow(thrown);
            }
         }

         @Override
         public void onNext(Object value) {
            // Each emitted value is cast to AppointmentResponse; any other type would throw
            // ClassCastException.
            this.showAppointments((AppointmentResponse)value);
         }

         // Nothing to do here; each reply is handled in onNext.
         @Override
         public void onComplete() {
         }

         // Rethrows checked exceptions (such as from reading the error body) without wrapping them.
         private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }));
   }

   /**
    * Called at the activity's onDestroy: a reply that comes later no longer reaches the activity.
    */
   public final void dispose() {
      // Once disposed, the composite also disposes any subscription added later, so a load started
      // after this never delivers.
      this.requests.dispose();
   }

   public final void setEmptyMessage(String emptyMessage) {
      // Rejects null, so getEmptyMessage never returns null.
      Intrinsics.checkParameterIsNotNull(emptyMessage, "<set-?>");
      this.emptyMessage = emptyMessage;
   }
}
