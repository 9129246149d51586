/*
 * Handles clicks for several views of the cast screen, and the action index picks the behaviour.
 * Action 0 leaves the screen, 1 opens the faq_tv URL from the configs, and any other value submits
 * the entered code. How the screen is left depends on whether the cast state is connected.
 */
package app.raldetro.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garreno.app.R;
import com.garreno.app.ui.main.raldetro.CastTVFragment;
import com.garreno.app.ui.main.raldetro.CastTvViewModel;
import com.garreno.persistence.model.Configs;

import app.util.media.AppUtils;

import androidx.navigation.fragment.NavHostFragment;

import app.util.IntentUtils;

public final class CastTVClickListener implements View.OnClickListener {
    // Selects which of the fragment's views this listener serves
    public final int action;
    public final CastTVFragment fragment;

    public CastTVClickListener(CastTVFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        final CastTVFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // When connected, pops the back stack inclusively, so the my_cast destination is
                // removed as well; otherwise navigateUp goes one step up.
                if (fragment.getCastState().isConnected()) {
                    NavHostFragment.findNavController(fragment).popBackStack(R.id.my_cast, true);
                    return;
                } else {
                    NavHostFragment.findNavController(fragment).navigateUp();
                    return;
                }
            case 1:
                Configs configs = fragment.getCastState().getConfigs();
                String faqTv;
                // Does nothing when the configs are null or have no faq_tv URL.
                if (configs == null || (faqTv = configs.getFaq_tv()) == null) {
                    return;
                }
                FragmentActivity requireActivity = fragment.requireActivity();
                IntentUtils.openUrl(requireActivity, faqTv);
                return;
            // Any unknown action index falls into the submit path.
            default:
                // Submits only when validateCodeInput passes. It hides the keyboard, then sets the
                // code text on connectRequest, which is the same sequence the editor's done action
                // runs.
                if (fragment.validateCodeInput()) {
                    FragmentActivity requireActivity2 = fragment.requireActivity();
                    AppUtils.hideKeyboard(requireActivity2);
                    ((CastTvViewModel) fragment.getViewModel()).connectRequest.setValue(String.valueOf(fragment.getBinding().codeEdt.getText()));
                    return;
                }
                return;
        }
    }
}
