/*
 * Read-only list that takes its size and partial-view flag from the wrapped BaseImmutableList.
 */
package unnamed;

public final class WrappedList extends FixedList {

	public final BaseImmutableList source;

	public WrappedList(BaseImmutableList source) {
		this.source = source;
	}

	@Override
	public final boolean isPartial() {
		return this.source.isPartialView();
	}

	@Override
	public final Object get(int index) {
		throw null;
	}

	@Override
	public final int size() {
		return this.source.size();
	}
}
