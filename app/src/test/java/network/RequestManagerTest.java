package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.HashMap;

import doh.health.shield.AppTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.baselib.beans.PageConfigListBean;
import doh.health.baselib.beans.PersonalConfigBean;
import doh.health.baselib.network.BaseResponse;
import io.reactivex.rxjava3.observers.DisposableObserver;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest extends AppTest {
    private final Backend backend = new Backend();

    /** Keeps what reaches it, as a screen's callback would. */
    static class Callback<T> extends DisposableObserver<T> {
        T answer;
        Throwable error;

        @Override public void onNext(T t) { answer = t; }
        @Override public void onError(Throwable e) { error = e; }
        @Override public void onComplete() { }

        /**
         * Gives up after 500 rounds of about 10 ms each, and returns null when onError fired or
         * nothing came, so the assertions that follow then fail.
         */
        T await() throws InterruptedException {
            for (int i = 0; i < 500 && answer == null && error == null; i++) {
                // Runs the tasks queued on the main looper, where a result posted to the main
                // thread would otherwise wait.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            return answer;
        }
    }

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        // Stopping here lets each test start its own backend.
        backend.stop();
    }

    @Test
    public void guestStartupRequestComesBackToItsCallback() throws Exception {
        Callback<BaseResponse<PageConfigListBean>> callback = new Callback<>();
        RequestManager.execute(callback, RequestManager.api().getStartupInfo(new HashMap<>()));
        BaseResponse<PageConfigListBean> answer = callback.await();
        assertTrue(answer.isSuccess());
        assertEquals("Home", answer.response.pageList.get(0).page);
    }

    @Test
    public void guestAskingForPersonalConfigGetsTheFailureAnswer() throws Exception {
        Callback<BaseResponse<PersonalConfigBean>> callback = new Callback<>();
        RequestManager.execute(callback, RequestManager.api().getPersonalConfig(new HashMap<>()));
        BaseResponse<PersonalConfigBean> answer = callback.await();
        assertFalse(answer.isSuccess());
        // A guest's 401 comes back through onNext as an unsuccessful answer, not through onError.
        assertEquals(401, answer.responseHeader.status);
    }
}
