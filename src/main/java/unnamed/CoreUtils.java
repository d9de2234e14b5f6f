package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** Equality that takes null, and the files of numbered arrays that the filter engine is saved in. */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Writes magic, version and the arrays (int[], long[] or byte[]) under their keys; the file is
     * written beside and then renamed, so a failed write leaves the old one.
     */
    public static void writeFile(File file, long magic, long version, HashMap map) {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(tmp), 65536))) {
                out.writeLong(magic);
                out.writeLong(version);
                out.writeInt(map.size());
                for (Object o : map.entrySet()) {
                    Map.Entry entry = (Map.Entry) o;
                    out.writeInt((Integer) entry.getKey());
                    Object value = entry.getValue();
                    if (value instanceof int[]) {
                        int[] a = (int[]) value;
                        out.writeByte(1);
                        out.writeInt(a.length);
                        for (int v : a) {
                            out.writeInt(v);
                        }
                    } else if (value instanceof long[]) {
                        long[] a = (long[]) value;
                        out.writeByte(2);
                        out.writeInt(a.length);
                        for (long v : a) {
                            out.writeLong(v);
                        }
                    } else {
                        byte[] a = (byte[]) value;
                        out.writeByte(3);
                        out.writeInt(a.length);
                        out.write(a);
                    }
                }
            }
            if (!tmp.renameTo(file)) {
                throw new IOException("Can not rename " + tmp + " to " + file);
            }
        } catch (IOException e) {
            tmp.delete();
            // Passed on as it is (FilterEngine.save declares none), so callers can catch the IOException.
            CoreUtils.<RuntimeException>rethrow(e);
        }
    }

    /** Reads a file of writeFile; its version is under key 0 (a long[1]). */
    public static HashMap readFile(File file, long magic) throws IOException, EngineException {
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 65536))) {
            if (in.readLong() != magic) {
                throw new EngineException("bad engine file: magic");
            }
            HashMap map = new HashMap();
            map.put(0, new long[]{in.readLong()});
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                int key = in.readInt();
                int type = in.readByte();
                int length = in.readInt();
                if (length < 0) {
                    throw new EngineException("bad engine file: length");
                }
                if (type == 1) {
                    int[] a = new int[length];
                    for (int j = 0; j < length; j++) {
                        a[j] = in.readInt();
                    }
                    map.put(key, a);
                } else if (type == 2) {
                    long[] a = new long[length];
                    for (int j = 0; j < length; j++) {
                        a[j] = in.readLong();
                    }
                    map.put(key, a);
                } else if (type == 3) {
                    byte[] a = new byte[length];
                    in.readFully(a);
                    map.put(key, a);
                } else {
                    throw new EngineException("bad engine file: type " + type);
                }
            }
            return map;
        } catch (EOFException e) {
            throw new EngineException("bad engine file: truncated");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
