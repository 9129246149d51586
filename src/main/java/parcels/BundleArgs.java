package parcels;

import android.os.Parcel;

import java.util.Collection;
import java.util.Iterator;

/**
 * Parcel helpers shared by the Parcelable models.
 */
public final class BundleArgs {
    private BundleArgs() {
    }

    /**
     * Writes the presence flag and the size of a list, then hands back its iterator for the caller
     * to write the items.
     */
    public static Iterator startList(Parcel parcel, int flag, Collection list) {
        parcel.writeInt(flag);
        parcel.writeInt(list.size());
        return list.iterator();
    }
}
