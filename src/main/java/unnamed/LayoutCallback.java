/*
 * Callback that receives a list, its layout info and two float values once a layout is computed.
 */
package unnamed;

import java.util.List;

public interface LayoutCallback {
    void onLayoutComputed(List list, LayoutInfo layoutInfo, float first, float second);
}
