package doh.health.baselib.ui.base;

/**
 * on back press listner
 *
 */

public interface ALOnBackPressListener {
	/**
	 * on back pressed event
	 * @return {@code true} mean to break event. False is to continue event bubble
	 */
	boolean onBackPressed();
}
