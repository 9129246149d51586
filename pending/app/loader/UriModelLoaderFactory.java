/*
 * Builds the loader stack for one data class. The registry is asked for a File loader and a Uri
 * loader targeting that class, and both are combined in a ContentUriModelLoaderFactory.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import app.image2.ModelLoader;
import model.ModelLoaderFactory;
import model.ModelRegistry;

public abstract class UriModelLoaderFactory implements ModelLoaderFactory {
   public final Context context;
   public final Class dataClass;

   public UriModelLoaderFactory(Context context, Class dataClass) {
      this.context = context;
      this.dataClass = dataClass;
   }

   @Override
   public final ModelLoader build(ModelRegistry registry) {
      // Both lookups use the same data class, so the file path and the URI path produce the same
      // kind of data.
      Class<File> fileClass = File.class;
      Class dataClass = this.dataClass;
      ModelLoader fileLoader = registry.buildModelLoader(fileClass, dataClass);
      ModelLoader uriLoader = registry.buildModelLoader(Uri.class, dataClass);
      Context context = this.context;
      // Each build call creates a new loader around the stored context.
      return new ContentUriModelLoaderFactory(context, fileLoader, uriLoader, dataClass);
   }
}
