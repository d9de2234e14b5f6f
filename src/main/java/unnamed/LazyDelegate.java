package unnamed;

import kotlinx.coroutines.flow.Flow;

/** A cold flow of values that runs its producer each time it is collected. */
public interface LazyDelegate extends Flow<Object> {
}
