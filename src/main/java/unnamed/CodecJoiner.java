/*
 * Plays several roles chosen by constructor: a joiner that puts the separator between items, a
 * text filter and splitting strategy that treat the separator string as a delimiter, and a holder
 * for a codecs string parsed from a Dolby Vision configuration record.
 */
package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CodecJoiner implements TextInputFilter, SplittingStrategy {

  /**
   * Skips two bytes, takes the profile from the top seven bits of the next byte and the level from
   * its low bit joined with the top five bits of the byte after; e.g. bytes 0x10, 0x30 give
   * profile 8, level 6 and dvhe.08.06.
   */
  public static CodecJoiner parseCodec(ByteArrayReader data) {
    data.skipBytes(2);
    int firstByte = data.readUnsignedByte();
    int profile = firstByte >> 1;
    int secondByte = data.readUnsignedByte();
    int levelByte = secondByte >> 3 & 31;
    int level = (firstByte & 1) << 5 | levelByte;
    String sampleMimeType;
    if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
      sampleMimeType = "dvhe";
    } else if (profile == 9) {
      sampleMimeType = "dvav";
    } else if (profile == 10) {
      sampleMimeType = "dav1";
    } else {
      return null;
    }
    // Values under 10 get a leading zero, so each field has two digits.
    String codecs = sampleMimeType + (profile < 10 ? ".0" : ".") + profile + (level < 10 ? ".0" : ".") + level;
    return new CodecJoiner(codecs, (byte) 0);
  }

  public final String separator;

  public final byte kind;

  public CodecJoiner(String codec) {
    this.kind = 2;
    codec.getClass();
    separator = codec;
  }

  public static CharSequence toCharSequence(Object arg) {
    Objects.requireNonNull(arg);
    return (arg instanceof CharSequence ? (CharSequence) arg : arg.toString());
  }

  /** Returns this instance. */
  @Override
  public Object getValue() {
    return this;
  }

  /**
   * Writes the first item, then the separator before each later one, so an empty iterator appends
   * nothing and a single item gets no separator.
   */
  public void appendTo(StringBuilder builder, Iterator<?> parts) {
    try {
      if (parts.hasNext()) {
        ((Appendable) builder).append(toCharSequence(parts.next()));
        while (parts.hasNext()) {
          ((Appendable) builder).append((CharSequence) separator);
          ((Appendable) builder).append(toCharSequence(parts.next()));
        }
      }
    } catch (IOException e) {
      // StringBuilder never throws IOException, so this catch only satisfies the Appendable
      // signature.
      throw new AssertionError(e);
    }
  }

  public String join(List<?> strings) {
    Iterator<?> parts = strings.iterator();
    StringBuilder builder =
        new StringBuilder();
    appendTo(builder, parts);
    return builder.toString();
  }

  @Override
  public boolean accept(CharSequence source, int start, int end, MatchState state) {
    if (TextUtils.equals(source.subSequence(start, end), separator)) {
      // Keep the two lowest flag bits and mark the separator as matched.
      state.flags = state.flags & 3 | 4;
      return false;
    }
    return true;
  }

  @Override
  public Iterator iterate(CharSequenceSource source, CharSequence fragment) {
    return new SplitIterator(this, source, fragment, (byte) 1);
  }

  @Override
  public String toString() {
	  // Only kind 5 has its own form, e.g. separator "," prints as <,>.
	  switch (kind) {
	  	case 5:
	  		return "<" + separator + ">";
	  	default:
	  		return super.toString();
	  }
  }

  public CodecJoiner(String separator, byte kind) {
    this.kind = kind;
    this.separator = separator;
  }
}
