package unnamed;

import java.util.List;

/** Small shared checks and comparisons. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    public static void requireTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    /** Returns reference, or throws NullPointerException with message when it is null. */
    public static Object checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /** Returns the last element; the list must not be empty. */
    public static Object lastElement(List list) {
        return list.get(list.size() - 1);
    }

    /**
     * Suggestions from an OpenSearch suggestions reply, ["query", ["first", "second", ...], ...].
     * Throws IOException when the reply is not in that form.
     */
    public static List<String> parseSuggestions(String json) throws java.io.IOException {
        try {
            org.json.JSONArray suggestions = new org.json.JSONArray(json).getJSONArray(1);
            java.util.ArrayList<String> result = new java.util.ArrayList<>(suggestions.length());
            for (int i = 0; i < suggestions.length(); i++) {
                result.add(suggestions.getString(i));
            }
            return result;
        } catch (org.json.JSONException e) {
            throw new java.io.IOException("Not a suggestions reply", e);
        }
    }

    /** Runs block on database's connection, in a transaction when inTransaction; see {@link DatabaseCalls}. */
    public static Object performSuspending(Continuation continuation, ResultCallback block, Database database,
                                           boolean isReadOnly, boolean inTransaction) {
        return DatabaseCalls.performSuspending(continuation, block, database, isReadOnly, inTransaction);
    }

    public static Object performSuspending(Continuation continuation, ReplaceFunction block, Database database,
                                           boolean isReadOnly, boolean inTransaction) {
        return DatabaseCalls.performSuspending(continuation, block, database, isReadOnly, inTransaction);
    }
}
