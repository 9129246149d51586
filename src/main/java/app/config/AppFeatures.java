package app.config;

import com.garreno.persistence.model.Features;

/**
 * What the lesson lists may show, from the server's configured features (missing from the first
 * commit; written from LessonAdapter, its caller): downloads are on while the download limit is
 * above zero, ratings while show_ratings is true.
 */
public final class AppFeatures {
    public final Downloads downloads;
    private final boolean ratingEnabled;

    public AppFeatures(Features features) {
        Integer limit = features != null ? features.getDownloads_limit() : null;
        this.downloads = new Downloads(limit != null && limit > 0);
        this.ratingEnabled = features != null && Boolean.TRUE.equals(features.getShowRatings());
    }

    public boolean isRatingEnabled() {
        return ratingEnabled;
    }

    public static final class Downloads {
        private final boolean enabled;

        public Downloads(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
