/*
 * Runs one DAO operation on a database session for a stored tab entity, chosen by kind. Kind 0
 * inserts the entity through the dao's path converter and returns whatever insertAndReturnId
 * gives. Any other kind hands the entity to the state converter and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.Objects;

public final class DatabaseAction2 implements ResultCallback {
    public final byte kind;
    public final PlaylistItemDao dao;
    public final TabEntity entry;

    public DatabaseAction2(PlaylistItemDao dao, TabEntity entry, byte kind) {
        super();
        this.kind = kind;
        this.dao = dao;
        this.entry = entry;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            default: {
                DatabaseSession session = (DatabaseSession) value;
                PlaylistItemDao.Companion companion = PlaylistItemDao.Companion;
                // A null session fails here, before either converter is reached.
                Objects.requireNonNull(session);
                this.dao.stateConverter.handle(session, this.entry);
                return Unit.INSTANCE;
            }

            case 0: {
                DatabaseSession session = (DatabaseSession) value;
                PlaylistItemDao.Companion companion = PlaylistItemDao.Companion;
                Objects.requireNonNull(session);
                return this.dao.pathConverter.insertAndReturnId(session, this.entry);
            }
        }
    }
}
