package unnamed;

import android.view.ViewGroup;

/**
 * Title and summary row of a given layout. kind: 0 an InfoItem (not clickable), 1 a LinkItem,
 * 2 a NoticeItem; the owner sets the click listener of the last two.
 */
public final class LinkRow extends SettingsRow {
    public final byte kind;

    public LinkRow(ViewGroup owner, int layoutRes, byte kind) {
        super(owner, layoutRes);
        this.kind = kind;
    }

    @Override
    public final boolean accepts(SettingItem item) {
        switch (this.kind) {
            case 0:
                return item instanceof InfoItem;
            case 1:
                return item instanceof LinkItem;
            default:
                return item instanceof NoticeItem;
        }
    }
}
