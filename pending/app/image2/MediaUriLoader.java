/*
 * Decides whether a media Uri can be loaded and builds its load request, with behaviour chosen by
 * the kind fixed at construction. Callers ask handles, which passes to isSupportedUri, then
 * buildLoadData, which passes to createLoadData; both read the same kind and context fields. Kind
 * 0 pairs the Uri with a FileUriFetcher, kind 1 with an image ThumbFetcher query, and any other
 * kind with a video one, each keyed by an ObjectKey on the Uri.
 */
package app.image2;

import android.content.Context;
import android.net.Uri;

import app.common.ViewBindings;
import app.key.ObjectKey;
import app.load.Options;
import app.thumb.ImageThumbQuery;
import app.thumb.ThumbFetcher;
import app.thumb.VideoThumbQuery;

public final class MediaUriLoader implements ModelLoader {
    public final Context context;
    // 0: file path fetcher, 1: image thumbnails, 2: video thumbnails.
    public final int kind;

    /**
     * Kinds 1 and 2 store context.getApplicationContext(), while any other kind stores the context
     * exactly as passed.
     */
    public MediaUriLoader(Context context, int kind) {
        this.kind = kind;
        if (kind != 1) {
            if (kind != 2) {
                this.context = context;
                return;
            }
            Context co = context.getApplicationContext();
            this.context = co;
            return;
        }
        this.context = context.getApplicationContext();
    }

    @Override
    public final boolean handles(Object object) {
        int kind = this.kind;
        if (kind == 0) {
            return isSupportedUri((Uri) object);
        }
        if (kind == 1) {
            return isSupportedUri((Uri) object);
        }
        return isSupportedUri((Uri) object);
    }

    @Override
    public final LoadData buildLoadData(Object object, int width, int height, Options options) {
        int kind = this.kind;
        if (kind == 0) {
            return createLoadData((Uri) object, width, height, options);
        }
        if (kind == 1) {
            return createLoadData((Uri) object, width, height, options);
        }
        return createLoadData((Uri) object, width, height, options);
    }

    /**
     * Kind 0 accepts any Uri passing the media-store check; kind 1 also needs no path segment
     * equal to "video", and other kinds need one, so kinds 1 and 2 split the same Uris between
     * them.
     */
    public final boolean isSupportedUri(Uri uri) {
        int kind = this.kind;
        boolean b = false;
        if (kind == 0) {
            return ViewBindings.isMediaStoreUri(uri);
        }
        if (kind == 1) {
            return ViewBindings.isMediaStoreUri(uri) && !uri.getPathSegments().contains("video");
        }
        if (ViewBindings.isMediaStoreUri(uri) && uri.getPathSegments().contains("video")) {
            b = true;
        }
        return b;
    }

    public final LoadData createLoadData(Uri uri, int width, int height, Options options) {
        int kind = this.kind;
        Context context = this.context;

        switch (kind) {
            case 0:
                return new LoadData(new ObjectKey(uri), new FileUriFetcher(context, uri));
            case 1:
                // Thumbnails are only served for small, known target sizes.
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                } else {
                    return new LoadData(new ObjectKey(uri), ThumbFetcher.create(context, uri, new ImageThumbQuery(context.getContentResolver())));
                }
            // Every kind other than 0 and 1 lands here, with the same size limits as kind 1.
            default:
                if (width == Integer.MIN_VALUE || height == Integer.MIN_VALUE || width > 512 || height > 384) {
                    return null;
                }

                // Only the default video frame (-1) can be taken from the thumbnail store.
                Long frameTimeMicros = (Long) options.get(com.bumptech.glide.load.resource.bitmap.b_2.d);
                // A missing option counts as a non-default frame, so the result is null.
                return (frameTimeMicros != null && frameTimeMicros.longValue() == -1L)
                        ? new LoadData(new ObjectKey(uri), ThumbFetcher.create(context, uri, new VideoThumbQuery(context.getContentResolver())))
                        : null;
        }
    }

}
