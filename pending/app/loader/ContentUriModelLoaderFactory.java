/*
 * Loads images from media-store content URIs. handles accepts only those URIs, and only on SDK 29
 * or newer. load wraps the URI in a LoadData whose key is a UriKey. The fetcher gets both the file
 * loader and the URI loader, plus the size, options and target data class.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import app.dispatch.ViewBindings;

import keys.UriKey;

import app.image2.LoadData;
import app.image2.ModelLoader;

import app.cache.key.Options;

public final class ContentUriModelLoaderFactory implements ModelLoader {
   public final Context appContext;
   public final ModelLoader fileLoader;
   public final ModelLoader uriLoader;
   public final Class dataClass;

   public ContentUriModelLoaderFactory(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class dataClass) {
      // The application context is stored instead of the caller's own context.
      this.appContext = context.getApplicationContext();
      this.fileLoader = fileLoader;
      this.uriLoader = uriLoader;
      this.dataClass = dataClass;
   }

   @Override
   public final boolean handles(Object model) {
      // Any model that is not a Uri throws ClassCastException here.
      Uri uri = (Uri)model;
      boolean handled;
      // Below SDK 29 the URI is not even checked, and the result is false.
      if (Build.VERSION.SDK_INT >= 29 && ViewBindings.isMediaStoreUri(uri)) {
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public final LoadData load(Object model, int width, int height, Options options) {
      Uri uri = (Uri)model;
      // A new fetcher is created for each load call, carrying this request's width, height and
      // options.
      return new LoadData(new UriKey(uri), new UriFetcher(this.appContext, this.fileLoader, this.uriLoader, uri, width, height, options, this.dataClass));
   }
}
