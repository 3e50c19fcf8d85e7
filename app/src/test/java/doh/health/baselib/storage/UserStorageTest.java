/*
 * Checks that UserStorage keeps the signed-in user in persistent storage behind the in-memory
 * fields of LoginUserStorageHelper.INSTANCE. The first test saves the token, ids and patient
 * details, nulls the in-memory copies as a restarted process would have them, and expects every
 * getter to reload the saved values until clearUser removes them. The second test pins the
 * preference key under which the notify time is stored.
 */
package doh.health.baselib.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import doh.health.shield.AppTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import doh.health.baselib.beans.StringLanguage;
import storage.AppCache;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class UserStorageTest extends AppTest {

    @Test
    public void signedInUserOutlivesTheProcessUntilCleared() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        UserStorage.saveToken("t1");
        UserStorage.savePatientId("784-1", "u1", "P1");
        // The English name is later split at its first space into first and last names, and the
        // int age 30 comes back from age() as the string "30".
        UserStorage.savePatient("AE", new StringLanguage("Sara Al Ali", "", ""), null, "", "md5", "F", 30, "1", "");

        // a new process starts with nothing in memory
        LoginUserStorageHelper.INSTANCE.setToken(null);
        LoginUserStorageHelper.INSTANCE.setEid(null);
        LoginUserStorageHelper.INSTANCE.setName(null);
        LoginUserStorageHelper.INSTANCE.setPatientVerify(null);
        LoginUserStorageHelper.INSTANCE.setAge(null);
        // Each of these getters has to fall back to the stored values, because its in-memory field
        // is now null.
        assertTrue(UserStorage.isLoggedIn());
        assertEquals("784-1", UserStorage.getEid());
        assertEquals("Sara", UserStorage.getFirstName());
        assertEquals("Al Ali", UserStorage.getLastName());
        assertTrue(UserStorage.isVerified());
        assertEquals("30", UserStorage.age());

        // clearUser removes the stored copy as well: the user is logged out and the eid and name
        // info read as null.
        UserStorage.clearUser();
        assertFalse(UserStorage.isLoggedIn());
        assertNull(UserStorage.getEid());
        assertNull(UserStorage.nameInfo());
    }

    @Test
    public void notifyTimeIsStoredWhereThePushRefreshReadsIt() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // Sets the user whose key getUserKey() returns below.
        UserStorage.savePatientId("784-2", "u2", "");
        UserStorage.saveNotifyTime(1234L);
        // HomeFragment.refreshPushToken reads "pullTimeMsg" + the user's key
        assertEquals(1234L, AppCache.instance.getPreferences().getLong("pullTimeMsg" + UserStorage.getUserKey(), 0));
    }
}
