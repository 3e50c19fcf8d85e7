/*
 * Lets the user change an avatar, either their own profile's or a family member's, by picking a
 * preset image from a grid, taking or choosing a photo that is then cropped, or reusing the
 * verification photo. initData picks the target: if the bundle flag brings member info, that
 * member is edited, otherwise the stored user profile. Each choice sets selectMode and enables the
 * save button. Save builds a UserProfileParam from that mode and sends it through the profile
 * update, or copies it into a member request sent as a JSON body. Crop results arrive through a
 * shared singleton listener list that this fragment joins in initView and leaves in onDestroyView.
 */
package doh.health.mymodule.ui

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import network.RequestManager as ApiClient
import camera.CameraConfig
import camera.CameraLauncher
import camera.CameraPermissionCallback
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import doh.health.baselib.R
import doh.health.baselib.beans.AvatarBean
import doh.health.baselib.beans.UserProfileBean
import doh.health.baselib.imagepicker.ui.ImageSelectActivity
import doh.health.baselib.network.param.UserMemberInfoParam
import doh.health.baselib.network.param.UserProfileParam
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseActivity
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.mymodule.R as MyR
import doh.health.mymodule.databinding.FragmentMyAvatarBinding
import doh.health.mymodule.ui.adapter.AvatarAdapter
import doh.health.mymodule.ui.beans.PersonaMemberAvatarInfo
import doh.health.mymodule.ui.mvp.contact.MyContact
import utils.AvatarLoader
import utils.ImageLoader2
import helper.ImageUtils
import utils.ResourceUtils as ResUtils
import utils.ToastUtils
import crop.CropCallbackHolder.OnImageCropListener as ImageCropCompleteListener
import crop.CropCallbackHolder as ImageCropManager
import okhttp3.MediaType
import okhttp3.RequestBody
import permission.PermissionUtils
import presenter.AvatarPresenter
import presenter.UpdateMemberObserver
import presenter.UpdateProfileObserver
import permission.PermissionUtils as PermissionRequester
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener

/**
 * 头像
 */
