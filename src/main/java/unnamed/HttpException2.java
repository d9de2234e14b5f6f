/*
 * IOException carrying an HTTP status code, with a message PathUtils.prefixed builds from the code
 * and "HTTP ".
 */
package unnamed;

import java.io.IOException;

public final class HttpException2 extends IOException {

    public final int code;

    public HttpException2(int code) {
        super(PathUtils.prefixed(code, "HTTP "));
        this.code = code;
    }
}
