/*
 * Turns a String model into a UrlModel and passes it to the wrapped loader. When a cache is
 * present, a UrlModel already stored for the same width, height and model is reused instead of
 * being rebuilt. Lookup keys are pooled SizedKey objects, handed back to the shared pool after
 * each lookup.
 */
package app.loader;

import android.text.TextUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import caching.SizedCache;

import app.core.ApiClient;

import app.image2.ErrorLogger;
import app.image2.LoadData;
import app.image2.ModelLoader;
import app.image2.SizedKey;
import model.UrlModel;

import app.cache.key.Key;
import app.cache.key.Options;

public abstract class CachingModelLoader implements ModelLoader {
   public final ErrorLogger cache;
   public final ModelLoader loader;

   public CachingModelLoader(ModelLoader loader) {
      this.loader = loader;
      this.cache = null;
   }

   @Override
   public final LoadData load(Object model, int width, int height, Options options) {
      // With a null cache, no lookup or store happens, so every call builds a new UrlModel.
      ErrorLogger cache = this.cache;
      UrlModel url;
      if (cache != null) {
         SizedKey key = SizedKey.obtain(width, height, model);
         Object cached = ((SizedCache)cache.store).get(key);
         // The lookup key is returned to the shared pool under its lock. A fresh key is therefore
         // obtained for the later put, because the returned one may already be reused.
         ArrayDeque pool = SizedKey.pool;
         synchronized (pool) {
            pool.offer(key);
         }
         url = (UrlModel)cached;
      } else {
         url = null;
      }

      if (url == null) {
         // String.valueOf turns a null model into "null", so only an empty string makes load
         // return null. A model that is not a String throws ClassCastException.
         String text = String.valueOf((String)model);
         if (TextUtils.isEmpty(text)) {
            return null;
         }

         url = new UrlModel(text, ((ApiClient)this).httpClient);
         if (cache != null) {
            SizedKey key = SizedKey.obtain(width, height, model);
            ((SizedCache)cache.store).put(key, url);
         }
      }

      List alternateUrls = Collections.emptyList();
      // The wrapped loader gets the resolved UrlModel with the same size and options. A null
      // result is returned as is.
      LoadData data = this.loader.load(url, width, height, options);
      if (data != null && !alternateUrls.isEmpty()) {
         int size = alternateUrls.size();
         ArrayList alternateKeys = new ArrayList(size);
         Iterator iterator = alternateUrls.iterator();

         while(iterator.hasNext()) {
            alternateKeys.add(new UrlModel((String)iterator.next()));
         }

         // When there are alternates, a new LoadData keeps the original key and fetcher and adds
         // the alternate URLs as UrlModels.
         com.bumptech.glide.load.data.e_2 fetcher = data.fetcher;
         Key sourceKey = data.key;
         return new LoadData(sourceKey, alternateKeys, fetcher);
      } else {
         return data;
      }
   }
}
