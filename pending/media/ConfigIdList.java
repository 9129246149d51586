/*
 * Turns a set of camera-related objects into an ordered list of identifiers, so two lists compare
 * equal when they hold the same identifiers in the same order.
 */
package media;

import androidx.camera.core.impl.p_2;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class ConfigIdList {
    public final ArrayList ids = new ArrayList<>();

    public ConfigIdList(LinkedHashSet deferrableSurfaces) {
        // Identifiers are added in the set's iteration order, which equality depends on.
        for (p_2 camera : (LinkedHashSet<p_2>) deferrableSurfaces) {
            this.ids.add(((androidx.camera.camera2.internal.i_2) camera).j.a);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ConfigIdList)) {
            return false;
        } else {
            return this.ids.equals(((ConfigIdList) o).ids);
        }
    }

    @Override
    public final int hashCode() {
        // Derived only from the list, so objects that are equal always hash alike.
        return this.ids.hashCode() * 53;
    }
}
