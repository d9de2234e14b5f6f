/*
 * RecyclerView adapter for a track list: row 0 is a fixed option and track i sits at row i + 1.
 * For kind 0, row 0 is an automatic option, checked when no listed track's type has an override;
 * for any other kind it is a none option, checked when no track is selected, and kind 1 also sets
 * each track row's check from its selected flag alone. setTracks swaps the list and updates the
 * panel's toggle icon. Binding reads the current selection from the host's player every time and
 * installs click listeners that apply the choice.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.List;

public final class TrackSelectionAdapter extends RecyclerView.Adapter {
    public final byte kind;
    public final StateUpdater host;
    public final StateUpdater panel;
    /**
     * Tracks shown after row 0; starts empty and is replaced by setTracks.
     */
    public List tracks;

    public TrackSelectionAdapter(StateUpdater trackSelectionDialog, byte tag) {
        this.tracks = new ArrayList<>();
        this.kind = tag;
        this.panel = trackSelectionDialog;
        this.host = trackSelectionDialog;
    }

    private final void logMessage(String message) {
    }

    @Override
    public final int getItemCount() {
        // An empty list shows no rows at all, not even row 0; otherwise one extra row is counted
        // for the fixed option.
        if (this.tracks.isEmpty()) {
            return 0;
        }
        return this.tracks.size() + 1;
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        bindRow((TrackViewHolder) holder, position);
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, row 0 included, uses the same list item layout.
        View viewInflate = LayoutInflater.from(this.host.getContext()).inflate(R.layout.exo_styled_sub_settings_list_item, parent, false);
        return new TrackViewHolder(viewInflate);
    }

    /**
     * True when the selection's overrides contain the track type of any listed track; an empty
     * list gives false.
     */
    public final boolean containsTrack(TrackInfo targetParameters) {
        for (int i = 0; i < this.tracks.size(); i++) {
            TrackType manifestInfo = ((TrackEntry) this.tracks.get(i)).group.trackType;
            if (targetParameters.overrides.containsKey(manifestInfo)) {
                return true;
            }
        }
        return false;
    }

    public final void setTracks(List list) {
        boolean anySelected;
        // The new list is read as a LogTagHolder and scanned for any selected track to pick the
        // toggle's on or off icon and description; the icon is left alone when the panel has none.
        ImageView imageView = this.panel.toggleIcon;
        int i = 0;
        while (true) {
            if (i >= ((LogTagHolder) list).size) {
                anySelected = false;
                break;
            }
            TrackEntry trackEntry = (TrackEntry) ((LogTagHolder) list).get(i);
            TrackGroupSlot trackGroup = trackEntry.group;
            if (trackGroup.selected[trackEntry.trackIndex]) {
                anySelected = true;
                break;
            }
            i++;
        }
        if (imageView != null) {
            imageView.setImageDrawable(anySelected ? this.panel.onIcon : this.panel.offIcon);
            imageView.setContentDescription(anySelected ? this.panel.onDescription : this.panel.offDescription);
        }
        this.tracks = list;
    }

    public final void bindRow(TrackViewHolder viewHolder, int i) {
        switch (this.kind) {
            case 0:
            default:
                bindTrackRow(viewHolder, i);
                return;
            case 1:
                bindTrackRow(viewHolder, i);
                // Row 0 holds no track, so only track rows are changed; this replaces the check
                // that bindTrackRow set from the override.
                if (i > 0) {
                    TrackEntry trackEntry = (TrackEntry) this.tracks.get(i - 1);
                    View view = viewHolder.checkView;
                    TrackGroupSlot trackGroup = trackEntry.group;
                    view.setVisibility(trackGroup.selected[trackEntry.trackIndex] ? View.VISIBLE : View.INVISIBLE);
                    return;
                }
                return;
        }
    }

    public final void bindTrackRow(TrackViewHolder viewHolder, int i) {
        PlayerHandle trackSelector = this.host.player;
        // Without a player the row is left as it was.
        if (trackSelector == null) {
            return;
        }
        if (i == 0) {
            switch (this.kind) {
                case 0:
                    viewHolder.titleView.setText(R.string.exo_track_selection_auto);
                    PlayerHandle selectionParameters = this.panel.player;
                    selectionParameters.getClass();
                    boolean hasOverride = containsTrack(((PlayerEngine) selectionParameters).getSelectionState());
                    viewHolder.checkView.setVisibility(!hasOverride ? View.VISIBLE : View.INVISIBLE);
                    // Tag 6 is used for the automatic row and tag 8 for the none row.
                    viewHolder.itemView.setOnClickListener(new OptionClickListener(this, (byte) 6));
                    return;
                default:
                    viewHolder.titleView.setText(R.string.exo_track_selection_none);
                    // Row 0 is checked only when no listed track is selected.
                    boolean noneSelected = true;
                    for (int i2 = 0; i2 < this.tracks.size(); i2++) {
                        TrackEntry trackEntry = (TrackEntry) this.tracks.get(i2);
                        TrackGroupSlot trackGroup = trackEntry.group;
                        if (trackGroup.selected[trackEntry.trackIndex]) {
                            noneSelected = false;
                        }
                    }
                    viewHolder.checkView.setVisibility(noneSelected ? View.VISIBLE : View.INVISIBLE);
                    viewHolder.itemView.setOnClickListener(new OptionClickListener(this, (byte) 8));
                    return;
            }
        }
        // Track rows are offset by one: row 1 shows track 0.
        TrackEntry trackEntry2 = (TrackEntry) this.tracks.get(i - 1);
        TrackGroupSlot trackGroup2 = trackEntry2.group;
        TrackType manifestInfo = trackGroup2.trackType;
        Object override = ((PlayerEngine) trackSelector).getSelectionState().overrides.get(manifestInfo);
        // A track row is checked only when its type has an override and the track is selected; a
        // selected track with no override shows unchecked.
        boolean checked = override != null && trackGroup2.selected[trackEntry2.trackIndex];
        viewHolder.titleView.setText(trackEntry2.label);
        viewHolder.checkView.setVisibility(!checked ? View.INVISIBLE : View.VISIBLE);
        // The click listener gets the player, the track type and the entry it needs to change the
        // selection for this track.
        viewHolder.itemView.setOnClickListener(new TrackClickListener(this, trackSelector, manifestInfo, trackEntry2));
    }
}
