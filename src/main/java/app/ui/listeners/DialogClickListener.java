/*
 * Handles a dialog button click by switching on kind, which fixes how target and argument are
 * cast. Kind 0 clears the cast session title of a BaseFragment and then runs a callback. Kind 1
 * hands a DownloadItem to MainFragment.deleteDownload. Any other value opens a LivePrivateMessage
 * URL from a LiveFragment. The pressed button index is never read, so the same action runs for
 * whichever button this listener is attached to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;
import app.util.IntentUtils;

import com.garreno.app.base.BaseFragment;
import com.garreno.app.ui.main.MainFragment;
import com.garreno.app.ui.main.community.live.LiveFragment;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.LivePrivateMessage;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; callers must pair it with matching target and argument types,
     * or the casts there throw ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) target;
                Function0 dialogCallback = (Function0) argument;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogCallback, "$updateCastUi");
                // The title is set to null before the callback runs, so the callback already sees
                // the cleared value.
                baseFragment.getCastState().getSessionTitle().setValue(null);
                dialogCallback.invoke();
                break;
            case 1:
                MainFragment.deleteDownload((MainFragment) target, (DownloadItem) argument);
                break;
            default:
                LivePrivateMessage livePrivateMessage = (LivePrivateMessage) target;
                Fragment fragment = (LiveFragment) argument;
                Intrinsics.checkNotNullParameter(livePrivateMessage, "$privateMessage");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String url = livePrivateMessage.getUrl();
                // A message without a URL does nothing beyond the click itself.
                if (url != null) {
                    FragmentActivity requireActivity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                    IntentUtils.openUrl(requireActivity, url);
                    break;
                } else {
                    break;
                }
        }
    }
}
