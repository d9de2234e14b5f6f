package unnamed;

/** The pool of connections a database runs on; close closes every connection of it. Part of closing the database. */
public interface ConnectionChannel {
    void close();
}
