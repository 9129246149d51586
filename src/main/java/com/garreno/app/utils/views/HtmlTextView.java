/*
 * TextView that treats every text it is given as HTML, trims it, and shows both the links from the
 * markup and auto-detected web, email and phone links.
 */
package com.garreno.app.utils.views;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HtmlTextView extends AppCompatTextView {
    public HtmlTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * A null text or type makes the Kotlin parameter checks throw before any parsing happens.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        String obj = text.toString();
        Spanned fromHtml;
        // API 24 and later use HtmlCompat with flag 0; older versions fall back to the
        // single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            fromHtml = androidx.core.text.HtmlCompat.fromHtml(StringsKt.trim(obj).toString(), 0);
        } else {
            fromHtml = Html.fromHtml(StringsKt.trim(obj).toString());
        }
        Intrinsics.checkNotNull(fromHtml);
        // The parsed result is trimmed again because block tags leave trailing line breaks, so
        // "<p>Hi</p>" parses to "Hi" plus newlines and ends as "Hi".
        CharSequence textWithoutLineSpacing = StringsKt.trim(fromHtml);
        URLSpan[] urls = (URLSpan[]) new SpannableString(textWithoutLineSpacing).getSpans(0, textWithoutLineSpacing.length(), URLSpan.class);
        Intrinsics.checkNotNullExpressionValue(urls, "getSpans(...)");
        SpannableString spannableString = new SpannableString(textWithoutLineSpacing);
        Linkify.addLinks(spannableString, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
        // Re-apply the links from the HTML markup, which Linkify has removed
        for (URLSpan urlSpan : urls) {
            // Each span's range is read from a fresh copy of the trimmed text, because
            // spannableString no longer carries that span after Linkify.
            SpannableString spannableString2 = new SpannableString(textWithoutLineSpacing);
            spannableString.setSpan(urlSpan, spannableString2.getSpanStart(urlSpan), spannableString2.getSpanEnd(urlSpan), 0);
        }
        super.setText(spannableString, type);
    }
}
