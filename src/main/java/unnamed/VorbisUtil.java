package unnamed;

import android.util.Base64;
import android.util.Log;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Vorbis comment helpers (like media3's VorbisUtil): reads a comment header and turns the comments into metadata. */
public final class VorbisUtil {
    private static final String TAG = "VorbisUtil";

    private VorbisUtil() {
    }

    /** A Vorbis comment header: vendor string, the comments and the header length in bytes. */
    public static final class CommentHeader {
        public final String vendor;
        public final String[] comments;
        public final int length;

        public CommentHeader(String vendor, String[] comments, int length) {
            this.vendor = vendor;
            this.comments = comments;
            this.length = length;
        }
    }

    /** One "KEY=value" comment. */
    public static final class VorbisComment implements TrackGroupKey {
        public final String key;
        public final String value;

        public VorbisComment(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || VorbisComment.class != obj.getClass()) {
                return false;
            }
            VorbisComment other = (VorbisComment) obj;
            return this.key.equals(other.key) && this.value.equals(other.value);
        }

        @Override
        public int hashCode() {
            return (527 + this.key.hashCode()) * 31 + this.value.hashCode();
        }

        @Override
        public String toString() {
            return "VC: " + this.key + "=" + this.value;
        }
    }

    /** A picture carried in a METADATA_BLOCK_PICTURE comment (a FLAC picture block). */
    public static final class PictureFrame implements TrackGroupKey {
        public final int pictureType;
        public final String mimeType;
        public final String description;
        public final int width;
        public final int height;
        public final int depth;
        public final int colors;
        public final byte[] pictureData;

        public PictureFrame(int pictureType, String mimeType, String description, int width, int height, int depth, int colors, byte[] pictureData) {
            this.pictureType = pictureType;
            this.mimeType = mimeType;
            this.description = description;
            this.width = width;
            this.height = height;
            this.depth = depth;
            this.colors = colors;
            this.pictureData = pictureData;
        }

        /** Reads a picture block: big-endian type, MIME, description, sizes, then the data. */
        public static PictureFrame fromPictureBlock(ByteArrayReader block) {
            int pictureType = block.readInt();
            String mimeType = new String(readBytes(block, block.readInt()), StandardCharsets.US_ASCII);
            String description = new String(readBytes(block, block.readInt()), StandardCharsets.UTF_8);
            int width = block.readInt();
            int height = block.readInt();
            int depth = block.readInt();
            int colors = block.readInt();
            byte[] pictureData = readBytes(block, block.readInt());
            return new PictureFrame(pictureType, mimeType, description, width, height, depth, colors, pictureData);
        }

        private static byte[] readBytes(ByteArrayReader reader, int length) {
            byte[] bytes = new byte[length];
            reader.readBytes(bytes, 0, length);
            return bytes;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || PictureFrame.class != obj.getClass()) {
                return false;
            }
            PictureFrame other = (PictureFrame) obj;
            return this.pictureType == other.pictureType && this.mimeType.equals(other.mimeType) && this.description.equals(other.description)
                    && this.width == other.width && this.height == other.height && this.depth == other.depth && this.colors == other.colors
                    && Arrays.equals(this.pictureData, other.pictureData);
        }

        @Override
        public int hashCode() {
            int result = 527 + this.pictureType;
            result = result * 31 + this.mimeType.hashCode();
            result = result * 31 + this.description.hashCode();
            result = result * 31 + this.width;
            result = result * 31 + this.height;
            result = result * 31 + this.depth;
            result = result * 31 + this.colors;
            return result * 31 + Arrays.hashCode(this.pictureData);
        }

        @Override
        public String toString() {
            return "Picture: mimeType=" + this.mimeType + ", description=" + this.description;
        }
    }

    /**
     * Reads a comment header at the reader's position: optionally the 7-byte packet type and
     * "vorbis" signature, then the little-endian vendor length and string, the comment count and
     * the comments, and optionally the framing bit.
     */
    public static CommentHeader readVorbisCommentHeader(ByteArrayReader reader, boolean hasMetadataHeader, boolean hasFramingBit) throws ParserException {
        if (hasMetadataHeader) {
            verifyVorbisHeaderCapturePattern(3, reader, false);
        }
        int length = 7;
        int vendorLength = (int) readLittleEndianUnsignedInt(reader);
        length += 4;
        String vendor = readString(reader, vendorLength);
        length += vendor.length();
        long commentListLength = readLittleEndianUnsignedInt(reader);
        String[] comments = new String[(int) commentListLength];
        length += 4;
        for (int i = 0; i < commentListLength; i++) {
            int commentLength = (int) readLittleEndianUnsignedInt(reader);
            length += 4;
            comments[i] = readString(reader, commentLength);
            length += comments[i].length();
        }
        if (hasFramingBit && (reader.readUnsignedByte() & 1) == 0) {
            throw ParserException.create("framing bit expected to be set", null);
        }
        length += 1;
        return new CommentHeader(vendor, comments, length);
    }

    /** Checks the packet type byte and the "vorbis" signature; false (or a throw unless quiet) when they differ. */
    public static boolean verifyVorbisHeaderCapturePattern(int headerType, ByteArrayReader header, boolean quiet) throws ParserException {
        if (header.bytesLeft() < 7) {
            if (quiet) {
                return false;
            }
            throw ParserException.create("too short header: " + header.bytesLeft(), null);
        }
        if (header.readUnsignedByte() != headerType) {
            if (quiet) {
                return false;
            }
            throw ParserException.create("expected header type " + Integer.toHexString(headerType), null);
        }
        if (!(header.readUnsignedByte() == 'v' && header.readUnsignedByte() == 'o' && header.readUnsignedByte() == 'r'
                && header.readUnsignedByte() == 'b' && header.readUnsignedByte() == 'i' && header.readUnsignedByte() == 's')) {
            if (quiet) {
                return false;
            }
            throw ParserException.create("expected characters 'vorbis'", null);
        }
        return true;
    }

    /**
     * Metadata from "KEY=value" comments; METADATA_BLOCK_PICTURE comments become pictures and
     * comments without '=' are skipped. Null when nothing is left.
     */
    public static Metadata parseVorbisComments(List vorbisComments) {
        List<TrackGroupKey> entries = new ArrayList<>();
        for (int i = 0; i < vorbisComments.size(); i++) {
            String vorbisComment = (String) vorbisComments.get(i);
            String[] keyAndValue = vorbisComment.split("=", 2);
            if (keyAndValue.length != 2) {
                Log.w(TAG, "Failed to parse Vorbis comment: " + vorbisComment);
            } else if (keyAndValue[0].equals("METADATA_BLOCK_PICTURE")) {
                try {
                    byte[] decoded = Base64.decode(keyAndValue[1], Base64.DEFAULT);
                    ByteArrayReader block = new ByteArrayReader();
                    block.reset(decoded.length, decoded);
                    entries.add(PictureFrame.fromPictureBlock(block));
                } catch (RuntimeException e) {
                    Log.w(TAG, "Failed to parse vorbis picture", e);
                }
            } else {
                entries.add(new VorbisComment(keyAndValue[0], keyAndValue[1]));
            }
        }
        return entries.isEmpty() ? null : new Metadata(entries.toArray(new TrackGroupKey[0]));
    }

    private static long readLittleEndianUnsignedInt(ByteArrayReader reader) {
        byte[] data = reader.data;
        int p = reader.position;
        long value = (data[p] & 0xFFL) | (data[p + 1] & 0xFFL) << 8 | (data[p + 2] & 0xFFL) << 16 | (data[p + 3] & 0xFFL) << 24;
        reader.skipBytes(4);
        return value;
    }

    private static String readString(ByteArrayReader reader, int length) {
        String value = new String(reader.data, reader.position, length, StandardCharsets.UTF_8);
        reader.skipBytes(length);
        return value;
    }
}
