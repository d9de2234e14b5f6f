package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;

/**
 * Settings navigator of a list of choices. The static part is the decoder choice: items are the
 * device's decoders, count their number (the index of "unknown"), fallbackIndex the index an
 * unknown stored name maps to (0, automatic). counter counts the rebuilds of the items.
 */
public final class Navigator {
    public static final List<MediaCodecInfo> items = CodecNames.decoders;
    public static final int count = items.size();
    public static final int fallbackIndex = 0;
    public static int counter;

    /** Page of the settings screen whose category is selected. */
    public Page currentPage;

    /** Rebuilds the shown items from the current settings. */
    private final Runnable itemsBuilder;

    public Navigator(Runnable itemsBuilder) {
        this.itemsBuilder = itemsBuilder;
    }

    /** Builds the items again, e.g. after a choice changed a setting they show. */
    public void recreateItems() {
        counter++;
        itemsBuilder.run();
    }

    /** The settings screen closes: the rows show the stored settings again, dropping unsaved input. */
    public void restorePage() {
        recreateItems();
    }
}
