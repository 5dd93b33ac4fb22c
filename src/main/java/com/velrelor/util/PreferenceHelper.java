/*
 * Stores and reads int, string and boolean values by key in one private SharedPreferences file.
 * Because cachedPreferences is a final null, every call opens the file again from the given
 * Context.
 */
package com.velrelor.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceHelper {
   private static final SharedPreferences cachedPreferences = null;
   public static final PreferenceHelper INSTANCE = new PreferenceHelper();

   private PreferenceHelper() {
   }

   private static SharedPreferences getPreferences(Context context) {
      SharedPreferences result;
      if (cachedPreferences != null) {
         result = cachedPreferences;
      } else {
         // Every read and write uses this file name in MODE_PRIVATE. Renaming it hides all stored
         // values.
         result = context.getSharedPreferences("FamilyDoctorPro", Context.MODE_PRIVATE);
      }

      return result;
   }

   /**
    * A new editor per call, so saves are never batched together.
    */
   private static SharedPreferences.Editor getEditor(Context context) {
      return getPreferences(context).edit();
   }

   /**
    * Each save creates its own editor and commits one key synchronously, ignoring the boolean
    * result.
    */
   public static void saveInt(Context context, String key, int value) {
      getEditor(context).putInt(key, value).commit();
   }

   public static void saveString(Context context, String key, String value) {
      getEditor(context).putString(key, value).commit();
   }

   public static void saveBoolean(Context context, String key, boolean value) {
      getEditor(context).putBoolean(key, value).commit();
   }

   /**
    * Getters return defValue when the key is absent. A key saved with another type throws
    * ClassCastException.
    */
   public static int getInt(Context context, String key, int defValue) {
      return getPreferences(context).getInt(key, defValue);
   }

   public static String getString(Context context, String key, String defValue) {
      return getPreferences(context).getString(key, defValue);
   }

   public static boolean getBoolean(Context context, String key, boolean defValue) {
      return getPreferences(context).getBoolean(key, defValue);
   }
}
