/*
 * Keeps the PDF reader's state: the renderer and its file descriptor, the path of a cached copy of
 * the file, and a seen-progress request that switchMap turns into responseSeenLesson through the
 * repository. seenLesson posts progress to that pipeline and, for downloaded items, also saves it
 * locally. onCleared closes the renderer before its descriptor and deletes the cached file, so the
 * screen must fill these fields for cleanup to reach them.
 */
package com.garreno.app.ui.lesson.pdf_reader;


import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.ProductsRepository;
import com.garreno.app.utils.download.PdfDownloader;
import com.garreno.persistence.model.DownloadItem;
import com.garreno.persistence.model.SeenRequest;

import java.io.File;


public final class PDFReaderViewModel extends ViewModel {
    public final PdfDownloader downloader;
    /**
     * Set from outside when a document is opened, together with fileDescriptor, and closed in
     * onCleared.
     */
    public PdfRenderer pdfRenderer;
    public ParcelFileDescriptor fileDescriptor;
    
    public final MutableLiveData loadingState;
    
    public final MutableLiveData seenRequest;
    public final MediatorLiveData responseSeenLesson;
    
    /**
     * Holds the cached file's path. onCleared turns the value into a File with String.valueOf and
     * deletes it.
     */
    public final MutableLiveData cachedFile;

    public PDFReaderViewModel(PdfDownloader pdfDownloader, ProductsRepository productsRepository) {
        this.downloader = pdfDownloader;
        this.loadingState = new MutableLiveData(Boolean.FALSE);
        MutableLiveData seenRequestData = new MutableLiveData();
        this.seenRequest = seenRequestData;
        // This function receives the repository directly rather than the view model.
        this.responseSeenLesson = (MediatorLiveData) Transformations.switchMap(seenRequestData, (kotlin.jvm.functions.Function1) new PDFReaderViewModelResponseSeenLesson1(productsRepository));
        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new PDFReaderViewModelResponseFavorite1(productsRepository));
        Transformations.switchMap(new MutableLiveData(), (kotlin.jvm.functions.Function1) new PDFReaderViewModelResponseDeleteFavorite1(productsRepository));
        this.cachedFile = new MutableLiveData();
    }

    @Override
    protected final void onCleared() {
        try {
            // The renderer is closed first, then the descriptor it reads from.
            PdfRenderer pdfRenderer = this.pdfRenderer;
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
            ParcelFileDescriptor parcelFileDescriptor = this.fileDescriptor;
            if (parcelFileDescriptor != null) {
                parcelFileDescriptor.close();
            }
            LiveData cachedFileData = this.cachedFile;
            // Only a non-null value leads to a delete, and a path that no longer exists is left
            // alone.
            if (cachedFileData.getValue() != null) {
                File file = new File(String.valueOf(cachedFileData.getValue()));
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Throwable error) {
            // Any error from closing or deleting is rethrown as it is, including a checked
            // IOException, without being wrapped.
            throw sneakyThrow(error);
        }
    }

    public final void seenLesson(Context context, SeenRequest seenRequest, DownloadItem downloadItem) {
        // The server request is set first on every call. Local saving follows only for a
        // downloaded item.
        this.seenRequest.setValue(seenRequest);
        if (downloadItem != null) {
            PDFReaderViewModelSeenLessonKt.launchSaveSeenProgress(this, downloadItem, context, seenRequest);
        }
    }

    // Rethrows the original throwable without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the real throwable pass up unchanged, and the RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
