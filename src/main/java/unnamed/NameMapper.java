package unnamed;

import kotlin.jvm.functions.Function1;

/** Maps a value to a name; kind 10 gives the simple class name of the value. */
public final class NameMapper implements Function1<Object, Object> {
    public final byte kind;

    public NameMapper(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 10:
                return value.getClass().getSimpleName();
            default:
                return String.valueOf(value);
        }
    }
}
