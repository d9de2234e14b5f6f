package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.HandlerThread;
import android.os.Trace;
import android.view.Surface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;

import java.io.IOException;

/**
 * Bundles codec creation, decoder state creation, a data accessor type check and a static profile
 * tile builder. Each constructor gives the two Object fields different types: a String, a
 * TrackSelectionResult or thread suppliers. Each method casts the fields to the types it needs.
 * createCodec builds a MediaCodec by name, wraps it with a buffer enqueuer in an adapter and
 * configures it, releasing whatever it created if a step throws.
 */
public final class MediaCodecAdapterFactory implements CodecAdapterFactory, DecoderStateFactory {
    public static String sourceName;
    public Object callbackThread;
    public Object playbackThread;
    public boolean isArrayBuffer;

    public MediaCodecAdapterFactory(String str) {
        this.callbackThread = str;
        this.playbackThread = null;
        this.isArrayBuffer = false;
    }

    /**
     * Expects 1 when isArrayBuffer is set and 0 otherwise. On a mismatch the message names 0 as
     * String, 1 as ArrayBuffer and anything else as Unknown. For example, isArrayBuffer false with
     * type 1 gives "String expected, but got ArrayBuffer".
     */
    public final void checkAccessorType(int type) {
        int listenerCount = this.isArrayBuffer ? 1 : 0;
        if (type != listenerCount) {
            throw new IllegalStateException("Wrong data accessor type detected. " + (listenerCount != 0 ? listenerCount != 1 ? "Unknown" : "ArrayBuffer" : "String") + " expected, but got " + (type != 0 ? type != 1 ? "Unknown" : "ArrayBuffer" : "String"));
        }
    }

    @Override
    public final DecoderState createDecoderState() {
        // The casts need playbackThread to hold a String or null and callbackThread to hold a
        // TrackSelectionResult, as the no-argument constructor leaves them.
        return new ConfiguredDecoderState((String) this.playbackThread, this.isArrayBuffer, (TrackSelectionResult) this.callbackThread);
    }

    @Override
    public final AsyncCodecAdapter createCodec(CodecConfiguration configuration) throws IOException {
        String str = configuration.codecInfo.name;
        AsyncCodecAdapter adapter = null;
        MediaCodec mediaCodec = null;
        try {
            Trace.beginSection("createCodec:" + str);
            mediaCodec = MediaCodec.createByCodecName(str);
            int flags = 0;
            CodecBufferEnqueuer enqueuer;
            // On SDK 36 and up with isArrayBuffer set, buffers are queued synchronously and the
            // configure flags start at 4. Otherwise an async enqueuer runs on the thread from the
            // playbackThread supplier.
            if (this.isArrayBuffer && Build.VERSION.SDK_INT >= 36) {
                enqueuer = new SynchronousBufferEnqueuer(mediaCodec, false);
                flags = 4;
            } else {
                enqueuer = new AsyncBufferEnqueuer(mediaCodec, ((ThreadSupplier) this.playbackThread).get());
            }
            adapter = new AsyncCodecAdapter(mediaCodec, ((ThreadSupplier) this.callbackThread).get(), enqueuer, configuration.controller);
            Trace.endSection();
            Surface surface = configuration.surface;
            // Flag 8 is added only with no output surface, codec support for a detached surface,
            // and SDK 35 or later. In the synchronous case above, the codec is then configured
            // with 4 | 8 = 12.
            int configureFlags = surface == null && configuration.codecInfo.detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35 ? flags | 8 : flags;
            adapter.initialize(configuration.mediaFormat, surface, configuration.crypto, configureFlags);
            return adapter;
        } catch (Exception e) {
            // If the adapter was built it is released; otherwise the raw codec is released
            // directly, if it was created.
            if (adapter == null) {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } else {
                adapter.release();
            }
            throw e;
        }
    }

    public MediaCodecAdapterFactory() {
        this.callbackThread = new TrackSelectionResult((byte) 5);
    }

    /**
     * Leaves both Object fields null and isArrayBuffer false.
     */
    public MediaCodecAdapterFactory(int variant) {
    }

    /**
     * Adds to the container a text button for a profile, with at most two lines and the icon above
     * the label. The button gets vertical padding of tileVPadding and horizontal margins of
     * margin, and is also returned.
     */
    public static final TextView createTileView(Context context, Resources resources, int margin, int tileVPadding, MediaCodecAdapterFactory controller, ProfileInfo profile, LinearLayout container, int iconRes, String label, boolean forDev) {
        TextView textView = new TextView(context, null, 0, R.style.Widget_TVBro_TextButton_Ds);
        textView.setText(label);
        textView.setMaxLines(2);
        textView.setGravity(17);
        int dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.ds_profile_tile_icon);
        Drawable drawable = DrawableLoader.load(context, iconRes);
        if (drawable != null) {
            // The icon is mutated, then its bounds are set to a square of the tile icon size; a
            // missing icon leaves the top drawable empty.
            drawable = drawable.mutate();
            if (drawable != null) drawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
        } else drawable = null;
        textView.setCompoundDrawablesRelative(null, drawable, null, null);
        textView.setCompoundDrawablePadding(margin);
        textView.setPadding(textView.getPaddingLeft(), tileVPadding, textView.getPaddingRight(), tileVPadding);
        textView.setOnClickListener(new ProfileTileClickListener(controller, forDev, profile));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(resources.getDimensionPixelSize(R.dimen.ds_profile_tile_width), -2);
        layoutParams.setMargins(margin, 0, margin, 0);
        container.addView(textView, layoutParams);
        return textView;
    }
}
