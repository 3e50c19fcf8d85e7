package listener;

/** A mutable int, for a running sum kept across lambda calls. */
public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
