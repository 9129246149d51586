/*
 * Holds two parcelable mutable int states, one per first-visible field, for a LazyStateSaver.
 */
package app.lazy;

import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

public final class SavedLazyState implements LazyStateSaver {
    public ParcelableSnapshotMutableIntState firstVisibleItemIndex;
    public ParcelableSnapshotMutableIntState firstVisibleItemOffset;
}
