package unnamed;

/** Column lookups on a prepared {@link Statement}, as Room's generated code does them. */
public final class CursorHelper {
    private CursorHelper() {
    }

    /** Index of the named column (also found when the result names it in backquotes); throws when absent. */
    public static int getColumnIndexOrThrow(Statement statement, String name) {
        int index = columnIndexOf(statement, name);
        if (index < 0) {
            index = columnIndexOf(statement, "`" + name + "`");
        }
        if (index >= 0) {
            return index;
        }
        StringBuilder available = new StringBuilder();
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                available.append(", ");
            }
            available.append(statement.getColumnName(i));
        }
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + available + "]");
    }

    private static int columnIndexOf(Statement statement, String name) {
        int count = statement.getColumnCount();
        for (int i = 0; i < count; i++) {
            if (name.equals(statement.getColumnName(i))) {
                return i;
            }
        }
        return -1;
    }
}
