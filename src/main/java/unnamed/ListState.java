/*
 * Immutable snapshot of one list: its id, title, enabled flag, filter and skipped counts, last
 * update time and failure flag. equals, hashCode and toString are value-based over all seven
 * fields, so two snapshots with equal fields are interchangeable as map keys or in diffs.
 */
package unnamed;

public final class ListState {
   public final String id;
   public final String title;
   public final boolean enabled;
   public final int filters;
   public final int skipped;
   public final long lastUpdate;
   public final boolean failed;

   public ListState(String id, String title, boolean enabled, int filters, int skipped, long lastUpdate, boolean failed) {
      this.id = id;
      this.title = title;
      this.enabled = enabled;
      this.filters = filters;
      this.skipped = skipped;
      this.lastUpdate = lastUpdate;
      this.failed = failed;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ListState)) {
         return false;
      } else {
         ListState state = (ListState) other;
         // Fields are checked in declaration order and the first difference returns false; id and
         // title go through CheckUtils.areEqual, the primitive fields through plain comparison.
         if (!CheckUtils.areEqual(this.id, state.id)) {
            return false;
         } else if (!CheckUtils.areEqual(this.title, state.title)) {
            return false;
         } else if (this.enabled != state.enabled) {
            return false;
         } else if (this.filters != state.filters) {
            return false;
         } else if (this.skipped != state.skipped) {
            return false;
         } else if (this.lastUpdate != state.lastUpdate) {
            return false;
         } else {
            return this.failed == state.failed;
         }
      }
   }

   @Override
   public final int hashCode() {
      // id is dereferenced directly, so it must be non-null when hashing. The hash starts from
      // id's hash times 31, then title, enabled, filters and skipped are folded in by PathUtils
      // helpers with the same multiplier 31.
      int hash = PathUtils.appendBooleanHash(PathUtils.appendStringHash(this.id.hashCode() * 31, this.title, 31), 31, this.enabled);
      hash = PathUtils.appendIntHash(this.filters, hash, 31);
      hash = PathUtils.appendIntHash(this.skipped, hash, 31);
      // Long.hashCode folds the high and low 32 bits of lastUpdate together; failed is added last,
      // with no final multiply.
      hash = (Long.hashCode(this.lastUpdate) + hash) * 31;
      return Boolean.hashCode(this.failed) + hash;
   }

   @Override
   public final String toString() {
      return "ListState(id=" + this.id + ", title=" + this.title + ", enabled=" + this.enabled + ", filters=" + this.filters + ", skipped=" + this.skipped + ", lastUpdate=" + this.lastUpdate + ", failed=" + this.failed + ")";
   }
}
