/*
 * Returns an identifier for this installation: the first call finds no saved value, generates a
 * random UUID and stores it under the "installationID" preference key, and later calls return that
 * stored value.
 */
package nl.solmelio.zingmee.utils;

import android.content.Context;
import android.util.Log;

import java.util.UUID;

public class Installation { 
    
	// Variables
	private static String TAG = "Installation";
	private static String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    private static String installation = null; 
    
 
    public static String id(Context context) { 
        
    	installation = PreferenceData.GetValue(context, "installationID");
    	// GetValue gives null only when the key was never saved, which marks a first run.
    	if (installation == null) { 
            Log.d(TAG, "uniqueID was null, this is a fresh installation");
            installation = UUID.randomUUID().toString(); 
            Log.d(TAG, "uniqueID is now: " + installation);
            PreferenceData.SetValueString(context, "installationID", installation); 
            installation = PreferenceData.GetValue(context, "installationID"); 
        }
        
    	return installation; 
    }
}
