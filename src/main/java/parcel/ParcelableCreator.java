package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.garreno.app.utils.navigation.NavigationResult;

/**
 * One Parcelable.Creator for the hand-written Parcelable classes, chosen by kind: 18 reads a
 * NavigationResult in the order its writeToParcel wrote it.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (kind) {
            case 18:
                return new NavigationResult(in.readInt(), in.readInt(),
                        in.readBundle(NavigationResult.class.getClassLoader()));
            default:
                throw new IllegalStateException("No Parcelable for kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 18:
                return new NavigationResult[size];
            default:
                throw new IllegalStateException("No Parcelable for kind " + kind);
        }
    }
}
