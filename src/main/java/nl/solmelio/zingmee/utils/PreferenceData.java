/*
 * Static helpers over the app's default shared preferences, fetched again on each call. Reads
 * return null for a missing string key, and each write opens an editor, applies one change and
 * commits it before returning.
 */
package nl.solmelio.zingmee.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceData {


    public static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    
    //************* Getting the values *****************
    public static String GetValue(Context ctx, String key_name) {
        // The null default lets callers such as Installation.id tell an absent key from a saved
        // one.
        return getSharedPreferences(ctx).getString(key_name, null);
    }
 
    
    
    
    
    //************* Saving String Values ***************
    @SuppressLint("CommitPrefEdits")
    public static void SetValueString(Context ctx, String key_name, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putString(key_name, value);
        // commit() writes synchronously on the calling thread and returns whether it succeeded;
        // that result is ignored here.
        editor.commit();
    }

    
 
    
    
    
    //******** Saving Boolean Values **************
    @SuppressLint("CommitPrefEdits")
    public static void SetValueBoolean(Context ctx, String key_name, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(key_name, value);
        editor.commit();
    }

    
    
    
    
    
    //******** Removing Key - Value **************
    @SuppressLint("CommitPrefEdits")
    public static void RemoveValue(Context ctx, String key_name) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.remove(key_name);
        editor.commit();
    }
    
    
    
    
    
    
    //******** Removing ALL values **************
    @SuppressLint("CommitPrefEdits")
    public static void RemoveValueAll(Context ctx) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        // Clearing drops every key, including the stored installation ID, so the next
        // Installation.id call generates a new one.
        editor.clear();
        editor.commit();        
    }
    
    
    
}
