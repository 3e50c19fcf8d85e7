/*
 * Fragment that lists the user's family members in a horizontal strip and, for the selected
 * member, fills up to three card slots with passes, certificates and vaccination records. initData
 * asks the presenter for the members, and showMemberList picks one member and calls
 * loadMemberData, whose detail, certificate and vaccination requests come back through
 * showMemberDetail, showCertificates and showVaccinationRecord. The card views exist only after
 * showModuleConfig has inflated them into slots, so pass and certificate results that arrive
 * earlier are stored but not drawn. The selected member and a cached pass detail list are shared
 * through CommonJumpUtil, and that cache decides whether a pass tap first asks the presenter to
 * load passes or goes straight to the passes page. Event bus observers reload the list, refresh
 * the selected member or remove a member when other screens report changes.
 */
package doh.health.mymodule.ui

import ai.security.rootbeer.a_2
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ellaria.framework.app.manage.MNavigator
import com.ellaria.framework.app.mvp.BasePresenter
import config.ConfigConstants
import doh.health.baselib.R
import doh.health.baselib.beans.AlhosnPassesBean
import doh.health.baselib.beans.AlhosnPassesListBean
import doh.health.baselib.beans.CertificateItemBean
import doh.health.baselib.beans.CertificateListBean
import doh.health.baselib.beans.FamilyMemberInfoBean
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.MemberList
import doh.health.baselib.beans.ModuleConfigListBean
import doh.health.baselib.beans.VaccinationRecordBean
import doh.health.baselib.beans.VaccineRecordBean
import doh.health.baselib.ui.adapter.NormalVaccineProcessAdapter
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.dialog.DialogUtils
import doh.health.baselib.ui.widget.MediumBoldTextView
import doh.health.baselib.ui.widget.MyItemDecoration
import doh.health.baselib.ui.widget.MyItemDecoration2
import doh.health.baselib.ui.widget.photoview.SelectAvatarView
import doh.health.baselib.ui.widget.refresh.DeliveryFooter
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.baselib.storage.UserStorage
import doh.health.mymodule.databinding.FragmentMyFamilymembersBinding
import doh.health.mymodule.databinding.LayoutItemMyBinding
import doh.health.mymodule.ui.adapter.CertificateAdapter1
import doh.health.mymodule.ui.adapter.CertificateAdapter2
import doh.health.mymodule.ui.adapter.FamilyMembersAdapter
import doh.health.mymodule.ui.adapter.MyPassAdapter
import doh.health.mymodule.ui.adapter.listener.OnItemClickListener
import doh.health.mymodule.ui.mvp.contact.MyContact
import presenter.FamilyMembersPresenter
import utils.AvatarLoader
import utils.DensityUtil
import utils.ImageLoader2
import java.util.ArrayList

/**
 * Shows the family members and the passes, certificates and vaccination records
 * of the selected member.
 */
class MyFamilyMembersFragment : ALBaseFragment<MyContact.IMyFamilyMembersView, FamilyMembersPresenter>(), MyContact.IMyFamilyMembersView {
    /**
     * Serves as both the default member position and its lower bound.
     */
    companion object {
        const val defaultInt = 0
    }

    /**
     * Assigned in createContentView, and every other method reads it, so none of them may run
     * before that.
     */
    private lateinit var membersBinding: FragmentMyFamilymembersBinding

    /**
     * Built in initData; showMemberList and removeMemberById rely on it being set by then.
     */
    private lateinit var familyMembersAdapter: FamilyMembersAdapter
    /**
     * Created on the first non-empty pass list and reused on later calls, which only swap its
     * data.
     */
    private var passAdapter: MyPassAdapter? = null
    private var vaccineProcessAdapter: NormalVaccineProcessAdapter? = null

    /**
     * This view and the four below are set together in showModuleConfig when the pass module is
     * listed; showPasses returns early while healthCardView is null, and the other users
     * dereference them with !!.
     */
    private var healthCardView: View? = null
    private var passRecyclerView: RecyclerView? = null
    private var noPassView: View? = null
    private var editPassListView: AppCompatTextView? = null
    private var viewAllPassesView: AppCompatTextView? = null

    /**
     * Grid used for 2 or for 4 and more certificates; the next field holds the list of trailing
     * items for the 3-certificate layout.
     */
    private var certificateRecyclerView: RecyclerView? = null
    private var certificate3RecyclerView: RecyclerView? = null
    private var certificateCardView: View? = null
    private var certificateCardBinding: LayoutItemMyBinding? = null
    /**
     * Flat list of every certificate item from the last non-empty showCertificates call, each
     * tagged with its group's type.
     */
    private var certificateItems: ArrayList<CertificateItemBean>? = null

    private var vaccinationCardView: View? = null
    private var vaccinationCardBinding: LayoutItemMyBinding? = null

    private var passCardBinding: LayoutItemMyBinding? = null

