/*
 * Exposes account operations as CoroutineLiveData built by BaseRepository.apiCall$default. These
 * cover login, registration, profile edits, deletion, terms, notifications, subscriptions,
 * certificates, configs and TV casting. Each method makes a UserRepository$...$1 block that
 * captures this repository and the arguments. login is the only method that passes a second block,
 * UserRepository$login$2 with the request, and 4 in place of the null and 6 the others pass.
 */
package com.garreno.app.repository;

import androidx.lifecycle.CoroutineLiveData;

import com.garreno.app.api.Api;
import com.garreno.persistence.model.LoginRequest;
import com.garreno.persistence.model.RecoveryPasswordRequest;
import com.garreno.persistence.model.RegisterRequest;
import com.garreno.persistence.model.RequestPlayOnTV;
import com.garreno.persistence.model.User;

import kotlin.jvm.internal.Intrinsics;

import app.core.PreferenceStore;

public final class UserRepository extends BaseRepository {
    public final Api api;
    /**
     * Held alongside api so the operation blocks, which receive this repository, can reach stored
     * preferences.
     */
    public final PreferenceStore userPreferences;

    public UserRepository(Api api, PreferenceStore userPreferences) {
        this.api = api;
        this.userPreferences = userPreferences;
    }

    /**
     * Methods without arguments still build a fresh block and LiveData on every call, so each
     * observed call sends its own request.
     */
    public final CoroutineLiveData acceptTerms() {
        return BaseRepository.apiCall$default(this, new UserRepository$acceptTerms$1(this, null), null, 6);
    }

    /**
     * Only key is null-checked. mutedVolume may be null and is captured as given.
     */
    public final CoroutineLiveData connectTV(String key, String mutedVolume) {
        Intrinsics.checkNotNullParameter(key, "key");
        return BaseRepository.apiCall$default(this, new UserRepository$connectTV$1(this, key, mutedVolume, null), null, 6);
    }

    public final CoroutineLiveData createUser(RegisterRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new UserRepository$createUser$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData deleteFBPixel() {
        return BaseRepository.apiCall$default(this, new UserRepository$deleteFBPixel$1(this, null), null, 6);
    }

    public final CoroutineLiveData deleteUser() {
        return BaseRepository.apiCall$default(this, new UserRepository$deleteUser$1(this, null), null, 6);
    }

    public final CoroutineLiveData editUser(User request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new UserRepository$editUser$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData getConfigs() {
        return BaseRepository.apiCall$default(this, new UserRepository$getConfigs$1(this, null), null, 6);
    }

    public final CoroutineLiveData getMySubscriptions() {
        return BaseRepository.apiCall$default(this, new UserRepository$getMySubscriptions$1(this, null), null, 6);
    }

    public final CoroutineLiveData getNotebook() {
        return BaseRepository.apiCall$default(this, new UserRepository$getNotebook$1(this, null), null, 6);
    }

    public final CoroutineLiveData getNotifications() {
        return BaseRepository.apiCall$default(this, new UserRepository$getNotifications$1(this, null), null, 6);
    }

    /**
     * An empty url passes the check. Only null is rejected.
     */
    public final CoroutineLiveData getTerms(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return BaseRepository.apiCall$default(this, new UserRepository$getTerms$1(this, url, null), null, 6);
    }

    public final CoroutineLiveData getUser() {
        return BaseRepository.apiCall$default(this, new UserRepository$getUser$1(this, null), null, 6);
    }

    public final CoroutineLiveData getUserCertificates() {
        return BaseRepository.apiCall$default(this, new UserRepository$getUserCertificates$1(this, null), null, 6);
    }

    /**
     * The request is captured by both blocks, so any change to it after this call is seen by
     * whichever block runs later.
     */
    public final CoroutineLiveData login(LoginRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new UserRepository$login$1(this, request, null), new UserRepository$login$2(this, request), 4);
    }

    public final CoroutineLiveData playCastVideo(RequestPlayOnTV request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new UserRepository$playCastVideo$1(this, request, null), null, 6);
    }

    public final CoroutineLiveData readAllNotifications() {
        return BaseRepository.apiCall$default(this, new UserRepository$readAllNotifications$1(this, null), null, 6);
    }

    public final CoroutineLiveData resendConfirmationEmail() {
        return BaseRepository.apiCall$default(this, new UserRepository$resendConfirmationEmail$1(this, null), null, 6);
    }

    /**
     * Null-checked like the other request-taking methods. Its contents are not validated here.
     */
    public final CoroutineLiveData resetPassword(RecoveryPasswordRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return BaseRepository.apiCall$default(this, new UserRepository$resetPassword$1(this, request, null), null, 6);
    }
}
