/*
 * Tests the avatar page in three cases against the stub backend. An unverified user cannot use the
 * verification photo, and a chosen default avatar is saved by id. A family member's gallery photo
 * is saved on the member. A user's gallery photo appears on the personal information page. The
 * picker and crop screens are never run: each test hands a bitmap to CropCallbackHolder, which the
 * avatar page receives as the crop result. Saved state is read back through RequestManager's API,
 * not from the page.
 */
package doh.health.mymodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.manage.MNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import ai.security.rootbeer.NavigationHelper;
import crop.CropCallbackHolder;
import doh.health.baselib.beans.AvatarBean;
import doh.health.baselib.beans.DefaultAvatarList;
import doh.health.baselib.beans.FamilyMemberInfoBean;
import doh.health.baselib.imagepicker.ui.ImageSelectActivity;
import doh.health.baselib.network.param.UserProfileParam;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.mymodule.ui.AvatarFragment;
import doh.health.mymodule.ui.MembersManagementFragment;
import doh.health.mymodule.ui.PersonalInformationFragment;
import doh.health.shield.AppTest;
import network.RequestManager;
import storage.AppCache;
import stubs.backend.Backend;
import util.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class AvatarFragmentTest extends AppTest {
    /**
     * One backend per test; start points the app at it and stop shuts it down.
     */
    private final Backend backend = new Backend();

    @Before
    public void start() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, null);
        // The host URL uses the port the backend picked, so all API calls below reach this stub.
        AppCache.FeatureFlags.putString("hostSwitch", "http://127.0.0.1:" + backend.start(0));
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void aDefaultAvatarPickedIsSavedForTheUser() throws Exception {
        MyTabHost.signIn(backend, "501234567");
        UserStorage.savePatient(null, null, null, null, null, null, 0, "0", null); // unverified, as a sign-in stores it
        // Two default avatars with ids "1" and "2" are placed on CommonJumpUtil's shared instance,
        // which the avatar grid lists.
        DefaultAvatarList list = new DefaultAvatarList();
        list.setAvatars(Arrays.asList(avatar("1"), avatar("2")));
        CommonJumpUtil.INSTANCE.setsDefaultAvatarList(list);
        MyTabHost host = MyTabHost.open("al://app/my/PersonalInformationFragment");
        host.findViewById(R.id.l_avator).performClick();
        MyTabHost.idle();
        AvatarFragment screen = (AvatarFragment) host.top();

        screen.requireView().findViewById(R.id.t_verification_photo).performClick();
        assertEquals("Please verify your identity first", ShadowToast.getTextOfLatestToast()); // unverified user

        RecyclerView grid = screen.requireView().findViewById(R.id.r_avatars);
        // Adapter position 1 is the avatar with id "2", so that id is expected in the saved
        // profile.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.i_member).performClick();
        screen.requireView().findViewById(R.id.t_save).performClick();
        // Saving returns to the personal information page; the wait ensures the save request has
        // run before the profile is read.
        MyTabHost.await(() -> host.top() instanceof PersonalInformationFragment);
        // The profile is read back from the stub through updateUserProfile with an empty param;
        // the test expects the picked id and no avatar picture.
        Map<?, ?> profile = (Map<?, ?>) RequestManager.getApi().updateUserProfile(new UserProfileParam()).blockingFirst().response;
        assertEquals("2", profile.get("avatarId"));
        assertNull(profile.get("avatar"));
    }

    @Test
    public void aCroppedGalleryPhotoIsSavedForTheMember() throws Exception {
        // The member's account is registered before the user's, and addMember links the member's
        // EID to the user.
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234568", "784199000000002");
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        MyFamilyMembersFragmentTest.addMember(backend, "784199000000002", "501234568");
        MyTabHost host = MyFamilyMembersFragmentTest.chooseMember(1);
        // Opens the members management page, whose avatar root leads to the avatar page for the
        // member.
        NavigationHelper.navigate(new MNavigator.FragmentBuilder(host), 2, "al://app/my/MembersManagementFragment");
        MyTabHost.idle();
        host.findViewById(R.id.avatar_root).performClick();
        MyTabHost.idle();
        AvatarFragment screen = (AvatarFragment) host.top();

        // The read-images permission is granted first, so tapping the photo option starts the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        screen.requireView().findViewById(R.id.t_photo).performClick();
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is asked to crop, which is why the result arrives through CropCallbackHolder.
        assertTrue(picker.getBooleanExtra("crop", false));
        // the picker hands the image to the crop screen, whose crop comes back through the holder
        CropCallbackHolder.instance().notifyImageCrop(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        screen.requireView().findViewById(R.id.t_save).performClick();
        // Saving returns to the members management page, after which the member's stored avatar is
        // checked.
        MyTabHost.await(() -> host.top() instanceof MembersManagementFragment);
        Map<String, Object> body = new HashMap<>();
        body.put("eid", "784199000000002");
        // The member is looked up on the server by EID, and the member must now have a non-empty
        // avatar.
        FamilyMemberInfoBean member = RequestManager.getApi().getFamilyMemberInfo(body).blockingFirst().response;
        assertFalse(member.getAvatar() == null || member.getAvatar().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // so that the picture encodes to real JPEG
    public void aGalleryPhotoSavedShowsOnThePersonalInformationPage() throws Exception {
        MyFamilyMembersFragmentTest.signInVerified(backend, "501234567", "784199000000001");
        MyTabHost host = MyTabHost.open("al://app/my/PersonalInformationFragment");
        host.findViewById(R.id.l_avator).performClick();
        MyTabHost.idle();
        AvatarFragment screen = (AvatarFragment) host.top();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        screen.requireView().findViewById(R.id.t_photo).performClick();
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A solid red fill lets the pixel check at the end recognise the saved picture.
        picture.eraseColor(Color.RED);
        CropCallbackHolder.instance().notifyImageCrop(picture);
        screen.requireView().findViewById(R.id.t_save).performClick();
        MyTabHost.await(() -> host.top() instanceof PersonalInformationFragment);

        ImageView avatar = host.findViewById(R.id.i_avator);
        // The avatar image loads asynchronously, so the test waits for a bitmap drawable before
        // reading pixels.
        MyTabHost.await(() -> avatar.getDrawable() instanceof BitmapDrawable);
        assertTrue(avatar.getDrawable() instanceof BitmapDrawable);
        int pixel = ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(4, 4);
        // The thresholds allow for colour shifts from the lossy JPEG encoding.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60); // the red picture
    }

    /**
     * Builds an avatar bean with only its id set; the grid tests need nothing else.
     */
    private static AvatarBean avatar(String id) {
        AvatarBean bean = new AvatarBean();
        bean.setId(id);
        return bean;
    }
}
