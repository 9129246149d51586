/*
 * A FileProvider whose shared paths come from a fixed XML resource id.
 */
package com.garreno.app.utils;

import androidx.core.content.FileProvider;

public final class MyFileProvider extends FileProvider {
    public MyFileProvider() {
        super(2132213764);
    }
}
