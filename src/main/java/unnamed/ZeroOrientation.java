package unnamed;

/** Key for an orientation of zero; all instances are equal. */
public final class ZeroOrientation implements TrackGroupKey {

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof ZeroOrientation)) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A constant hash is consistent with equals, which treats every instance as equal.
    return 527;
  }

  @Override
  public String toString() {
    return "Orientation= 0";
  }
}
