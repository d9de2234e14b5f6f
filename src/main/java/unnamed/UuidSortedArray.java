/*
 * Holds a named array of UuidEntry items sorted by the class's own compare, which orders entries
 * by UUID with special handling for UuidConstants.SPECIAL_UUID. The main constructor sorts the
 * array with this instance as the comparator; the Parcel constructor and writeToParcel carry name
 * and items across a Parcel. Equality and the cached hash cover the name and the items in order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;
import java.util.UUID;

public final class UuidSortedArray implements Comparator, Parcelable {
   public static final Parcelable.Creator<UuidSortedArray> CREATOR = new ParcelableCreator((byte)4);
   public final UuidEntry[] items;
   public final String name;
   public final int size;
   /**
    * Cached hash code; 0 means it has not been computed yet.
    */
   public int hash;

   public UuidSortedArray(Parcel parcel) {
      this.name = parcel.readString();
      UuidEntry[] entries = parcel.createTypedArray(UuidEntry.CREATOR);
      String ignored = MathUtils.LABEL;
      this.items = entries;
      // The Parcel constructor does not sort; it keeps items in the order they were written, which
      // came from an already sorted instance.
      this.size = entries.length;
   }

   public final UuidSortedArray withName(String newName) {
      // Returns this when the name is unchanged; otherwise the new instance shares the same items
      // array, and sorting an already sorted array leaves its order as it is.
      return Objects.equals(this.name, newName) ? this : new UuidSortedArray(newName, false, this.items);
   }

   @Override
   public final int compare(Object firstObject, Object secondObject) {
      UuidEntry first = (UuidEntry) firstObject;
      UuidEntry second = (UuidEntry) secondObject;
      UUID special = UuidConstants.SPECIAL_UUID;

      // An entry with the special UUID as the first argument compares as 1 against any other entry
      // and as 0 against another special entry; other pairs use UUID order.
      if (special.equals(first.uuid)) {
         if (special.equals(second.uuid)) {
            return 0;
         } else {
            return 1;
         }
      }

      return first.uuid.compareTo(second.uuid);
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && UuidSortedArray.class == other.getClass()) {
         UuidSortedArray that = (UuidSortedArray)other;
         // Items are compared element by element with their own equals, so their order matters.
         return Objects.equals(this.name, that.name) && Arrays.equals(this.items, that.items);
      } else {
         return false;
      }
   }

   public int hashCode() {
      int cached = this.hash;
      int result = cached;
      // A hash that really comes out as 0 is recomputed on every call, which still gives the same
      // value.
      if (cached == 0) {
         String currentName = this.name;
         if (currentName == null) {
            result = 0;
         } else {
            result = currentName.hashCode();
         }

         // A null name starts the result at 0, giving just Arrays.hashCode(items); a name with
         // hash h gives 31 times h plus the items' hash.
         result = result * 31 + Arrays.hashCode(this.items);
         this.hash = result;
      }

      return result;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.name);
      // The Parcel constructor reads the name first and then the items, so this write order must
      // match it.
      parcel.writeTypedArray(this.items, 0);
   }

   public UuidSortedArray(String name, boolean copy, UuidEntry... entries) {
      this.name = name;
      UuidEntry[] sorted;
      if (copy) {
         // With copy false the caller's array is sorted in place and kept, so later changes to it
         // show through items.
         sorted = entries.clone();
      } else {
         sorted = entries;
      }

      this.items = sorted;
      this.size = sorted.length;
      // Sorting runs after the fields are set, with this object as the comparator.
      Arrays.sort(sorted, this);
   }

   public UuidSortedArray(String name, ArrayList list) {
      // toArray produces a new array, so passing copy false does not reorder the caller's list.
      this(name, false, (UuidEntry[])list.toArray(new UuidEntry[0]));
   }
}
