package unnamed;

import android.util.Log;

import java.io.IOException;

/** Logging helpers and the throw helpers that go with them. */
public final class AppLogger {
    private AppLogger() {
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void warn(String message) {
        Log.w("TVBro", message);
    }

    public static void throwIOException(String message) throws IOException {
        throw new IOException(message);
    }

    /** Logs that a video output buffer was replaced before it had been rendered. */
    public static void logOverflow() {
        Log.w("VideoDecoderGLSurfaceView", "Output buffer replaced before it was rendered");
    }
}
