/*
 * Resolves each UrlModel to one shared instance through an optional cache, then returns LoadData
 * whose l_2 fetcher gets that URL and a timeout read from the request options.
 */
package app.loader;

import java.util.ArrayDeque;

import caching.SizedCache;

import app.image2.ErrorLogger;
import app.image2.LoadData;
import app.image2.ModelLoader;
import app.image2.SizedKey;
import model.UrlModel;

import app.cache.key.Option;
import app.cache.key.Options;

import com.bumptech.glide.load.data.l_2;

public final class TimeoutModelLoader implements ModelLoader {
   /**
    * Option built from the value 2500 and the given key string. load reads it back from the
    * request's Options.
    */
   public static final Option TIMEOUT = Option.of(2500, "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout");
   public final ErrorLogger modelCache;

   public TimeoutModelLoader(ErrorLogger modelCache) {
      this.modelCache = modelCache;
   }

   @Override
   public final boolean handles(Object model) {
      return true;
   }

   @Override
   public final LoadData load(Object model, int width, int height, Options options) {
      UrlModel url = (UrlModel)model;
      ErrorLogger cache = this.modelCache;
      if (cache != null) {
         // Keys use size 0 by 0, so cache entries ignore the requested size and equal URLs share
         // one entry. The lookup key goes back to the pool before any put.
         SizedKey lookupKey = SizedKey.obtain(0, 0, url);
         Object cached = ((SizedCache)cache.store).get(lookupKey);
         ArrayDeque pool = SizedKey.pool;
         synchronized (pool) {
            pool.offer(lookupKey);
         }
         UrlModel cachedUrl = (UrlModel)cached;
         // On a miss, the given url is stored under a new key, so later equal URLs resolve to this
         // instance.
         if (cachedUrl == null) {
            SizedKey storeKey = SizedKey.obtain(0, 0, url);
            ((SizedCache)cache.store).put(storeKey, url);
         } else {
            url = cachedUrl;
         }
      }

      // The option value is unboxed from Integer, so the options must hold an Integer under this
      // key.
      int timeout = (Integer)options.get(TIMEOUT);
      return new LoadData(url, new l_2(url, timeout));
   }
}
