package app.material;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's "Flashlight" preferences.
 */
public class AppHelper {

    public static void putFlashlightBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Flashlight", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        // commit() writes synchronously, as the activities do.
        editor.commit();
    }

    public static int getFlashlightInt(Context context, String key, int defaultValue) {
        return context.getSharedPreferences("Flashlight", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }
}
