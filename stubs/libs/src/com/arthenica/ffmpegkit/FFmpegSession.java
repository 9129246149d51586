/*
 * Stand-in for ffmpeg-kit's FFmpegSession (com.arthenica:ffmpeg-kit is not served by any registry):
 * one FFmpegKit.execute run, with its arguments, return code and the failure text, if any.
 */
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final String[] arguments;
    private final ReturnCode returnCode;
    private final String failStackTrace;

    FFmpegSession(String[] arguments, ReturnCode returnCode, String failStackTrace) {
        this.arguments = arguments;
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public String[] getArguments() {
        return arguments;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    @Override
    public String toString() {
        return "FFmpegSession{arguments=" + String.join(" ", arguments) + ", returnCode=" + returnCode
                + ", failStackTrace=" + failStackTrace + "}";
    }
}
