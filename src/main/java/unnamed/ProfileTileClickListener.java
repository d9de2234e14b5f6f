package unnamed;

import android.view.View;

import androidx.webkit.ProfileStore;

/**
 * A click on a profile tile (MediaCodecAdapterFactory.createTileView): the tile's profile becomes
 * the one the browser uses (ProfileManager.profile), made in WebView's profile store when it is new.
 */
public final class ProfileTileClickListener implements View.OnClickListener {
    public final MediaCodecAdapterFactory controller;
    public final boolean forDev;
    public final ProfileInfo profile;

    public ProfileTileClickListener(MediaCodecAdapterFactory controller, boolean forDev, ProfileInfo profile) {
        this.controller = controller;
        this.forDev = forDev;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        ProfileManager.profile = ProfileStore.getInstance().getOrCreateProfile(this.profile.name);
        ProcessHolder.refresh();
    }
}
