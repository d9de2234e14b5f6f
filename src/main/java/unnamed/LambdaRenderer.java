package unnamed;

/** Renders a lambda as the function type it implements, for toString. */
public final class LambdaRenderer {
    private LambdaRenderer() {
    }

    public static String render(Object lambda) {
        java.lang.reflect.Type[] interfaces = lambda.getClass().getGenericInterfaces();
        String result = interfaces.length > 0 ? interfaces[0].toString() : lambda.getClass().getName();
        // "kotlin.jvm.functions.Function1<...>" is shown as "Function1<...>".
        return result.startsWith("kotlin.jvm.functions.") ? result.substring(21) : result;
    }
}
