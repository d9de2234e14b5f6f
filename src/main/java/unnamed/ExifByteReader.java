/*
 * Reads primitive values from a wrapped stream as DataInput, with a switchable byte order, while
 * position counts how many bytes the calls have consumed. Short, int and long reads assemble their
 * bytes here so that byteOrder decides the layout; readFloat and readDouble build on readInt and
 * readLong, so they follow it too. Mark, reset and skipBytes throw, and skipFully is the way to
 * move forward: it falls back to reading into a scratch buffer when the stream will not skip.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ExifByteReader extends InputStream implements DataInput {
   public static final ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
   public static final ByteOrder bigEndian = ByteOrder.BIG_ENDIAN;
   /**
    * Starts big-endian; a change affects every later readShort, readUnsignedShort, readInt,
    * readLong, readFloat and readDouble.
    */
   public ByteOrder byteOrder;
   /**
    * Scratch buffer for skipFully, allocated on first need and reused after that.
    */
   public byte[] skipBuffer;
   public final DataInputStream input;
   /**
    * Running count of consumed bytes; most reads add their size before reading, so a read that
    * fails at end of stream is still counted.
    */
   public int position;

   public ExifByteReader(InputStream stream) {
      this(stream, 0);
   }

   public ExifByteReader(InputStream stream, int mode) {
      this.byteOrder = ByteOrder.BIG_ENDIAN;
      this.input = new DataInputStream(stream);
      // Marks the current point of the wrapped stream with a read limit of 0; this class's own
      // mark and reset both throw.
      this.input.mark(0);
      this.position = 0;
      this.byteOrder = ByteOrder.BIG_ENDIAN;
   }

   public ExifByteReader(byte[] bytes) {
      this(new ByteArrayInputStream(bytes), 0);
   }

   public final void skipFully(int count) throws IOException {
      int total;
      int step;
      for(total = 0; total < count; total += step) {
         int remaining = count - total;
         DataInputStream stream = this.input;
         // skip may return 0 even when the stream has not ended, so a non-positive result falls
         // back to reading and discarding up to 8192 bytes; for count 10000 with skip returning 0,
         // the loop reads 8192 and then 1808.
         step = (int)stream.skip((long)remaining);
         if (step <= 0) {
            if (this.skipBuffer == null) {
               this.skipBuffer = new byte[8192];
            }

            int toRead = Math.min(8192, remaining);
            step = stream.read(this.skipBuffer, 0, toRead);
            if (step == -1) {
               // position is left unchanged by this exception even for bytes already consumed in
               // this call, because it is only updated after the loop.
               throw new EOFException(PathUtils.concat(count, "Reached EOF while skipping ", " bytes."));
            }
         }
      }

      this.position += total;
   }

   public final int available() throws IOException {
      return this.input.available();
   }

   public final void mark(int readLimit) {
      throw new UnsupportedOperationException("Mark is currently unsupported");
   }

   public final int read() throws IOException {
      // Counted before reading, so a -1 result at end of stream still adds one.
      ++this.position;
      return this.input.read();
   }

   public final boolean readBoolean() throws IOException {
      ++this.position;
      return this.input.readBoolean();
   }

   public final byte readByte() throws IOException {
      this.position += 1;
      int value = this.input.read();
      // Unlike read, a negative value here is turned into an EOFException rather than returned.
      if (value < 0) {
         throw new EOFException();
      } else {
         return (byte)value;
      }
   }

   public final char readChar() throws IOException {
      // DataInputStream reads chars big-endian, so byteOrder has no effect here, just as it has
      // none on the one-byte readBoolean and readUnsignedByte.
      this.position += 2;
      return this.input.readChar();
   }

   public final double readDouble() throws IOException {
      return Double.longBitsToDouble(this.readLong());
   }

   public final float readFloat() throws IOException {
      return Float.intBitsToFloat(this.readInt());
   }

   public final void readFully(byte[] buffer) throws IOException {
      // position grows by the full length before reading, including when readFully then throws at
      // end of stream.
      this.position += buffer.length;
      this.input.readFully(buffer);
   }

   public final int readInt() throws IOException {
      this.position += 4;
      InputStream stream = this.input;
      int b0 = stream.read();
      int b1 = stream.read();
      int b2 = stream.read();
      int b3 = stream.read();
      // read returns 0 to 255 or -1, so the OR of the four values is negative exactly when one of
      // them hit end of stream.
      if ((b0 | b1 | b2 | b3) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == littleEndian) {
         // For bytes 01 02 03 04 in that order, little-endian yields 0x04030201 and big-endian
         // 0x01020304.
         return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
      } else if (this.byteOrder == bigEndian) {
         return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
      } else {
         // Reached when byteOrder is neither constant, for example null; the value goes to the
         // helper with a message prefix, and 0 is returned if that call comes back.
         ErrorUtils.throwIllegalStateWithValue(this.byteOrder, "Invalid byte order: ");
         return 0;
      }
   }

   /**
    * readLine only logs under the ExifInterface tag and returns null.
    */
   public final String readLine() {
      Log.d("ExifInterface", "Currently unsupported");
      return null;
   }

   public final long readLong() throws IOException {
      this.position += 8;
      InputStream stream = this.input;
      int b0 = stream.read();
      int b1 = stream.read();
      int b2 = stream.read();
      int b3 = stream.read();
      int b4 = stream.read();
      int b5 = stream.read();
      int b6 = stream.read();
      int b7 = stream.read();
      if ((b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == littleEndian) {
         // Each byte is widened to long before shifting, since an int shifted by 56 would wrap and
         // lose the high bytes.
         return ((long)b7 << 56) + ((long)b6 << 48) + ((long)b5 << 40) + ((long)b4 << 32) + ((long)b3 << 24) + ((long)b2 << 16) + ((long)b1 << 8) + (long)b0;
      } else if (this.byteOrder == bigEndian) {
         return ((long)b0 << 56) + ((long)b1 << 48) + ((long)b2 << 40) + ((long)b3 << 32) + ((long)b4 << 24) + ((long)b5 << 16) + ((long)b6 << 8) + (long)b7;
      } else {
         ErrorUtils.throwIllegalStateWithValue(this.byteOrder, "Invalid byte order: ");
         return 0L;
      }
   }

   public final short readShort() throws IOException {
      this.position += 2;
      InputStream stream = this.input;
      int b0 = stream.read();
      int b1 = stream.read();
      if ((b0 | b1) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == littleEndian) {
         // The cast keeps the value signed: bytes FF FF give -1 here, while readUnsignedShort
         // gives 65535 for the same input.
         return (short)((b1 << 8) + b0);
      } else if (this.byteOrder == bigEndian) {
         return (short)((b0 << 8) + b1);
      } else {
         ErrorUtils.throwIllegalStateWithValue(this.byteOrder, "Invalid byte order: ");
         return 0;
      }
   }

   public final String readUTF() throws IOException {
      this.position += 2;
      return this.input.readUTF();
   }

   public final int readUnsignedByte() throws IOException {
      ++this.position;
      return this.input.readUnsignedByte();
   }

   public final int readUnsignedShort() throws IOException {
      this.position += 2;
      InputStream stream = this.input;
      int b0 = stream.read();
      int b1 = stream.read();
      if ((b0 | b1) < 0) {
         throw new EOFException();
      } else if (this.byteOrder == littleEndian) {
         return (b1 << 8) + b0;
      } else if (this.byteOrder == bigEndian) {
         return (b0 << 8) + b1;
      } else {
         ErrorUtils.throwIllegalStateWithValue(this.byteOrder, "Invalid byte order: ");
         return 0;
      }
   }

   public final void reset() {
      throw new UnsupportedOperationException("Reset is currently unsupported");
   }

   /**
    * Callers that need to skip forward use skipFully instead.
    */
   public final int skipBytes(int count) {
      throw new UnsupportedOperationException("skipBytes is currently unsupported");
   }

   public final void readFully(byte[] buffer, int offset, int length) throws IOException {
      this.position += length;
      this.input.readFully(buffer, offset, length);
   }

   public final int read(byte[] buffer, int offset, int length) throws IOException {
      int count = this.input.read(buffer, offset, length);
      // position moves by whatever count the wrapped stream returns.
      this.position += count;
      return count;
   }
}
