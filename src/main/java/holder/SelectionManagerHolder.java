package holder;

import selection.SelectionManager;

/** The one selection of the picker screens. */
public final class SelectionManagerHolder {
    public static final SelectionManagerHolder instance = new SelectionManagerHolder();

    public final SelectionManager manager = new SelectionManager();

    private SelectionManagerHolder() {
    }
}
