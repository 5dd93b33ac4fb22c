package com.velrelor.util;

import android.util.Log;

public final class LogHelper {
   public static final LogHelper INSTANCE = new LogHelper();

   private LogHelper() {
   }

   // Default-argument bridge: bits of the mask mark omitted tag and message
   public static void log$default(LogHelper helper, String tag, String msg, int mask, Object handler) {
      // An omitted tag or message is logged as an empty string rather than null.
      if ((mask & 1) != 0) {
         tag = "";
      }

      if ((mask & 2) != 0) {
         msg = "";
      }

      helper.log(tag, msg);
   }

   // Java callers use the bridge's five-argument form under the plain name.
   public static void log(LogHelper helper, String tag, String msg, int mask, Object handler) {
      log$default(helper, tag, msg, mask, handler);
   }

   /**
    * Every message goes out at error level, whatever its content.
    */
   public static void log(String tag, String msg) {
      Log.e(tag, msg);
   }
}
