package unnamed;

/** A function adapter: getFunctionDelegate() describes the function it stands for. */
public interface FunctionAdapter {
    BoundFunctionDescriptor getFunctionDelegate();
}
