/*
 * Immutable model of an HLS media playlist holding its segments, trailing parts, rendition
 * reports, sequence numbers, target durations and flags. The constructor copies the collections
 * into Guava immutable types and derives the total duration from the last part or segment. It then
 * clamps the requested start offset into that duration. copy ignores its stream keys and returns
 * the same instance.
 */
package app.hls.playlist;

import androidx.media3.common.DrmInitData;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Part;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Segment;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.SegmentBase;
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.ServerControl;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;

import java.util.List;
import java.util.Map;

public final class HlsMediaPlaylist extends HlsPlaylist {

    public final long partTargetDurationUs;
    public final ServerControl serverControl;

    public final int playlistType;
    public final long startOffsetUs;
    public final long startTimeUs;
    public final boolean hasDiscontinuitySequence;
    public final int discontinuitySequence;
    public final long mediaSequence;
    public final int version;
    public final long targetDurationUs;
    public final boolean hasEndTag;
    public final boolean hasProgramDateTime;
    public final boolean hasPreciseStartOffset;

    public final ImmutableList segments;
    public final ImmutableList trailingParts;
    public final ImmutableMap renditionReports;
    public final DrmInitData drmInitData;

    public final long durationUs;
    public final boolean hasPartialSegments;

    public HlsMediaPlaylist(
            int playlistType,
            String url,
            List tags,
            long startOffsetUs,
            boolean hasProgramDateTime,
            long startTimeUs,
            boolean hasDiscontinuitySequence,
            int discontinuitySequence,
            long mediaSequence,
            int version,
            long targetDurationUs,
            long partTargetDurationUs,
            boolean hasIndependentSegments,
            boolean hasEndTag,
            boolean hasPartialSegments,
            DrmInitData drmInitData,
            List segments,
            List trailingParts,
            ServerControl serverControl,
            Map renditionReports) {

        super(url, tags, hasIndependentSegments);

        this.playlistType = playlistType;
        this.startTimeUs = startTimeUs;
        this.hasProgramDateTime = hasProgramDateTime;
        this.hasDiscontinuitySequence = hasDiscontinuitySequence;
        this.discontinuitySequence = discontinuitySequence;
        this.mediaSequence = mediaSequence;
        this.version = version;
        this.targetDurationUs = targetDurationUs;
        this.partTargetDurationUs = partTargetDurationUs;
        this.hasEndTag = hasEndTag;
        this.hasPartialSegments = hasPartialSegments;
        this.drmInitData = drmInitData;
        // copyOf takes snapshots, so later changes to the caller's collections do not show here,
        // and a null element or entry makes construction throw.
        this.segments = ImmutableList.copyOf(segments);
        this.trailingParts = ImmutableList.copyOf(trailingParts);
        this.renditionReports = ImmutableMap.copyOf(renditionReports);

        // The playlist ends where its last part, or else its last segment, ends.
        if (!trailingParts.isEmpty()) {
            // Both branches add the last element's relative start to its own duration. Example: a
            // last segment starting at 20,000,000 us and lasting 6,000,000 us gives a durationUs
            // of 26,000,000.
            SegmentBase last = (Part) Iterables.getLast(trailingParts);
            durationUs = last.relativeStartTimeUs + last.durationUs;
        } else if (!segments.isEmpty()) {
            SegmentBase last = (Segment) Iterables.getLast(segments);
            durationUs = last.relativeStartTimeUs + last.durationUs;
        } else {
            durationUs = 0;
        }

        // This one value is kept as given. Every other offset is clamped into 0 to durationUs,
        // which must already be set by this point. Example with a durationUs of 30,000,000: an
        // offset of 45,000,000 becomes 30,000,000, -10,000,000 counts back from the end to
        // 20,000,000, and -40,000,000 becomes 0.
        if (startOffsetUs == -9223372036854775807L) {
            this.startOffsetUs = -9223372036854775807L;
        } else {
            this.startOffsetUs = startOffsetUs >= 0
                    ? Math.min(durationUs, startOffsetUs)
                    : Math.max(0, durationUs + startOffsetUs);
        }

        // The flag reads the caller's raw offset, not the clamped one. It is true for any
        // non-negative input, even one that was clamped, and false for every negative input,
        // including the value kept as given.
        this.hasPreciseStartOffset = startOffsetUs >= 0;
        this.serverControl = serverControl;
    }

    @Override
    public final Object copy(List streamKeys) {
        return this;
    }
}
