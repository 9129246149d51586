/*
 * Declares Retrofit calls for moving files: three downloads from caller-supplied URLs and one
 * multipart upload. Every method suspends through its Continuation and returns a Response the
 * caller must check for success.
 */
package com.garreno.app.api;

import com.garreno.core.upload.FileUploadResponse;
import com.garreno.persistence.model.PandaAuth;

import kotlin.coroutines.Continuation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface TransferApi {
    @GET
    @Streaming
    Object downloadFile(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    @POST
    @Streaming
    Object downloadPandaFile(@Url String url, @Body PandaAuth pandaAuth, Continuation<? super Response<ResponseBody>> continuation);

    @GET
    @Streaming
    Object downloadPdf(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    @Multipart
    @POST("app/file/{uploadType}")
    Object uploadFile(@Header("Authorization") String authorization, @Path("uploadType") String uploadType, @Part MultipartBody.Part filePart, @Part("type") RequestBody type, @Part("desc") RequestBody desc, Continuation<? super Response<FileUploadResponse>> continuation);
}
