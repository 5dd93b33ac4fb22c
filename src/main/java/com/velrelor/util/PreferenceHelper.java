package com.velrelor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless singleton. The context is used only to open the preferences file.
 */
public final class PreferenceHelper {
   private static final SharedPreferences cachedPreferences = null;
   public static final PreferenceHelper INSTANCE = new PreferenceHelper();

   private PreferenceHelper() {
   }

   private final SharedPreferences getPreferences(Context context) {
      SharedPreferences cached = cachedPreferences;
      SharedPreferences result;
      if (cached != null) {
         result = cached;
      } else {
         // Every read and write uses this file name in mode 0 (MODE_PRIVATE). Renaming it hides
         // all stored values.
         SharedPreferences preferences = context.getSharedPreferences("FamilyDoctorPro", 0);
         result = preferences;
      }

      return result;
   }

   private final SharedPreferences.Editor getEditor(Context context) {
      SharedPreferences.Editor editor = this.getPreferences(context).edit();
      return editor;
   }

   public final void saveInt(Context context, String key, int value) {
      // commit() writes synchronously, so each save blocks the calling thread until stored. Each
      // save opens its own editor.
      this.getEditor(context).putInt(key, value).commit();
   }

   public final void saveString(Context context, String key, String value) {
      this.getEditor(context).putString(key, value).commit();
   }

   public final void saveBoolean(Context context, String key, boolean value) {
      this.getEditor(context).putBoolean(key, value).commit();
   }

   /**
    * A missing key returns defValue. A key stored with another type throws ClassCastException.
    */
   public final int getInt(Context context, String key, int defValue) {
      return this.getPreferences(context).getInt(key, defValue);
   }

   public final String getString(Context context, String key, String defValue) {
      return this.getPreferences(context).getString(key, defValue);
   }

   public final boolean getBoolean(Context context, String key, boolean defValue) {
      return this.getPreferences(context).getBoolean(key, defValue);
   }
}
