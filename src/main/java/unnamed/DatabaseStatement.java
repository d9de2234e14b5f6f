package unnamed;

import java.io.Closeable;

/** Prepared SQL statement, also usable where a Closeable is closed; parameters count from 1. */
public interface DatabaseStatement extends Statement, Closeable {
    void bindString(int index, String value);

    /** Runs a statement that returns no rows. */
    void execute();

    @Override
    void close();
}