class AvatarFragment : ALBaseFragment<MyContact.IAvatarView, AvatarPresenter>(), MyContact.IAvatarView,
    ImageCropCompleteListener {
  private lateinit var binding: FragmentMyAvatarBinding
  private lateinit var adapter: AvatarAdapter
  /**
   * Latest crop from onImageCrop; encoded on save in mode 2 and recycled in onDestroyView.
   */
  private var croppedBitmap: Bitmap? = null

  //1: 默认头像, 2: 裁剪图片, 3: 认证照片
  private var selectMode: Int = 0
  /**
   * True when no member info was passed in; this decides which stored avatar and photo are shown
   * and which request the save sends.
   */
  private var useSelfProfile: Boolean = false

  //获取传入的数据，用于显示
  private var memberAvatarInfo: PersonaMemberAvatarInfo? = null
  /**
   * Id of the preset avatar to show as selected when the grid is built, read from the bundle.
   */
  private var avatarId: String? = null

  override fun onCreateView(): Int {
    return MyR.layout.fragment_my_avatar
  }

  override fun createContentView(): View {
    // Every later use of binding depends on this assignment, since reading an unset lateinit field
    // throws.
    binding = FragmentMyAvatarBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun createPresenter(): AvatarPresenter {
    return AvatarPresenter()
  }

  override fun initData() {
    super.initData()
    avatarId = getStringFromBundle("keyAvatarId")
    if (getBooleanFromBundle("keyMemberAvatarInfo")) {
      // Member info is read from CommonJumpUtil only when the bundle flag is true; otherwise it
      // stays null and the fragment edits the user's own profile.
      memberAvatarInfo = CommonJumpUtil.getsMemberAvatarInfo() as PersonaMemberAvatarInfo?
    }
    // For the user's own profile, the avatar id passed to AvatarLoader falls back to "0" when the
    // profile or its id is null.
    useSelfProfile = memberAvatarInfo == null
    //显示头像
    AvatarLoader.load(
        if (useSelfProfile) UserStorage.getUserProfile()?.avatar else memberAvatarInfo?.memberAvatar,
        if (useSelfProfile) UserStorage.getUserProfile()?.avatarId?.toString() ?: "0"
        else memberAvatarInfo?.memberAvatarId,
        getCurrentAvatarPhoto(),
        binding.iAvator
    )
    //默认头像
    val avatars: MutableList<AvatarBean> = ArrayList()
    val defaultAvatars = CommonJumpUtil.getsDefaultAvatarList()
    // Each preset's select flag is reset, then set again where its id equals avatarId. The grid
    // stays empty when no preset list is available.
    if (defaultAvatars != null && !defaultAvatars.avatars.isNullOrEmpty()) {
      defaultAvatars.avatars!!.forEach {
        it.select = false
        if (it.id == avatarId) {
          it.select = true
        }
        avatars.add(it)
      }
    }

    // Four columns, scrolling vertically.
    val manager = GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false)
    binding.avatars.layoutManager = manager
    adapter = AvatarAdapter(requireActivity())
    adapter.setViewData(avatars)
    // Tapping a preset goes through SelectedItemClickListener, which switches the save to mode 1.
    adapter.onItemClickListener = SelectedItemClickListener()
    binding.avatars.adapter = adapter
  }

  override fun initView() {
    super.initView()
    registerOnClickListener(binding.cameraText.id)
    registerOnClickListener(binding.photoText.id)
    registerOnClickListener(binding.verificationPhotoText.id)
    registerOnClickListener(binding.saveText.id)

    //注册裁剪完成监听
    val imageCropManager = ImageCropManager.getInstance()
    // The crop holder is a singleton whose list may still be null. It is created here before this
    // fragment adds itself, so onImageCrop can reach it.
    if (imageCropManager.imageCropCompleteListeners == null) {
      imageCropManager.imageCropCompleteListeners = ArrayList()
      Log.i("b", "=====create new ImageCropCompleteListener List")
    }
    imageCropManager.imageCropCompleteListeners.add(this)
    Log.i("b", "=====addOnImageCropCompleteListener:" + AvatarFragment::class.java.toString())
  }

  override fun onClick(view: View) {
    if (view.id == binding.cameraText.id) {
      // Camera path: if CAMERA is not granted, ask first through CameraPermissionListener;
      // otherwise open the camera directly.
      if (!PermissionUtils.hasPermissions(
              context,
              Manifest.permission.CAMERA
          )
      ) {
        PermissionUtils.requestPermissions(context, CameraPermissionListener(this), Manifest.permission.CAMERA)
      } else {
        openCamera()
      }

    } else if (view.id == binding.photoText.id) {
      val isHasPermission = PermissionUtils.hasStoragePermission(context)
      if (isHasPermission) {
        pickImageFromGallery()
      } else {
        // The permissions requested depend on the SDK level: below API 33 the legacy storage pair,
        // on 33 the media image and video permissions, and above 33 also
        // READ_MEDIA_VISUAL_USER_SELECTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
          PermissionUtils.requestPermissions(
              context, GalleryPermissionListener(this),
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE
          )
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
          PermissionUtils.requestPermissions(
              context, GalleryPermissionListener(this),
              Manifest.permission.READ_MEDIA_IMAGES,
              Manifest.permission.READ_MEDIA_VIDEO
          )
        } else {
          PermissionUtils.requestPermissions(
              context, GalleryPermissionListener(this),
              Manifest.permission.READ_MEDIA_IMAGES,
              Manifest.permission.READ_MEDIA_VIDEO,
              Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
          )
        }
      }

    } else if (view.id == binding.saveText.id) {
      val profileParam = UserProfileParam()
      // Mode 1 sends only the preset id and does nothing if no preset is selected. Mode 2 sends
      // the encoded cropped bitmap with no id. Mode 3 sends the photo URL string as the avatar and
      // leaves avatarId unset.
      when (selectMode) {
        1 -> {
          //默认头像选择
          val bean = adapter.getSelectData() ?: return
          profileParam.avatar = null
          profileParam.avatarId = bean.id?.toLong()
        }

        2 -> {
          //从图库选择
          profileParam.avatar = ImageUtils.encodeBitmap(croppedBitmap)
          profileParam.avatarId = null
        }

        3 -> {
          //认证照片
          profileParam.avatar = getCurrentAvatarPhoto()
        }
      }

      // Own profile: UpdateProfileObserver shows the loading text and carries profileParam, so
      // updateProfileAvatar can store it on success.
      if (useSelfProfile) {
        //更新自己的头像
        val presenter = mPresenter
        ApiClient.updateUserProfile(
            profileParam,
            UpdateProfileObserver(
                presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true,
                presenter.requireActivity().getString(R.string.loading), profileParam
            )
        )
      } else {
        //更新其他成员头像
        val param = UserMemberInfoParam()
        // Member update: eid and uid come from the passed member info, and the avatar fields are
        // copied from the mode-built profileParam.
        param.eid = memberAvatarInfo?.eid
        param.uid = memberAvatarInfo?.uid
        param.avatar = profileParam.avatar
        param.avatarId = profileParam.avatarId
        val presenter = mPresenter
        val observer = UpdateMemberObserver(
            presenter, presenter.requireActivity() as ALBaseActivity<*, *>, true,
            presenter.requireActivity().getString(R.string.loading), param
        )
        // The member request is serialized with Gson and sent as a raw JSON body through the
        // service's updateMemberInfo call.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(param)
        )
        ApiClient.subscribe(observer, ApiClient.getService().updateMemberInfo(body))
      }
    } else if (view.id == binding.verificationPhotoText.id) {
      // Only the user's own profile needs verification. In both cases a non-empty photo is
      // required before mode 3 is allowed.
      if (useSelfProfile && !UserStorage.isVerified()) {
        ToastUtils.show(null, requireContext().getString(MyR.string.patient_not_verification))
        return
      }
      val photo: String? = getCurrentAvatarPhoto()
      if (photo.isNullOrEmpty()) {
        ToastUtils.show(null, requireContext().getString(MyR.string.photo_not_verification))
        return
      }
      selectMode = 3
      binding.saveText.isEnabled = true
      ImageLoader2.load(photo, binding.iAvator,
          R.mipmap.default_avator, true, true)
      // Every preset is deselected so the grid no longer shows a choice that the save would
      // ignore.
      val all: List<AvatarBean>? = adapter.data
      if (all != null) {
        for (avatar in all) {
          avatar.select = false
        }
      }
      adapter.notifyDataSetChanged()
    }
  }

  private fun getCurrentAvatarPhoto(): String? {
    // For the user's own profile this is the stored photo URL; for a member it is the photo passed
    // in with the member info.
    return if (useSelfProfile) UserStorage.getPhotoUrl() else memberAvatarInfo?.memberPhoto
  }

  /**
   * 从图库选择图片
   */
  internal fun pickImageFromGallery() {
    val activity = requireActivity() ?: return
    val intent = Intent(activity, ImageSelectActivity::class.java)
    // The image selector is asked for a single image with cropping. onActivityResult here only
    // calls super, so the fragment receives the cropped image in onImageCrop.
    intent.putExtra("max_select_count", 1)
    intent.putExtra("select_type", 1)
    intent.putExtra("crop", true)
    intent.putParcelableArrayListExtra("select_items", null)
    startActivityForResult(intent, 1003)
  }

  internal fun openCamera() {
    val configuration = CameraConfig()
    // The camera activity is named by class string and registered with CameraLauncher before the
    // launch request is made.
    configuration.activityClassName = "doh.health.baselib.ui.image.CameraActivity"
    CameraLauncher.register(configuration)
    val activity: AppCompatActivity? = requireActivity() as AppCompatActivity
    if (activity != null) {
      // CAMERA is requested again through the callback, which holds the capture callback and the
      // launcher's request code.
      PermissionRequester.request(
          activity,
          CameraPermissionCallback(
              activity, CameraCaptureCallback(this), CameraLauncher.requestCode,
              null, false, true
          ),
          Manifest.permission.CAMERA
      )
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  /** The crop is done: it is shown and saved with the save button. */
  override fun onImageCrop(bitmap: Bitmap) {
    croppedBitmap = bitmap
    // Mode 2 makes the next save encode this bitmap.
    selectMode = 2
    binding.iAvator.setImageBitmap(bitmap)
    binding.saveText.isEnabled = true
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Recycling frees the bitmap's pixel memory; after this it cannot be drawn or encoded.
    if (croppedBitmap != null) {
      if (!croppedBitmap!!.isRecycled) {
        croppedBitmap!!.recycle()
      }
    }
    // Leaving the shared list stops crop results from reaching a fragment whose view is gone.
    val listeners = ImageCropManager.getInstance().imageCropCompleteListeners
    if (listeners != null) {
      listeners.remove(this)
      Log.i("b", "=====remove mImageCropCompleteListeners:" + AvatarFragment::class.java.toString())
    }
  }

  override fun updateProfileAvatar(profileParam: UserProfileParam) {
    ToastUtils.show(
        ResourcesCompat.getDrawable(resources, R.mipmap.ic_agree, requireContext().theme),
        ResUtils.getString(MyR.string.avatar_change_succeeded)
    )
    // Listeners of the family-member event are told first; the profile event follows after local
    // storage has been updated.
    LiveEventBus.get<Any?>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS").post(profileParam)
    //local userInfo data
    if (UserStorage.getUserProfile() == null) {
      val userProfileBean = UserProfileBean()
      userProfileBean.avatar = profileParam.avatar
      userProfileBean.avatarId = profileParam.avatarId
      //数据持久化处理 Then save user info.
      UserStorage.saveUserProfile(userProfileBean)
    } else {
      //如果已经有个人信息,则直接设置
      UserStorage.getUserProfile()?.avatar = profileParam.avatar
      UserStorage.getUserProfile()?.avatarId = profileParam.avatarId
    }
    // Refreshed before EVENT_PROFILE_AVATAR_UPDATE is posted, so its listeners read the new
    // avatar.
    UserStorage.refreshUserProfile()
    //如果是自己，则更新
    LiveEventBus.get<Any?>("EVENT_PROFILE_AVATAR_UPDATE").post(profileParam)
    // If no fragment manager is available, the fragment stays open after a successful save.
    val manager = getMFragmentManager() ?: return
    manager.backupFragment(this)
  }

  override fun updateMemberAvatar(bean: UserMemberInfoParam?) {
    ToastUtils.show(
        ResourcesCompat.getDrawable(resources, R.mipmap.ic_agree, requireContext().theme),
        ResUtils.getString(MyR.string.avatar_change_succeeded)
    )
    // A member save posts only the family-member event; local profile storage is left untouched.
    LiveEventBus.get<Any?>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS").post(bean)
    val manager = getMFragmentManager() ?: return
    manager.backupFragment(this)
  }

  /**
   * Preset taps: a tap on an already selected preset is ignored. Otherwise the tapped preset is
   * marked and every preset with a different id is cleared. For example, tapping id "5" while "2"
   * is selected leaves only "5" marked and sets mode 1.
   */
  private inner class SelectedItemClickListener : OnItemClickListener {
    override fun clickItem(v: View?, position: Int) {
      // Does nothing when the adapter has no data.
      val bean = adapter.data?.get(position) ?: return
      if (bean.select != null && bean.select == true) return

      bean.select = true
      val all = adapter.data
      if (all != null) {
        for (avatar in all) {
          if (avatar.id == bean.id) {
            continue
          }
          avatar.select = false
        }
      }
      adapter.notifyDataSetChanged()
      selectMode = 1
      binding.saveText.isEnabled = true
    }
  }

  override fun statusBarLightColor(): Int {
    // Colour resource used for the status bar while this screen is shown.
    return R.color.color_D5EFF1
  }

  companion object {
    const val DEFAULT_SOURCE_TYPE = 0
  }
}
