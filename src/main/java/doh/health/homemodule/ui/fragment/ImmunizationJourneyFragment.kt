/*
 * Shows one person's vaccination timeline, with identity details at the top and up to nine
 * schedule slots below, each filled from one NIPBean. initData chooses the subject once: a
 * MemberBean from CommonJumpUtil when the bundle flag memberBean is true, otherwise the signed-in
 * user from UserStorage, with AppCache as the fallback for nationality and passport. Both schedule
 * lists are taken from CommonJumpUtil first; if absent, they come from the cached vaccinationInfo
 * JSON parsed with Gson. initData writes to lateinit views that initView assigns, so initView must
 * run first. createContentView must run before both, because both use binding.
 */
package doh.health.homemodule.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView

import presenter.ImmunizationJourneyPresenter

import com.chad.library.adapter.base.a_2
import com.google.gson.Gson
import com.ellaria.framework.app.mvp.IBasePresenter

import listener.JourneyClickListener
import listener.JourneyScrollListener

import doh.health.baselib.R as BaseR
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.NIPBean
import doh.health.baselib.beans.VaccinationRecordBean
import doh.health.baselib.beans.VaccineRecordBean
import doh.health.baselib.storage.UserStorage
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.baselib.ui.widget.MediumBoldTextView
import doh.health.baselib.utils.CommonJumpUtil
import doh.health.homemodule.R
import doh.health.homemodule.databinding.FragmentImmunizationJourneyBinding
import doh.health.homemodule.mvp.contact.ImmunizationJourneyContact

import storage.AppCache

import utils.ImageLoader2
import utils.mask

class ImmunizationJourneyFragment : ALBaseFragment<ImmunizationJourneyContact.IImmunizationJourneyView, ImmunizationJourneyPresenter>(), IBasePresenter {

    /**
     * Set only when the memberBean bundle flag is true; while it is non-null, every identity field
     * below comes from it instead of UserStorage.
     */
    private var member: MemberBean? = null
    lateinit var binding: FragmentImmunizationJourneyBinding

    /**
     * Public and filled in initData; a non-empty eid takes priority over uid for the ID row.
     */
    var eid: String? = null
    var uid: String? = null
    /**
     * The colour resource returned by statusBarLightColor.
     */
    private var statusBarColorRes = BaseR.color.color_D5EFF1

    /**
     * These views are looked up by id in initView rather than through binding, so reading any of
     * them before initView throws.
     */
    lateinit var facePhotoView: ImageView
    lateinit var eidHintView: AppCompatTextView
    lateinit var passportHintView: AppCompatTextView
    lateinit var nameView: MediumBoldTextView
    lateinit var nationalityView: MediumBoldTextView
    lateinit var birthView: MediumBoldTextView
    lateinit var eidView: MediumBoldTextView
    lateinit var passportView: MediumBoldTextView
    override fun createContentView(): View {
        binding = FragmentImmunizationJourneyBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): ImmunizationJourneyPresenter {
        return ImmunizationJourneyPresenter()
    }