    /**
     * Last list accepted by showMemberList, or null before that; whether it holds members decides
     * between the first-load and reload branches.
     */
    private var memberList: MemberList? =null
    /**
     * Source of the eid and uid for every per-member request and navigation below.
     */
    private var selectedMember: MemberBean? = null

    /**
     * Unfiltered list from the last showPasses call; the passes page receives this whole list, not
     * only the status-1 passes shown on the card.
     */
    private var passesBean: AlhosnPassesListBean? = null
    private var vaccinationBean: VaccinationRecordBean? = null

    /**
     * Comes from the "position" argument and is pulled back to 0 whenever it is past the end of
     * the list.
     */
    private var currentPosition = defaultInt
    /**
     * Stays false until showModuleConfig runs; while false, updateCardVisibility requests the
     * config instead of resetting the pass card.
     */
    private var moduleConfigLoaded:Boolean = false

    /**
     * Each observer is kept in a field so initData registers it at most once, even if initData
     * runs again on the same instance.
     */
    private var onAddMemberListener: Observer<Any>? = null
    private var onRemoveMemberListener: Observer<Any>? = null
    private var onUpdateMemberListener: Observer<Any>? = null
    private var onPassRefreshListener: Observer<Any>? = null
    private var onMemberRemoveListener: Observer<Any>? = null

    override fun createPresenter(): FamilyMembersPresenter {
        return FamilyMembersPresenter()
    }

    override fun initData() {
        super.initData()
        val position = getIntFromBundle("position")
        // A negative argument is raised to 0, e.g. -1 becomes 0.
        currentPosition = position.coerceAtLeast(defaultInt)

        // Request the list of family members
        (mPresenter as FamilyMembersPresenter).loadFamilyMembers(true, false)

        // Snapshot of the field; while it is null or empty, the selection block below is skipped
        // and the strip starts empty.
        val memberList = this.memberList
        membersBinding.rvMembers.layoutManager =
            LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL, false
            )
        // The adapter calls back for each row with that row's avatar view, and the presenter's
        // answer reaches showMemberDetail with the view so the avatar can be loaded.
        familyMembersAdapter = FamilyMembersAdapter(requireActivity(), false, object : FamilyMembersAdapter.OnFamilyMemberGetPhotoListener {
            override fun onFamilyMemberGetPhoto(avatar: SelectAvatarView?, bean: MemberBean?) {
                (mPresenter as FamilyMembersPresenter).loadMemberDetail(bean?.eid, bean?.uid, avatar, bean)
            }
        })
        // Clears every selection flag and then marks one member; e.g. position 5 with 3 members
        // falls back to index 0.
        if (!memberList?.list.isNullOrEmpty()) {
            val list = this.memberList!!.list!!
            for (member in list) {
                member.select = false
            }
            if (currentPosition >= list.size) currentPosition = defaultInt
            // Select the member at the requested position
            list[currentPosition].select = true
        }
        familyMembersAdapter.setViewData(memberList?.list)
        // A tap selects that member and shows its cards.
        familyMembersAdapter.onItemClickListener = OnItemClickListener { _, position ->
            familyMembersAdapter.setCurrSelectHolder(position, membersBinding.rvMembers)
            // The field must be set before the next three calls, because each of them reads
            // selectedMember.
            selectedMember = familyMembersAdapter.getItem(position)
            CommonJumpUtil.setsMemberBean(selectedMember)
            updateNickname()
            loadMemberData(selectedMember)
        }
        membersBinding.rvMembers.adapter = familyMembersAdapter
        // Caps the strip's width at the screen width minus 70 dp; e.g. if dp2px(70f) gives 210 px,
        // a 1080 px screen allows 870 px.
        membersBinding.rvMembers.setMaxWidth(ConfigConstants.screenWidth() - DensityUtil.dp2px(70f))

        // With no list yet, this hides the cards and shows the empty view until the first list
        // arrives.
        updateCardVisibility(this.memberList, currentPosition)

