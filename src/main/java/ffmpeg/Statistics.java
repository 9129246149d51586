/*
 * A mutable snapshot of one session's progress counters. Each counter is a public field that is
 * set directly, with no checks. toString prints them in declaration order, as
 * Statistics{sessionId=..., ..., speed=...}.
 */
package ffmpeg;

public final class Statistics {
    /**
     * All fields start at zero, so a snapshot that was never filled prints zeros rather than
     * nulls.
     */
    public long sessionId;
    public int videoFrameNumber;
    public float videoFps;
    public float videoQuality;
    public long size;
    public int time;
    public double bitrate;
    public double speed;

    @Override
    public final String toString() {
        // Each field is read into a local first, so it is read only once while the text is built.
        long sessionId = this.sessionId;
        int videoFrameNumber = this.videoFrameNumber;
        float videoFps = this.videoFps;
        float videoQuality = this.videoQuality;
        long size = this.size;
        int time = this.time;
        double bitrate = this.bitrate;
        double speed = this.speed;
        StringBuilder sb = new StringBuilder("Statistics{sessionId=");
        sb.append(sessionId);
        sb.append(", videoFrameNumber=");
        sb.append(videoFrameNumber);
        sb.append(", videoFps=");
        sb.append(videoFps);
        sb.append(", videoQuality=");
        sb.append(videoQuality);
        sb.append(", size=");
        sb.append(size);
        sb.append(", time=");
        sb.append(time);
        sb.append(", bitrate=");
        sb.append(bitrate);
        sb.append(", speed=");
        sb.append(speed);
        sb.append("}");
        return sb.toString();
    }
}
