/*
 * Immutable value that holds a request code, a result code and an optional Bundle, with value
 * equality and Parcel support so it can be passed between components.
 */
package com.garreno.app.utils.navigation;

import creators.ParcelableCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationResult implements Parcelable {
    /**
     * Unparcelling goes through ParcelableCreator, which must read two ints and then a bundle, the
     * order in which writeToParcel writes them.
     */
    public static final Parcelable.Creator<NavigationResult> CREATOR = new ParcelableCreator(18);
    public final int requestCode;
    public final int resultCode;
    public final Bundle data;

    public NavigationResult(int requestCode, int resultCode, Bundle data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigationResult)) {
            return false;
        }
        NavigationResult navigationResult = (NavigationResult) obj;
        if (this.requestCode != navigationResult.requestCode) {
            return false;
        }
        if (this.resultCode != navigationResult.resultCode) {
            return false;
        }
        // Bundle does not override equals, so results with equal codes match only when they share
        // one Bundle instance or both have none.
        return Intrinsics.areEqual(this.data, navigationResult.data);
    }

    @Override
    public final int hashCode() {
        // Standard 31-based combination: requestCode 1, resultCode 2 and no bundle give
        // (1*31+2)*31 + 0 = 1023.
        int result = ((this.requestCode * 31) + this.resultCode) * 31;
        Bundle bundle = this.data;
        return result + (bundle == null ? 0 : bundle.hashCode());
    }

    @Override
    public final String toString() {
        return "NavigationResult(requestCode=" + this.requestCode + ", resultCode=" + this.resultCode + ", data=" + this.data + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.requestCode);
        out.writeInt(this.resultCode);
        // writeBundle accepts a null data bundle.
        out.writeBundle(this.data);
    }
}
