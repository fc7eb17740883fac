/*
 * Pools allocations of a fixed 65536-unit size behind synchronized methods. Spare entries are
 * cached in an array that starts with 100 slots, and availableCount marks how many leading slots
 * are filled. Lowering the target through setTargetBufferSize calls trim, which cuts that cache.
 */
package app.media4;

import bytes.EmptyBytes;

import java.util.Arrays;

public final class BufferAllocator {
    public int allocatedBufferCount;
    public Allocation[] availableAllocations;
    public int availableCount;
    public final int individualAllocationSize;
    public final boolean recycleAllocations;
    public int targetBufferSize;

    public BufferAllocator() {
        this.recycleAllocations = true;
        this.individualAllocationSize = 65536;
        this.availableCount = 0;
        this.availableAllocations = new Allocation[100];
    }

    public final synchronized void setTargetBufferSize(int targetBufferSize) {
        // Only a strict decrease triggers trim; an equal or larger target keeps every cached
        // entry.
        boolean shrinking = targetBufferSize < this.targetBufferSize;
        this.targetBufferSize = targetBufferSize;
        if (shrinking) {
            trim();
        }
    }

    // Drops cached allocations beyond what the target size still needs
    public final synchronized void trim() {
        // Example: if ceilDivide yields 4 and allocatedBufferCount is 1, target is 3; with 5
        // available, slots 3 and 4 are cleared and availableCount becomes 3. Math.max stops the
        // result going negative when more buffers are allocated than the target needs.
        int target = Math.max(0, EmptyBytes.ceilDivide(this.targetBufferSize, this.individualAllocationSize) - this.allocatedBufferCount);
        int count = this.availableCount;
        if (target >= count) {
            return;
        }
        // Nulling the dropped slots releases their references, so the entries can be garbage
        // collected.
        Arrays.fill(this.availableAllocations, target, count, (Object) null);
        this.availableCount = target;
    }
}
