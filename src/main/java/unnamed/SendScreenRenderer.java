/*
 * Collects flow values into a TvSendScreenView, and kind chooses what is drawn. Kind 0 renders the
 * send session state, and any other kind renders the list of received items. For a state, emit
 * rebuilds a QR bitmap of the inbox link only when the inbox changes. It then refreshes the
 * progress bar, the code link, the cloud status and the local network text. The QR path picks a
 * segment mode, version and error correction level, packs the bits into codewords, builds the
 * QrCode and draws it into a bitmap. getFunctionDelegate describes the target view method, and
 * equals and hashCode depend on that description alone.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.TvSendScreenView;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.Unit;

public final class SendScreenRenderer implements FlowValueCollector, FunctionAdapter {
    /**
     * Fixed at construction: 0 selects the state renderer, and every other value selects the
     * received-list renderer.
     */
    public final byte kind;
    public final TvSendScreenView view;

    public SendScreenRenderer(TvSendScreenView tvSendScreenView, byte b) {
        this.kind = b;
        this.view = tvSendScreenView;
    }

    @Override // unnamed.FunctionAdapter
    public final BoundFunctionDescriptor getFunctionDelegate() {
        byte b = this.kind;
        TvSendScreenView tvSendScreenView = this.view;
        switch (b) {
            case 0:
                return new BoundFunctionDescriptor(tvSendScreenView, TvSendScreenView.class, "render", "render(Lcom/sylador/tvwebbrowser/send/SendSession$State;)V");
            default:
                // Every nonzero kind maps to this same renderReceived description.
                return new BoundFunctionDescriptor(tvSendScreenView, TvSendScreenView.class, "renderReceived", "renderReceived(Ljava/util/List;)V");
        }
    }

    /**
     * Kind 0 takes a nullable SyncState, other kinds a non-null List; both return Unit.INSTANCE.
     */
    @Override // unnamed.FlowValueCollector
    public final Object emit(Object obj, SuspendFunctionContinuation continuation) {
        byte b = this.kind;
        Unit unit = Unit.INSTANCE;
        TvSendScreenView tvSendScreenView = this.view;
        switch (b) {
            case 0:
                // A null state is accepted and shown as no inbox, no code, connecting cloud status
                // and no local pages.
                SyncState syncState = (SyncState) obj;
                int i = TvSendScreenView.NO_VIEW_ID;
                SettingsScreenBinding settingsScreenBinding = tvSendScreenView.views;
                String str = syncState != null ? syncState.inbox : null;
                // The bitmap is rebuilt only when the inbox differs from the one stored on the
                // view, so repeated states with the same inbox skip all QR work, and a null inbox
                // clears the image.
                if (!CommonUtils.areEqual(str, tvSendScreenView.address)) {
                    tvSendScreenView.address = str;
                    Bitmap bitmap;
                    if (str != null) {
                        // forces SecureIds to be initialized
                        SecureRandom random = SecureIds.random;
                        // The encoded text is a fixed base link with the inbox appended after "#".
                        String url = "https://send.example/send/#".concat(str);
                        ArrayList segments = new ArrayList();
                        // One mode is chosen for the whole string: numeric if NUMERIC_REGEX
                        // matches all of it, otherwise alphanumeric if ALPHANUMERIC_REGEX matches,
                        // otherwise UTF-8 bytes. An empty string adds no segment.
                        if (!url.equals("")) {
                            Pattern numeric = QrSegment.NUMERIC_REGEX;
                            if (numeric.matcher(url).matches()) {
                                if (!numeric.matcher(url).matches()) {
                                    PlayerListenerEvent.illegalArgument("String contains non-numeric characters");
                                    return null;
                                }
                                BitWriter bits = new BitWriter();
                                int end;
                                for (int start = 0; start < url.length(); start = end) {
                                    // Digits go in groups of up to three, each group written in
                                    // count * 3 + 1 bits (10 bits for 3 digits, 7 for 2, 4 for 1),
                                    // so "12345" becomes 123 in 10 bits, then 45 in 7.
                                    int count = Math.min(url.length() - start, 3);
                                    end = start + count;
                                    bits.appendBits(Integer.parseInt(url.subSequence(start, end).toString()), count * 3 + 1);
                                }
                                segments.add(new QrSegment(QrMode.NUMERIC, url.length(), bits));
                            } else {
                                Pattern alphanumeric = QrSegment.ALPHANUMERIC_REGEX;
                                if (alphanumeric.matcher(url).matches()) {
                                    if (!alphanumeric.matcher(url).matches()) {
                                        PlayerListenerEvent.illegalArgument("String contains unencodable characters in alphanumeric mode");
                                        return null;
                                    }
                                    BitWriter bits = new BitWriter();
                                    int pos;
                                    for (pos = 0; pos <= url.length() - 2; pos += 2) {
                                        // Each pair is written as first index * 45 + second index
                                        // in 11 bits, using positions in the 45-character
                                        // alphabet; "AB" gives 10 * 45 + 11 = 461, and the
                                        // maximum, 2024, fits in 11 bits.
                                        int high = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(url.charAt(pos)) * 45;
                                        bits.appendBits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(url.charAt(pos + 1)) + high, 11);
                                    }
                                    // An odd final character is written alone in 6 bits.
                                    if (pos < url.length()) {
                                        bits.appendBits("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:".indexOf(url.charAt(pos)), 6);
                                    }
                                    segments.add(new QrSegment(QrMode.ALPHANUMERIC, url.length(), bits));
                                } else {
                                    byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
                                    BitWriter bits = new BitWriter();
                                    for (byte value : bytes) {
                                        // Masking with 0xff turns signed bytes into 0 to 255
                                        // before each is written as 8 bits.
                                        bits.appendBits(value & 0xff, 8);
                                    }
                                    segments.add(new QrSegment(QrMode.BYTE, bytes.length, bits));
                                }
                            }
                        }
                        // smallest version that fits, then the strongest error correction that still fits
                        int version = 1;
                        while (true) {
                            // Each version is first tested against the level 2 capacity, given in
                            // bits as codewords times 8; other levels are tried only once the data
                            // fits.
                            int capacityBits = QrCode.getNumDataCodewords(version, 2) << 3;
                            Iterator iterator = segments.iterator();
                            long total = 0L;
                            int usedBits;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    usedBits = (int) total;
                                    break;
                                }
                                QrSegment segment = (QrSegment) iterator.next();
                                // The width of the character count field depends on the version
                                // band: (version + 7) / 17 is 0 for versions 1 to 9, 1 for 10 to
                                // 26 and 2 for 27 to 40.
                                int countBits = segment.mode.charCountBits[(version + 7) / 17];
                                // Each segment costs 4 mode bits plus the count field plus its
                                // data bits. A length that does not fit the count field, or a
                                // total above Integer.MAX_VALUE, sets usedBits to -1, so this
                                // version is rejected.
                                if (segment.numChars < 1 << countBits) {
                                    total += countBits + 4L + segment.data.length;
                                    if (total <= Integer.MAX_VALUE) {
                                        continue;
                                    }
                                }
                                usedBits = -1;
                                break;
                            }
                            if (usedBits != -1 && usedBits <= capacityBits) {
                                int[] levels = new int[4];
                                System.arraycopy(QrAndStringHelpers.ERROR_CORRECTION_LEVELS, 0, levels, 0, 4);
                                int ecl = 2;
                                // Every level that still holds the data overwrites ecl, so the
                                // last fitting entry in QrAndStringHelpers.ERROR_CORRECTION_LEVELS wins.
                                for (int level : levels) {
                                    if (usedBits <= QrCode.getNumDataCodewords(version, level) << 3) {
                                        ecl = level;
                                    }
                                }
                                BitWriter bits = new BitWriter();
                                // The final stream holds the mode, the character count and the
                                // data of each segment, in the order the segments were added, and
                                // data bits are copied one at a time after the length check.
                                for (QrSegment segment : (ArrayList<QrSegment>) segments) {
                                    bits.appendBits(segment.mode.modeBits, 4);
                                    bits.appendBits(segment.numChars, segment.mode.charCountBits[(version + 7) / 17]);
                                    BitWriter data = segment.data;
                                    if (Integer.MAX_VALUE - bits.length >= data.length) {
                                        int index = 0;
                                        while (index < data.length) {
                                            bits.bits.set(bits.length, data.bits.get(index));
                                            index++;
                                            bits.length++;
                                        }
                                        continue;
                                    }
                                    StateErrors.illegalState("Maximum length reached");
                                    return null;
                                }
                                int dataCapacityBits = QrCode.getNumDataCodewords(version, ecl) << 3;
                                // Up to four zero terminator bits are added, fewer if capacity
                                // runs out, then zeros up to the next byte boundary: a 13-bit
                                // stream gets 3 bits to reach 16, and a 16-bit stream gets none.
                                bits.appendBits(0, Math.min(4, dataCapacityBits - bits.length));
                                bits.appendBits(0, (8 - bits.length % 8) % 8);
                                // The remaining capacity is filled with whole bytes alternating
                                // 236 and 17, since 236 XOR 0xfd is 17 and 17 XOR 0xfd is 236.
                                int pad = 236;
                                int length;
                                while (true) {
                                    length = bits.length;
                                    if (length >= dataCapacityBits) {
                                        break;
                                    }
                                    bits.appendBits(pad, 8);
                                    pad ^= 0xfd;
                                }
                                // Bits are packed most significant first: bit index 0 lands in bit
                                // 7 of byte 0, and index 9 in bit 6 of byte 1.
                                byte[] codewords = new byte[length / 8];
                                int bitIndex = 0;
                                while (true) {
                                    int bitLength = bits.length;
                                    if (bitIndex >= bitLength) {
                                        break;
                                    }
                                    int byteIndex = bitIndex >>> 3;
                                    byte current = codewords[byteIndex];
                                    if (bitIndex < 0 || bitIndex >= bitLength) {
                                        throw new IndexOutOfBoundsException();
                                    }
                                    codewords[byteIndex] = (byte) (current | (bits.bits.get(bitIndex) ? 1 : 0) << 7 - (bitIndex & 7));
                                    bitIndex++;
                                }
                                QrCode qrCode = new QrCode(codewords, version, ecl);
                                int size = qrCode.size;
                                // 8 pixels per module plus a 4-module quiet zone on each side
                                int pixels = size + 8 << 3;
                                // For a version 1 code of 21 modules this gives (21 + 8) * 8 = 232
                                // pixels a side, or 53,824 colours.
                                int[] colors = new int[pixels * pixels];
                                for (int y = 0; y < pixels; y++) {
                                    // Pixel row y maps to module row y / 8 - 4, so the first and
                                    // last 32 pixel rows and columns fall in the quiet zone and
                                    // stay white.
                                    int moduleY = y / 8 - 4;
                                    for (int x = 0; x < pixels; x++) {
                                        int moduleX = x / 8 - 4;
                                        colors[y * pixels + x] = moduleX >= 0 && moduleX < size && moduleY >= 0 && moduleY < size
                                                && qrCode.modules[moduleY][moduleX] ? Color.BLACK : Color.WHITE;
                                    }
                                }
                                // RGB_565 is enough because only black and white pixels are drawn.
                                bitmap = Bitmap.createBitmap(colors, pixels, pixels, Bitmap.Config.RGB_565);
                                break;
                            }
                            // Versions grow from 1 until the data fits; at version 40 a failure
                            // throws instead, with both bit counts, or with a too-long message
                            // when a segment could not be counted.
                            if (version >= 40) {
                                String message = usedBits != -1
                                        ? String.format("Data length = %d bits, Max capacity = %d bits", Integer.valueOf(usedBits), Integer.valueOf(capacityBits))
                                        : "Segment too long";
                                throw new QrDataTooLongException(message);
                            }
                            version++;
                        }
                    } else {
                        bitmap = null;
                    }
                    ((ImageView) settingsScreenBinding.regionPaint).setImageBitmap(bitmap);
                    Drawable drawable = ((ImageView) settingsScreenBinding.regionPaint).getDrawable();
                    BitmapDrawable bitmapDrawable = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
                    if (bitmapDrawable != null) {
                        // Turning off filtering keeps module edges sharp when the ImageView scales
                        // the small bitmap up.
                        bitmapDrawable.setFilterBitmap(false);
                    }
                }
                ((ProgressBar) settingsScreenBinding.defaultDisplay).setVisibility(str == null ? View.VISIBLE : View.GONE);
                TextView textView = (TextView) settingsScreenBinding.canvas;
                String str2 = syncState != null ? syncState.code : null;
                String string;
                // With a code, the text is the part of the base link after "://", then "/c/" and
                // the code; without a code, a waiting message is shown.
                if (str2 != null) {
                    // forces SecureIds to be initialized
                    SecureRandom random = SecureIds.random;
                    string = QrAndStringHelpers.concat(StringHelpers.substringAfter("https://send.example", "://", "https://send.example"), "/c/", str2);
                } else {
                    string = tvSendScreenView.getContext().getString(R.string.send_code_waiting);
                }
                string.getClass();
                textView.setText(string);
                TextView textView2 = (TextView) settingsScreenBinding.defaultClut;
                CloudStatus cloud = syncState != null ? syncState.cloud : null;
                // The switch table maps index 1 to listening and 2 to offline, and anything else
                // shows connecting, including a null status, which gives index -1.
                int cloudIndex = cloud == null ? -1 : CloudStatusSwitchMap.$SwitchMap$unnamed$CloudStatus[cloud.ordinal()];
                textView2.setText(tvSendScreenView.getContext().getString(cloudIndex != 1 ? cloudIndex != 2 ? R.string.send_cloud_connecting : R.string.send_cloud_offline : R.string.send_cloud_listening));
                List list = syncState != null ? syncState.localPages : null;
                if (list == null) {
                    // A null list is replaced by EmptyListHolder.INSTANCE before the emptiness check.
                    list = EmptyListHolder.INSTANCE;
                }
                ((TextView) settingsScreenBinding.pageState).setText(list.isEmpty() ? tvSendScreenView.getContext().getString(R.string.send_no_local_network) : tvSendScreenView.getContext().getString(R.string.send_local_network, IterableConversions.joinToString(list, ", ", null, null, null, 62)));
                return unit;
            default:
                List list2 = (List) obj;
                int i2 = TvSendScreenView.NO_VIEW_ID;
                ((TextView) tvSendScreenView.views.bitmapCache).setText(list2.isEmpty() ? tvSendScreenView.getContext().getString(R.string.send_nothing_received) : IterableConversions.joinToString(list2, "\n", null, null, null, 62));
                return unit;
        }
    }

    /**
     * Equal to any object implementing both FlowValueCollector and FunctionAdapter whose getFunctionDelegate() result is equal.
     */
    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        byte b = this.kind;
        boolean z = false;
        switch (b) {
            case 0:
                return ((obj instanceof FlowValueCollector) && (obj instanceof FunctionAdapter)) ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : z;
            default:
                return ((obj instanceof FlowValueCollector) && (obj instanceof FunctionAdapter)) ? getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate()) : z;
        }
    }

    /**
     * Consistent with equals: hashes only the getFunctionDelegate() result.
     */
    @Override // java.lang.Object
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}
