/*
 * Stores sample bytes as a stream of absolute positions split across a linked chain of
 * AllocationNodes, each backed by a pooled 65536-byte allocation. getWritableLength attaches a
 * block to the write node lazily and appends an empty successor. The static copy helpers walk the
 * chain to read a byte range. readSampleData uses them to strip encryption and size headers and
 * fill a DecoderInputBuffer. trimBefore returns blocks that lie wholly before a position to the
 * pool and advances the read side.
 */
package unnamed;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;

public final class SampleDataQueue {
   public final EncryptedDnsResolver allocator;
   public final int allocationSize;
   public final ParsableByteArray scratchBuffer;
   public AllocationNode readAllocationNode;
   public AllocationNode writeAllocationNode;
   public AllocationNode lastReadAllocationNode;
   public long readPosition;

   public SampleDataQueue(EncryptedDnsResolver allocator) {
      this.allocator = allocator;
      synchronized(allocator) {
         BlockPool blockPool = ((AllocatorPool) allocator.pool).blockPool;
      }
      this.allocationSize = 65536;
      this.scratchBuffer = new ParsableByteArray(32);
      // One node with no allocation yet is shared by the read, last-read and write pointers; its
      // allocation is attached on the first getWritableLength.
      AllocationNode node = new AllocationNode(65536, 0L);
      this.readAllocationNode = node;
      this.lastReadAllocationNode = node;
      this.writeAllocationNode = node;
   }

   /**
    * First walks forward to the node whose range holds position, then copies in chunks that never
    * cross a node end. With 65536-byte nodes, position 65530 and length 10 copy 6 bytes from the
    * first node and 4 from the second. The node where reading stopped is returned so that calls
    * can be chained. The chain must cover the whole range.
    */
   public static AllocationNode copyToBuffer(AllocationNode node, long position, ByteBuffer target, int length) {
      AllocationNode current;
      for(current = node; position >= current.endPosition; current = current.next) {
         ;
      }

      while(length > 0) {
         int toCopy = Math.min(length, (int)(current.endPosition - position));
         Allocation allocation = current.allocation;
         // allocation.offset is added because an allocation's bytes can start partway into its
         // data array.
         target.put(allocation.data, allocation.offset + (int)(position - current.startPosition), toCopy);
         length -= toCopy;
         position += (long)toCopy;
         if (position == current.endPosition) {
            current = current.next;
         }
      }

      return current;
   }

   public static AllocationNode copyToArray(AllocationNode node, long position, byte[] target, int length) {
      AllocationNode current;
      for(current = node; position >= current.endPosition; current = current.next) {
         ;
      }

      int remaining = length;
      while(remaining > 0) {
         int toCopy = Math.min(remaining, (int)(current.endPosition - position));
         Allocation allocation = current.allocation;
         // Bytes land in target from index 0, at length - remaining.
         System.arraycopy(allocation.data, allocation.offset + (int)(position - current.startPosition), target, length - remaining, toCopy);
         remaining -= toCopy;
         position += (long)toCopy;
         if (position == current.endPosition) {
            current = current.next;
         }
      }

      return current;
   }

