/*
 * Shows the contact screen: it inflates its layout, sets the heading text and installs the toolbar
 * as the action bar with a back arrow that acts like the system back key. Every view lookup goes
 * through findCachedViewById, which keeps each found view in viewCache.
 */
package com.velrelor.activity.contactUs;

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
    * Filled lazily by findCachedViewById, keyed by view id.
    */
   private HashMap<Integer, View> viewCache;

   // Looks up a view by id once and keeps it for later calls.
   @Override
   public View findCachedViewById(int viewId) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View cached = this.viewCache.get(viewId);
      View view;
      // A null from findViewById is stored too, but get then returns null again, so a missing view
      // is looked up anew on every call.
      if(cached == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      } else {
         view = cached;
      }

      return view;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Must run before any lookup below: until the layout is inflated, findViewById finds none of
      // these views.
      this.setContentView(R.layout.contactus_activity);
      TextView heading = (TextView)this.findCachedViewById(R.id.heading);
      Intrinsics.checkExpressionValueIsNotNull(heading, "heading");
      heading.setText(this.getString(R.string.contact_us));
      this.setTitle("");
      this.setSupportActionBar((Toolbar)this.findCachedViewById(R.id.toolBar));
      // Each later fetch of the action bar is checked again, and throwNpe throws if it came back
      // null.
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
         Toolbar toolbar = (Toolbar)this.findCachedViewById(R.id.toolBar);
         Intrinsics.checkExpressionValueIsNotNull(toolbar, "toolBar");
         toolbar.setNavigationIcon(android.support.v4.content.ContextCompat.getDrawable(this, R.drawable.back_arrow));
         ((Toolbar)this.findCachedViewById(R.id.toolBar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
               // The toolbar arrow takes the same path as the system back key.
               ContactUsActivity.this.onBackPressed();
            }
         });
      }

   }
}
