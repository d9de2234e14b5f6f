package unnamed;

import android.content.ContentValues;

/** A preview programme row as published: its row id and its compared column values. */
public final class ProgramInfo {
    public final long id;
    public final ContentValues values;

    public ProgramInfo(long id, ContentValues values) {
        this.id = id;
        this.values = values;
    }
}
