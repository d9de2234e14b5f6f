/*
 * Serializable wrapper that records a failed outcome by its throwable. Two failures are equal when
 * their causes are equal.
 */
package unnamed;

import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable cause;

    public FailureResult(Throwable exception) {
        this.cause = exception;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof FailureResult) {
            Throwable other = ((FailureResult) object).cause;
            if (CommonUtils.areEqual(this.cause, other)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Dereferences cause directly, so a failure built with a null throwable cannot be hashed.
        return this.cause.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.cause + ")";
    }
}
