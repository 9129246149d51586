/*
 * A media information session. It shares BaseSession's state, answers false to isFFmpeg, and
 * prints the same fields as FFmpegSession under its own class name. It adds an information field
 * that the constructor does not fill, so the field stays null until something assigns it.
 */
package ffmpeg;

import constraints.OutcomeStore;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.LogRedirectionStrategy;

public final class MediaInformationSession extends BaseSession {
    /**
     * This field is public and mutable, and it starts as null, so read it only after it has been
     * assigned.
     */
    public OutcomeStore information;

    @Override
    public final boolean isFFmpeg() {
        return false;
    }

    @Override
    public final String toString() {
        long sessionId = this.sessionId;
        long createTime = this.createTime;
        long startTime = this.startTime;
        long endTime = this.endTime;
        String argumentsText = FFmpegKitConfig.argumentsToString(this.arguments);
        // Logs come from BaseSession's getLogsAsString, because this class keeps no log list of
        // its own.
        String logsText = getLogsAsString();
        String failStackTrace = this.failStackTrace;
        StringBuilder sb = new StringBuilder("MediaInformationSession{sessionId=");
        sb.append(sessionId);
        sb.append(", createTime=");
        sb.append(createTime);
        sb.append(", startTime=");
        sb.append(startTime);
        sb.append(", endTime=");
        sb.append(endTime);
        sb.append(", arguments=");
        sb.append(argumentsText);
        sb.append(", logs=");
        sb.append(logsText);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", returnCode=");
        sb.append(this.returnCode);
        sb.append(", failStackTrace='");
        return com.google.android.gms.internal.gtm.a.w(sb, failStackTrace, "'}");
    }

    public MediaInformationSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }
}
