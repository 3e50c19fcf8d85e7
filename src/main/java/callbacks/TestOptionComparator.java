/*
 * Sorts tests by name with String.compareTo, which is case-sensitive: "Zinc" sorts before "iron".
 */
package callbacks;

import java.util.Comparator;

import doh.health.baselib.beans.TestOptionBean;

/** Orders the chosen tests by name. */
public class TestOptionComparator implements Comparator<TestOptionBean> {
    @Override
    public int compare(TestOptionBean a, TestOptionBean b) {
        // A null name counts as empty, so such tests sort before all named ones.
        String x = a.getTestName() == null ? "" : a.getTestName();
        String y = b.getTestName() == null ? "" : b.getTestName();
        return x.compareTo(y);
    }
}
