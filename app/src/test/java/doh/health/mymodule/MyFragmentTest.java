/*
 * Drives the My tab's root screen inside MyTabHost against a local Backend server that each test
 * starts on a free port. One test checks the signed-out state: the name is hidden, the slogan asks
 * the user to sign in, and a tap on the appointments row starts the routed login activity while
 * the My screen stays on top. The other test signs in a verified user and uploads a red JPEG as
 * the avatar through the real API. It then waits for the first row of the family strip to show
 * that picture.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;

import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.ui.widget.photoview.SelectAvatarView;
import doh.health.mymodule.ui.MyFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest extends AppTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server, and stop shuts
     * it down afterwards.
     */
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // start(0) lets the server pick a free port and returns it. Storing that address under
        // hostSwitch sends the app's requests to it, so this must run before any screen loads
        // data.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void guestSeesSignInAndATapAsksToLogIn() throws Exception {
        // Maps the login route to the empty LoginScreen activity and registers that activity with
        // the package manager, so the tap below can start it and the started intent can be read.
        MyTabHost.route("al://app/main/LoginActivity", MyTabHost.LoginScreen.class);
        MyTabHost host = MyTabHost.open("al://app/my/MyFragment");
        MyFragment my = (MyFragment) host.top();

        View name = my.requireView().findViewById(R.id.t_name);
        android.widget.TextView slogan = my.requireView().findViewById(R.id.t_slogan);
        assertEquals(View.GONE, name.getVisibility());
        assertEquals(host.getString(doh.health.baselib.R.string.string_my_sigin_in), slogan.getText().toString());

        // Without a token, the appointment row must not open its page. idle lets the posted
        // navigation run first.
        my.requireView().findViewById(R.id.l_appointment).performClick();
        MyTabHost.idle();
        // The started intent must name the routed login class. The My screen staying on top shows
        // that no fragment was pushed.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(MyTabHost.LoginScreen.class.getName(), next.getComponent().getClassName());
        assertSame(my, host.top());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // so that the picture encodes to real JPEG
    public void theFamilyStripShowsTheUsersPicture() throws Exception {
        // Uses the other test class's helper with a phone number and an ID number to sign in a
        // verified user.
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        // An 8x8 solid red bitmap is compressed to JPEG at quality 100 and sent as Base64 without
        // line breaks. blockingFirst waits for the server's answer, so the avatar is stored before
        // the screen opens.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        UserProfileParam profile = new UserProfileParam();
        profile.setAvatar(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        RequestManager.getApi().updateUserProfile(profile).blockingFirst();

        MyTabHost host = MyTabHost.open("al://app/my/MyFragment");
        // Posting the login event makes the tab reload as it does after a real sign-in, and that
        // reload fills the family strip.
        LiveEventBus.get("EVENT_LOGIN_SUCCESS").post(true); // as the sign-in tells the tabs
        RecyclerView strip = host.findViewById(R.id.rv_family_members);
        // Each await polls the main looper for up to 300 rounds of 10 ms. The first waits for row
        // 0 to bind, and the second waits for the avatar to decode into a bitmap drawable.
        MyTabHost.await(() -> strip.findViewHolderForAdapterPosition(0) != null);
        ImageView avatar = ((SelectAvatarView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.i_member)).getAvator();
        MyTabHost.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
        // Reads the centre pixel of the 8x8 image. JPEG is lossy, so red is checked by ranges (red
        // above 200, green and blue below 60) rather than by exact value.
        int pixel = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(4, 4);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60); // the red picture
    }
}
