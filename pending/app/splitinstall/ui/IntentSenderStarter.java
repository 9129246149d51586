/*
 * Adapts Play Core's call to start an IntentSender for a result into an AndroidX
 * IntentSenderRequest, which is handed to e.a on the wrapped progress fragment.
 */
package app.splitinstall.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.result.IntentSenderRequest;
import androidx.navigation.dynamicfeatures.fragment.ui.AbstractProgressFragment;

import com.google.android.play.core.common.IntentSenderForResultStarter;

import checks.Intrinsics;

public final class IntentSenderStarter implements IntentSenderForResultStarter {
    public final AbstractProgressFragment fragment;

    public IntentSenderStarter(AbstractProgressFragment abstractProgressFragment) {
        this.fragment = abstractProgressFragment;
    }

    @Override // com.google.android.play.core.common.IntentSenderForResultStarter
    public final void startIntentSenderForResult(IntentSender intentSender, int i, Intent intent, int i2, int i3, int i4, Bundle bundle) {
        AbstractProgressFragment abstractProgressFragment = this.fragment;
        Intrinsics.checkNotNullParameter(abstractProgressFragment, "this$0");
        Intrinsics.checkNotNullParameter(intentSender, "intent");
        // The request carries the intent sender, the fill-in intent, and i2 and i3 as the flag
        // mask and flag values; the fragment and sender are null-checked first.
        IntentSenderRequest request = new IntentSenderRequest(intentSender, intent, i2, i3);
        abstractProgressFragment.e.a(request);
    }
}
