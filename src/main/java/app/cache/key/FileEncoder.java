/*
 * Declares a single call that writes data to a file under given options and returns a boolean.
 */
package app.cache.key;

import java.io.File;

public interface FileEncoder {

    boolean encodeToFile(Object data, File file, Options options);
}
