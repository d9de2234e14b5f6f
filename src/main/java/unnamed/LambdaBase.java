package unnamed;

import java.io.Serializable;

// Base for generated lambdas: arity is 1 when the constructor argument is non-zero, else 0.
public abstract class LambdaBase implements FunctionWithArity, Serializable {
    public final boolean isSuspend;

    public LambdaBase(int flags) {
        // Any non-zero flags value, not only 1, sets isSuspend.
        this.isSuspend = flags != 0;
    }

    @Override
    public final int getArity() {
        return isSuspend ? 1 : 0;
    }

    @Override
    public final String toString() {
        // The text form comes from LambdaRenderer instead of Object's default.
        return LambdaRenderer.render(this);
    }
}
