/*
 * Contract for a startup component built from a Context, with a raw list of dependencies.
 */
package startup.init;

import android.content.Context;

import java.util.List;

public interface StartupInitializer {
   Object create(Context context);

   List dependencies();
}
