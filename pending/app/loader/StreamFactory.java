/*
 * Picks the data class by type: 1 selects InputStream, and any other value, such as 0, selects
 * ParcelFileDescriptor.
 */
package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamFactory extends UriModelLoaderFactory {
   public StreamFactory(Context context, int type) {
      super(context, type != 1 ? ParcelFileDescriptor.class : InputStream.class);
   }
}
