/*
 * Tests a pass bean's id for equality with one fixed id, so it can be used with Predicate-based
 * collection calls.
 */
package fragmentlistener;

import java.util.function.Predicate;

import doh.health.baselib.beans.AlhosnPassesDetailBean;

/** Matches the pass of one id. */
public class PassIdPredicate implements Predicate<AlhosnPassesDetailBean> {
    private final int id;

    public PassIdPredicate(int id) {
        this.id = id;
    }

    @Override
    public boolean test(AlhosnPassesDetailBean bean) {
        return bean.id == id;
    }
}
