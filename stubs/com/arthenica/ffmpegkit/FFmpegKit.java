// Stand-in for FFmpegKit (its builds are no longer served by any registry): no FFmpeg engine here, so every command
// ends with a failing return code and says so in its output; called members only.
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        return new FFmpegSession(new ReturnCode(1), "FFmpeg is not available: " + command);
    }
}
