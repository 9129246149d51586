package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class PreferenceStore {
    public final SharedPreferences preferences;
    public final Gson gson;
    public PreferenceStore(Context context) {
        // Uses the file named after the package with "_preferences" in private mode.
        this.preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", 0);
        this.gson = new GsonBuilder().create();
    }
    // Returns null when the value is missing, empty or cannot be parsed.
    public final <T> T get(Class<T> cls, String str) {
        try {
            String str2 = this.preferences.getString(str, null);
            if (str2 != null && str2.length() != 0) {
                return this.gson.fromJson(str2, cls);
            }
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Stores the object as JSON; apply writes in the background, so a read right after sees the
     * new value in memory.
     */
    /** The object stored under key as cls, or null (same as get). */
    public final <T> T getObject(Class<T> cls, String key) {
        return get(cls, key);
    }

    /** Stores object under key (same as put). */
    public final void putObject(Object object, String key) {
        put(object, key);
    }

    public final void put(Object object, String str) {
        String json = this.gson.toJson(object);
        this.preferences.edit().putString(str, json).apply();
    }
    public final void remove(String str) {
        this.preferences.edit().remove(str).apply();
    }
}
