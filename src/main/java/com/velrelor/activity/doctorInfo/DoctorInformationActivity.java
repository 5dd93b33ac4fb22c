/*
 * Shows the user's profile screen through data binding. onCreate binds the layout, builds a model
 * with default values, and sets a DoctorInfoPresenter built from that model and the binding as the
 * binding's model. It then sets up the toolbar with a back arrow, and the menu's edit item opens
 * EditProfileActivity. On each resume, a set profile-changed flag makes the presenter reload the
 * profile, after which the flag is cleared.
 */
package com.velrelor.activity.doctorInfo;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.velrelor.activity.BaseActivity;
import com.velrelor.activity.editProfile.EditProfileActivity;
import com.velrelor.binding.DoctorInfoBinding;
import com.velrelor.R;

import java.util.HashMap;

public final class DoctorInformationActivity extends BaseActivity {
   private DoctorInfoBinding binding;
   private DoctorInfoModel model;
   /**
    * Raw map keyed by the boxed view id; each value is cast back to View on read.
    */
   private HashMap viewCache;

   // Looks up a view by id once and keeps it for later calls.
   @Override
   public View findCachedViewById(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // As in the typed cache, a stored null reads back as null, so a missing view is searched for
      // again on every call.
      View cached = (View)this.viewCache.get(Integer.valueOf(viewId));
      View view;
      if(cached == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(Integer.valueOf(viewId), view);
      } else {
         view = cached;
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.doctor_info_activity);
      Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte\u2026out.doctor_info_activity)");
      // The cast holds only if the layout's generated binding class is DoctorInfoBinding.
      this.binding = (DoctorInfoBinding)contentBinding;
      // The presenter receives this same instance, so its defaults are what the screen shows until
      // the profile is loaded.
      this.model = new DoctorInfoModel("", "", "", "", "0", 0.0F, "(0)", "Available", "", "", "", false, "", "", "", "", "", "", "No", "", "", null, null, 6291456, null);
      DoctorInfoBinding infoBinding = this.binding;
      if(infoBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("doctorInfoActivityBinding");
      }

      DoctorInfoModel infoModel = this.model;
      if(infoModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("doctorInfoModel");
      }

      DoctorInfoBinding presenterBinding = this.binding;
      if(presenterBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("doctorInfoActivityBinding");
      }

      // The presenter is stored as the binding's model variable, which is where onResume reads it
      // back.
      infoBinding.setModel(new DoctorInfoPresenter(this, infoModel, presenterBinding));
      TextView heading = (TextView)this.findCachedViewById(R.id.heading);
      Intrinsics.checkExpressionValueIsNotNull(heading, "heading");
      heading.setText(this.getString(R.string.my_profile));
      // This screen's toolbar uses the id top, not toolBar.
      this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.top));
      if(this.getSupportActionBar() != null) {
         android.support.v7.app.ActionBar actionBar = this.getSupportActionBar();
         if(actionBar == null) {
            Intrinsics.throwNpe();
         }

         actionBar.setDisplayHomeAsUpEnabled(true);
         actionBar = this.getSupportActionBar();
         if(actionBar == null) {
            Intrinsics.throwNpe();
         }

         actionBar.setHomeButtonEnabled(true);
         Toolbar toolbar = (Toolbar)this.findCachedViewById(R.id.top);
         Intrinsics.checkExpressionValueIsNotNull(toolbar, "top");
         toolbar.setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.back_arrow));
         ((Toolbar)this.findCachedViewById(R.id.top)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               DoctorInformationActivity.this.onBackPressed();
            }
         });
      }

      // The title is cleared only after the action bar is set up.
      this.setTitle("");
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // The edit menu is inflated before super runs, and super's result decides whether the menu
      // is shown.
      this.getMenuInflater().inflate(R.menu.editprofile, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // A null item makes throwNpe throw before any id is checked.
      if(item == null) {
         Intrinsics.throwNpe();
      }

      // Only the edit item is handled here; every item, that one included, still passes to super,
      // whose result is returned.
      if(item.getItemId() == R.id.edit_profile) {
         Intent intent = new Intent(this, EditProfileActivity.class);
         this.startActivity(intent);
      }

      return super.onOptionsItemSelected(item);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // onResume also runs right after onCreate, but the profile reloads only while the shared
      // flag is set.
      if(DoctorInfoFlags.isProfileChanged()) {
         DoctorInfoBinding infoBinding = this.binding;
         if(infoBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("doctorInfoActivityBinding");
         }

         DoctorInfoPresenter presenter = infoBinding.getModel();
         if(presenter == null) {
            Intrinsics.throwNpe();
         }

         presenter.loadProfile();
         // Cleared after the reload starts, so later resumes skip reloading until the flag is set
         // again.
         DoctorInfoFlags.setProfileChanged(false);
      }

   }
}
