/*
 * Starts WebView downloads through the fragment. On Android versions below 10 it first checks the
 * storage permissions and requests them when they are missing.
 */
package app.webview;

import android.os.Build;
import android.webkit.DownloadListener;

import com.garreno.app.utils.webview.WebviewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class WebviewDownloadListener implements DownloadListener {
    public final WebviewFragment fragment;

    public WebviewDownloadListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebviewFragment fragment = this.fragment;
        // Fails at once if the listener was built with a null fragment.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null url throws NullPointerException here instead of reaching startDownload or
        // setPendingUrl.
        Intrinsics.checkNotNull(url);
        // Before Android 10 the storage permissions are needed for the download
        if (Build.VERSION.SDK_INT >= 29 || fragment.hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"})) {
            fragment.startDownload(url);
        } else {
            // The url is kept on the fragment while the permission request launched next is
            // pending.
            fragment.setPendingUrl(url);
            fragment.getPermissionLauncher().launch(fragment.getDownloadPermissions());
        }
    }
}
