package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * Told when emoji data has loaded; register it with EmojiCompat.registerInitCallback.
 */
public abstract class LoadCallback extends EmojiCompat.InitCallback {

    public void onLoaded() {
    }

    @Override
    public void onInitialized() {
        onLoaded();
    }
}
