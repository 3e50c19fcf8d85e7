/*
 * Shows and edits one family member: initView takes the member from CommonJumpUtil, and
 * refreshMemberInfo renders its nickname and avatar. Taps open the profile or avatar routes, a
 * bottom nickname editor or a delete confirmation. Nickname saves and deletions run through
 * companion functions that read the fragment's private member, build the request and pass it to
 * RequestManager with presenter callbacks. Results come back through showMemberInfo and
 * showMemberError. A successful update is posted on LiveEventBus under the key for which initData
 * registered an AccountDeleteObserver.
 */
package doh.health.mymodule.ui

import ai.security.rootbeer.a_2
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.ellaria.framework.app.manage.MNavigator
import doh.health.baselib.R
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.network.param.UserMemberInfoParam
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.ALCommonDialog
import doh.health.baselib.ui.dialog.SaveContentClickListener
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.mymodule.databinding.FragmentMyMembersManagementBinding
import doh.health.mymodule.ui.beans.PersonaMemberAvatarInfo
import doh.health.mymodule.ui.beans.PersonalProfileInfo
import doh.health.mymodule.ui.mvp.contact.MyContact
import network.RequestManager
import okhttp3.MediaType
import okhttp3.RequestBody
import presenter.DeleteMemberCallback
import presenter.MembersManagementPresenter
import presenter.UpdateMemberCallback
import utils.AvatarLoader
import utils.ResourceUtils

