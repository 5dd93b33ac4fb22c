package com.velrelor.activity.contactUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.velrelor.activity.BaseActivity;
import com.velrelor.R;

import java.util.HashMap;

public final class ContactUsActivity extends BaseActivity {
   /**
    * Filled lazily by findCachedView, keyed by view id.
    */
   private HashMap _$_findViewCache;

   // Looks up a view by id once and keeps it for later calls.
   @Override
   public View findCachedView(int viewId) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View cached = (View)this._$_findViewCache.get(Integer.valueOf(viewId));
      View view;
      // An id with no view is stored as null, so it is looked up again on every call.
      if(cached == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(Integer.valueOf(viewId), view);
      } else {
         view = cached;
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The content view must be set before any view lookup, or the lookups return null.
      this.setContentView(R.layout.contactus_activity);
      TextView heading = (TextView)this.findCachedView(R.id.heading);
      Intrinsics.checkExpressionValueIsNotNull((Object)heading, "heading");
      heading.setText((CharSequence)this.getString(R.string.contact_us));
      // The window title is left empty; the heading view above shows the screen name.
      this.setTitle((CharSequence)"");
      this.setSupportActionBar((Toolbar)this.findCachedView(R.id.toolBar));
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
         Toolbar toolbar = (Toolbar)this.findCachedView(R.id.toolBar);
         Intrinsics.checkExpressionValueIsNotNull((Object)toolbar, "toolBar");
         toolbar.setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable((Context)this, R.drawable.back_arrow));
         ((Toolbar)this.findCachedView(R.id.toolBar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The toolbar's back arrow behaves like the system back key.
               ContactUsActivity.this.onBackPressed();
            }
         }));
      }

   }
}
