package com.garreno.app.repository;

import androidx.lifecycle.N_2;

import com.garreno.app.api.TransferApi;
import com.garreno.persistence.model.RequestFileUpload;

import app.session.SessionManager2;

import com.garreno.app.api.Resource;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.HomeMapper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class FilesRepository extends BaseRepository {
    public final TransferApi transferApi;
    public final SessionManager2 dispatcher;

    public FilesRepository(TransferApi transferApi, SessionManager2 dispatcher) {
        this.transferApi = transferApi;
        this.dispatcher = dispatcher;
    }

    /**
     * The null-image path returns at once with the error value, so callers observe the same kind
     * of LiveData on both paths.
     */
    public final N_2 uploadFile(RequestFileUpload request) {
        Intrinsics.checkNotNullParameter(request, "request");
        File image = request.getImage();
        if (image != null) {
            RequestBody.Companion companion = RequestBody.Companion;
            // The wildcard subtype is sent as the content type for every file, whatever its real
            // format.
            MediaType parse = MediaType.Companion.parse("image/*");
            RequestBody create = companion.create(image, parse);
            if (create != null) {
                return BaseRepository.apiCall$default(this, new FilesRepository$uploadFile$1(this, request, create, null), null, 6);
            }
        }
        int i = Resource.code;
        return new N_2(HomeMapper.error$default(null, 3));
    }
}
