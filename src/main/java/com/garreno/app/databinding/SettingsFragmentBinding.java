/*
 * Builds typed view handles for the settings_fragment layout. inflate inflates the layout and
 * hands the root to bind, which finds each required child by ID in a fixed order and stores it in
 * a final field. The first absent view stops the lookup and ends in a NullPointerException naming
 * that ID, so a constructed binding holds every view non-null.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AppBarBinding;
import com.garreno.app.R;
import util.ViewLookup;

/**
 * Binding of settings_fragment: custom support buttons on top, then the settings, privacy policy, FAQ, TV FAQ and contact rows.
 */
public final class SettingsFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppBarBinding toolbar;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView engineeringSection;

    @NonNull
    public final TextView privacyPolicySection;

    @NonNull
    public final TextView faqSection;

    @NonNull
    public final TextView faqTv;

    @NonNull
    public final TextView contactUsSection;

    /**
     * Private so every instance comes out of bind, after each view has been found; the fields are
     * set once and never change.
     */
    private SettingsFragmentBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding toolbar, @NonNull LinearLayout buttonsLayout, @NonNull TextView engineeringSection, @NonNull TextView privacyPolicySection, @NonNull TextView faqSection, @NonNull TextView faqTv, @NonNull TextView contactUsSection) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.buttonsLayout = buttonsLayout;
        this.engineeringSection = engineeringSection;
        this.privacyPolicySection = privacyPolicySection;
        this.faqSection = faqSection;
        this.faqTv = faqTv;
        this.contactUsSection = contactUsSection;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so the parent can still supply layout parameters, then adds the
     * root to parent only when attachToParent is true; the result always comes from bind.
     */
    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the views up under rootView; a missing one throws with the name of its ID.
     */
    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; when a lookup breaks out of the labeled block, it still
        // holds the missing view's ID for the message below.
        int id;
        missingId: {
            // The app bar is found as a plain View and wrapped by AppBarBinding.bindAppBar, so its
            // own children are bound by that binding rather than here.
            id = R.id.app_bar;
            View toolbarView = ViewLookup.findChildViewById(id, rootView);
            if (toolbarView == null) {
                break missingId;
            }
            AppBarBinding toolbar = AppBarBinding.bindAppBar(toolbarView);
            id = R.id.buttons_layout;
            LinearLayout buttonsLayout = (LinearLayout) ViewLookup.findChildViewById(id, rootView);
            if (buttonsLayout == null) {
                break missingId;
            }
            id = R.id.engineering_section;
            TextView engineeringSection = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (engineeringSection == null) {
                break missingId;
            }
            id = R.id.privacy_policy_section;
            TextView privacyPolicySection = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (privacyPolicySection == null) {
                break missingId;
            }
            id = R.id.faq_section;
            TextView faqSection = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (faqSection == null) {
                break missingId;
            }
            id = R.id.faq_tv;
            TextView faqTv = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (faqTv == null) {
                break missingId;
            }
            id = R.id.contact_us_section;
            TextView contactUsSection = (TextView) ViewLookup.findChildViewById(id, rootView);
            if (contactUsSection == null) {
                break missingId;
            }
            // Reached only when all seven lookups succeeded; the root is cast to LinearLayout, so
            // a root of another type throws ClassCastException.
            return new SettingsFragmentBinding((LinearLayout) rootView, toolbar, buttonsLayout, engineeringSection, privacyPolicySection, faqSection, faqTv, contactUsSection);
        }
        // getResourceName returns the full package:type/entry form; for example, a missing faq_tv
        // yields a message ending in ":id/faq_tv".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