    override fun initData() {
        // When the flag is false, member stays null and the signed-in user's data is shown.
        if (getBooleanFromBundle("memberBean")) {
            member = CommonJumpUtil.getsMemberBean()
        }

        // The photo comes from the member's photoBean when a member is set, otherwise from
        // UserStorage.photoUrl, with default_avator passed as the default image.
        ImageLoader2.loadAvatar(
            if (member != null) {
                member?.photoBean?.photo
            } else {
                UserStorage.photoUrl()
            },
            facePhotoView,
            BaseR.mipmap.default_avator, true, true
        )
        nameView.text = if (member != null) {
            member?.photoBean?.name?.get()
        } else {
            UserStorage.nameInfo()?.get()
        }
        nationalityView.text = if (member != null) {
            member?.photoBean?.nationality
        } else {
            // An empty UserStorage.nationality is filled from AppCache under current-nationality
            // and written back, so later reads skip the cache; passport below follows the same
            // pattern.
            if (TextUtils.isEmpty(UserStorage.nationality)) {
                UserStorage.nationality =
                    AppCache.getString("current-nationality")
                UserStorage.nationality
            } else {
                UserStorage.nationality!!
            }
        }
        birthView.text = if (member != null) {
            member?.photoBean?.dobInfo?.get()
        } else {
            UserStorage.dobInfo()?.get()
        }
        var nipBeanList = ArrayList<NIPBean>()
        // CommonJumpUtil's NIP list wins. Otherwise the cached JSON is parsed, and the result is
        // stored back through setsNip. If parsing yields no bean, the empty list is stored.
        if (CommonJumpUtil.getsNip() != null) {
            nipBeanList = CommonJumpUtil.getsNip()!!
        } else {
            val vaccinationInfo = AppCache.getString("vaccinationInfo")
            val vaccinationRecordBean =
                Gson().fromJson(vaccinationInfo, VaccinationRecordBean::class.java)
            vaccinationRecordBean?.let {
                nipBeanList = vaccinationRecordBean.NIP
            }
            CommonJumpUtil.setsNip(nipBeanList)
        }
        // Same lookup for the vaccine list, except the parsed result is not stored back in
        // CommonJumpUtil, so each call without a stored list parses the cache again.
        var vaccineList = ArrayList<VaccineRecordBean>()
        if (CommonJumpUtil.getsNipVaccineList() != null) {
            vaccineList = CommonJumpUtil.getsNipVaccineList()!!
        } else {
            val vaccinationInfo = AppCache.getString("vaccinationInfo")
            val vaccinationRecordBean =
                Gson().fromJson(vaccinationInfo, VaccinationRecordBean::class.java)
            vaccinationRecordBean?.let {
                vaccineList = vaccinationRecordBean.nipVaccineList
            }
        }

        eid = if (member != null) {
            member?.eid
        } else {
            UserStorage.eid()
        }
        uid = if (member != null) {
            member?.uid
        } else {
            UserStorage.uid()
        }
        val passport = if (member != null) {
            member?.photoBean?.passport
        } else {
            if (TextUtils.isEmpty(UserStorage.passport)) {
                UserStorage.passport =
                    AppCache.getString("current-passport")
                UserStorage.passport
            } else {
                UserStorage.passport!!

            }
        }
        // Example: with a non-empty eid, the row shows mask(eid, 3, 4, 7) and passport stays
        // hidden. With only a uid, the hint switches to string_uid, the raw uid is shown, and
        // passport appears when it is non-empty. With neither, the row keeps its layout defaults.
        if (!TextUtils.isEmpty(eid)) {
            eidView.text = mask(eid!!, 3, 4, 7)
        } else if (!TextUtils.isEmpty(uid)) {
            eidHintView.text = getString(R.string.string_uid)
            eidView.text = uid
            if (!TextUtils.isEmpty(passport)) {
                passportHintView.visibility = View.VISIBLE
                passportView.visibility = View.VISIBLE
                passportView.text = passport
            }
        }

        // Each index maps to a fixed view: 0 birth, 1 months2, 2 months4, 3 months6, 4 months12, 5
        // months18, 6 year5, 7 years13 and 8 years15. A shorter list leaves later slots untouched,
        // and items past index 8 are ignored. For example, a list of 3 fills birth, months2 and
        // months4.
        if (nipBeanList != null) {
            if (nipBeanList.size > 0) {
                nipBeanList[0].let {
                    // A passed entry turns its connector green; the green icons cycle 1, 2, 3 from
                    // line1 to line8, so line4 and line7 reuse icon 1.
                    if (it.passed) {
                        binding.line1.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_1_green
                            )
                        )
                    }
                    // Only the birth slot checks vaccineList before calling initData; the later
                    // slots call it unconditionally.
                    if (it.vaccineList != null) {
                        binding.birthLayout.initData(it)
                    }
                }
            }
            if (nipBeanList.size > 1) {
                nipBeanList[1].let {
                    if (it.passed) {
                        binding.line2.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_2_green
                            )
                        )
                    }
                    binding.months2Iv.initData(it)
                }
            }
            if (nipBeanList.size > 2) {
                nipBeanList[2].let {
                    if (it.passed) {
                        binding.line3.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_3_green
                            )
                        )
                    }
                    binding.months4Iv.initData(it)
                }
            }
            if (nipBeanList.size > 3) {
                nipBeanList[3].let {
                    if (it.passed) {
                        binding.line4.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_1_green
                            )
                        )
                    }
                    binding.months6Iv.initData(it)
                }
            }
            if (nipBeanList.size > 4) {
                nipBeanList[4].let {
                    if (it.passed) {
                        binding.line5.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_2_green
                            )
                        )
                    }
                    binding.months12Iv.initData(it)
                }
            }
            if (nipBeanList.size > 5) {
                nipBeanList[5].let {
                    if (it.passed) {
                        binding.line6.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_3_green
                            )
                        )
                    }
                    binding.months18Iv.initData(it)
                }
            }
            if (nipBeanList.size > 6) {
                nipBeanList[6].let {
                    if (it.passed) {
                        binding.line7.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_1_green
                            )
                        )
                    }
                    binding.year5Iv.initData(it)
                }
            }
            if (nipBeanList.size > 7) {
                nipBeanList[7].let {
                    if (it.passed) {
                        binding.line8.setImageDrawable(
                            AppCompatResources.getDrawable(
                                requireActivity(), BaseR.mipmap.nip_line_icon_2_green
                            )
                        )
                    }
                    binding.years13Iv.initData(it)
                }
            }

            // The final slot has no connector line, so only its data is bound.
            if (nipBeanList.size > 8) {
                nipBeanList[8]?.let {
                    binding.years15Iv.initData(it)
                }
            }
        }

        // JourneyClickListener gets this fragment and an index: 0 for the certificate button and 1
        // for missing vaccinations.
        binding.immunizationCertificateBtn.setOnClickListener(
            JourneyClickListener(
                this,
                0
            )
        )
        binding.viewMissingVaccinationsBtn.setOnClickListener(
            JourneyClickListener(
                this,
                1
            )
        )
        // Made visible in every case, and given an a_2 built from this fragment, the vaccine list
        // resolved above and 18.
        binding.viewOtherVaccinationsBtn.visibility = View.VISIBLE
        binding.viewOtherVaccinationsBtn.setOnClickListener(
            a_2(
                this,
                vaccineList,
                18
            )
        )
    }

    override fun initView() {
        facePhotoView = findViewById(R.id.face_image_view)
        nameView = findViewById(R.id.name_text_view)
        birthView = findViewById(R.id.birth_tv)
        eidHintView = findViewById(R.id.eid_hint_tv)
        eidView = findViewById(R.id.eid_tv)
        nationalityView = findViewById(R.id.nationality_tv)
        passportHintView = findViewById(R.id.passport_hint_tv)
        passportView = findViewById(R.id.passport_tv)

        // The scroll listener receives this fragment, so it depends on binding already being
        // inflated.
        binding.scrollView.setOnScrollChangeListener(
            JourneyScrollListener(
                this
            )
        )
    }

    override fun onCreateView(): Int {
        return R.layout.fragment_immunization_journey
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passes null to setsNip for the NIP list that initData may have stored; the vaccine list
        // is not reset here.
        CommonJumpUtil.setsNip(null)
    }

    override fun statusBarLightColor(): Int {
        return statusBarColorRes
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            statusBarLightColor()
        }
    }

    override fun onResume() {
        super.onResume()
        statusBarLightColor()
    }


    companion object {
        const val ZERO = 0
    }
}
