/*
 * Runs a download for a given PDF URL as a suspending call on the IO dispatcher, using the stored
 * context and API.
 */
package com.garreno.app.utils.download;

import kotlinx.coroutines.BuildersKt;

import android.content.Context;

import com.garreno.app.api.TransferApi;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Dispatchers;

public final class PdfDownloader {

    public final Context context;
    public final TransferApi api;

    public PdfDownloader(Context context, TransferApi api) {
        this.context = context;
        this.api = api;
    }

    /**
     * withContext runs the block, given this downloader and the URL, on IO and resumes the caller
     * with the block's result.
     */
    public final Object download(String pdfUrl, Continuation continuation) {
        return BuildersKt.withContext(Dispatchers.getIO(), new PdfDownloader$download$2(this, pdfUrl, null), continuation);
    }
}
