/*
 * Output stream that discards every byte but still checks a null array and the slice bounds.
 */
package unnamed;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override // java.io.OutputStream
    public String toString() {
        return "ByteStreams.nullOutputStream()";
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr, int i, int i2) {
        bArr.getClass();
        // i + i2 is the slice end, checked together with the offset against the array length.
        int i3 = i + i2;
        Checks.checkPositionIndexes(i, i3, bArr.length);
    }

    @Override // java.io.OutputStream
    public void write(byte[] bArr) {
        bArr.getClass();
    }

    @Override // java.io.OutputStream
    public void write(int i) {
    }
}
