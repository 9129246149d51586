/*
 * Holds a fixed set of timed subtitle cues and answers two questions: which cues show at a given
 * time, and at which times that set can change. The constructor lays out the times twice. cueTimes
 * keeps a start and end pair for each cue, with the start at 2i and the end at 2i+1, lined up with
 * the cues list. sortedTimes holds the same values in sorted order for the event-time methods.
 */
package subtitles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import media.ContentTypeResolver;

import app.observers.IndexedComparator;

import cues.SubtitleCue;
import cues.SubtitleCueBuilder;

import text.TimedText;

public final class CueTimeline implements TimedText {
    public final List cues;
    public final long[] cueTimes;
    public final long[] sortedTimes;

    public CueTimeline(ArrayList cueInfos) {
        // The cues are copied and wrapped as unmodifiable, so later changes to the caller's list
        // cannot shift them out of line with cueTimes.
        this.cues = Collections.unmodifiableList(new ArrayList(cueInfos));
        this.cueTimes = new long[cueInfos.size() * 2];
        for (int i = 0; i < cueInfos.size(); i++) {
            CueInfo cueInfo = (CueInfo) cueInfos.get(i);
            int index = i * 2;
            long[] times = this.cueTimes;
            times[index] = cueInfo.startTime;
            times[index + 1] = cueInfo.endTime;
        }
        long[] times = this.cueTimes;
        // Sorting a copy keeps the pairs in cueTimes intact. Duplicates stay, so cues [0,5) and
        // [5,10) give 0, 5, 5, 10.
        long[] sorted = Arrays.copyOf(times, times.length);
        this.sortedTimes = sorted;
        Arrays.sort(sorted);
    }

    @Override
    public final int getNextEventTimeIndex(long time) {
        long[] times = this.sortedTimes;
        int index = ContentTypeResolver.binarySearchCeil(times, time, false);
        if (index < times.length) {
            return index;
        }
        // No sorted time lies past the search point, so -1 marks that no event remains.
        return -1;
    }

    @Override
    public final long getEventTime(int i) {
        boolean valid = i >= 0;
        com.bumptech.glide.c_2.n(valid);
        long[] times = this.sortedTimes;
        com.bumptech.glide.c_2.n(i < times.length);
        return times[i];
    }

    @Override
    public final List getCues(long time) {
        ArrayList result = new ArrayList();
        ArrayList unpositioned = new ArrayList();
        int i = 0;
        while (i < this.cues.size()) {
            long[] times = this.cueTimes;
            int index = i * 2;
            // The start is inclusive and the end exclusive: a cue spanning 1000 to 2000 shows at
            // 1000 but not at 2000.
            if (times[index] <= time && time < times[index + 1]) {
                CueInfo cueInfo = (CueInfo) this.cues.get(i);
                SubtitleCue cue = cueInfo.cue;
                // line position not set
                if (cue.line == -3.4028235E38f) {
                    unpositioned.add(cueInfo);
                } else {
                    result.add(cue);
                }
            }
            i++;
        }
        Collections.sort(unpositioned, new IndexedComparator(24));
        for (int position = 0; position < unpositioned.size(); position++) {
            SubtitleCueBuilder builder = ((CueInfo) unpositioned.get(position)).cue.toBuilder();
            // give each unpositioned cue its own negative line number in sorted order
            builder.line = -1 - position;
            builder.lineType = 1;
            // Positioned cues come first, in list order. Three unpositioned cues would follow them
            // with lines -1, -2 and -3, in comparator order.
            result.add(builder.build());
        }
        return result;
    }

    @Override
    public final int getEventTimeCount() {
        return this.sortedTimes.length;
    }
}
