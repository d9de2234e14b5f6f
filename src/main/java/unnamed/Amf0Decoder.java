/*
 * Decodes typed values from a ByteArrayReader, advancing the reader past every byte it uses.
 * readValue switches on a one-byte type marker and recurses through readValue, readEcmaArray and
 * readString for nested objects and arrays. Only the static methods decode anything; the
 * constructor just passes its ParsingContext to the superclass.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class Amf0Decoder extends ElementaryStreamReader {
    public long offset;
    public long[] values;
    public long[] timestamps;
    /**
     * Returns null for any marker other than 0, 1, 2, 3, 8, 10 and 11, and containers drop such
     * null values, so one nested marker of another type leaves its key out.
     */
    public static Serializable readValue(int type, ByteArrayReader byteArrayReader) {
        switch (type) {
            case 0:
                // The 8 bytes from readLong are reinterpreted bit for bit as a double rather than
                // converted numerically.
                return Double.longBitsToDouble(byteArrayReader.readLong());
            case 1:
                // Only a byte equal to 1 gives true; 0, 2 or 255 all give false.
                return byteArrayReader.readUnsignedByte() == 1;
            case 2:
                return readString(byteArrayReader);
            case 3:
                HashMap hashMap = new HashMap();
                // Reads a key and then a marker until the marker is 9, so the end marker also
                // follows a key string that readString has to consume.
                while (true) {
                    String key = readString(byteArrayReader);
                    int typeMarker = byteArrayReader.readUnsignedByte();
                    if (typeMarker == 9) {
                        return hashMap;
                    }
                    Serializable readValue = readValue(typeMarker, byteArrayReader);
                    if (readValue != null) {
                        hashMap.put(key, readValue);
                    }
                }
            case 8:
                return readEcmaArray(byteArrayReader);
            case 10:
                // The count is read as an unsigned 32-bit value and also sizes the ArrayList, so a
                // large count allocates that capacity before any element is read.
                int D = byteArrayReader.readUnsignedIntToInt();
                ArrayList arrayList = new ArrayList(D);
                for (int i = 0; i < D; i++) {
                    Serializable readValue2 = readValue(byteArrayReader.readUnsignedByte(), byteArrayReader);
                    if (readValue2 != null) {
                        arrayList.add(readValue2);
                    }
                }
                return arrayList;
            case 11:
                // Milliseconds are stored as a double and cast to long, which drops any fraction;
                // the two bytes after them are skipped unread.
                Date date = new Date((long) Double.longBitsToDouble(byteArrayReader.readLong()));
                byteArrayReader.skipBytes(2);
                return date;
            default:
                return null;
        }
    }

    public static HashMap readEcmaArray(ByteArrayReader byteArrayReader) {
        // Reads exactly as many key/value pairs as the count says, e.g. 2 means two keys, each
        // followed by a marker and a value.
        int D = byteArrayReader.readUnsignedIntToInt();
        HashMap hashMap = new HashMap(D);
        for (int i = 0; i < D; i++) {
            String readString = readString(byteArrayReader);
            Serializable readValue = readValue(byteArrayReader.readUnsignedByte(), byteArrayReader);
            if (readValue != null) {
                hashMap.put(readString, readValue);
            }
        }
        return hashMap;
    }

    public static String readString(ByteArrayReader byteArrayReader) {
        // The length is an unsigned 16-bit prefix; the start position is taken before skipping so
        // the String covers exactly the G bytes after the prefix, decoded with the platform
        // default charset.
        int G = byteArrayReader.readUnsignedShort();
        int i = byteArrayReader.position;
        byteArrayReader.skipBytes(G);
        return new String(byteArrayReader.data, i, G);
    }

    public Amf0Decoder(ParsingContext parsingContext) {
        super(parsingContext);
    }

}
