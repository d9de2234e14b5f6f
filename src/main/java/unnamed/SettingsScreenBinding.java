/*
 * Decodes DVB subtitle segments into bitmap cues in one role, and in others blocks web requests by
 * host, runs voice input, or holds views, tooltip window parameters or focus helpers. Every role
 * uses the same seven untyped Object fields, and each constructor fills them differently, so a
 * method only works on an instance built by its matching constructor. decode and reset need the
 * List constructor, shouldBlock, isAvailable and normalizeHost need the supplier constructor, and
 * startVoiceInput, showError and releaseRecognizer need the activity constructor. Subtitle state
 * builds up in a PageState across decode calls until reset clears it, and the static helpers do
 * the per-segment parsing and pixel painting.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.speech.SpeechRecognizer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.media3.common.C;
import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.PhoneActionsSheet;
import com.sylador.tvwebbrowser.activity.main.view.SettingsRowsView;
import com.sylador.tvwebbrowser.activity.main.view.SettingsScreenView;
import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class SettingsScreenBinding implements SubtitleDecoder {
    /**
     * Default index maps that renderRow falls back to when a field has not supplied its own
     * through data types 32 to 34. CLUT_2BIT_VALUES widens 2-bit indices for 8-bit regions,
     * CLUT_2BIT_INDEX widens them for 4-bit regions, and CLUT_4BIT_VALUES widens 4-bit indices for
     * 8-bit regions.
     */
    public static final byte[] CLUT_2BIT_INDEX = new byte[]{0, 7, 8, 15};
    public static final byte[] CLUT_2BIT_VALUES = new byte[]{(byte) 0, (byte) 119, (byte) 136, (byte) 255};
    public static final byte[] CLUT_4BIT_VALUES = new byte[]{(byte) 0, (byte) 17, (byte) 34, (byte) 51, (byte) 68, (byte) 85, (byte) 102, (byte) 119, (byte) 136, (byte) 153, (byte) 170, (byte) 187, (byte) 204, (byte) 221, (byte) 238, (byte) 255};
    /**
     * These fields are typed Object because each constructor stores something different in them,
     * and every cast elsewhere assumes the matching constructor was used. In the subtitle role,
     * defaultDisplay and defaultClut are the fallback display definition and colour tables, and
     * pageState is the decoding state. bitmapCache is the page bitmap kept between decode calls.
     */
    public Object defaultDisplay;
    public Object defaultClut;
    public Object pageState;
    public Object bitmapCache;
    /**
     * Both paint fields are final, so every constructor assigns each of them exactly once. Outside
     * the subtitle role they hold suppliers, views, an activity or a scope rather than a Paint.
     */
    public final Object pixelPaint;
    public final Object regionPaint;
    public Object canvas;

    /**
     * Subtitle-decoder role. The first element of the list must be a byte array whose first two
     * unsigned shorts are the page id and the ancillary page id. decode ignores segments tagged
     * with any other page id.
     */
    public SettingsScreenBinding(List initializationData) {
        ByteReader data = new ByteReader((byte[]) initializationData.get(0));
        int pageId = data.readUnsignedShort();
        int ancillaryPageId = data.readUnsignedShort();
        // SRC transfer mode makes each painted run replace the pixels under it, alpha included,
        // instead of blending with them.
        pixelPaint = new Paint();
        ((Paint) pixelPaint).setStyle(Paint.Style.FILL_AND_STROKE);
        ((Paint) pixelPaint).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        ((Paint) pixelPaint).setPathEffect(null);
        // DST_OVER only paints where the destination is still transparent. decode draws the region
        // fill after the objects, so the fill shows only through gaps the objects left.
        regionPaint = new Paint();
        ((Paint) regionPaint).setStyle(Paint.Style.FILL);
        ((Paint) regionPaint).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        ((Paint) regionPaint).setPathEffect(null);
        // The canvas has no bitmap yet; decode attaches one the first time it renders a page or
        // whenever the display size changes.
        canvas = new Canvas();
        // Fallback display definition, in the same argument order as the one decode builds from a
        // display segment: width 719, height 575, and a window of 0..719 by 0..575. It applies
        // until a display definition segment arrives.
        defaultDisplay = new SubtitleFormat(719, 575, 0, 719, 0, 575);
        // Fallback tables for regions whose CLUT id was defined by neither page. They start from
        // the same four 2-bit entries parseClut uses, plus the computed 16-entry and 256-entry
        // defaults.
        defaultClut = new ClutDefinition(0, new int[]{0, -1, -16777216, -8421505}, createDefaultClut16(), createDefaultClut256());
        // Holds the regions, tables, objects and current composition; reset empties it but keeps
        // both page ids.
        pageState = new PageState(pageId, ancillaryPageId);
    }

    /**
     * Reads count entries of bitsPerEntry bits each and keeps the low eight bits of each. For
     * example, data type 32 reads four 4-bit entries into a 2-to-4 index map.
     */
    public static byte[] readBytes(int count, int bitsPerEntry, BitReader bits) {
        byte[] bArr = new byte[count];
        for (int i = 0; i < count; i++) {
            bArr[i] = (byte) bits.readBits(bitsPerEntry);
        }
        return bArr;
    }

    /**
     * Index 0 is left as zero. Indices 1 to 7 use bits 0, 1 and 2 as full red, green and blue, and
     * indices 8 to 15 use the same bits at level 127, all opaque. Example: index 3 gives
     * packArgb(255, 255, 255, 0), which is opaque yellow-white 0xFFFFFF00. Index 12 has only bit 2
     * set and gives 0xFF00007F.
     */
    public static int[] createDefaultClut16() {
        int[] clut16 = new int[16];
        clut16[0] = 0;
        for (int i = 1; i < 16; i++) {
            if (i < 8) {
                clut16[i] = packArgb(255, (i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0, (i & 4) != 0 ? 255 : 0);
            } else {
                clut16[i] = packArgb(255, (i & 1) != 0 ? 127 : 0, (i & 2) != 0 ? 127 : 0, (i & 4) != 0 ? 127 : 0);
            }
        }
        return clut16;
    }

    /**
     * Indices below 8 get alpha 63, with bits 0 to 2 as full red, green and blue. From index 8 up,
     * bits 0/4, 1/5 and 2/6 build the red, green and blue levels, and bits 7 and 3 select one of
     * four ramps.
     */
    public static int[] createDefaultClut256() {
        int[] clut256 = new int[256];
        clut256[0] = 0;
        for (int i = 0; i < 256; i++) {
            if (i >= 8) {
                // Masking with 136 keeps only bits 7 and 3 (128 + 8). Case 0 is opaque with levels
                // 0, 85, 170 and 255. Case 8 uses the same levels at alpha 127. Case 128 lifts the
                // levels into 127..255, and case 136 keeps them in 0..128. Example: 153 is bits 7,
                // 4, 3 and 0, so case 136 gives red 43 + 85 = 128 and packArgb(255, 128, 0, 0),
                // which is 0xFF800000.
                switch (i & 136) {
                    case 0:
                        clut256[i] = packArgb(255, ((i & 1) != 0 ? 85 : 0) + ((i & 16) != 0 ? 170 : 0), ((i & 2) != 0 ? 85 : 0) + ((i & 32) != 0 ? 170 : 0), ((i & 4) != 0 ? 85 : 0) + ((i & 64) != 0 ? 170 : 0));
                        break;
                    case 8:
                        clut256[i] = packArgb(127, ((i & 1) != 0 ? 85 : 0) + ((i & 16) != 0 ? 170 : 0), ((i & 2) != 0 ? 85 : 0) + ((i & 32) != 0 ? 170 : 0), ((i & 4) != 0 ? 85 : 0) + ((i & 64) != 0 ? 170 : 0));
                        break;
                    case 128:
                        clut256[i] = packArgb(255, ((i & 1) != 0 ? 43 : 0) + 127 + ((i & 16) != 0 ? 85 : 0), ((i & 2) != 0 ? 43 : 0) + 127 + ((i & 32) != 0 ? 85 : 0), ((i & 4) != 0 ? 43 : 0) + 127 + ((i & 64) != 0 ? 85 : 0));
                        break;
                    case 136:
                        clut256[i] = packArgb(255, ((i & 1) != 0 ? 43 : 0) + ((i & 16) != 0 ? 85 : 0), ((i & 2) != 0 ? 43 : 0) + ((i & 32) != 0 ? 85 : 0), ((i & 4) != 0 ? 43 : 0) + ((i & 64) != 0 ? 85 : 0));
                        break;
                }
            } else {
                clut256[i] = packArgb(63, (i & 1) != 0 ? 255 : 0, (i & 2) != 0 ? 255 : 0, (i & 4) != 0 ? 255 : 0);
            }
        }
        return clut256;
    }

    /**
     * Nothing is masked, so callers keep every channel within 0..255 or it spills into the
     * neighbouring channel. Any alpha of 128 or more yields a negative int.
     */
    public static int packArgb(int alpha, int red, int green, int blue) {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    /**
     * Paints one field of an object's pixel data, drawing each run as a one-pixel-high rectangle.
     * The stream is a series of data-type bytes: 16, 17 and 18 start 2-bit, 4-bit and 8-bit
     * run-length strings, 32 to 34 replace index maps, 240 ends a line, and other values are
     * skipped with no further reads. A null paint parses everything but draws nothing.
     */
    public static void renderRow(byte[] objectData, int[] clut, int depth, int horizontalPosition, int y, Paint paint, Canvas canvas) {
        BitReader bits = new BitReader(objectData.length, objectData);
        int x = horizontalPosition;
        // Map overrides last only for this call; starting null makes every field begin with the
        // default maps.
        byte[] map2To8 = null;
        byte[] map4To8 = null;
        byte[] map2To4 = null;
        // The outer loop stops only when the reader runs out of data; a string's end code just
        // returns to reading data-type bytes.
        while (bits.bitsLeft() != 0) {
            int dataType = bits.readBits(8);
            if (dataType != 240) {
                switch (dataType) {
                    case 16:
                        {
                            byte[] colorMap;
                            // A 2-bit string is widened through a map in an 8-bit region (depth 3)
                            // or a 4-bit region (depth 2). In a 2-bit region its indices index the
                            // table directly.
                            if (depth == 3) {
                                if (map2To8 == null) {
                                    colorMap = CLUT_2BIT_VALUES;
                                } else {
                                    colorMap = map2To8;
                                }
                            } else if (depth == 2) {
                                if (map2To4 == null) {
                                    colorMap = CLUT_2BIT_INDEX;
                                } else {
                                    colorMap = map2To4;
                                }
                            } else {
                                colorMap = null;
                            }
                            int endOfData = 0;
                            // A nonzero 2-bit code is one pixel. After a zero code, bit 1 plus 3
                            // bits gives a run of 3 to 10 in a new colour, and bits 0,1 give one
                            // pixel of index 0. Bits 0,0 plus a 2-bit switch give end (0), two
                            // index-0 pixels (1), 12 to 27 pixels (2) or 29 to 284 pixels (3).
                            // Example: 00 1 101 10 paints 8 pixels of index 2.
                            do {
                                int colorIdx = bits.readBits(2);
                                int run;
                                if (colorIdx != 0) {
                                    run = 1;
                                } else if (bits.readBit()) {
                                    run = bits.readBits(3) + 3;
                                    colorIdx = bits.readBits(2);
                                } else if (!bits.readBit()) {
                                    int switchCode = bits.readBits(2);
                                    if (switchCode != 0) {
                                        if (switchCode == 1) {
                                            run = 2;
                                            colorIdx = 0;
                                        } else if (switchCode == 2) {
                                            run = bits.readBits(4) + 12;
                                            colorIdx = bits.readBits(2);
                                        } else if (switchCode == 3) {
                                            run = bits.readBits(8) + 29;
                                            colorIdx = bits.readBits(2);
                                        } else {
                                            colorIdx = 0;
                                            run = 0;
                                        }
                                    } else {
                                        endOfData = 1;
                                        colorIdx = 0;
                                        run = 0;
                                    }
                                } else {
                                    run = 1;
                                    colorIdx = 0;
                                }
                                // x advances even when nothing is drawn, so later runs keep their
                                // positions. The length check skips indices the chosen table
                                // cannot hold, such as a 4-bit string inside a 2-bit region whose
                                // table has four entries.
                                if (run != 0 && paint != null) {
                                    if (colorMap != null) {
                                        colorIdx = colorMap[colorIdx] & 0xFF;
                                    }
                                    if (colorIdx < clut.length) {
                                        paint.setColor(clut[colorIdx]);
                                        canvas.drawRect(x, y, x + run, y + 1, paint);
                                    }
                                }
                                x += run;
                            } while (endOfData == 0);
                            // Strings end on a byte boundary, so leftover bits after the end code
                            // are dropped before the next data-type byte is read.
                            bits.byteAlign();
                            continue;
                        }
                    // A nonzero nibble is one pixel. After a zero nibble, bit 0 plus 3 bits gives
                    // end (000) or 3 to 9 index-0 pixels, and bits 1,0 plus 2 bits give 4 to 7
                    // pixels of a given colour. Bits 1,1 plus a 2-bit switch give one index-0
                    // pixel, two index-0 pixels, 9 to 24 coloured pixels or 25 to 280 coloured
                    // pixels. Only depth 3 widens these codes through a map. Example: 0000 0 011
                    // paints 5 pixels of index 0.
                    case 17:
                        {
                            byte[] colorMap;
                            if (depth == 3) {
                                colorMap = map4To8 == null ? CLUT_4BIT_VALUES : map4To8;
                            } else {
                                colorMap = null;
                            }
                            int endOfData = 0;
                            do {
                                int colorIdx = bits.readBits(4);
                                int run;
                                if (colorIdx != 0) {
                                    run = 1;
                                } else if (bits.readBit()) {
                                    if (!bits.readBit()) {
                                        run = bits.readBits(2) + 4;
                                        colorIdx = bits.readBits(4);
                                    } else {
                                        int switchCode = bits.readBits(2);
                                        if (switchCode == 0) {
                                            run = 1;
                                            colorIdx = 0;
                                        } else if (switchCode == 1) {
                                            run = 2;
                                            colorIdx = 0;
                                        } else if (switchCode != 2) {
                                            if (switchCode != 3) {
                                                run = 0;
                                                colorIdx = 0;
                                            } else {
                                                run = bits.readBits(8) + 25;
                                                colorIdx = bits.readBits(4);
                                            }
                                        } else {
                                            run = bits.readBits(4) + 9;
                                            colorIdx = bits.readBits(4);
                                        }
                                    }
                                } else {
                                    run = bits.readBits(3);
                                    if (run != 0) {
                                        run += 2;
                                    } else {
                                        endOfData = 1;
                                        run = 0;
                                    }
                                    colorIdx = 0;
                                }
                                if (run != 0 && paint != null) {
                                    if (colorMap != null) {
                                        colorIdx = colorMap[colorIdx] & 0xFF;
                                    }
                                    if (colorIdx < clut.length) {
                                        paint.setColor(clut[colorIdx]);
                                        canvas.drawRect(x, y, x + run, y + 1, paint);
                                    }
                                }
                                x += run;
                            } while (endOfData == 0);
                            bits.byteAlign();
                            continue;
                        }
                    case 18:
                        {
                            // A nonzero byte is one pixel. After a zero byte, bit 0 plus a 7-bit
                            // count gives that many index-0 pixels, or the end when the count is
                            // 0. Bit 1 plus a count and a colour byte gives a coloured run, so 00,
                            // 1, 0000011, 05 paints three pixels of index 5. No index map applies
                            // here.
                            int endOfData = 0;
                            do {
                                int colorIdx = bits.readBits(8);
                                int run;
                                if (colorIdx != 0) {
                                    run = 1;
                                } else if (!bits.readBit()) {
                                    run = bits.readBits(7);
                                    if (run != 0) {
                                        colorIdx = 0;
                                    } else {
                                        endOfData = 1;
                                        colorIdx = 0;
                                        run = 0;
                                    }
                                } else {
                                    run = bits.readBits(7);
                                    colorIdx = bits.readBits(8);
                                }
                                if (run != 0 && paint != null && colorIdx < clut.length) {
                                    paint.setColor(clut[colorIdx]);
                                    canvas.drawRect(x, y, x + run, y + 1, paint);
                                }
                                x += run;
                            } while (endOfData == 0);
                            // No byteAlign is needed because every 8-bit code is 8, 16 or 24 bits
                            // long, which keeps the reader byte aligned.
                            continue;
                        }
                    default:
                        switch (dataType) {
                            case 32:
                                // These replace the 2-to-4, 2-to-8 and 4-to-8 maps for later
                                // strings in the same field only.
                                map2To4 = readBytes(4, 4, bits);
                                continue;
                            case 33:
                                map2To8 = readBytes(4, 8, bits);
                                continue;
                            case 34:
                                map4To8 = readBytes(16, 8, bits);
                                continue;
                            default:
                                continue;
                        }
                }
            }
            // End of line: fields are interlaced, so the next line of this field is two rows down
            y += 2;
            // Each new line restarts at the object's left edge.
            x = horizontalPosition;
        }
    }

    /**
     * Parses a colour-table segment: a table id, one skipped byte, then entries until
     * segmentLength - 2 bytes are used. In each entry's flags, bit 128 picks the 2-bit table and
     * bit 64 the 4-bit table, checked in that order, otherwise the 8-bit table. Bit 0 selects full
     * 8-bit components (6 bytes per entry) over a packed form (4 bytes). The tables start as
     * defaults, so indices no entry mentions keep their default colours.
     */
    public static ClutDefinition parseClut(BitReader data, int segmentLength) {
        int clutId = data.readBits(8);
        data.skipBits(8);
        int remaining = segmentLength - 2;
        int[] clut2Bit = {0, -1, -16777216, -8421505};
        int[] clut4Bit = createDefaultClut16();
        int[] clut8Bit = createDefaultClut256();
        while (remaining > 0) {
            int index = data.readBits(8);
            int flags = data.readBits(8);
            int[] clutEntry = (flags & 128) != 0 ? clut2Bit : (flags & 64) != 0 ? clut4Bit : clut8Bit;
            int luma;
            int cr;
            int cb;
            int transparency;
            if ((flags & 1) != 0) {
                luma = data.readBits(8);
                cr = data.readBits(8);
                cb = data.readBits(8);
                transparency = data.readBits(8);
                remaining -= 6;
            } else {
                // Packed components are shifted to span 0..255, so a 6-bit luma of 63 becomes 252
                // and a 2-bit transparency of 3 becomes 192.
                luma = data.readBits(6) << 2;
                cr = data.readBits(4) << 4;
                cb = data.readBits(4) << 4;
                transparency = data.readBits(2) << 6;
                remaining -= 4;
            }
            // A zero luma forces full transparency, which becomes alpha 0 below, whatever the
            // chroma fields said.
            if (luma == 0) {
                cr = 0;
                cb = 0;
                transparency = 255;
            }
            double lumaValue = luma;
            // Chroma is centred on zero before conversion, so a Cr of 128 adds nothing to red.
            cr -= 128;
            double crValue = cr;
            cb -= 128;
            double cbValue = cb;
            // YCbCr to RGB
            int green = (int) (lumaValue - 0.34414 * cbValue - crValue * 0.71414);
            int blue = (int) (cbValue * 1.772 + lumaValue);
            // Entries whose index exceeds the selected table are read but dropped. Alpha is 255
            // minus transparency, so Y 128, Cr 128, Cb 128 and T 0 give opaque grey 0xFF808080.
            if (index < clutEntry.length) {
                clutEntry[index] = packArgb((byte) (255 - (transparency & 0xff)), MathUtils.clamp((int) (1.402 * crValue + lumaValue), 0, 255), MathUtils.clamp(green, 0, 255),
                        MathUtils.clamp(blue, 0, 255));
            }
        }
        return new ClutDefinition(clutId, clut2Bit, clut4Bit, clut8Bit);
    }

    /**
     * Reads an object segment's 16-bit id, 2-bit coding method and non-modifying-colour flag.
     * Method 0 carries top-field and bottom-field pixel data with byte lengths; a zero bottom
     * length reuses the top field, so both rows paint the same data. Method 1 skips a count of
     * 16-bit codes, and any other method also leaves both fields as MathUtils.EMPTY_BYTES. decode
     * skips to the next segment by length, so bytes left unread here cause no harm.
     */
    public static ObjectData parseObjectData(BitReader data) {
        int objectId = data.readBits(16);
        data.skipBits(4);
        int codingMethod = data.readBits(2);
        boolean nonModifyingColor = data.readBit();
        data.skipBits(1);
        byte[] topFieldData = MathUtils.EMPTY_BYTES;
        byte[] bottomFieldData;
        if (codingMethod == 1) {
            data.skipBits(data.readBits(8) * 16);
            bottomFieldData = topFieldData;
        } else if (codingMethod == 0) {
            int topFieldDataLength = data.readBits(16);
            int bottomFieldDataLength = data.readBits(16);
            if (topFieldDataLength > 0) {
                topFieldData = new byte[topFieldDataLength];
                data.readBytes(topFieldDataLength, topFieldData);
            }
            if (bottomFieldDataLength > 0) {
                bottomFieldData = new byte[bottomFieldDataLength];
                data.readBytes(bottomFieldDataLength, bottomFieldData);
            } else {
                bottomFieldData = topFieldData;
            }
        } else {
            bottomFieldData = topFieldData;
        }
        return new ObjectData(objectId, nonModifyingColor, topFieldData, bottomFieldData);
    }

    /**
     * Parses every complete segment in data[offset, offset + length), updates the page state, then
     * renders the current page. It always passes exactly one SubtitleResult to output, empty if no
     * page composition exists yet.
     */
    @Override
    public final void decode(byte[] data, int offset, int length, SubtitleOptions subtitleOptions, Invoker output) {
        // The reader's limit is offset + length, so bytes past the window are never read even
        // though the whole array is passed.
        BitReader bits = new BitReader(offset + length, data);
        bits.setPosition(offset);
        Paint regionFillingPaint = (Paint) this.regionPaint;
        Canvas canvas = (Canvas) this.canvas;
        PageState pageState = (PageState) this.pageState;
        SparseArray ancillaryCluts = pageState.ancillaryCluts;
        SparseArray ancillaryObjects = pageState.ancillaryObjects;
        int ancillaryPageId = pageState.ancillaryPageId;
        SparseArray regions = pageState.regions;
        SparseArray cluts = pageState.cluts;
        SparseArray objects = pageState.objects;
        int pageId = pageState.pageId;
        // Each segment needs a 6-byte header: sync byte 15, type, page id and length. Parsing
        // stops at the first byte that is not 15, or when fewer than 48 bits remain for a header.
        while (bits.bitsLeft() >= 48 && bits.readBits(8) == 15) {
            int segmentType = bits.readBits(8);
            int segmentPageId = bits.readBits(16);
            int segmentLength = bits.readBits(16);
            // This is worked out before the body is read, so skipBytes below lands on the next
            // header whatever a case consumed.
            int nextSegmentStartPosition = bits.getBytePosition() + segmentLength;
            // A length claiming more bytes than remain, for example 100 with 40 left, drops the
            // rest of the buffer instead of parsing a truncated segment.
            if (segmentLength << 3 > bits.bitsLeft()) {
                Logger2.warn("DvbParser", "Data field length exceeds limit");
                bits.skipBits(bits.bitsLeft());
            } else {
                switch (segmentType) {
                    // Page composition: a byte is read and ignored, then the version and state,
                    // then 6-byte entries mapping region ids to positions. A nonzero state starts
                    // the page over and clears the main page's regions, tables and objects;
                    // ancillary ones stay. With state 0, the new composition only replaces an
                    // existing one with a different version, so a state-0 page arriving first is
                    // ignored.
                    case 16:
                        if (segmentPageId == pageId) {
                            PageComposition current = pageState.pageComposition;
                            bits.readBits(8);
                            int pageVersionNumber = bits.readBits(4);
                            int pageStateCode = bits.readBits(2);
                            bits.skipBits(2);
                            segmentLength -= 2;
                            SparseArray pageRegions = new SparseArray<>();
                            for (; segmentLength > 0; segmentLength -= 6) {
                                int regionId = bits.readBits(8);
                                bits.skipBits(8);
                                int regionHorizontalAddress = bits.readBits(16);
                                int regionVerticalAddress = bits.readBits(16);
                                pageRegions.put(regionId, new ObjectPosition(regionHorizontalAddress, regionVerticalAddress));
                            }
                            PageComposition composition = new PageComposition(pageVersionNumber, pageStateCode, pageRegions);
                            if (pageStateCode != 0) {
                                pageState.pageComposition = composition;
                                regions.clear();
                                cluts.clear();
                                objects.clear();
                                break;
                            }
                            if (current != null && current.version != pageVersionNumber) {
                                pageState.pageComposition = composition;
                            }
                        }
                        break;
                    // Region composition is ignored until a page composition exists. After 10
                    // header bytes, each object entry takes 6 bytes, or 8 when its type is 1 or 2
                    // and two more bytes follow.
                    case 17:
                        {
                            PageComposition composition = pageState.pageComposition;
                            if (segmentPageId == pageId && composition != null) {
                                int regionId = bits.readBits(8);
                                bits.skipBits(4);
                                boolean fill = bits.readBit();
                                bits.skipBits(3);
                                int width = bits.readBits(16);
                                int height = bits.readBits(16);
                                bits.readBits(3);
                                int depth = bits.readBits(3);
                                bits.skipBits(2);
                                int clutId = bits.readBits(8);
                                int pixel8 = bits.readBits(8);
                                int pixel4 = bits.readBits(4);
                                int pixel2 = bits.readBits(2);
                                bits.skipBits(2);
                                segmentLength -= 10;
                                SparseArray regionObjects = new SparseArray<>();
                                int remaining;
                                for (; segmentLength > 0; segmentLength = remaining) {
                                    int objectId = bits.readBits(16);
                                    int objectType = bits.readBits(2);
                                    bits.readBits(2);
                                    int horizontalPosition = bits.readBits(12);
                                    bits.skipBits(4);
                                    int verticalPosition = bits.readBits(12);
                                    remaining = segmentLength - 6;
                                    if (objectType == 1 || objectType == 2) {
                                        bits.readBits(8);
                                        bits.readBits(8);
                                        remaining = segmentLength - 8;
                                    }
                                    regionObjects.put(objectId, new RegionObjectPosition(horizontalPosition, verticalPosition));
                                }
                                RegionDefinition region = new RegionDefinition(regionId, fill, width, height, depth, clutId, pixel8, pixel4, pixel2, regionObjects);
                                // In a state-0 page, objects already placed in the stored region
                                // are merged in. They are put last, so an object id present in
                                // both keeps its old position.
                                if (composition.state == 0) {
                                    RegionDefinition existingRegion = (RegionDefinition) regions.get(regionId);
                                    if (existingRegion != null) {
                                        SparseArray existingObjects = existingRegion.objects;
                                        for (int k = 0; k < existingObjects.size(); k++) {
                                            int key = existingObjects.keyAt(k);
                                            RegionObjectPosition position = (RegionObjectPosition) existingObjects.valueAt(k);
                                            region.objects.put(key, position);
                                        }
                                    }
                                }
                                regions.put(region.id, region);
                            }
                            break;
                        }
                    // Tables and objects from the main page go into cluts and objects, and those
                    // from the ancillary page go into the ancillary maps. Rendering only consults
                    // the ancillary maps when the main ones lack an id, and a later segment with
                    // the same id replaces an earlier one.
                    case 18:
                        if (segmentPageId == pageId) {
                            ClutDefinition clutDefinition = parseClut(bits, segmentLength);
                            cluts.put(clutDefinition.id, clutDefinition);
                        } else if (segmentPageId == ancillaryPageId) {
                            ClutDefinition clutDefinition = parseClut(bits, segmentLength);
                            ancillaryCluts.put(clutDefinition.id, clutDefinition);
                        }
                        break;
                    case 19:
                        if (segmentPageId == pageId) {
                            ObjectData objectData = parseObjectData(bits);
                            objects.put(objectData.id, objectData);
                        } else if (segmentPageId == ancillaryPageId) {
                            ObjectData objectData = parseObjectData(bits);
                            ancillaryObjects.put(objectData.id, objectData);
                        }
                        break;
                    // Display definition: when the window flag is clear, the window spans the
                    // whole display from 0. It stays in force until reset.
                    case 20:
                        if (segmentPageId == pageId) {
                            bits.skipBits(4);
                            boolean displayWindowFlag = bits.readBit();
                            bits.skipBits(3);
                            int displayWidth = bits.readBits(16);
                            int displayHeight = bits.readBits(16);
                            int horizontalMaximum;
                            int verticalMaximum;
                            int verticalMinimum;
                            int horizontalMinimum;
                            if (displayWindowFlag) {
                                horizontalMinimum = bits.readBits(16);
                                horizontalMaximum = bits.readBits(16);
                                verticalMinimum = bits.readBits(16);
                                verticalMaximum = bits.readBits(16);
                            } else {
                                horizontalMaximum = displayWidth;
                                verticalMaximum = displayHeight;
                                horizontalMinimum = 0;
                                verticalMinimum = 0;
                            }
                            pageState.displayDefinition = new SubtitleFormat(displayWidth, displayHeight, horizontalMinimum, horizontalMaximum, verticalMinimum, verticalMaximum);
                        }
                        break;
                    default:
                        break;
                }
                // Skips whatever the case left unread, including whole segments of unknown type or
                // from a foreign page.
                bits.skipBytes(nextSegmentStartPosition - bits.getBytePosition());
            }
        }
        // Rendering uses all state gathered so far, not just this buffer's segments.
        PageComposition pageComposition = pageState.pageComposition;
        SubtitleResult currentSubtitle;
        if (pageComposition == null) {
            LogTagHolder emptyList = LogTagHolder.DEFAULT;
            currentSubtitle = new SubtitleResult(C.TIME_UNSET, C.TIME_UNSET, emptyList);
        } else {
            SubtitleFormat displayDefinition = pageState.displayDefinition;
            if (displayDefinition == null) {
                displayDefinition = (SubtitleFormat) this.defaultDisplay;
            }
            // The page bitmap is reused across calls and rebuilt only when the size changes. Each
            // dimension is one more than the value read here, so 719 gives 720 pixels.
            int inHeight = displayDefinition.startIndex;
            int inWidth = displayDefinition.layerIndex;
            Bitmap cachedBitmap = (Bitmap) this.bitmapCache;
            if (cachedBitmap == null || inWidth + 1 != cachedBitmap.getWidth() || inHeight + 1 != ((Bitmap) this.bitmapCache).getHeight()) {
                Bitmap bitmap = Bitmap.createBitmap(inWidth + 1, inHeight + 1, Bitmap.Config.ARGB_8888);
                this.bitmapCache = bitmap;
                canvas.setBitmap(bitmap);
            }
            ArrayList bitmapsToCache = new ArrayList<>();
            SparseArray pageRegions = pageComposition.regions;
            // Only regions named by the current composition are drawn; ids with no stored region
            // definition are skipped.
            for (int i = 0; i < pageRegions.size(); i++) {
                RegionDefinition regionDefinition = (RegionDefinition) regions.get(pageRegions.keyAt(i));
                if (regionDefinition == null) {
                    continue;
                }
                canvas.save();
                ObjectPosition regionObjectPosition = (ObjectPosition) pageRegions.valueAt(i);
                // Region positions are shifted by the display definition's endIndex and textIndex
                // before drawing.
                int baseHorizontal = regionObjectPosition.x + displayDefinition.endIndex;
                int baseVertical = regionObjectPosition.y + displayDefinition.textIndex;
                int regionWidth = regionDefinition.width;
                int clutId = regionDefinition.clutId;
                int regionHeight = regionDefinition.height;
                int right = baseHorizontal + regionWidth;
                int clipRight = Math.min(right, displayDefinition.styleIndex);
                int bottom = baseVertical + regionHeight;
                // Clipping to the display window keeps object pixels that overflow the region or
                // window off the bitmap.
                canvas.clipRect(baseHorizontal, baseVertical, clipRight, Math.min(bottom, displayDefinition.formatSize));
                // Lookup falls back from the main page's tables to the ancillary page's and then
                // to defaultClut, so a missing table never stops rendering.
                ClutDefinition clut = (ClutDefinition) cluts.get(clutId);
                if (clut == null) {
                    clut = (ClutDefinition) ancillaryCluts.get(clutId);
                    if (clut == null) {
                        clut = (ClutDefinition) defaultClut;
                    }
                }
                int[] clut2Bit = clut.clut2Bit;
                int[] clut4Bit = clut.clut4Bit;
                int[] clut8Bit = clut.clut8Bit;
                SparseArray regionObjects = regionDefinition.objects;
                for (int j = 0; j < regionObjects.size(); j++) {
                    int objectId = regionObjects.keyAt(j);
                    RegionObjectPosition objectPosition = (RegionObjectPosition) regionObjects.valueAt(j);
                    ObjectData objectData = (ObjectData) objects.get(objectId);
                    if (objectData == null) {
                        objectData = (ObjectData) ancillaryObjects.get(objectId);
                    }
                    if (objectData != null) {
                        // A null paint makes renderRow parse without drawing, so
                        // non-modifying-colour objects leave the existing pixels or the fill
                        // visible.
                        Paint paint = objectData.nonModifyingColor ? null : (Paint) this.pixelPaint;
                        int depth = regionDefinition.depth;
                        // Object positions are relative to the region's top-left corner.
                        int objectX = objectPosition.x + baseHorizontal;
                        int objectY = objectPosition.y + baseVertical;
                        int[] colors;
                        // Depth 3 uses the 256-entry table, depth 2 the 16-entry table, and any
                        // other depth the 4-entry table.
                        if (depth == 3) {
                            colors = clut8Bit;
                        } else if (depth == 2) {
                            colors = clut4Bit;
                        } else {
                            colors = clut2Bit;
                        }
                        // Top-field lines land on objectY, objectY + 2 and so on, and bottom-field
                        // lines on objectY + 1, objectY + 3 and so on.
                        renderRow(objectData.topFieldData, colors, depth, objectX, objectY, paint, canvas);
                        renderRow(objectData.bottomFieldData, colors, depth, objectX, objectY + 1, paint, canvas);
                    }
                }
                // The fill colour indexes the table directly. The pixel codes were read with 8, 4
                // and 2 bits, so each always fits its table, and pixel8 of 5 at depth 3 takes
                // clut8Bit[5].
                if (regionDefinition.fill) {
                    int depth = regionDefinition.depth;
                    regionFillingPaint.setColor(depth == 3 ? clut8Bit[regionDefinition.pixel8] : depth == 2 ? clut4Bit[regionDefinition.pixel4] : clut2Bit[regionDefinition.pixel2]);
                    canvas.drawRect(baseHorizontal, baseVertical, right, bottom, regionFillingPaint);
                }
                Bitmap pageBitmap = (Bitmap) this.bitmapCache;
                // Only regions that lie wholly inside the bitmap become cues. A cue copies the
                // region's pixels and stores position and size as fractions of the display, so a
                // region at x 72 on a 719-wide display starts at about 0.1.
                if (regionWidth > 0 && regionHeight > 0 && baseHorizontal >= 0 && baseVertical >= 0 && right <= pageBitmap.getWidth()
                        && bottom <= pageBitmap.getHeight()) {
                    Bitmap cueBitmap = Bitmap.createBitmap(pageBitmap, baseHorizontal, baseVertical, regionWidth, regionHeight);
                    float width = inWidth;
                    float height = inHeight;
                    bitmapsToCache.add(new SubtitleCue(null, null, null, cueBitmap, baseVertical / height, 0, 0, baseHorizontal / width, 0, Integer.MIN_VALUE, -3.4028235E38F,
                            regionWidth / width, regionHeight / height, false, -16777216, Integer.MIN_VALUE, 0.0F, 0));
                }
                // Clearing within the clip after the copy makes the next region start on a blank
                // area; restore then drops the clip.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.restore();
            }
            currentSubtitle = new SubtitleResult(C.TIME_UNSET, C.TIME_UNSET, bitmapsToCache);
        }
        output.accept(currentSubtitle);
    }

    @Override
    public final int getType() {
        return 2;
    }

    /**
     * Request-blocking role, returning null to allow the request or a BlockResult to block it.
     * bitmapCache is the on switch, regionPaint the bitmask of enabled filter tables, canvas the
     * main-frame setting and pixelPaint the domain filter. defaultDisplay supplies the allow cache
     * and pageState the value passed as tabId. Only http, https, ws and wss URLs with a non-empty
     * host are checked.
     */
    public final BlockResult shouldBlock(Uri requestUrl, boolean isForMainFrame, Uri uri) {
        if ((Boolean) ((Action) bitmapCache).invoke()) {
            long bitMask = ((Number) ((SettingValueSupplier) regionPaint).invoke()).longValue();
            int blockMainFrame;
            if (isForMainFrame && (Boolean) ((SettingValueSupplier) this.canvas).invoke()) {
                blockMainFrame = 1;
            } else {
                blockMainFrame = 0;
            }
            if (bitMask != 0L || blockMainFrame != 0) {
                String scheme = requestUrl.getScheme();
                if (Checks.equalsNullSafe(scheme, "http") || Checks.equalsNullSafe(scheme, "https") || Checks.equalsNullSafe(scheme, "ws") || Checks.equalsNullSafe(scheme, "wss")) {
                    String host = requestUrl.getHost();
                    if (host != null) {
                        if (host.length() <= 0) {
                            host = null;
                        }
                        if (host != null) {
                            int matchedFilterIndex = -1;
                            if (bitMask != 0L) {
                                DomainFilter domainFilter = (DomainFilter) ((SettingValueSupplier) pixelPaint).invoke();
                                if (domainFilter != null) {
                                    long[][] hashTables = domainFilter.categories;
                                    if (bitMask != 0L && host.length() != 0) {
                                        int length = host.length();
                                        int index;
                                        for (index = 0; index < length; index++) {
                                            char charAt = host.charAt(index);
                                            // Only ASCII A to Z are lower-cased ('[' follows 'Z'),
                                            // and the host is copied only when such a letter is
                                            // found.
                                            if ('A' <= charAt && charAt < '[') {
                                                break;
                                            }
                                        }
                                        String lowerHost;
                                        if (index == length) {
                                            lowerHost = host;
                                        } else {
                                            char[] chars = host.toCharArray();
                                            for (; index < length; index++) {
                                                int ch = chars[index];
                                                if (65 <= ch && ch < 91) {
                                                    ch += 32;
                                                    chars[index] = (char) ch;
                                                }
                                            }
                                            lowerHost = new String(chars);
                                        }
                                        int end;
                                        // A trailing dot is left out of hashing, so a host ending
                                        // in a dot matches the same entries as without it.
                                        if (StringSearch.endsWithChar(lowerHost, '.')) {
                                            end = lowerHost.length() - 1;
                                        } else {
                                            end = lowerHost.length();
                                        }
                                        if (end > 0) {
                                            // Hash every dot-separated suffix of the host (FNV-1a, then mixed) and look it up in each enabled filter table
                                            int nextDot;
                                            search: for (int start = 0; start < end; start = nextDot + 1) {
                                                // For a.b.c the suffixes a.b.c, b.c and c are tried
                                                // in that order, and the first hit stops the search,
                                                // so the longest listed suffix wins.
                                                long hash = -3750763034362895579L;
                                                for (int k = start; k < end; k++) {
                                                    hash = (hash ^ lowerHost.charAt(k)) * 1099511628211L;
                                                }
                                                long mixedHash = hash ^ hash >>> 29;
                                                int tableCount = hashTables.length;
                                                for (int k = 0; k < tableCount; k++) {
                                                    // Only tables whose bit is set in the mask are
                                                    // searched. binarySearch needs each table sorted
                                                    // ascending, and the table index must stay below 64
                                                    // for its bit to be distinct.
                                                    if ((bitMask & 1L << k) != 0L) {
                                                        long[] table = hashTables[k];
                                                        if (Arrays.binarySearch(table, 0, table.length, mixedHash) >= 0) {
                                                            matchedFilterIndex = k;
                                                            break search;
                                                        }
                                                    }
                                                }
                                                nextDot = StringSearch.indexOf(lowerHost, '.', start, 4);
                                                if (nextDot < 0 || nextDot >= end) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (matchedFilterIndex >= 0 || blockMainFrame != 0) {
                                // A match is still allowed when the normalized host is allowed in
                                // the cache. A sub-resource request is also allowed when the page
                                // it came from is allowed.
                                SettingsCache cache = (SettingsCache) ((SettingSupplier) defaultDisplay).get();
                                long tabId = ((Number) ((Action) pageState).invoke()).longValue();
                                if (!cache.isAllowedAt(normalizeHost(host), tabId)) {
                                    if (!isForMainFrame) {
                                        String firstPartyHost;
                                        if (uri != null) {
                                            firstPartyHost = uri.getHost();
                                        } else {
                                            firstPartyHost = null;
                                        }
                                        if (firstPartyHost != null && firstPartyHost.length() != 0 && cache.isAllowedAt(normalizeHost(firstPartyHost), tabId)) {
                                            return null;
                                        }
                                    }
                                    // The matched table's index picks the PendingJob with the same
                                    // index; the job is null when only the main-frame rule
                                    // applied.
                                    return new BlockResult(matchedFilterIndex >= 0 ? (PendingJob) PendingJob.VALUES.get(matchedFilterIndex) : null);
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Checks the same precondition shouldBlock tests first: blocking is switched on and either a
     * filter table is enabled or main-frame blocking is on.
     */
    public final boolean isAvailable() {
        return (Boolean) ((Action) bitmapCache).invoke() && (((Number) ((SettingValueSupplier) regionPaint).invoke()).longValue() != 0L || (Boolean) ((SettingValueSupplier) canvas).invoke());
    }

    /**
     * Activity role. The source and language model are kept in pageState and defaultClut. From API
     * 30 it requests RECORD_AUDIO if missing and returns; otherwise it runs an in-app recognizer
     * with an overlay. Below API 30 it launches the system recognizer activity, or shows a dialog
     * offering a store page when no activity handles the request.
     */
    public final void startVoiceInput(VoiceInputSource source, String languageModel) {
        this.pageState = source;
        this.defaultClut = languageModel;
        int sdkInt = Build.VERSION.SDK_INT;
        HostActivity activity = (HostActivity) this.pixelPaint;
        if (sdkInt >= 30) {
            if (activity.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                DocumentPicker.request(activity, new RequestKind((byte) 3), "android.permission.RECORD_AUDIO", new MapValueResolver(this, (byte) 22));
                return;
            }
            // Releasing first ensures repeated calls never leave two recognizers or overlays
            // alive. The new ones go into canvas and defaultDisplay for releaseRecognizer to find.
            releaseRecognizer();
            SpeechRecognizer r = SpeechRecognizer.createSpeechRecognizer(activity);
            this.canvas = r;
            VoiceInputOverlay overlay = new VoiceInputOverlay(activity);
            this.defaultDisplay = overlay;
            r.setRecognitionListener(new VoiceRecognitionListener(this, r, overlay));
            Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
            intent.putExtra("android.speech.extra.LANGUAGE_MODEL", (String) this.defaultClut);
            intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
            intent.putExtra("calling_package", activity.getPackageName());
            r.startListening(intent);
            // The overlay fills the width, wraps its height and sits at the bottom (gravity 80).
            // The back handler enabled here is disabled again by releaseRecognizer.
            activity.addContentView(overlay, new FrameLayout.LayoutParams(-1, -2, 80));
            ((BackHandler) this.bitmapCache).setEnabled(true);
            return;
        }
        List<ResolveInfo> resolveInfos = activity.getPackageManager()
                .queryIntentActivities(new Intent("android.speech.action.RECOGNIZE_SPEECH"), 0);
        if (resolveInfos.size() == 0) {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            builder.setTitle(R.string.app_name);
            AlertDialogParams alertDialogParams = builder.params;
            alertDialogParams.message = alertDialogParams.context.getText(R.string.voice_search_not_found);
            DialogClickHandler clickHandler = new DialogClickHandler();
            alertDialogParams.positiveButtonText = alertDialogParams.context.getText(android.R.string.ok);
            alertDialogParams.positiveButtonListener = clickHandler;
            // UI mode type 4 is television, which selects the other store package id. The store
            // button is only added when some activity can open the market link.
            Object systemService = activity.getSystemService("uimode");
            String searchPackage = ((UiModeManager) systemService).getCurrentModeType() == 4 ? "com.google.android.katniss"
                    : "com.google.android.googlequicksearchbox";
            Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + searchPackage));
            List<ResolveInfo> resolveInfos2 = activity.getPackageManager().queryIntentActivities(intent2, 0);
            if (resolveInfos2.size() > 0) {
                builder.setPositiveButton(R.string.find_in_apps_store, new DialogClickListener2(activity, intent2, this, (byte) 3));
            }
            builder.show();
            return;
        }
        Intent intent3 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent3.putExtra("android.speech.extra.LANGUAGE_MODEL", languageModel);
        intent3.putExtra("android.speech.extra.PROMPT", activity.getString(R.string.speak));
        // A failure to launch the recognizer activity is reported through showError instead of
        // propagating.
        try {
            DocumentPicker.request(activity, new RequestKind((byte) 4), intent3, new MapValueResolver(source, (byte) 21));
        } catch (Exception ex) {
            showError();
        }
    }

    /**
     * Voice search with the web_search language model, with onSuccess wrapped in the voice source
     * that receives results.
     */
    public final void startWebSearch(ResultCallback onSuccess) {
        startVoiceInput(new WebSearchVoiceSource(this, onSuccess), "web_search");
    }

    /**
     * Reports failure through the activity constructor's result handler, passing the error icon
     * and localized text.
     */
    public final void showError() {
        CoroutineFunction resultHandler = (CoroutineFunction) this.regionPaint;
        Integer icon = R.drawable.ic_error;
        String string = ((HostActivity) this.pixelPaint).getString(R.string.error);
        resultHandler.combine(icon, string);
    }

    public final String normalizeHost(String host) {
        FlagKey caseAction = (FlagKey) ((SettingSupplier) this.defaultClut).get();
        String lowerCase = host.toLowerCase(Locale.ROOT);
        String normalized = StringSearch.trimTrailing(lowerCase, '.');
        return normalized.substring(caseAction.findRegistrableDomainStart(normalized));
    }

    /**
     * Fields are cleared before teardown, so a second call only disables the back handler again.
     * The overlay is removed from whatever parent view holds it.
     */
    public final void releaseRecognizer() {
        SpeechRecognizer r = (SpeechRecognizer) this.canvas;
        this.canvas = null;
        if (r != null) {
            r.destroy();
        }
        View overlay = (VoiceInputOverlay) this.defaultDisplay;
        if (overlay != null) {
            ViewParent parent = overlay.getParent();
            ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
            if (group != null) {
                group.removeView(overlay);
            }
        }
        this.defaultDisplay = null;
        ((BackHandler) this.bitmapCache).setEnabled(false);
    }

    /**
     * Clears all subtitle state, including the display definition, so the next decode uses
     * defaultDisplay until a new definition arrives. The page ids and the cached bitmap stay.
     */
    @Override
    public final void reset() {
        PageState state = (PageState) this.pageState;
        state.regions.clear();
        state.cluts.clear();
        state.objects.clear();
        state.ancillaryCluts.clear();
        state.ancillaryObjects.clear();
        state.displayDefinition = null;
        state.pageComposition = null;
    }

    /**
     * Request-blocking role. The suppliers serve shouldBlock, isAvailable and normalizeHost, while
     * fixed objects in bitmapCache and pageState act as the enable switch and the tabId source.
     */
    public SettingsScreenBinding(SettingValueSupplier domainList, SettingValueSupplier bitMask, SettingValueSupplier addWebSearch, SettingSupplier settingsCache, SettingSupplier scriptsStorage) {
        DefaultSettings reloader = DefaultSettings.DEFAULT;
        ConfigProvider adapter = new ConfigProvider((byte) 3);
        this.pixelPaint = domainList;
        this.regionPaint = bitMask;
        this.canvas = addWebSearch;
        this.defaultDisplay = settingsCache;
        this.defaultClut = scriptsStorage;
        this.pageState = reloader;
        this.bitmapCache = adapter;
    }

    /**
     * View-holder role that only keeps references to the given views in the shared fields.
     */
    public SettingsScreenBinding(View root, ImageView icon, TextView title, ImageView secondaryIcon, TextView subtitle, TextView details, View divider) {
        this.regionPaint = root;
        this.pixelPaint = icon;
        this.canvas = title;
        this.defaultDisplay = secondaryIcon;
        this.defaultClut = subtitle;
        this.pageState = details;
        this.bitmapCache = divider;
    }

    /**
     * Activity role. It creates the back handler that startVoiceInput enables and
     * releaseRecognizer disables, and registers a back-pressed action with the activity.
     */
    public SettingsScreenBinding(HostActivity activity, CoroutineFunction resultHandler) {
        this.pixelPaint = activity;
        this.regionPaint = resultHandler;
        this.bitmapCache = new BackHandler(this, (byte) 19);
        activity.lifecycleCallbacks.add(new BackPressedAction(this, (byte) 1));
    }

    /**
     * View-holder role for the rows, texts, root and handle of a sheet.
     */
    public SettingsScreenBinding(PhoneActionsSheet sheet, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TextView titleView, TextView subtitleView, View root,
            View handle) {
        this.pixelPaint = firstRow;
        this.defaultDisplay = secondRow;
        this.defaultClut = thirdRow;
        this.canvas = titleView;
        this.pageState = subtitleView;
        this.regionPaint = root;
        this.bitmapCache = handle;
    }

    /**
     * View-holder role for the title, groups, scroll view, footer and rows of a settings screen.
     */
    public SettingsScreenBinding(SettingsScreenView view, TextView title, ImageButton button, LinearLayout firstGroup, LinearLayout secondGroup, LinearLayout thirdGroup,
            NestedScrollView scrollView, TextView footer, SettingsRowsView rows) {
        this.canvas = title;
        this.pixelPaint = firstGroup;
        this.regionPaint = secondGroup;
        this.defaultDisplay = thirdGroup;
        this.defaultClut = scrollView;
        this.pageState = footer;
        this.bitmapCache = rows;
    }

    /**
     * View-holder role for the close button, image, progress bar and text views of a send screen.
     */
    public SettingsScreenBinding(TvSendScreenView view, ImageButton closeButton, ImageView image, LinearLayout layout, ProgressBar progressBar, TextView title,
            TextView message, TextView address, TextView hint) {
        this.pixelPaint = closeButton;
        this.regionPaint = image;
        this.defaultDisplay = progressBar;
        this.canvas = title;
        this.defaultClut = message;
        this.pageState = address;
        this.bitmapCache = hint;
    }

    /**
     * Tooltip role: inflates the tooltip layout and keeps its message view. The window params
     * describe a wrap-content, translucent (-3) sub-panel window (1002) with flags 24, which is
     * not focusable (8) plus not touchable (16). The Rect and two int pairs are allocated once
     * here.
     */
    public SettingsScreenBinding(Context context) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        this.defaultDisplay = params;
        this.defaultClut = new Rect();
        this.pageState = new int[2];
        this.bitmapCache = new int[2];
        this.pixelPaint = context;
        this.regionPaint = LayoutInflater.from(context).inflate(R.layout.abc_tooltip, null);
        this.canvas = (TextView) ((View) this.regionPaint).findViewById(R.id.message);
        params.setTitle(SettingsScreenBinding.class.getSimpleName());
        params.packageName = context.getPackageName();
        params.type = 1002;
        params.width = -2;
        params.height = -2;
        params.format = -3;
        params.windowAnimations = R.style.Animation_AppCompat_Tooltip;
        params.flags = 24;
    }

    /**
     * Focus role that keeps the scope and the focus restorer, with FocusPolicy.DEFAULT stored in
     * canvas.
     */
    public SettingsScreenBinding(TaskScope scope, FocusRestorer focusEvent) {
        FocusPolicy policy = FocusPolicy.DEFAULT;
        this.pixelPaint = scope;
        this.regionPaint = focusEvent;
        this.canvas = policy;
    }
}
