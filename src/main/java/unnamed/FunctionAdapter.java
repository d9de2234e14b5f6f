package unnamed;

/** A function adapter: a() describes the function it stands for. */
public interface FunctionAdapter {
    BoundFunctionDescriptor a();
}
