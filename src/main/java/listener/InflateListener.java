package listener;

/** A mutable int, for a running sum kept across lambda calls. */
public final class InflateListener {
    public int binding;

    public InflateListener(int value) {
        binding = value;
    }
}
