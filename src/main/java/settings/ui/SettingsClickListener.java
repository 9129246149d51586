/*
 * Handles clicks on settings rows with one listener class whose index picks the action. Indexes 0
 * to 3 open the privacy, terms, FAQ or TV FAQ address from Configs through the fragment's
 * activity; any other index starts a contact flow. The contact flow prefers WhatsApp when a
 * non-empty number is set and falls back to composing an e-mail. A null Configs, or a null value
 * for the chosen entry, makes the click do nothing.
 */
package settings.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.util.media.AppUtils;

import com.garreno.app.ui.main.settings.SettingsFragment;
import com.garreno.persistence.model.Configs;

import app.util.IntentUtils;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 3 falls to the contact flow.
     */
    public final int index;
    public final Configs configs;
    public final SettingsFragment fragment;

    /**
     * The index comes last in the argument list. Configs may be null, and the fragment is checked
     * only when a click happens.
     */
    public SettingsClickListener(Configs configs, SettingsFragment settingsFragment, int index) {
        this.index = index;
        this.configs = configs;
        this.fragment = settingsFragment;
    }

    public final void onClick(View view) {
        Configs configs = this.configs;
        SettingsFragment settingsFragment = this.fragment;
        switch (this.index) {
            case 0:
                // Each branch checks the fragment reference first, so a null fragment fails before
                // any Configs lookup.
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (configs != null) {
                    String privacy = configs.getPrivacy();
                    if (privacy != null) {
                        // requireActivity throws IllegalStateException when the fragment is not
                        // attached, so a click after detaching fails here instead of passing null
                        // on.
                        FragmentActivity privacyActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(privacyActivity, "requireActivity(...)");
                        IntentUtils.openUrl(privacyActivity, privacy);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (configs != null) {
                    String terms = configs.getTerms();
                    if (terms != null) {
                        FragmentActivity termsActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(termsActivity, "requireActivity(...)");
                        IntentUtils.openUrl(termsActivity, terms);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (configs != null) {
                    String faq = configs.getFaq();
                    if (faq != null) {
                        FragmentActivity faqActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(faqActivity, "requireActivity(...)");
                        IntentUtils.openUrl(faqActivity, faq);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                if (configs != null) {
                    String faq_tv = configs.getFaq_tv();
                    if (faq_tv != null) {
                        FragmentActivity faqTvActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(faqTvActivity, "requireActivity(...)");
                        IntentUtils.openUrl(faqTvActivity, faq_tv);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // noWhatsapp stays true when configs is null, the number is null, or the number is
                // empty; only a non-empty number switches to WhatsApp.
                boolean noWhatsapp = true;
                String whatsapp = configs != null ? configs.getWhatsapp() : null;
                if (whatsapp != null && whatsapp.length() != 0) {
                    noWhatsapp = false;
                }
                if (noWhatsapp) {
                    String email = configs != null ? configs.getEmail_contact() : null;
                    // Only null stops the e-mail path; an empty address string still builds the
                    // intent.
                    if (email == null) {
                        return;
                    }
                    String[] recipients = {email};
                    // subject line of the contact e-mail
                    String subject = settingsFragment.getString(2132017457);
                    Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");
                    // SENDTO with a bare mailto: URI limits the choice to e-mail apps, while the
                    // recipient and subject travel as extras.
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:"));
                    intent.putExtra("android.intent.extra.EMAIL", recipients);
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    // resolveActivity returns null when no installed app handles the intent. The
                    // click is then ignored instead of startActivity throwing
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(settingsFragment.requireActivity().getPackageManager()) != null) {
                        settingsFragment.startActivity(intent);
                        return;
                    }
                    return;
                } else if (configs != null) {
                    // The number is read again from Configs rather than reused; the message text
                    // may be null and is passed on as it is.
                    String whatsappNumber = configs.getWhatsapp();
                    if (whatsappNumber != null) {
                        FragmentActivity whatsappActivity = settingsFragment.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(whatsappActivity, "requireActivity(...)");
                        AppUtils.shareToWhatsApp(whatsappActivity, whatsappNumber, configs.getWhatsapp_msg());
                    }
                    return;
                } else {
                    return;
                }
        }
    }
}
