/*
 * Maps int keys to RegistryEntry objects in a SparseArray, creating an entry on the first lookup
 * of each key and returning that same entry afterwards. slots must be set before getOrCreate is
 * used.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Set;

public final class SparseRegistry {
   public SparseArray slots;
   public int size;
   public Set keySet;

   public final RegistryEntry getOrCreate(int key) {
      SparseArray slots = this.slots;
      RegistryEntry entry = (RegistryEntry)slots.get(key);
      if (entry == null) {
         entry = new RegistryEntry();
         slots.put(key, entry);
      }

      return entry;
   }
}
