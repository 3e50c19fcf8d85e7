/*
 * Shows a personal profile passed in the fragment arguments, filling the name, ID, age, birth,
 * gender and nation fields once in initData. The ID row shows a masked eid when one exists;
 * otherwise it relabels itself as passport and shows a masked passport number. initView makes the
 * eid row tappable so it switches between the full formatted eid and the masked one, with
 * isRefreshed tracking which form the next tap shows. formatEid caches its result in formattedEid,
 * and maskEid slices that cache, so masking relies on formatting having run first.
 */
package doh.health.mymodule.ui

import android.view.View
import com.ellaria.framework.app.mvp.BasePresenter
import doh.health.baselib.R
import doh.health.baselib.ui.base.ALBaseFragment
import doh.health.mymodule.databinding.FragmentMyPersonalProfileBinding
import doh.health.mymodule.ui.beans.PersonalProfileInfo
import doh.health.mymodule.ui.mvp.contact.MyContact.IPersonalProfileView
import presenter.PersonalProfilePresenter
import locale.LayoutDirectionUtil

class PersonalProfileFragment : ALBaseFragment<IPersonalProfileView, PersonalProfilePresenter>(), IPersonalProfileView {

    companion object {
        const val ZERO = 0

        /**
         * passport 脱敏:首尾各显示一位,中间隐藏,无空格
         * 长度不足3位返回空串
         */
        fun maskPassport(data: String?): String {
            // Null, empty and strings under 3 characters all give an empty string, so a partial
            // mask is never shown.
            if (data.isNullOrEmpty() || data.length < 3) return ""
            val length = data.length
            if (length != 9) {
                val i = data.substring(0, 1)
                val mid = StringBuilder()
                // The range 0..length-3 runs length-2 times, one star per hidden character; for
                // example, the 5-character "AB123" becomes "A***3".
                for (j in 0..data.length - 3) {
                    mid.append("*")
                }
                val j = data.substring(data.length - 1, data.length)
                return "$i${mid}$j"
            }
            // 9位护照号:中间固定7个*
            //例如:F*******6
            val i = data.substring(0, 1)
            val j = data.substring(data.length - 1, data.length)
            return "$i*******$j"
        }
    }


    /**
     * Set in initData from whether eid is non-empty; false makes taps on the ID row do nothing and
     * keeps the passport view.
     */
    private var hasEid = true
    /**
     * Cache filled by formatEid only for 15-character eids; it stays null otherwise, and then
     * maskEid returns the eid unmasked.
     */
    private var formattedEid: String? = null
    private lateinit var binding: FragmentMyPersonalProfileBinding
    private var profileInfo: PersonalProfileInfo? = null
    /**
     * True means the next tap shows the full formatted eid; it starts true because initData shows
     * the masked form first.
     */
    private var isRefreshed = true

    override fun onCreateView(): Int {
        return -1;
    }

    override fun createContentView(): View {
        binding = FragmentMyPersonalProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun createPresenter(): PersonalProfilePresenter {
        return PersonalProfilePresenter()
    }

    override fun statusBarLightColor(): Int {
        return R.color.white
    }

    override fun initData() {
        super.initData()
        // Reads the profile stored under keyPersonalInfo in the fragment arguments; every field
        // binding below depends on it.
        profileInfo = getParcelableFromBundle("keyPersonalInfo", PersonalProfileInfo::class.java) as PersonalProfileInfo
        profileInfo?.apply {
            binding.nameContent.text = name
            hasEid = !eid.isNullOrEmpty()
            if (hasEid) {
                binding.eidContent.text = maskEid(eid)
            } else {
                binding.eidLabel.text = requireContext().getString(R.string.string_passport)
                binding.eidContent.text = maskPassport(passport)
            }
            if (LayoutDirectionUtil.isRtl()) {
                binding.eidLabel.textDirection = View.TEXT_DIRECTION_RTL
            } else {
                binding.eidLabel.textDirection = View.TEXT_DIRECTION_LTR
            }
            // An age of 1 or less uses the singular string. A missing age shows "-". Every other
            // value uses the plural one.
            if (age == null) {
                binding.ageContent.text = "-"
            } else if (age!! <= 1) {
                binding.ageContent.text =
                    requireContext().getString(R.string.value_year, age.toString())
            } else {
                binding.ageContent.text =
                    requireContext().getString(R.string.value_years, age.toString())
            }
            binding.birthContent.text = birthInfo
            binding.genderContent.text = if (sex.isNullOrEmpty()) "-" else sex!!
            binding.nationContent.text = nation
        }
    }

    override fun initView() {
        super.initView()
        binding.eidContent.setOnClickListener {
            // 仅eid可在完整/脱敏显示之间切换
            if (!hasEid) return@setOnClickListener
            profileInfo?.apply {
                binding.eidContent.text =
                    if (isRefreshed) formatEid(eid) else maskEid(eid)
            }
            // Flipped after each tap on an eid, so taps alternate between full, masked and full
            // again.
            isRefreshed = !isRefreshed
        }
    }

    /**
     * Returns the cached formattedEid when present; otherwise it splits a 15-character eid into
     * groups of 3, 4, 7 and 1 joined by dashes and caches the result. For example,
     * "123456789012345" becomes "123-4567-8901234-5". An eid of any other length is returned as is
     * and not cached.
     */
    private fun formatEid(eid: String?): String {
        return if (!formattedEid.isNullOrEmpty()) {
            formattedEid!!
        } else {
            if (eid != null && eid.length == 15) {
                val formatted = buildString {
                    append(eid.substring(0, 3))
                    append("-")
                    append(eid.substring(3, 7))
                    append("-")
                    append(eid.substring(7, 14))
                    append("-")
                    append(eid.substring(14, 15))
                }
                formattedEid = formatted
                formatted
            } else {
                eid!!
            }
        }
    }

    /**
     * eid masked
     * 格式:xxx-xxxx-xxxxxxx-x -->xxx-xxxx-*******-x
     */
    private fun maskEid(data: String?): String {
        // Called first so that formattedEid is filled for 15-character eids; the slices below read
        // that cache.
        val eid = formatEid(data)
        return if (!formattedEid.isNullOrEmpty()) {
            // On the 18-character formatted form, 0..9 keeps "123-4567-" and 16..18 keeps "-5", so
            // the 7-digit group becomes seven stars: "123-4567-*******-5".
            val prefix = formattedEid!!.substring(0, 9)
            val suffix = formattedEid!!.substring(16, 18)
            "$prefix*******$suffix"
        } else {
            eid
        }
    }
}
