package unnamed;

import java.util.Map;

/**
 * Function object whose kind selects what it does. Kind 6 resolves a {{name}} template match to
 * the value of name in its variable map.
 */
public final class MapValueResolver implements ReplaceFunction {
    public final byte kind;
    public final Object first;

    public MapValueResolver(Object first, byte kind) {
        this.kind = kind;
        this.first = first;
    }

    @Override
    public Object invoke(Object p) {
        switch (this.kind) {
            case 6: {
                MatchResult match = (MatchResult) p;
                Object value = ((Map) this.first).get(match.matcher.group(1));
                // A name missing from the map leaves the placeholder as it is.
                return value != null ? value.toString() : match.getValue();
            }
            default:
                throw new IllegalStateException("No resolver of kind " + this.kind);
        }
    }
}
