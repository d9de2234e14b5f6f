package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One class for several small roles; kind, set by the constructor, tells which. Kind 20 (and any
 * object built with two values) is a pair of first and second: the video and audio TrackInfo that
 * DashStreamSelector picked, or the tab and repository a BrowserRequestController counts blocked
 * ads for. Objects built from a kind alone are registries of saved-state providers
 * (RestarterSavedState registers itself with one) and, for kind 5, the state handed to
 * ConfiguredDecoderState by MediaCodecAdapterFactory.
 */
public final class TrackSelectionResult {
    public final byte kind;
    public final Object first;
    public final Object second;
    /** Saved-state providers by key, in registration order; made on first registration. */
    public Map<String, BundleStateProvider> providers;

    public TrackSelectionResult(byte kind) {
        this.kind = kind;
        this.first = null;
        this.second = null;
    }

    public TrackSelectionResult(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Registers provider to save its state under key. A key can be registered only once, as in
     * SavedStateRegistry.registerSavedStateProvider.
     */
    public final void registerProvider(String key, BundleStateProvider provider) {
        if (this.providers == null) {
            this.providers = new LinkedHashMap<>();
        }
        if (this.providers.containsKey(key)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
        }
        this.providers.put(key, provider);
    }
}
