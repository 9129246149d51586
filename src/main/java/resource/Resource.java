/*
 * Wraps the outcome of an operation as a status with optional data, error and extras, built
 * through the static factories. The handled flag is shared by consumeData and consumeError. After
 * either one is called, both return null, so a single Resource is delivered only once, whichever
 * part is read.
 */
package com.garreno.app.api;

import com.garreno.persistence.model.ErrorResponse;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {

    public static final int stable;

    public final Resource$Status status;

    public final T data;

    public final ErrorResponse error;

    public final HashMap extras;

    /**
     * There is one flag for both consume methods; reading the data also marks the error as used.
     */
    public boolean handled;

    static {
        stable = 0;
    }

    // Hands out the data only on the first read; later reads get null.
    public final T consumeData() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.data;
    }

    // Hands out the error (or an empty one) only on the first read; later reads get null.
    /** The error's message, or null when there is no error or it has no message. */
    public final String getMessage() {
        return error != null ? error.getMessage() : null;
    }

    /**
     * On the first call this never returns null: with no stored error it returns a new
     * ErrorResponse.
     */
    public final ErrorResponse consumeError() {
        boolean handled = this.handled;
        ErrorResponse response = null;
        if (!handled) {
            this.handled = true;
            ErrorResponse errorResponse = this.error;
            response = errorResponse == null ? new ErrorResponse() : errorResponse;
        }
        return response;
    }

    /**
     * Only status must be non-null; data, error and extras may each be null.
     */
    public Resource(Resource$Status status, T obj, ErrorResponse errorResponse, HashMap map) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = obj;
        this.error = errorResponse;
        this.extras = map;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Resource$Status.SUCCESS, data, null, null);
    }

    /**
     * The params map becomes extras, and no error is stored.
     */
    public static <T> Resource<T> success(T data, HashMap params) {
        return new Resource<>(Resource$Status.SUCCESS, data, null, params);
    }

    /**
     * Delegates to success(data), so both spellings build the same SUCCESS resource.
     */
    public static <T> Resource<T> Success(T data) {
        return success(data);
    }

    /**
     * There is no error object, so consumeError will return a fresh ErrorResponse and getMessage
     * returns null.
     */
    public static <T> Resource<T> error() {
        return new Resource<>(Resource$Status.ERROR, null, null, null);
    }

    public static <T> Resource<T> error(ErrorResponse error) {
        return new Resource<>(Resource$Status.ERROR, null, error, null);
    }

    /**
     * Keeps data next to the error, so consumeData can still hand it out on an ERROR result.
     */
    public static <T> Resource<T> error(ErrorResponse error, T data) {
        return new Resource<>(Resource$Status.ERROR, data, error, null);
    }

    public static <T> Resource<T> loading() {
        return new Resource<>(Resource$Status.LOADING, null, null, null);
    }

    /**
     * Lets data already at hand travel with the LOADING state.
     */
    public static <T> Resource<T> loading(T data) {
        return new Resource<>(Resource$Status.LOADING, data, null, null);
    }
}
