/*
 * Backs the certificates screen. Setting certificatesRequest makes Transformations.switchMap run
 * ResponseCertificatesLambda for this view model and expose its LiveData as responseCertificates.
 * downloadCertificate starts a coroutine in the view model's scope. The repository and downloader
 * are kept in fields, and both the lambda and the coroutine receive this view model.
 */
package com.garreno.app.ui.main.certificates.viewmodel;

import kotlinx.coroutines.BuildersKt;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.utils.download.PdfDownloader;

import androidx.lifecycle.ViewModelKt;
import com.garreno.app.api.Resource;
import com.garreno.app.ui.main.certificates.model.Certificate;
import java.util.List;

public final class CertificatesViewModel extends ViewModel {
    public final MutableLiveData<Boolean> certificatesRequest;
    public final LiveData<Resource<List<Certificate>>> responseCertificates;
    public final PdfDownloader downloadManager;
    public final MutableLiveData<String> downloadResponse;
    public final UserRepository repository;
    public final MutableLiveData<String> shareCertificateResponse;

    public CertificatesViewModel(UserRepository userRepository, PdfDownloader pdfDownloader) {
        this.repository = userRepository;
        this.downloadManager = pdfDownloader;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.certificatesRequest = mutableLiveData;
        // The source is observed only while responseCertificates has an active observer, so a
        // value set with nobody observing starts nothing until the UI subscribes. Each new value
        // replaces the previous inner source.
        this.responseCertificates = Transformations.switchMap(mutableLiveData, (kotlin.jvm.functions.Function1) new ResponseCertificatesLambda(this));
        this.downloadResponse = new MutableLiveData();
        this.shareCertificateResponse = new MutableLiveData();
    }

    public final void downloadCertificate(String first, String second) {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CertificatesViewModelDownloadCertificate1(this, first, second));
    }
}
