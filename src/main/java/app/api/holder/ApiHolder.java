/*
 * Holds one Api reference, set once at construction.
 */
package app.api.holder;

import com.garreno.app.api.Api;

public final class ApiHolder {
    public final Api api;

    public ApiHolder(Api api) {
        this.api = api;
    }
}