        if (onAddMemberListener == null) {
            // Unlike the remove and update events, the add event reloads with the two flags
            // swapped, (false, true).
            onAddMemberListener = Observer<Any> {
                (mPresenter as FamilyMembersPresenter).loadFamilyMembers(false, true)
            }
            LiveEventBus.get<Any>("EVENT_ADD_FAMILY_MEMBER_SUCCESS")
                .observe(this, onAddMemberListener!!)
        }
        if (onRemoveMemberListener == null) {
            onRemoveMemberListener = Observer<Any> {
                loadFamilyMemberList()
            }
            LiveEventBus.get<Any>("EVENT_REMOVE_FAMILY_MEMBER_SUCCESS")
                .observe(this, onRemoveMemberListener!!)
        }
        if (onUpdateMemberListener == null) {
            onUpdateMemberListener = Observer<Any> {
                loadFamilyMemberList()
            }
            LiveEventBus.get<Any>("EVENT_UPDATE_FAMILY_MEMBER_SUCCESS")
                .observe(this, onUpdateMemberListener!!)
        }
        if (onPassRefreshListener == null) {
            onPassRefreshListener = Observer<Any> {
                // The payload is cast to String inside refreshMemberOnEvent, so this event must
                // carry an eid or uid string.
                refreshMemberOnEvent(it)
            }
            LiveEventBus.get<Any>("EVENT_ALHOSN_REFRESH")
                .observe(this, onPassRefreshListener!!)
        }
        if (onMemberRemoveListener == null) {
            onMemberRemoveListener = Observer<Any> {
                // The payload must be a String; any other type throws ClassCastException here.
                removeMemberById(it as String)
            }
            LiveEventBus.get<Any>("EVENT_MEMBER_REMOVE")
                .observe(this, onMemberRemoveListener!!)
        }
    }

    override fun initView() {
        membersBinding.swipeRefreshLayout.setEnableRefresh(false)// Disable refreshing
        membersBinding.swipeRefreshLayout.setEnableLoadMore(true)// Enable LoadMore
        // A tap here opens verification with type 0, while the add-member dialog uses type 1.
        membersBinding.memberInfoLayout.setOnClickListener {
            openIdentityVerification(0)
        }

        // The fragment itself is the listener, so taps reach onClick below.
        membersBinding.btnAddMember.setOnClickListener(this)
    }

    override fun createContentView(): View {
        membersBinding = FragmentMyFamilymembersBinding.inflate(layoutInflater)
        val smartRefreshExtraLayout: SmartRefreshLayout = membersBinding.swipeRefreshLayout
        // Footer shown while loading more, since refresh is turned off in initView and load-more
        // is turned on.
        smartRefreshExtraLayout.setRefreshFooter(DeliveryFooter(context))
        return  membersBinding.root
    }
    override fun onClick(view: View) {
        super.onClick(view)
        // Only the add-member button is handled; other views fall through to the base class only.
        if (view == membersBinding.btnAddMember) {
            if (!UserStorage.isVerified()) {
                // Unverified users have to verify their identity first
                DialogUtils.showVerifyDialog(requireActivity()) {
                    openIdentityVerification(1)
                }
                return
            }
            // Go to Add Family
            a_2.A(
                MNavigator.FragmentBuilder(requireActivity()), 2,
                "al://app/my/addFamilyMemberFragment", Bundle()
            )
        }

    }

    override fun onCreateView(): Int {
        return -1
    }

    override fun statusBarLightColor(): Int {
        return R.color.color_F5F7FD
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear some stored data.
        CommonJumpUtil.setsMemberBean(null)
        CommonJumpUtil.setsDetailListBean(null)
    }

    /**
     * Opens the passes list page at the given position.
     */
    override fun showMemberCount(count: Int) {
        // The received number is passed on as the start position of the passes page.
        showPasses(count)
    }

    /**
     * Show the list of members and load the data of the selected member.
     */
    override fun showMemberList(memberList: MemberList?, fromAddMember: Boolean) {
        // A null or empty result leaves the strip and cards exactly as they were.
        if (memberList == null || memberList.list.isNullOrEmpty()) return

        // A list was shown before: select the newly added last member, or keep the current one.
        this.memberList?.let {list ->
            if (!list.list.isNullOrEmpty() && list.list!!.isNotEmpty()) {
                // This branch runs on every reload once a non-empty list was shown, not only after
                // an add. After an add the last member is selected, otherwise the current member
                // stays selected, or the first one when it is gone. Only one member is selected.
                val selectedIndex = with(memberList.list!!) {
                    forEach { it.select = false }
                    // Matches on both eid and uid; e.g. with A selected and a new list [B, A, C],
                    // kept is 1; if A is gone, -1 is raised to 0; after an add with 4 members,
                    // index 3 is chosen.
                    val kept = indexOfFirst {
                        TextUtils.equals(it.eid, selectedMember?.eid) && TextUtils.equals(it.uid, selectedMember?.uid)
                    }
                    val selected = if (fromAddMember) this.size - 1 else kept.coerceAtLeast(0)
                    this[selected].select = true
                    selected
                }

                // The new list goes into the adapter before getItem, so selectedIndex refers to
                // the new rows.
                familyMembersAdapter.setViewData(memberList.list)
                selectedMember = familyMembersAdapter.getItem(selectedIndex)
                updateNickname()
                loadMemberData(selectedMember)

                this.memberList = memberList
                if (fromAddMember) {// Receive new additions
                    // Posted so the scroll runs after the strip has laid out the new rows.
                    membersBinding.rvMembers.post {
                        membersBinding.rvMembers.scrollToPosition(familyMembersAdapter.itemCount - 1)
                    }
                }

                CommonJumpUtil.setsMemberBean(selectedMember)

                return
            }
        }

        // First load of the list
        if (currentPosition >= memberList.list!!.size) {
            // E.g. a saved position of 4 with 2 members starts at index 0.
            currentPosition = defaultInt
        }
        val index = currentPosition

        this.memberList = memberList
        // Only this member is flagged here; flags on the other members are left as the presenter
        // delivered them.
        this.memberList!!.list!![index].select = true

        familyMembersAdapter.setViewData(this.memberList?.list)
        // This call also loads the chosen member's data, so this branch makes no separate
        // loadMemberData call.
        updateCardVisibility(memberList, index)

        selectedMember = this.memberList!!.list!![index]
        updateNickname()

        // Position 0 is already in view, so only a later position needs a scroll.
        if (currentPosition > 0) {
            membersBinding.rvMembers.post {
                membersBinding.rvMembers.scrollToPosition(currentPosition)
            }
        }
        // The member count is posted only on this first-load path, not on reloads.
        LiveEventBus.get<Any>("EVENT_MEMBER_LIST_COUNT").post(this.memberList!!.list!!.size)

        CommonJumpUtil.setsMemberBean(selectedMember)
    }

    /**
     * Show the cards when there are members, else the empty view.
     */
    private fun updateCardVisibility(memberList: MemberList?, index: Int) {
        if (memberList == null || memberList.list.isNullOrEmpty()) {
            // No members
            membersBinding.itemCard1.container.visibility = View.GONE
            membersBinding.itemCard2.container.visibility = View.GONE
            membersBinding.itemCard3.container.visibility = View.GONE
            membersBinding.memberInfoLayout.visibility = View.GONE
            membersBinding.emptyView.visibility = View.VISIBLE
        } else {
            membersBinding.memberInfoLayout.visibility = View.VISIBLE
            membersBinding.emptyView.visibility = View.GONE

            // Card slots are built by showModuleConfig, so the config is requested only once the
            // list is non-empty; afterwards, the pass card is reset to its empty state while the
            // new member's passes load.
            if (!moduleConfigLoaded)  {
                (mPresenter as FamilyMembersPresenter).loadModuleConfig()
            } else {
                // Skipped when the config listed no pass module, because then passCardBinding was
                // never set.
                passCardBinding?.let { passCardBinding ->
                    passCardBinding.container.visibility = View.VISIBLE
                    viewAllPassesView!!.visibility = View.GONE
                    noPassView!!.visibility = View.VISIBLE
                    passRecyclerView!!.visibility = View.GONE
                    editPassListView!!.visibility = View.GONE
                }
            }
            // index must be within the list; both callers pass 0 or a position already checked
            // against the list size.
            loadMemberData(memberList.list!![index])
        }
    }

    /**
     * Show/set the name
     */
    private fun updateNickname() {
        // An empty nickname counts as missing, so the real name is shown instead.
        membersBinding.tvMemberName.text = if (!selectedMember?.nickName.isNullOrEmpty())
            selectedMember?.nickName
        else selectedMember?.name
    }

    /**
     * Load the passes, certificates and vaccination records of the member.
     */
    private fun loadMemberData(memberBean: MemberBean?) {
        if (memberBean == null) return

        val eid = memberBean.eid
        val uid = memberBean.uid
        // Only a member with an eid or uid can be queried
        if (!eid.isNullOrEmpty() || !uid.isNullOrEmpty()) {
            // Dropping the cached pass detail list makes the next pass tap ask the presenter again
            // for this member instead of reusing the previous member's data.
            CommonJumpUtil.setsDetailListBean(null)

            (mPresenter as FamilyMembersPresenter).loadMemberDetail(
                eid, uid
            )
            (mPresenter as FamilyMembersPresenter).loadMemberCertificates(
                eid, uid
            )
            (mPresenter as FamilyMembersPresenter).loadVaccinationRecord(
                eid, uid
            )
        }
    }

    /**
     * Show details
     */
    override fun showMemberDetail(
        memberDetail: FamilyMemberInfoBean?, selectAvatarView: SelectAvatarView?, memberBean: MemberBean?) {
        if (memberDetail == null) return
        // The detail is kept on the member bean even when there is no avatar view to fill.
        memberBean?.photoBean = memberDetail
        // Only the strip's rows hand a view; the selected member's own load shows no avatar.
        selectAvatarView ?: return
        // The avatar, avatar id and photo fields all go to AvatarLoader, which draws into the
        // row's image.
        AvatarLoader.loadAvatar(
            memberDetail.avatar, memberDetail.avatarId,
            memberDetail.photo, selectAvatarView.avator
        )
    }

    /**
     * Reload the family member list.
     */
    private fun loadFamilyMemberList() {
        (mPresenter as FamilyMembersPresenter).loadFamilyMembers(true, false)
    }

    /**
     * Show the certificate on the card.
     */
    override fun showCertificates(certificates: CertificateListBean?) {
        // A null result hides the inner card but still falls through to attach the view-all
        // listener, which then does nothing because viewAllCertificates returns on null.
        if (certificates == null) {
            certificateCardView?.findViewById<ConstraintLayout>(R.id.card)?.visibility = View.GONE
        }

        certificateCardView?.findViewById<TextView>(R.id.tv_view_all_certificates)
            ?.setOnClickListener {
            viewAllCertificates(certificates)
        }

        // Also stops when the certificate card has not been inflated, meaning the config has not
        // loaded or has no certificate module.
        if (certificates == null
            || certificateCardView == null
            || certificateCardBinding == null
        ) return
        if (certificates.list.isNullOrEmpty()) {
            certificateCardView!!.findViewById<ConstraintLayout>(R.id.card).visibility = View.GONE
            return
        }

        certificateCardView!!.findViewById<ConstraintLayout>(R.id.card).visibility = View.VISIBLE
        val certificateItemList = ArrayList<CertificateItemBean>()
        // Flattens the groups, skipping null groups, empty groups and null items; e.g. groups X[a,
        // b], null, Y[], Z[c] give [a(X), b(X), c(Z)], a size of 3.
        for (i in 0 until certificates.list!!.size) {
            val groupItem = certificates.list!![i] ?: continue
            if (groupItem.list.isNullOrEmpty()) continue
            for (i1 in 0 until groupItem.list!!.size) {
                val item = groupItem.list!![i1] ?: continue
                item.type = groupItem.type
                certificateItemList.add(item)
            }
        }
        this.certificateItems = certificateItemList

        val layout1 = certificateCardView!!.findViewById<ConstraintLayout>(R.id.certificate_layout1)
        val layout3 = certificateCardView!!.findViewById<LinearLayout>(R.id.certificate_layout3)

        // The list is looked up and decorated only once, because each addItemDecoration call would
        // add another 10 dp spacing on top of the last.
        if (certificate3RecyclerView == null) {
            certificate3RecyclerView =
                certificateCardView!!.findViewById<RecyclerView>(R.id.rv_certificate_3)
            certificate3RecyclerView?.addItemDecoration(
                MyItemDecoration(
                    DensityUtil.dp2px(10f), 0, 0, 0, 0
                )
            )
        }

        certificateCardBinding!!.container.visibility = View.VISIBLE
        val size = certificateItemList.size
        // The layout depends on the count: 1 uses one large tile, 3 uses a large tile plus two
        // small items, and any other count, including 0 when every group was empty, uses the grid.
        when(size) {
            1 -> {
                layout1.visibility = View.VISIBLE
                certificateRecyclerView?.visibility = View.GONE
                layout3.visibility = View.GONE

                // A single colour gives a solid fill and several give a top-to-bottom gradient;
                // alpha comes from the first entry, e.g. a transparency of 0.8 gives 204. With no
                // colours, the tile keeps its old background.
                val gradientDrawable = GradientDrawable()
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                val colorList = certificateItemList[0].colorList
                if (!colorList.isNullOrEmpty()) {
                    if (colorList.size == 1) {
                        // A null colour value falls back to white.
                        gradientDrawable.setColor(
                            Color.parseColor(
                                colorList[0].value ?: "#FFFFFF"
                            )
                        )
                    } else {
                        val gradientColors = IntArray(colorList.size)
                        for (cIndex in 0 until colorList.size) {
                            gradientColors[cIndex] = Color.parseColor(
                                colorList[cIndex].value
                            )
                        }
                        gradientDrawable.colors = gradientColors
                    }
                    gradientDrawable.cornerRadius = DensityUtil.dp2px(15f).toFloat()
                    gradientDrawable.alpha = (colorList[0].transparency * 255).toInt()
                    layout1.background = gradientDrawable
                }

                val tvName = certificateCardView!!.findViewById<MediumBoldTextView>(
                    R.id.tv_certificate_name1
                )
                val ivIcon = certificateCardView!!.findViewById<AppCompatImageView>(
                    R.id.iv_certificate1
                )

                tvName.text = certificateItemList[0].name?.`get`()
                ImageLoader2.loadImage(
                    certificateItemList[0].homeIcon,
                    ivIcon
                )

                // Tapping the large tile opens the detail of item 0.
                layout1.setOnClickListener {
                    loadFirstCertificateDetail(certificateItemList)
                }
            }
            3 -> {
                layout3.visibility = View.VISIBLE
                certificateRecyclerView?.visibility = View.GONE
                layout1.visibility = View.GONE

                val tvName = certificateCardView!!.findViewById<MediumBoldTextView>(
                    R.id.tv_certificate_name3_1
                )
                val ivIcon = certificateCardView!!.findViewById<AppCompatImageView>(
                    R.id.iv_certificate3_1
                )
                tvName.text = certificateItemList[0].name?.`get`()
                ImageLoader2.loadImage(
                    certificateItemList[0].homeIcon,
                    ivIcon
                )
                val itema = certificateCardView!!.findViewById<ConstraintLayout>(
                    R.id.certificate_layout3_1
                )

                val gradientDrawable = GradientDrawable()
                gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                val colorList = certificateItemList[0].colorList
                if (!colorList.isNullOrEmpty()) {
                    if (colorList.size == 1) {
                        gradientDrawable.setColor(
                            Color.parseColor(
                                colorList[0].value ?: "#FFFFFF"
                            )
                        )
                    } else {
                        val gradientColors = IntArray(colorList.size)
                        for (cIndex in 0 until colorList.size) {
                            gradientColors[cIndex] = Color.parseColor(
                                colorList[cIndex].value ?: "#FFFFFF"
                            )
                        }
                        gradientDrawable.colors = gradientColors
                    }
                    gradientDrawable.cornerRadius = DensityUtil.dp2px(15f).toFloat()
                    gradientDrawable.alpha = (colorList[0].transparency * 255).toInt()
                    itema.background = gradientDrawable
                }
                val adapter1 = CertificateAdapter1(requireActivity())
                // Items 1 and 2 go to the small list, so loadNextCertificateDetail adds 1 to the
                // tapped position; e.g. position 0 opens item 1.
                adapter1.setData(certificateItemList.subList(1, 3))
                certificate3RecyclerView?.adapter = adapter1

                itema.setOnClickListener {
                    loadCertificateDetailOfFirst(certificateItemList)
                }
                adapter1.setOnItemClickListener { position ->
                    loadNextCertificateDetail(certificateItemList, position)
                }
            }
            else -> {
                certificateRecyclerView?.visibility = View.VISIBLE
                layout3.visibility = View.GONE
                layout1.visibility = View.GONE

                val adapter2 = CertificateAdapter2(requireActivity())
                // At most 4 items are shown; e.g. with 6 items, indexes 0 to 3 appear, and a
                // tapped position maps straight to the same index.
                if (certificateItemList.size > 4) {
                    adapter2.setData(certificateItemList.subList(0, 4))
                } else adapter2.setData(certificateItemList)
                certificateRecyclerView?.adapter = adapter2

                adapter2.setOnItemClickListener { position ->
                    loadCertificateDetailAt(certificateItemList, position)
                }
            }
        }
    }

    /**
     * Displays information about vaccination records.
     */
    override fun showVaccinationRecord(vaccinationRecord: VaccinationRecordBean?) {
        // Stored even when the vaccination card does not exist yet.
        vaccinationBean = vaccinationRecord
        val nipVaccineList = vaccinationRecord?.nipVaccineList
        val showList: List<VaccineRecordBean> = if (!nipVaccineList.isNullOrEmpty()) {
            // Only the first NIP vaccine record is shown on the card.
            nipVaccineList.subList(0, 1)
        } else {
            ArrayList()
        }

        // Nothing is drawn until showModuleConfig has inflated the vaccination card.
        vaccinationCardBinding?.let { vaccinationCardBinding ->
            vaccinationCardBinding.container.visibility = View.VISIBLE

            // The adapter and the list decoration are set up once; later calls only replace the
            // data.
            if (vaccineProcessAdapter == null) {
                vaccineProcessAdapter = NormalVaccineProcessAdapter(requireContext(), showList)
                vaccinationCardView!!.findViewById<RecyclerView>(R.id.r_vaccinationrecords).also {
                    it.adapter = vaccineProcessAdapter
                    it.layoutManager = LinearLayoutManager(
                        requireActivity(),LinearLayoutManager.VERTICAL, false)

                    it.addItemDecoration(MyItemDecoration(DensityUtil.dp2px(12f), 0, 0, 0, 0))
                }
            } else {
                vaccineProcessAdapter?.setViewData(showList)
            }

            with(vaccinationCardView!!.findViewById<ConstraintLayout>(R.id.cl_root)) {
                if (showList.isEmpty()) {
                    visibility = View.GONE
                } else visibility = View.VISIBLE

                // Tapping the record area opens the passes page at position 0, the same as the
                // pass card's links.
                setOnClickListener {
                    openPassesFromStart()
                }
            }
        }
    }

    /**
     * Show the pass information on the card
     */
    override fun showPasses(passesBean: AlhosnPassesListBean?) {
        // Stored before the guard, so a later navigation to the passes page still has the list
        // even if the card is missing.
        this.passesBean = passesBean
        if (healthCardView == null) return

        // The card is first switched to its has-passes state; showNoPasses switches it back when
        // nothing remains after filtering.
        passCardBinding!!.container.visibility = View.VISIBLE
        viewAllPassesView!!.visibility = View.VISIBLE
        noPassView!!.visibility = View.GONE
        passRecyclerView!!.visibility = View.VISIBLE
        editPassListView!!.visibility = View.VISIBLE

        if (this.passesBean != null
            && !this.passesBean!!.list.isNullOrEmpty()) {

            // Only passes with status 1 are shown.
            val list = arrayListOf<AlhosnPassesBean>()
            this.passesBean?.let { bean ->
                with(bean.list) {
                    // Keeps only status 1; e.g. statuses [1, 0, 1] leave two passes on the card.
                    for (itemIndex in 0 until this.size) {
                        if (this[itemIndex].status == 1) {
                            list.add(this[itemIndex])
                        }
                    }
                }
            }
            if (list.isEmpty()) {
                showNoPasses()
                return
            }

            // The adapter and its click listener are created once; later calls reuse the adapter,
            // set the new data and reattach it.
            if (passAdapter == null) {
                passAdapter = MyPassAdapter(requireActivity())
                passAdapter?.setOnItemClickListener { position ->
                    openPassesAfterLoad(position)
                }
                passAdapter?.setViewData(list)
                passRecyclerView!!.adapter = passAdapter
            } else {
                passAdapter?.setViewData(list)
                passRecyclerView!!.adapter = passAdapter
                passAdapter?.notifyDataSetChanged()
            }
            // Posted so the jump back to the first pass happens after the new items are laid out.
            passRecyclerView!!.post {
                passRecyclerView!!.scrollToPosition(0)
            }
        } else {
            showNoPasses()
        }
    }

    /**
     * No pass information is displayed at this position on the card.
     */
    private fun showNoPasses() {
        // Only the inner views change; the pass card container keeps its current visibility.
        viewAllPassesView!!.visibility = View.GONE
        noPassView!!.visibility = View.VISIBLE
        passRecyclerView!!.visibility = View.GONE
        editPassListView!!.visibility = View.GONE
    }

    /**
     * Adds the cards named in the module config to the card slots, followed by the vaccination card.
     */
    override fun showModuleConfig(moduleConfigList: ModuleConfigListBean?) {
        // Set before the null check, so a config without a module list is not requested again.
        moduleConfigLoaded = true
        val moduleList = moduleConfigList?.moduleList ?: return
        // Each matched module takes the next slot and other module names take none; e.g. passes,
        // other, certificates fill slots 0 and 1, and vaccination gets slot 2.
        var position = 0
        for (module in moduleList) {
            if (TextUtils.equals(module.module, "Alhosn Passes")) {
                passCardBinding = getMemberCardBinding(position++)
                // Inflated with attachToRoot false and then added, so the container's layout
                // params apply to the card.
                healthCardView = layoutInflater.inflate(
                    R.layout.layout_health_card, passCardBinding!!.container, false)
                passCardBinding!!.container.addView(healthCardView)

                viewAllPassesView = healthCardView!!.findViewById(R.id.tv_view_all_pass)
                noPassView = healthCardView!!.findViewById(R.id.iv_no_pass)
                passRecyclerView = healthCardView!!.findViewById(R.id.rv_card)
                editPassListView = healthCardView!!.findViewById(R.id.tv_edit_list)

                passRecyclerView!!.addItemDecoration(
                    MyItemDecoration(0, 0, DensityUtil.dp2px(10f), 0, 0)
                )

                // The card starts empty until showPasses fills it with the member's passes.
                showNoPasses()
                // All three links open the passes page from position 0.
                editPassListView!!.setOnClickListener {
                    openPassesFromStart()
                }
                noPassView!!.setOnClickListener {
                    openPassesFromStart()
                }
                viewAllPassesView!!.setOnClickListener {
                    openPassesFromStart()
                }
            } else if (TextUtils.equals(module.module, "Certificates")) {
                certificateCardBinding = getMemberCardBinding(position++)
                certificateCardView = layoutInflater.inflate(
                    R.layout.layout_certification_card,
                    certificateCardBinding!!.container, false)
                // Looked up and decorated only once, so a repeated config does not stack the 12 dp
                // spacing.
                if (certificateRecyclerView == null) {
                    certificateRecyclerView =
                        certificateCardView!!.findViewById<RecyclerView>(R.id.certificate_layout2)
                    certificateRecyclerView?.addItemDecoration(
                        MyItemDecoration2(
                            DensityUtil.dp2px(12f), 0, DensityUtil.dp2px(12f), 0
                        )
                    )
                }
                certificateCardBinding!!.container.addView(certificateCardView)
            }
        }

        // The vaccination card always goes in the slot after the matched modules.
        vaccinationCardBinding = getMemberCardBinding(position)
        vaccinationCardView = layoutInflater.inflate(
            R.layout.layout_vaccination_records,
            vaccinationCardBinding!!.container, false)
        vaccinationCardBinding!!.container.addView(vaccinationCardView)
    }

    /**
     * Obtain the corresponding card slot based on position.
     */
    private fun getMemberCardBinding(position: Int): LayoutItemMyBinding? {
        // There are three slots; any position above 2 gives null.
        return when (position) {
            0 -> membersBinding.itemCard1
            1 -> membersBinding.itemCard2
            2 -> membersBinding.itemCard3
            else -> null
        }
    }

    /**
     * Open the passes list page at the given position, loading the pass details first if needed.
     */
    private fun openPassesAfterLoad(position: Int) {
        // With no cached detail list, the presenter loads the member's passes with the position
        // and PASS_COUNT; otherwise the page opens at once. loadMemberData clears the cache, so
        // the first tap after a member change always goes through the presenter.
        if (CommonJumpUtil.getsDetailListBean() == null) {
            (mPresenter as FamilyMembersPresenter).loadPasses(
                position, selectedMember?.eid, selectedMember?.uid,
                (mPresenter as FamilyMembersPresenter).PASS_COUNT
            )
        } else showPasses(position)
    }

    /**
     * Opens the passes list page of the selected member at the given position.
     */
    private fun showPasses(position: Int) {
        val bundle = Bundle().apply {
            putInt("currentPos", position)
            // The page gets the full pass list and is told that the detail list already exists.
            putParcelableArrayList("canAddPassList", passesBean?.list as ArrayList<AlhosnPassesBean>)
            putBoolean("detailListBeanExist", true)
        }
        // Written again here so the opened page reads the currently selected member.
        CommonJumpUtil.setsMemberBean(selectedMember)
        a_2.A(
            MNavigator.FragmentBuilder(requireActivity()), 2,
            "al://app/home/AlhosnPassesListFragment", bundle
        )
    }

    /**
     * Open the identity verification page
     */
    private fun openIdentityVerification(type: Int) {
        val bundle = Bundle().apply {
            putInt("type", type)
        }
        a_2.A(
            MNavigator.FragmentBuilder(requireActivity()), 2,
            "al://app/my/IdentityVerificationFragment" , bundle
        )
    }

    /**
     * Access the certificate page.
     */
    private fun viewAllCertificates(certificates: CertificateListBean?) {
        // With no certificate data, the view-all link does nothing.
        if (certificates == null) return
        val bundle = Bundle()
        bundle.putString("eid", selectedMember?.eid)
        bundle.putString("uid", selectedMember?.uid)
        bundle.putParcelable("certificateListBean", certificates)
        a_2.A(
            MNavigator.FragmentBuilder(requireActivity()), 2,
            "al://app/home/CertificateFragment", bundle
        )
    }

    private fun refreshMemberOnEvent(it: Any) {
        // Reload the selected member's data when the event carries its eid or uid.
        val data = it as String
        // Matches the payload against either id; TextUtils.equals is null-safe, so with no member
        // selected nothing matches. Only the detail is reloaded here, not the certificates or
        // vaccinations.
        if (TextUtils.equals(selectedMember?.eid, data)
            || TextUtils.equals(selectedMember?.uid, data)) {
            (mPresenter as FamilyMembersPresenter).loadMemberDetail(
                selectedMember?.eid, selectedMember?.uid
            )
        }
    }

    private fun openPassesFromStart() {
        // Same flow as openPassesAfterLoad, fixed at position 0.
        if (CommonJumpUtil.getsDetailListBean() == null) {
            (mPresenter as FamilyMembersPresenter).loadPasses(
                0, selectedMember?.eid,
                selectedMember?.uid, (mPresenter as FamilyMembersPresenter).PASS_COUNT
            )
        } else showPasses(0)
    }

    private fun removeMemberById(eid: String) {
        // A result of -1 means no row has this eid, and then nothing changes.
        val memberIndex = familyMembersAdapter.getDeleteItem(eid)
        if (memberIndex > -1) {
            familyMembersAdapter.itemRemove(memberIndex)
            memberList?.list?.removeAt(memberIndex)
            // When the last member is removed, the empty list makes updateCardVisibility hide the
            // cards and show the empty view.
            if (familyMembersAdapter.itemCount == 0) {// In case no data remains
                updateCardVisibility(memberList, 0)
            } else {
                // The first remaining member is selected, whichever member was selected before,
                // and its cards are reloaded.
                val memberBean: MemberBean? = familyMembersAdapter.getItem(0)
                selectedMember = memberBean
                memberBean?.select = true

                CommonJumpUtil.setsMemberBean(selectedMember)
                familyMembersAdapter.notifyDataSetChanged()

                updateNickname()
                loadMemberData(selectedMember)
            }
        }
    }

    /**
     * Access the first certificate
     */
    private fun loadFirstCertificateDetail(certificateItemList: List<CertificateItemBean>) {
        (mPresenter as FamilyMembersPresenter).loadCertificateDetail(
            selectedMember?.eid, selectedMember?.uid,
            certificateItemList[0]
        )
    }

    /**
     * Access the certificate following the given index
     */
    private fun loadNextCertificateDetail(certificateItemList: List<CertificateItemBean>, index: Int) {
        (mPresenter as FamilyMembersPresenter).loadCertificateDetail(
            selectedMember?.eid, selectedMember?.uid,
            certificateItemList[index+1]
        )
    }

    /**
     * Access the first certificate
     */
    private fun loadCertificateDetailOfFirst(certificateItemList: List<CertificateItemBean>) {
        (mPresenter as FamilyMembersPresenter).loadCertificateDetail(
            selectedMember?.eid, selectedMember?.uid,
            certificateItemList[0]
        )
    }

    /**
     * Access the certificate at the given index
     */
    private fun loadCertificateDetailAt(certificateItemList: List<CertificateItemBean>, index: Int) {
        (mPresenter as FamilyMembersPresenter).loadCertificateDetail(
            selectedMember?.eid, selectedMember?.uid,
            certificateItemList[index]
        )
    }
}
