/*
 * Pairs an authentication status from AuthResource with an optional payload of any type; only the
 * status is checked for null.
 */
package resource;

import com.garreno.app.api.AuthResource;

import runtime.Intrinsics;

public final class AuthState {

    public final AuthResource.AuthStatus status;

    public final Object data;

    public AuthState(AuthResource.AuthStatus status, Object data) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
        this.data = data;
    }
}