class MembersManagementFragment :
    ALBaseFragment<MyContact.IMembersManagementView, MembersManagementPresenter>(), MyContact.IMembersManagementView {

    private lateinit var binding: FragmentMyMembersManagementBinding
    private var member: MemberBean? = null
    /**
     * Kept so that initData registers the bus observer only once per fragment instance, even if
     * initData runs again.
     */
    private var familyMemberObserver: AccountDeleteObserver? = null
    /**
     * Holds the nickname being edited and is seeded with the current nickname when the editor
     * opens; it is internal, so other classes in the module can reach it.
     */
    internal var editedNickName: String? = null


    override fun onCreateView() = -1

    override fun createContentView(): View {
        binding = FragmentMyMembersManagementBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter() = MembersManagementPresenter()

    override fun initData() {
        super.initData()
        refreshMemberInfo()

        // observe takes this fragment as lifecycle owner, so the observer is tied to the
        // fragment's lifecycle, and the null check prevents a second observer on the same key.
        if (familyMemberObserver == null) {
            familyMemberObserver = AccountDeleteObserver(this, 3)
            LiveEventBus.get<Any?>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS")
                .observe(this, familyMemberObserver!!)
        }
    }

    override fun initView() {
        super.initView()
        // Precondition: CommonJumpUtil must hold a MemberBean here, because the non-null cast
        // throws rather than leaving member null.
        member = CommonJumpUtil.getsMemberBean() as MemberBean
        registerOnClickListener(binding.avatarRoot.id)
        registerOnClickListener(binding.clPersonProfile.id)
        registerOnClickListener(binding.nicknameRoot.id)
        registerOnClickListener(binding.tvDeleteMember.id)
    }

    /**
     * Does nothing until member is set. Shows nickName when it is non-empty and otherwise the real
     * name, so a nickName of "" with name "Ann" shows "Ann". The avatar is loaded only when
     * photoBean exists.
     */
    internal fun refreshMemberInfo() {
        if (member == null) {
            return
        }
        binding.tvNicknameContent.text =
            if (!member?.nickName.isNullOrEmpty()) member?.nickName else member?.name
        binding.ivPhoto.apply {
            member?.photoBean?.let {
                AvatarLoader.loadAvatar(it.avatar, it.avatarId, it.photo, this)
            }
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            binding.clPersonProfile.id -> {
                val bundle = Bundle()
                // Copies the identity fields into a parcelable; if member is null, the object
                // keeps its defaults and is still put in the bundle.
                val personalProfileInfo =
                    PersonalProfileInfo().apply {
                        member?.let { memberBean ->
                            this.name = memberBean.name
                            this.eid = memberBean.eid
                            this.passport = memberBean.photoBean?.passport
                            this.age = memberBean.photoBean?.age
                            this.birthInfo = memberBean.photoBean?.dobInfo?.en
                            this.sex = memberBean.photoBean?.sex
                            this.nation = memberBean.photoBean?.nationality
                        }
                    }
                bundle.putParcelable(
                    "keyPersonalInfo",
                    personalProfileInfo
                )
                a_2.A(
                    MNavigator.FragmentBuilder(requireActivity()),
                    2,
                    "al://app/my/PersonalProfileFragment",
                    bundle
                )
            }
            binding.avatarRoot.id -> {
                val bundle = Bundle()
                val avatarInfo =
                    PersonaMemberAvatarInfo().apply {
                        this.eid = member?.eid
                        this.uid = member?.uid
                        this.memberAvatar = member?.photoBean?.avatar
                        this.memberAvatarId = member?.photoBean?.avatarId
                        this.memberPhoto = member?.photoBean?.photo
                    }
                // The avatar info object is not put in the bundle; it is stored on CommonJumpUtil,
                // and the bundle carries only a boolean flag and the avatar id.
                bundle.putBoolean("keyMemberAvatarInfo", true)
                bundle.putString("keyAvatarId", member?.photoBean?.avatarId)
                CommonJumpUtil.setsMemberAvatarInfo(avatarInfo)
                a_2.A(
                    MNavigator.FragmentBuilder(requireActivity()),
                    2,
                    "al://app/my/AvatarFragment",
                    bundle
                )
            }
            binding.nicknameRoot.id -> {
                // The editor is prefilled from the label only when a nickname exists. When the
                // label shows the fallback real name, the editor opens empty instead.
                val oldNickName = if (!member?.nickName.isNullOrEmpty()) {
                    binding.tvNicknameContent.text.toString()
                } else {
                    null
                }
                val title = getString(R.string.string_my_edit_nickname)
                val activity = requireActivity()
                val saveCallback = NickNameSaveCallback(this@MembersManagementFragment)
                val hintRes = R.string.string_my_edit_nickname_hit
                val dialog = ALCommonDialog(activity)
                val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_edit_content, null)
                dialog.setContentView(contentView)
                dialog.setGravity(Gravity.BOTTOM)
                val closeArrow = contentView.findViewById<AppCompatImageView>(R.id.iv_close_arrow)
                val save = contentView.findViewById<AppCompatTextView>(R.id.t_save)
                val content = contentView.findViewById<AppCompatEditText>(R.id.e_content)
                val titleView = contentView.findViewById<AppCompatTextView>(R.id.t_title)
                val count = contentView.findViewById<AppCompatTextView>(R.id.t_count)
                val clear = contentView.findViewById<AppCompatImageView>(R.id.i_close)
                // Shared touch position for the close arrow's touch handling
                val touchPosition = FloatArray(1)
                content.setHint(hintRes)
                closeArrow.setOnTouchListener(DialogSlideTouchListener(touchPosition, dialog))
                closeArrow.setOnClickListener(DialogDismissListener(dialog, 3))
                titleView.text = title
                content.inputType = InputType.TYPE_CLASS_TEXT
                content.setLines(1)
                // Input is capped at 50 characters, and the same limit is passed to the text
                // watcher while the counter view stays hidden.
                content.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                count.visibility = View.GONE
                // With a prior nickname, the field is prefilled, the clear icon is shown and
                // editedNickName is seeded. Without one, save starts disabled and the clear icon
                // is hidden.
                if (oldNickName != null) {
                    content.setText(oldNickName)
                    clear.visibility = View.VISIBLE
                    editedNickName = oldNickName
                } else {
                    save.isEnabled = false
                    clear.visibility = View.GONE
                }
                content.addTextChangedListener(
                    EditContentTextWatcher(clear, save, true, this, 0, count, 50)
                )
                clear.setOnClickListener(ClearContentClickListener(content, clear, 1))
                save.setOnClickListener(SaveContentClickListener(saveCallback, content, dialog, 1))
                // A view keeps only one click listener, so this replaces the one set on closeArrow
                // above, and this DialogDismissListener is the one that runs.
                closeArrow.setOnClickListener(DialogDismissListener(dialog, 4))
                dialog.setOnDismissListener(EditDialogDismissListener(activity, content))
                dialog.show()
            }
            binding.tvDeleteMember.id -> {
                val dialog = ALCommonDialog(requireActivity())
                val view =
                    LayoutInflater.from(requireActivity())
                        .inflate(doh.health.mymodule.R.layout.dialog_delete_family_member, null)
                dialog.setContentView(view)
                dialog.setGravity(Gravity.CENTER)
                val cancel = view.findViewById<AppCompatTextView>(R.id.tv_cancel)
                val delete = view.findViewById<AppCompatTextView>(R.id.tv_delete)
                cancel.setOnClickListener(DialogDismissListener(dialog, 2))
                // The confirm button passes the open dialog and this fragment to deleteMember,
                // which dismisses the dialog before any request.
                delete.setOnClickListener {
                    deleteMember(dialog, this)
                }
                dialog.show()
            }
        }
    }

    /**
     * These functions take the fragment as an argument and can read its private member, because a
     * companion object shares the class's private scope.
     */
    companion object {
        const val PLACEHOLDER_ZERO = 0

        /**
         * Builds a UserMemberInfoParam from the new nickname plus the member's eid and uid,
         * copying avatar fields only when photoBean exists. It then sends the param to
         * updateFamilyMember with an UpdateMemberCallback built from the presenter's activity and
         * loading text.
         */
        fun updateMemberNickName(membersManagement: MembersManagementFragment, nickName: String?) {
            val param = UserMemberInfoParam()
            param.nickName = nickName
            param.eid = membersManagement.member?.eid
            param.uid = membersManagement.member?.uid
            if (membersManagement.member?.photoBean != null) {
                param.avatar = membersManagement.member?.photoBean?.avatar
                // avatarId is parsed as a Long: "42" becomes 42, an unparsable value such as "a12"
                // is logged and replaced by 0, and a null id leaves the field unset.
                try {
                    if (membersManagement.member?.photoBean?.avatarId != null) {
                        param.avatarId = membersManagement.member?.photoBean?.avatarId?.toLong()
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    param.avatarId = PLACEHOLDER_ZERO.toLong()
                }
            }
            // The cast assumes mPresenter is the MembersManagementPresenter returned by
            // createPresenter.
            val membersManagementPresenter = membersManagement.mPresenter as MembersManagementPresenter
            val activity = membersManagementPresenter.requireActivity()
            val loadingText = membersManagementPresenter.requireActivity().getString(R.string.loading)
            val observer = UpdateMemberCallback(membersManagementPresenter, param, activity, loadingText)
            // The request body is the Gson JSON of the whole param, sent with a UTF-8 JSON media
            // type.
            val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(param)
            )
            RequestManager.execute(observer, RequestManager.getApiService().updateFamilyMember(body))
        }

        fun deleteMember(dialog: ALCommonDialog, membersManagement: MembersManagementFragment) {
            dialog.dismiss()
            val membersManagementPresenter = membersManagement.mPresenter as MembersManagementPresenter
            val eid = membersManagement.member?.eid
            val uid = membersManagement.member?.uid
            // A request is sent when at least one id is non-empty. For example, a null eid with
            // uid "u1" still sends, and the "eid" entry in the map holds null.
            if (!eid.isNullOrEmpty() || !uid.isNullOrEmpty()) {
                val params = hashMapOf("eid" to eid, "uid" to uid)
                val activity = membersManagementPresenter.requireActivity()
                val loadingText = ResourceUtils.getString(R.string.loading)
                RequestManager.execute(
                    DeleteMemberCallback(membersManagementPresenter, eid, uid, activity, loadingText),
                    RequestManager.getApiService().removeFamilyMember(params)
                )
            }
        }
    }

    /**
     * Posts the saved param on the same bus key that initData observes, then updates the cached
     * nickName and redraws. The local update is skipped when member is null.
     */
    override fun showMemberInfo(param: UserMemberInfoParam) {
        LiveEventBus.get<UserMemberInfoParam>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS").post(param)
        if (member != null) {
            member?.nickName = param.nickName
            refreshMemberInfo()
        }
    }

    /**
     * Falls back to unknownError when message is null or empty and posts the chosen text on the
     * bus. It then calls backupFragment on the fragment manager only when one is present.
     */
    override fun showMemberError(message: String?, unknownError: String?) {
        val errorMessage = if (message.isNullOrEmpty()) {
            unknownError
        } else {
            message
        }
        LiveEventBus.get<String>("EVENT_REMOVE_FAMILY_MEMBER_SUCCESS").post(errorMessage)

        getMFragmentManager()?.backupFragment(this@MembersManagementFragment)
    }

    override fun statusBarLightColor() = R.color.color_D5EFF1
}
