package unnamed;

/**
 * Maps int keys, kept sorted in keys, to values in a parallel array. Removal only marks a slot
 * with deletedMarker and gc compacts later, so get and put search over marked slots that size
 * still counts.
 */
public final class SparseArray<E> {

    // marks an entry in values that has been "deleted"
    private static final Object deletedMarker = new Object();

    // true if the array contains at least one deleted entry.
    // Cleared during array compaction
    private boolean garbage = false;

    private int[] keys;
    private Object[] values;
    private int size;

    /**
     * Creates a SparseArray containing no mappings.
     */
    public SparseArray() {
        this(10);
    }

    /**
     * Creates a SparseArray containing no mappings that will not
     * require any additional memory allocation to store the
     * specified number of mappings.
     *
     * @param initialCapacity The number of mappings to store.
     */
    private SparseArray(int initialCapacity) {
        int n = idealIntArraySize(initialCapacity);

        keys = new int[n];
        values = new Object[n];
        size = 0;
    }

    /**
     * Returns the index of key, or ~(insertion point) when the key is absent. Example: with keys
     * {2,5,9}, key 6 gives ~2, which is -3.
     */
    private static int binarySearch(int[] a, int start, int len, int key) {
        int high = start + len, low = start - 1, guess;
        while (high - low > 1) {
            guess = (high + low) / 2;
            if (a[guess] < key)
                low = guess;
            else
                high = guess;
        }
        if (high == start + len)
            high = ~(start + len);
        else if (a[high] != key)
            high = ~high;
        return high;
    }

    // In place gc, O(n)
    private void gc() {
        int n = size;
        int o = 0;
        int[] keys = this.keys;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            Object val = values[i];

            if (val != deletedMarker) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                }

                o++;
            }
        }

        garbage = false;
        size = o;
    }

    /**
     * Given a desired number of ints, returns the number
     * of ints the array will hold, which is typically
     * slightly larger than the one asked for.
     */
    private static int idealIntArraySize(int need) {
        return idealByteArraySize(need * 4) / 4;
    }

    /**
     * Given a desired capacity for an array,
     * returns the size of the array that it
     * will use, in bytes. The actual size
     * returned will typically be slightly
     * larger than the one asked for, to
     * fit in with any malloc quantization
     * that may be in place.
     */
    private static int idealByteArraySize(int need) {
        // Rounds up to 2^i - 12 for i from 4 to 31. A need above that range is returned unchanged.
        for (int i = 4; i < 32; i++)
            if (need <= (1 << i) - 12)
                return (1 << i) - 12;

        return need;
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public final int size() {
        if (garbage) {
            gc();
        }

        return size;
    }

    /**
     * Gets the Object mapped from the specified key, or <code>null</code>
     * if no such mapping has been made.
     */
    public final E get(int key) {
        int i = binarySearch(keys, 0, size, key);

        if (i < 0 || values[i] == deletedMarker) {
            return null;
        }

        return (E) values[i];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public final void put(int key, E value) {
        int i = binarySearch(keys, 0, size, key);

        if (i >= 0) {
            values[i] = value;
        } else {
            i = ~i;

            // A marked slot at the insertion point can be reused in place. The key falls between
            // its neighbours, so order holds without shifting.
            if (i < size && values[i] == deletedMarker) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compacting first may free enough room to avoid growing the arrays.
            if (garbage && size >= keys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~binarySearch(keys, 0, size, key);
            }

            if (size >= keys.length) {
                // Grows to the next ideal size. Example: 13 full slots need 14, that is 56 bytes,
                // which rounds to 116, giving 29 slots.
                int n = idealIntArraySize(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    /**
     * Removes all key-value mappings from this SparseArray.
     */
    public final void clear() {
        int n = size;
        Object[] values = this.values;

        for (int i = 0; i < n; i++) {
            values[i] = null;
        }

        // Keys are left in place; a size of 0 hides them.
        size = 0;
        garbage = false;
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public final void remove(int key) {
        int i = binarySearch(keys, 0, size, key);

        if (i >= 0) {
            // The slot is only marked, so the key stays searchable and put can reuse the slot.
            if (values[i] != deletedMarker) {
                values[i] = deletedMarker;
                garbage = true;
            }
        }
    }

    /**
     * Removes the mapping at the specified index.
     */
    public final void removeAt(int index) {
        // index is a raw slot index; no compaction happens first.
        if (values[index] != deletedMarker) {
            values[index] = deletedMarker;
            garbage = true;
        }
    }

    /**
     * Returns the key from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public final int keyAt(int index) {
        // Compacting first makes indices count live entries only.
        if (garbage) {
            gc();
        }

        return keys[index];
    }

    /**
     * Returns the value from the <code>index</code>th key-value mapping that this
     * SparseArray stores.
     */
    public final E valueAt(int index) {
        if (garbage) {
            gc();
        }

        return (E) values[index];
    }

    /**
     * Returns the index for which {@link #keyAt} would return the
     * specified key, or a negative number if the specified
     * key is not mapped.
     */
    public final int indexOfKey(int key) {
        if (garbage) {
            gc();
        }

        return binarySearch(keys, 0, size, key);
    }
}
