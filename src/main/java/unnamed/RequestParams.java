/*
 * Immutable request description built by a constructor whose last argument is a mask of defaulted
 * parameters.
 */
package unnamed;

public final class RequestParams {
    public final int id;
    public final String name;
    public final boolean enabled;
    public final Boolean flag;
    public final Action callback;

    public RequestParams(int id, String str, boolean z, Boolean bool, Action action, int i) {
        // Bit 4 of i forces enabled to true and bit 8 forces flag to null, ignoring the values
        // passed in; a null name throws at getClass.
        boolean z2 = (i & 4) != 0 ? true : z;
        Boolean bool2 = (i & 8) != 0 ? null : bool;
        str.getClass();
        this.id = id;
        this.name = str;
        this.enabled = z2;
        this.flag = bool2;
        this.callback = action;
    }
}
