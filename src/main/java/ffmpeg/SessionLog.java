/*
 * An immutable log entry that ties a message and its ffmpeg-kit Level to a session id.
 */
package ffmpeg;

import com.arthenica.ffmpegkit.Level;

public final class SessionLog {
    public final long sessionId;
    public final Level level;
    public final String message;

    public SessionLog(long sessionId, Level level, String message) {
        this.sessionId = sessionId;
        this.level = level;
        this.message = message;
    }

    @Override
    public final String toString() {
        long sessionId = this.sessionId;
        StringBuilder sb = new StringBuilder("Log{sessionId=");
        sb.append(sessionId);
        sb.append(", level=");
        sb.append(this.level);
        sb.append(", message='");
        // The message is wrapped in single quotes. A null message prints as 'null', because
        // StringBuilder writes null strings that way.
        return sb.append(this.message).append("'}").toString();
    }
}
