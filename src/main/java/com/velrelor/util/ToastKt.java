package com.velrelor.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastKt {
   /**
    * Shows the receiver's toString() text. Returns the shown toast so callers can keep or cancel
    * it.
    */
   public static final Toast showToast(Object receiver, Context context, int duration) {
      Toast toast = Toast.makeText(context, receiver.toString(), duration);
      toast.show();
      return toast;
   }

   // Default-argument bridge: bit 2 of the mask means the duration was omitted
   public static Toast showToast$default(Object receiver, Context context, int duration, int mask, Object handler) {
      if ((mask & 2) != 0) {
         // The default when no duration is passed.
         duration = Toast.LENGTH_SHORT;
      }

      return showToast(receiver, context, duration);
   }

   // Java callers use the bridge's five-argument form under the plain name.
   public static Toast showToast(Object receiver, Context context, int duration, int mask, Object handler) {
      return showToast$default(receiver, context, duration, mask, handler);
   }
}