   public static AllocationNode readSampleData(AllocationNode node, DecoderInputBuffer buffer, IndexedValue extras, ParsableByteArray scratch) {
      // Each step moves extras.offset (the absolute stream position) forward and extras.index (the
      // bytes left in the sample) down, so later steps see only what follows.
      if (buffer.hasFlag(1073741824)) {
         // Encrypted sample: signal byte, IV and optional subsample layout precede the data.
         long offset = extras.offset;
         int subsampleCount = 1;
         scratch.setLength(1);
         node = copyToArray(node, offset, scratch.data, 1);
         long position = offset + 1L;
         byte[] data = scratch.data;
         int index = 0;
         byte signalByte = data[0];
         boolean hasSubsamples;
         if ((signalByte & 0x80) != 0) {
            hasSubsamples = true;
         } else {
            hasSubsamples = false;
         }

         // The top bit of the signal byte says whether a subsample table follows, and the low
         // seven bits give the IV length.
         int ivSize = signalByte & 0x7f;
         CryptoInfoHolder cryptoInfo = buffer.cryptoInfo;
         byte[] iv = cryptoInfo.iv;
         if (iv == null) {
            cryptoInfo.iv = new byte[16];
         } else {
            // The reused IV is zeroed first, so an 8-byte IV leaves its last 8 of 16 bytes as
            // zero.
            Arrays.fill(iv, (byte) 0);
         }

         node = copyToArray(node, position, cryptoInfo.iv, ivSize);
         position += (long)ivSize;
         if (hasSubsamples) {
            scratch.setLength(2);
            node = copyToArray(node, position, scratch.data, 2);
            position += 2L;
            subsampleCount = scratch.readUnsignedShort();
         }

         int[] clearSizes = cryptoInfo.clearSizes;
         // Arrays are reused when they are long enough; entries past subsampleCount keep old
         // values and are bounded by the count stored below.
         if (clearSizes == null || clearSizes.length < subsampleCount) {
            clearSizes = new int[subsampleCount];
         }

         int[] encryptedSizes = cryptoInfo.encryptedSizes;
         if (encryptedSizes == null || encryptedSizes.length < subsampleCount) {
            encryptedSizes = new int[subsampleCount];
         }

         if (hasSubsamples) {
            // Each subsample entry is 6 bytes: a 2-byte clear length followed by a 4-byte
            // encrypted length.
            int subsampleDataLength = subsampleCount * 6;
            scratch.setLength(subsampleDataLength);
            node = copyToArray(node, position, scratch.data, subsampleDataLength);
            position += (long)subsampleDataLength;
            scratch.setPosition(0);

            for(; index < subsampleCount; ++index) {
               clearSizes[index] = scratch.readUnsignedShort();
               encryptedSizes[index] = scratch.readInt();
            }
         } else {
            clearSizes[0] = 0;
            // Without a table, everything after the header is one encrypted run. For a 100-byte
            // sample with signal 0x08 and an 8-byte IV, the header is 9 bytes and the encrypted
            // size is 91.
            encryptedSizes[0] = extras.index - (int)(position - extras.offset);
         }

         CryptoData cryptoData = (CryptoData)extras.value;
         String defaultValue = SharedConstants.DEFAULT_VALUE;
         byte[] key = cryptoData.key;
         byte[] initializationVector = cryptoInfo.iv;
         byte mode = cryptoData.mode;
         int encryptedBlocks = cryptoData.encryptedBlocks;
         int clearBlocks = cryptoData.clearBlocks;
         cryptoInfo.subSampleCount = subsampleCount;
         cryptoInfo.clearSizes = clearSizes;
         cryptoInfo.encryptedSizes = encryptedSizes;
         cryptoInfo.key = key;
         cryptoInfo.iv = initializationVector;
         cryptoInfo.mode = mode;
         cryptoInfo.encryptedBlocks = encryptedBlocks;
         cryptoInfo.clearBlocks = clearBlocks;
         // The same values are mirrored into the platform MediaCodec.CryptoInfo, and the block
         // pattern is applied through the holder's Pattern.
         MediaCodec.CryptoInfo platformInfo = cryptoInfo.cryptoInfo;
         platformInfo.numSubSamples = subsampleCount;
         platformInfo.numBytesOfClearData = clearSizes;
         platformInfo.numBytesOfEncryptedData = encryptedSizes;
         platformInfo.key = key;
         platformInfo.iv = initializationVector;
         platformInfo.mode = mode;
         SessionHolder patternHolder = cryptoInfo.patternHolder;
         MediaCodec.CryptoInfo.Pattern pattern = (MediaCodec.CryptoInfo.Pattern) patternHolder.secondary;
         pattern.set(encryptedBlocks, clearBlocks);
         ((MediaCodec.CryptoInfo) patternHolder.primary).setPattern(pattern);
         long startOffset = extras.offset;
         int bytesRead = (int)(position - startOffset);
         extras.offset = startOffset + bytesRead;
         extras.index -= bytesRead;
      }

      // With this flag, a 4-byte size prefix gives the main sample length and the rest goes to
      // supplementalData. With 120 bytes left and a size of 100, 100 bytes go to data and 16 to
      // supplementalData.
      if (buffer.hasFlag(268435456)) {
         scratch.setLength(4);
         node = copyToArray(node, extras.offset, scratch.data, 4);
         int sampleSize = scratch.readInt();
         extras.offset += 4L;
         extras.index -= 4;
         buffer.setSize(sampleSize);
         node = copyToBuffer(node, extras.offset, buffer.data, sampleSize);
         extras.offset += (long)sampleSize;
         extras.index -= sampleSize;
         Buffer supplementalData = buffer.supplementalData;
         // supplementalData is reallocated when missing or too small, otherwise cleared for reuse.
         if (supplementalData == null || supplementalData.capacity() < extras.index) {
            buffer.supplementalData = ByteBuffer.allocate(extras.index);
         } else {
            ((Buffer)buffer.supplementalData).clear();
         }

         node = copyToBuffer(node, extras.offset, buffer.supplementalData, extras.index);
      } else {
         buffer.setSize(extras.index);
         node = copyToBuffer(node, extras.offset, buffer.data, extras.index);
      }

      return node;
   }

