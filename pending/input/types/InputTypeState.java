/*
 * Holds an InputType in Compose snapshot state, seeded from the given kind and updated under
 * MutationPolicy.INSTANCE.
 */
package input.types;

import state.KeyboardUtils;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import policy.MutationPolicy;

public final class InputTypeState implements InputTypeProvider {
   public final ParcelableSnapshotMutableState state;

   public InputTypeState(int kind) {
      this.state = KeyboardUtils.createMutableState(new InputType(kind), MutationPolicy.INSTANCE);
   }
}
