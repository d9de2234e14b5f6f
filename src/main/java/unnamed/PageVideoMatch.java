package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** A video found on a page, with its alternative choices and those of the same length. */
public final class PageVideoMatch {

  /** An empty (no-match) result. */
  public static final PageVideoMatch EMPTY = new PageVideoMatch(null, null, 6);

  public final VideoInfo video;
  public final List choices;
  public final Set sameLength;

/**
 * This constructor always uses the empty set for sameLength. EMPTY passes 6, which also selects
 * the empty list.
 */
public PageVideoMatch(VideoInfo video, ArrayList choices, int init) {
  // Bit 2 of init selects the empty list instead of the given choices.
  this(video, (init & 2) != 0 ? EmptyListHolder.INSTANCE : choices, EmptySetHolder.INSTANCE);
}

@Override
public boolean equals(Object other) {
  if (this == other) return true;
  // All three fields are compared with null-safe equality.
  if (!(other instanceof PageVideoMatch)) return false;
  PageVideoMatch o = (PageVideoMatch) other;
  if (!RuntimeHelpers.equalsNullSafe(video, o.video)) return false;
  if (!RuntimeHelpers.equalsNullSafe(choices, o.choices)) return false;
  if (!RuntimeHelpers.equalsNullSafe(sameLength, o.sameLength)) return false;
  return true;
}

@Override
public int hashCode() {
  // Only video may be null here; a null choices or sameLength makes hashCode throw.
  int h = video == null ? 0 : video.hashCode();
  h = h * 31 + choices.hashCode();
  h = h * 31 + sameLength.hashCode();
  return h;
}

@Override
public String toString() {
  return "PageVideoMatch(video=" + video + ", choices=" + choices + ", sameLength=" + sameLength + ")";
}

public PageVideoMatch(VideoInfo video, List choices, Set sameLength) {
  this.video = video;
  this.choices = choices;
  this.sameLength = sameLength;
}

}
