package unnamed;

/**
 * The body of PlaylistItemDao.save, run inside one transaction: a tab without an id (0) is
 * inserted and gets one, any other is updated; the result is its row id.
 */
public final class SaveTabTask implements CoroutineFunction {
    public final PlaylistItemDao dao;
    public final TabEntity entity;
    /** The continuation the task was made for; null when it is made to be started. */
    public final Continuation completion;

    public SaveTabTask(PlaylistItemDao dao, TabEntity entity, Continuation completion) {
        this.dao = dao;
        this.entity = entity;
        this.completion = completion;
    }

    /** first is the connection of the transaction, which the statements run on; second is not used. */
    @Override
    public Object combine(Object first, Object second) {
        if (this.entity.getId() == 0L) {
            return new DatabaseAction2(this.dao, this.entity, (byte) 0).invoke(first);
        }
        new DatabaseAction2(this.dao, this.entity, (byte) 1).invoke(first);
        return this.entity.getId();
    }
}
