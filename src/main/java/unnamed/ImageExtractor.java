/*
 * Extractor that picks its behaviour by type. Types 0 and 1 forward every call to an
 * ImageStreamExtractor built with a constant and a MIME type. Type 2, set only by the Format
 * constructor, declares a single unseekable track whose format is the given one relabelled as
 * "text/x-unknown". It then reads and discards all input until the end.
 */
package unnamed;

import androidx.media3.common.C;
import java.io.IOException;

public final class ImageExtractor implements Extractor {
   public final byte type;
   public final Object delegate;

   public ImageExtractor(byte type) {
      this.type = type;
      switch(type) {
      // Type 1 uses "image/png"; every other byte value gets the "image/bmp" delegate.
      case 1:
         this.delegate = new ImageStreamExtractor(35152, "image/png", 2);
         break;
      default:
         this.delegate = new ImageStreamExtractor(16973, "image/bmp", 2);
         break;
      }

   }

   public ImageExtractor(Format format) {
      this.type = 2;
      this.delegate = format;
   }

   @Override
   public final boolean advance(TrackSource input) throws IOException {
      byte type = this.type;
      Object delegate = this.delegate;
      switch(type) {
      case 0:
         return ((ImageStreamExtractor)delegate).advance(input);
      case 1:
         return ((ImageStreamExtractor)delegate).advance(input);
      default:
         return true;
      }
   }

   @Override
   public final void init(SourceController output) throws TrackException {
      byte type = this.type;
      Object delegate = this.delegate;
      switch(type) {
      case 0:
         ((ImageStreamExtractor)delegate).init(output);
         break;
      case 1:
         ((ImageStreamExtractor)delegate).init(output);
         break;
      default:
         // Track 0 is declared with type 3. The seek map is set and the tracks are ended before
         // the format is configured on that track.
         ParsingContext trackOutput = output.track(0, 3);
         output.seekMap(new UnseekableSeekMap(C.TIME_UNSET));
         output.endTracks();
         Format format = (Format)delegate;
         FormatBuilder builder = format.toBuilder();
         builder.sampleMimeType = MimeTypeUtil.of("text/x-unknown");
         // Only the label is carried over explicitly onto the new MIME type; the other fields come
         // from toBuilder.
         builder.label = format.label;
         AudioObjectNames.configureTrack(builder, trackOutput);
      }

   }

   @Override
   public final int read(TrackSource input, PositionHolder positionHolder) throws IOException {
      byte type = this.type;
      Object delegate = this.delegate;
      switch(type) {
      case 0:
         return ((ImageStreamExtractor)delegate).read2(input, positionHolder);
      case 1:
         return ((ImageStreamExtractor)delegate).read2(input, positionHolder);
      default:
         // Discards up to Integer.MAX_VALUE bytes per call and returns 0 to keep reading. It
         // returns -1 once the input reports end of data with -1.
         return ((ExtractorInput)input).read(Integer.MAX_VALUE) != -1 ? 0 : -1;
      }
   }

   @Override
   public final void release() {
      byte type = this.type;
   }

   @Override
   public final void seek(long position, long timeUs) {
      byte type = this.type;
      Object delegate = this.delegate;
      switch(type) {
      case 0:
         ((ImageStreamExtractor)delegate).seek(position, timeUs);
         break;
      case 1:
         ((ImageStreamExtractor)delegate).seek(position, timeUs);
         break;
      // Nothing to reset for type 2, because its input is consumed without any position state.
      default:
      }

   }

   private final void setupBody() {
   }

   private final void setupHeader() {
   }

   private final void setupTrailer() {
   }

   private final void seekInternal(long position, long timeUs) {
   }
}
