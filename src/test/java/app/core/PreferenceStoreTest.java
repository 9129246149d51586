/*
 * Robolectric tests of PreferenceStore. A stored object reads back through a fresh store and sits
 * as JSON in the package's _preferences file. After remove, get answers null, and unparsable text
 * also reads as null.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.garreno.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {
    /**
     * Plain fields with no accessors; the exact JSON check below expects name before count.
     */
    public static class Stored {
        String name;
        int count;
    }

    @Test
    public void storesJsonUnderTheKeyAndReadsTheAppResources() {
        Context context = ApplicationProvider.getApplicationContext();
        // Also confirms that Robolectric loads the app's own resources.
        assertEquals("Garreno", context.getString(R.string.app_name));

        PreferenceStore store = new PreferenceStore(context);
        Stored value = new Stored();
        value.name = "ana";
        value.count = 3;
        store.put(value, "user");

        // A second instance shows the value lives in preferences, not in the first store object.
        Stored read = (Stored) new PreferenceStore(context).get(Stored.class, "user");
        assertEquals("ana", read.name);
        assertEquals(3, read.count);
        assertEquals("{\"name\":\"ana\",\"count\":3}",
                context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getString("user", null));

        store.remove("user");
        assertNull(store.get(Stored.class, "user"));
    }

    @Test
    public void answersNullForValuesThatDoNotParse() {
        Context context = ApplicationProvider.getApplicationContext();
        // commit writes synchronously, so the broken text is in place before get runs.
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putString("user", "{not json").commit();
        assertNull(new PreferenceStore(context).get(Stored.class, "user"));
    }
}
