package unnamed;

public final class WrappedList extends FixedList {

	public final SourceList source;

	public WrappedList(SourceList source) {
		this.source = source;
	}

	/**
	 * Partial state and size come from the source list.
	 */
	@Override
	public final boolean isPartial() {
		return this.source.isPartial();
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
