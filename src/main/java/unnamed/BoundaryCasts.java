package unnamed;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import java.lang.reflect.InvocationHandler;

/** Turns an InvocationHandler handed over by the WebView provider into a boundary interface. */
public final class BoundaryCasts {
    private BoundaryCasts() {
    }

    public static Object cast(Class<?> boundaryInterface, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(boundaryInterface, handler);
    }
}
