/*
 * Inflates fragment_webview and resolves its two required views in order, app_bar then web_view,
 * building the header binding in between; if either is missing, the method throws a
 * NullPointerException.
 */
package com.garreno.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garreno.app.R;

import app.ui.binding.AppBarBinding;

/**
 * Binding of fragment_webview: the app bar (an AppBarBinding, as header) over the WebView.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    /**
     * Public here, so callers can reach the root with or without getRoot.
     */
    public final LinearLayout rootView;
    public final AppBarBinding header;
    public final WebView webView;

    public FragmentWebviewBinding(LinearLayout rootView, AppBarBinding header, WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_webview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // missingId starts as app_bar and changes to web_view only after the app bar is found, so
        // the thrown message always names the lookup that failed.
        int missingId = R.id.app_bar;
        View appBar = ViewBindings.findChildViewById(view, missingId);
        if (appBar != null) {
            AppBarBinding header = AppBarBinding.bindAppBar(appBar);
            missingId = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(view, missingId);
            if (webView != null) {
                // The root is cast to LinearLayout, so the layout must have one at its top.
                return new FragmentWebviewBinding((LinearLayout) view, header, webView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
