/*
 * Immutable list that forwards copying and list iteration to delegate(). It reports itself as a
 * partial view, and asList wraps it in a WrappedList.
 */
package unnamed;

import java.util.Iterator;

public final class ReadOnlyListWrapper extends BaseImmutableList {

   public ReadOnlyListWrapper(ListBuilder builder) {
   }

   @Override
   public final int copyIntoArray(int offset, Object[] target) {
      return this.delegate().copyIntoArray(offset, target);
   }

   @Override
   public final boolean isPartialView() {
      return true;
   }

   @Override
   public final IteratorBase listIterator() {
      // iterator() also routes here, so every iteration starts at index 0 of the delegate.
      return this.delegate().listIterator(0);
   }

   @Override
   public final Iterator iterator() {
      return this.listIterator();
   }

   @Override
   public final ImmutableList asList() {
      return new WrappedList(this);
   }

   @Override
   public final int size() {
      throw null;
   }
}
