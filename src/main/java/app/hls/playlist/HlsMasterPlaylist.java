/*
 * Immutable model of an HLS master playlist: variants, audio, subtitle and closed-caption
 * renditions, muxed audio entries and session-level data. The constructor wraps every non-null
 * list and map in an unmodifiable view and derives urls, an ordered list of every stream URL with
 * no duplicates. copy filters variants, subtitles and closed captions by stream key and drops the
 * audio lists.
 */
package app.hls.playlist;

import android.net.Uri;

import androidx.media3.common.StreamKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HlsMasterPlaylist extends HlsPlaylist {

    public final androidx.media3.common.Format muxedAudioFormat;

    public final List sessionKeys;
    public final Map variableDefinitions;
    public final List muxedCaptionFormats;

    /**
     * Shared instance with no variants, renditions, tags, keys or variables, a null muxed audio
     * format and the independent-segments flag off.
     */
    public static final HlsMasterPlaylist EMPTY =
            new HlsMasterPlaylist(
                    "",
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList(),
                    Collections.emptyList(),
                    null,
                    Collections.emptyList(),
                    false,
                    Collections.emptyMap(),
                    Collections.emptyList());

    public final List urls;
    public final List variants;
    public final List audios;
    public final List subtitles;
    public final List closedCaptions;
    public final List muxedAudios;

    public HlsMasterPlaylist(
            String baseUri,
            List tags,
            List variants,
            List audios,
            List subtitles,
            List closedCaptions,
            List muxedAudios,
            androidx.media3.common.Format muxedAudioFormat,
            List sessionKeys,
            boolean hasIndependentSegments,
            Map variableDefinitions,
            List muxedCaptionFormats) {
        super(baseUri, tags, hasIndependentSegments);

        // Variant URLs come first, then rendition URLs from audios, subtitles, closed captions and
        // muxed audios in that order, and a URL already present is skipped. Example: variants at A
        // and B, an audio at B and a subtitle at C give urls A, B, C.
        ArrayList urls = new ArrayList<>();
        for (int i = 0; i < variants.size(); i++) {
            Uri uri = ((Variant) variants.get(i)).url;
            if (!urls.contains(uri)) {
                urls.add(uri);
            }
        }
        addUniqueUris(audios, urls);
        addUniqueUris(subtitles, urls);
        addUniqueUris(closedCaptions, urls);
        addUniqueUris(muxedAudios, urls);

        this.urls = Collections.unmodifiableList(urls);
        this.variants = Collections.unmodifiableList(variants);
        this.audios = Collections.unmodifiableList(audios);
        this.subtitles = Collections.unmodifiableList(subtitles);
        this.closedCaptions = Collections.unmodifiableList(closedCaptions);
        this.muxedAudios = Collections.unmodifiableList(muxedAudios);
        this.muxedAudioFormat = muxedAudioFormat;
        // A null sessionKeys list stays null rather than becoming empty. The other lists and the
        // map are wrapped directly, so they must be non-null.
        this.sessionKeys = sessionKeys != null ? Collections.unmodifiableList(sessionKeys) : null;
        this.variableDefinitions = Collections.unmodifiableMap(variableDefinitions);
        this.muxedCaptionFormats = Collections.unmodifiableList(muxedCaptionFormats);
    }

    /**
     * Appends each rendition URL not already in urls and skips renditions whose URL is null.
     */
    public static void addUniqueUris(List renditions, ArrayList urls) {
        for (int i = 0; i < renditions.size(); i++) {
            Uri uri = ((Rendition) renditions.get(i)).url;
            if (uri != null && !urls.contains(uri)) {
                urls.add(uri);
            }
        }
    }

    /**
     * Keeps the item at index i when some stream key has groupIndex equal to type and streamIndex
     * equal to i, preserving the items' order; the break stops a repeated key from adding an item
     * twice. Example: items v0, v1, v2 with keys (0,2), (0,0), (1,1) and type 0 give v0, v2.
     */
    public static ArrayList selectByStreamKeys(List items, List streamKeys, int type) {
        ArrayList result = new ArrayList<>(streamKeys.size());
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            for (int j = 0; j < streamKeys.size(); j++) {
                StreamKey key = (StreamKey) streamKeys.get(j);
                if (key.groupIndex == type && key.streamIndex == i) {
                    result.add(item);
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public final Object copy(List streamKeys) {
        // Group indexes 0, 1 and 2 select variants, subtitles and closed captions. Audios and
        // muxed audios become empty lists, and the base URI, tags, keys and remaining fields carry
        // over unchanged.
        ArrayList variants = selectByStreamKeys(this.variants, streamKeys, 0);
        ArrayList subtitles = selectByStreamKeys(this.subtitles, streamKeys, 1);
        ArrayList closedCaptions = selectByStreamKeys(this.closedCaptions, streamKeys, 2);
        return new HlsMasterPlaylist(
                baseUri,
                tags,
                variants,
                Collections.emptyList(),
                subtitles,
                closedCaptions,
                Collections.emptyList(),
                muxedAudioFormat,
                sessionKeys,
                hasIndependentSegments,
                variableDefinitions,
                muxedCaptionFormats);
    }
}
