package com.garreno.app.ui.main.certificates.viewmodel;

import B.c_2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.garreno.app.repository.UserRepository;
import com.garreno.app.utils.download.PdfDownloader;

import app.community.actions.g_2;

/**
 * Holds certificate list loading plus download and share results as separate LiveData streams.
 */
public final class CertificatesViewModel extends ViewModel {
    public final MutableLiveData certificatesRequest;
    public final LiveData responseCertificates;
    public final PdfDownloader downloadManager;
    public final MutableLiveData downloadResponse;
    public final UserRepository repository;
    public final MutableLiveData shareCertificateResponse;

    public CertificatesViewModel(UserRepository userRepository, PdfDownloader pdfDownloader) {
        this.repository = userRepository;
        this.downloadManager = pdfDownloader;
        MutableLiveData mutableLiveData = new MutableLiveData();
        this.certificatesRequest = mutableLiveData;
        // The certificate list is fetched only when a value is posted to certificatesRequest, and
        // once per posted value.
        this.responseCertificates = Transformations.k(mutableLiveData, new CertificatesViewModel$responseCertificates$1(this));
        this.downloadResponse = new MutableLiveData();
        this.shareCertificateResponse = new MutableLiveData();
    }

    public final void downloadCertificate(String first, String second) {
        // Runs in the ViewModel's scope, so the download is cancelled when the ViewModel is
        // cleared.
        c_2.l0(g_2.D(this), null, null, new CertificatesViewModel$downloadCertificate$1(this, first, second, null), 3);
    }
}
