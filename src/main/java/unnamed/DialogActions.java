package unnamed;

/**
 * One action of a DAO or a dialog, chosen by kind; first and second hold the values that kind
 * needs. 11 inserts the HistoryItem second through the HistoryDao first and gives its row id; 12
 * deletes the HistoryItem[] second through it and gives the number of rows deleted; 18 hands the
 * first answer of a confirm dialog (a Boolean) to the ResultCallback second, once: first, a
 * BooleanHolder, records that it was given.
 */
public final class DialogActions implements ResultCallback {
    public final Object first;
    public final Object second;
    public final byte kind;

    public DialogActions(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** For 11 and 12 p is the database session to run on; for 18 it is the answer. */
    @Override
    public Object invoke(Object p) {
        switch (this.kind) {
            case 11:
                return ((HistoryDao) this.first).converters.insertAndReturnId((DatabaseSession) p, this.second);
            case 12:
                return ((HistoryDao) this.first).helper.handleMultiple((DatabaseSession) p, (HistoryItem[]) this.second);
            case 18: {
                BooleanHolder answered = (BooleanHolder) this.first;
                // The buttons and the dismiss listener all report; only the first report counts.
                if (answered.enabled) {
                    return kotlin.Unit.INSTANCE;
                }
                answered.enabled = true;
                ((ResultCallback) this.second).invoke(p);
                return kotlin.Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No action of kind " + this.kind);
        }
    }
}
