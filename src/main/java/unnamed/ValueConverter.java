package unnamed;

import kotlin.jvm.functions.Function1;

/** Converts a value picked by kind: 11 turns text into a number, 12 a number into text. */
public final class ValueConverter implements Function1<Object, Object> {
    public final byte kind;

    public ValueConverter(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 11:
                return value == null ? null : Long.valueOf(value.toString());
            case 12:
                return value == null ? null : value.toString();
            default:
                return value;
        }
    }
}
