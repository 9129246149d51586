package resource;

import com.garreno.app.api.Resource.Status;
import com.garreno.persistence.model.ErrorResponse;

import java.util.HashMap;

import runtime.Intrinsics;

public final class Resource {

    public static final int stable;

    public final Status status;

    public final Object data;

    public final ErrorResponse error;

    public final HashMap extras;

    /**
     * Shared by consumeData and consumeError: the first call of either marks the resource handled,
     * and later calls of both return null.
     */
    public boolean handled;

    static {
        stable = 0;
    }

    // Hands out the data only on the first read; later reads get null.
    public final Object consumeData() {
        if (this.handled) {
            return null;
        }
        this.handled = true;
        return this.data;
    }

    // Hands out the error (or an empty one) only on the first read; later reads get null.
    public final ErrorResponse consumeError() {
        boolean handled = this.handled;
        ErrorResponse response = null;
        if (!handled) {
            this.handled = true;
            ErrorResponse errorResponse = this.error;
            response = errorResponse == null ? new ErrorResponse(null, null, 3, null) : errorResponse;
        }
        return response;
    }

    /**
     * Only status is required; data, error and extras may be null.
     */
    public Resource(Status status, Object obj, ErrorResponse errorResponse, HashMap map) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = obj;
        this.error = errorResponse;
        this.extras = map;
    }
}
