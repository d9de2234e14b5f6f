package unnamed;

import java.util.Map;

import kotlin.Unit;

/**
 * The body of PlaylistItemDao.updatePositions, run inside one transaction: sets the position of
 * each tab id in positions.
 */
public final class UpdatePositionsTask implements CoroutineFunction {
    public final PlaylistItemDao dao;
    public final Map<Long, Integer> positions;
    /** The continuation the task was made for; null when it is made to be started. */
    public final Continuation completion;

    public UpdatePositionsTask(PlaylistItemDao dao, Map<Long, Integer> positions, Continuation completion) {
        this.dao = dao;
        this.positions = positions;
        this.completion = completion;
    }

    /** first is the connection of the transaction, which the statements run on; second is not used. */
    @Override
    public Object combine(Object first, Object second) {
        for (Map.Entry<Long, Integer> entry : this.positions.entrySet()) {
            new PositionUpdate(entry.getValue(), entry.getKey()).invoke(first);
        }
        return Unit.INSTANCE;
    }
}
