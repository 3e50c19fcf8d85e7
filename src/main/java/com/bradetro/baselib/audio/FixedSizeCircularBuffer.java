/*
 * Ring buffer keeping the latest capacity items. Once full, it overwrites the oldest; get counts
 * from oldest (0) to newest (size-1).
 */
package com.bradetro.baselib.audio;

public class FixedSizeCircularBuffer<T> {
    private final Object[] buffer;
    private int size;
    private int head;
    private int tail;

    public FixedSizeCircularBuffer(int capacity) {
        buffer = new Object[capacity];
        size = 0;
        head = 0;
        tail = 0;
    }

    public void add(T x) {
        // When full, tail equals head, so advancing head drops the oldest item, which the write
        // below then overwrites. For example, capacity 3 holding a,b,c plus add d gives b,c,d.
        if (size == buffer.length) {
            // full
            head = (head + 1) % buffer.length;
        } else {
            size++;
        }
        buffer[tail] = x;
        tail = (tail + 1) % buffer.length;
    }

    public void clear() {
        for (Object object : buffer) {

        }
        size = 0;
        head = 0;
        tail = 0;
    }

    @SuppressWarnings("unchecked")
    public T get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
        // The offset from head wraps around; with capacity 3 and head 2, index 1 maps to slot 0.
        int realIndex = (head + index) % buffer.length;
        return (T) buffer[realIndex];
    }

    public int size() {
        return size;
    }
}
