/*
 * Holds an auth provider and an integer mode, both fixed at construction, and hands the provider
 * with the caller's context, region and bucket name to a plugin call each time a storage service
 * is requested.
 */
package app.storage.s3;

import android.content.Context;

import com.amazonaws.regions.Region;
import com.amplifyframework.storage.s3.AWSS3StoragePlugin;
import com.amplifyframework.storage.s3.CognitoAuthProvider;
import com.amplifyframework.storage.s3.service.StorageService;

/** Creates the S3 storage service through one of two plugin factory methods, chosen by mode. */
public final class S3StorageServiceFactory implements StorageService.Factory {

    public final CognitoAuthProvider authProvider;
    public final int mode;

    public S3StorageServiceFactory(CognitoAuthProvider authProvider, int mode) {
        this.mode = mode;
        this.authProvider = authProvider;
    }

    @Override
    public StorageService create(Context context, Region region, String bucketName) {
        // Mode 0 calls plugin method b; every other value, negative ones included, falls to method
        // a, so mode needs no range check.
        switch (mode) {
            case 0:
                return AWSS3StoragePlugin.b(authProvider, context, region, bucketName);
            default:
                return AWSS3StoragePlugin.a(authProvider, context, region, bucketName);
        }
    }
}