   /**
    * If the write node has no block, one is taken from the pool under the allocator lock. The
    * block is recorded against the allocator's session, and that session's record gains a
    * reference. The result is the requested length capped by the space between readPosition and
    * the write node's end: end 65536, readPosition 65000 and length 1000 give 536.
    */
   public final int getWritableLength(int length) {
      AllocationNode node = this.writeAllocationNode;
      if (node.allocation == null) {
         EncryptedDnsResolver allocator = this.allocator;
         Allocation allocation;
         synchronized(allocator) {
            allocation = ((AllocatorPool) allocator.pool).blockPool.allocate();
            ((HashMap) allocator.allocationOwners).put(allocation, (MetricsSessionId) allocator.sessionId);
            AllocationRecord record = (AllocationRecord)((AllocatorPool) allocator.pool).records.get((MetricsSessionId) allocator.sessionId);
            if (record != null) {
               synchronized(record) {
                  record.references++;
               }
            }
         }

         long endPosition = this.writeAllocationNode.endPosition;
         int allocationSize = this.allocationSize;
         // The successor begins at the current write node's end, so positions continue without
         // gaps.
         AllocationNode next = new AllocationNode(allocationSize, endPosition);
         node.allocation = allocation;
         node.next = next;
      }

      return Math.min(length, (int)(this.writeAllocationNode.endPosition - this.readPosition));
   }

   public final void trimBefore(long position) {
      // A position of -1 discards nothing.
      if (position != -1L) {
         while(true) {
            AllocationNode node = this.readAllocationNode;
            if (position < node.endPosition) {
               // lastReadAllocationNode is pulled forward if it lags behind, so it never refers to
               // a node that was released.
               if (this.lastReadAllocationNode.startPosition < node.startPosition) {
                  this.lastReadAllocationNode = node;
               }

               return;
            }

            EncryptedDnsResolver allocator = this.allocator;
            Allocation allocation = node.allocation;
            synchronized(allocator) {
               BlockPool blockPool = ((AllocatorPool) allocator.pool).blockPool;
               synchronized(blockPool) {
                  ((Allocation[]) blockPool.freeBlocks)[blockPool.freeCount++] = allocation;
                  --blockPool.allocatedCount;
               }

               allocator.unregisterListener(allocation);
            }

            AllocationNode released = this.readAllocationNode;
            released.allocation = null;
            AllocationNode next = released.next;
            // The released node is unlinked so that it holds neither its block nor the rest of the
            // chain.
            released.next = null;
            this.readAllocationNode = next;
         }
      }
   }
}
