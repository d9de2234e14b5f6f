package unnamed

import java.io.IOException
import java.net.ServerSocket
import kotlinx.coroutines.launch

/**
 * The local send server's accept loop: each connection is answered on the server's scope, at most the
 * limiter's count at once. Returns when listener is closed (stop(), or a session that retires the server).
 */
fun LocalSendServer.serve(listener: ServerSocket) {
    while (true) {
        val socket = try {
            listener.accept()
        } catch (_: IOException) {
            return
        }
        // Over the limit a connection is closed unanswered.
        if (!limiter.tryAcquire()) {
            try {
                socket.close()
            } catch (_: IOException) {
            }
            continue
        }
        sockets.add(socket)
        scope.launch { handleConnection(socket) }.invokeOnCompletion {
            limiter.release()
            // A handler cancelled before it started never closed or untracked its socket.
            sockets.remove(socket)
            try {
                socket.close()
            } catch (_: IOException) {
            }
        }
    }
}
