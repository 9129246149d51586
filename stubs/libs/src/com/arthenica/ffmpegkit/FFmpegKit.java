/*
 * Stand-in for ffmpeg-kit's FFmpegKit (com.arthenica:ffmpeg-kit is not served by any registry and
 * bundles native FFmpeg). It runs, with Android's own media and graphics APIs, the two commands the
 * story preview gives it; any other command ends with return code 1.
 *  - "-i IN [-ss HH:MM:SS] -codec copy -t SECONDS OUT": copies the first SECONDS of IN's tracks,
 *    from the start offset, into OUT without re-encoding (MediaExtractor into an MPEG-4 MediaMuxer).
 *  - "-i IN -filter_complex "...scale=W:H..." OUT": the image fitted inside W x H (aspect kept,
 *    centred) over a blurred copy of itself stretched to W x H, written as a JPEG.
 */
package com.arthenica.ffmpegkit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        String[] arguments = parseArguments(command);
        int code;
        String failure = null;
        try {
            code = run(arguments) ? ReturnCode.SUCCESS : 1;
        } catch (Exception | LinkageError e) {
            code = 1;
            failure = String.valueOf(e);
        }
        return new FFmpegSession(arguments, new ReturnCode(code), failure);
    }

    /** Splits a command line on spaces; double or single quotes keep their text as one argument. */
    static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    private static String option(String[] arguments, String name) {
        for (int i = 0; i < arguments.length - 1; i++) {
            if (arguments[i].equals(name)) {
                return arguments[i + 1];
            }
        }
        return null;
    }

    private static boolean run(String[] arguments) throws IOException {
        String input = option(arguments, "-i");
        if (input == null || arguments.length < 3) {
            return false;
        }
        String output = arguments[arguments.length - 1];
        String filter = option(arguments, "-filter_complex");
        if (filter != null) {
            Matcher size = Pattern.compile("scale=(\\d+):(\\d+)").matcher(filter);
            return size.find() && fitOverBlur(input, output, Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2)));
        }
        String duration = option(arguments, "-t");
        if ("copy".equals(option(arguments, "-codec")) && duration != null) {
            String start = option(arguments, "-ss");
            return trim(input, output, start == null ? 0L : seconds(start) * 1_000_000L,
                    (long) (Double.parseDouble(duration) * 1_000_000L));
        }
        return false;
    }

    /** "HH:MM:SS" (or plain seconds) in whole seconds. */
    private static long seconds(String time) {
        long total = 0;
        for (String part : time.split(":")) {
            total = total * 60 + (long) Double.parseDouble(part);
        }
        return total;
    }

    private static boolean fitOverBlur(String input, String output, int width, int height) throws IOException {
        Bitmap source = BitmapFactory.decodeFile(input);
        if (source == null || source.getWidth() <= 0 || source.getHeight() <= 0) {
            return false;
        }
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The blur: the stretched copy shrunk to a few pixels and scaled back up with filtering.
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, width / 40), Math.max(1, height / 40), true);
        canvas.drawBitmap(small, null, new Rect(0, 0, width, height), paint);
        // The image itself, as large as fits without cropping, centred.
        float scale = Math.min((float) width / source.getWidth(), (float) height / source.getHeight());
        int fittedWidth = Math.round(source.getWidth() * scale);
        int fittedHeight = Math.round(source.getHeight() * scale);
        int left = (width - fittedWidth) / 2;
        int top = (height - fittedHeight) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + fittedWidth, top + fittedHeight), paint);
        try (OutputStream out = new FileOutputStream(output)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static boolean trim(String input, String output, long startUs, long durationUs) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            int trackCount = extractor.getTrackCount();
            if (trackCount == 0) {
                return false;
            }
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] outputTracks = new int[trackCount];
            int bufferSize = 1 << 20;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                extractor.selectTrack(i);
                outputTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
            }
            muxer.start();
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long endUs = startUs + durationUs;
            while (true) {
                info.offset = 0;
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                long sampleTime = extractor.getSampleTime();
                if (sampleTime > endUs) {
                    break;
                }
                info.presentationTimeUs = Math.max(0L, sampleTime - startUs);
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                        ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                muxer.writeSampleData(outputTracks[extractor.getSampleTrackIndex()], buffer, info);
                extractor.advance();
            }
            muxer.stop();
            return true;
        } finally {
            extractor.release();
            if (muxer != null) {
                muxer.release();
            }
        }
    }
}
