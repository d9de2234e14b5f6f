/*
 * Runnable that does one of two jobs on an IoWorker, chosen by the mode byte.
 */
package unnamed;

import java.io.IOException;

public final class BackgroundRunnable implements Runnable {
    public final byte mode;
    public final IoWorker target;

    public BackgroundRunnable(IoWorker target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.mode;
        IoWorker target = this.target;
        // Mode 0 calls finish; every other mode value calls process(false).
        switch (b) {
            case 0:
                target.finish();
                return;
            default:
                try {
                    target.process(false);
                } catch (Exception e) {
                    // The failure is stored on the worker instead of thrown, because run cannot
                    // throw a checked exception.
                    target.pendingError = new IOException(e);
                }
                return;
        }
    }
}
