/*
 * One FFmpeg command session. It adds a list of logs and a lock object to the state inherited from
 * BaseSession, and it answers true to isFFmpeg. Its toString prints every session field, the logs
 * included, on a single line. The constructor only passes the arguments and the log redirection
 * strategy up to BaseSession.
 */
package ffmpeg;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.LogRedirectionStrategy;

import java.util.LinkedList;

public final class FFmpegSession extends BaseSession {
    public final LinkedList logs = new LinkedList();
    public final Object lock = new Object();

    @Override
    public final boolean isFFmpeg() {
        // MediaInformationSession answers false here, so callers can tell the two session kinds
        // apart with this one check.
        return true;
    }

    public FFmpegSession(String[] arguments, LogRedirectionStrategy logRedirectionStrategy) {
        super(arguments, logRedirectionStrategy);
    }

    @Override
    public final String toString() {
        long sessionId = this.sessionId;
        long createTime = this.createTime;
        long startTime = this.startTime;
        long endTime = this.endTime;
        // The ffmpeg-kit FFmpegKitConfig helper joins the arguments into one text, so they do not
        // print as an array reference.
        String argumentsText = FFmpegKitConfig.argumentsToString(this.arguments);
        String logsText = getLogsAsString();
        String failStackTrace = this.failStackTrace;
        StringBuilder sb = new StringBuilder("FFmpegSession{sessionId=");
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
}
