/*
 * Holds process-wide, in-memory references that callers set and later read back through paired
 * getters and setters. Every field except the avatar list lives only in memory and starts as null.
 * The avatar list is also persisted: its setter saves through UserStorage, and its getter restores
 * it from the local cache on first read.
 */
package doh.health.baselib.utils

import com.google.gson.Gson
import doh.health.baselib.beans.AlhosnPassesDetailListBean
import doh.health.baselib.beans.DefaultAvatarList
import doh.health.baselib.beans.MemberBean
import doh.health.baselib.beans.NIPBean
import doh.health.baselib.beans.UserPhotoInfo
import doh.health.baselib.beans.VaccineRecordBean
import doh.health.baselib.storage.UserStorage
import storage.AppCache as LocalCache

object CommonJumpUtil {

    /**
     * In-memory copy of the avatar list; null means it has not yet been loaded or set.
     */
    private var sDefaultAvatarList: DefaultAvatarList? = null

    fun getsDefaultAvatarList(): DefaultAvatarList? {
        // Lazily restore the cached avatar list from local storage
        if (sDefaultAvatarList == null) {
            // Gson returns null when the cached string is absent, so the field stays null and the
            // next call tries the cache again.
            sDefaultAvatarList = Gson().fromJson(
                LocalCache.getString("current-avatar-list"),
                DefaultAvatarList::class.java
            )
        }
        return sDefaultAvatarList
    }

    fun setsDefaultAvatarList(avatarList: DefaultAvatarList?){
        // The memory copy is set before saving, so later getter calls return it without reading
        // the cache; setting null makes the next get read the cache again.
        this.sDefaultAvatarList = avatarList;
        UserStorage.saveAvatarList(avatarList)
    }

    private var sDetailListBean: AlhosnPassesDetailListBean? = null

    fun getsDetailListBean(): AlhosnPassesDetailListBean? = sDetailListBean

    fun setsDetailListBean(sDetailListBean: AlhosnPassesDetailListBean?) {
        this.sDetailListBean = sDetailListBean
    }

    private var sMemberBean: MemberBean? = null

    fun getsMemberBean(): MemberBean? = sMemberBean

    fun setsMemberBean(bean: MemberBean?) {
        sMemberBean = bean
    }

    /**
     * Untyped, so readers must cast it to whatever type the writer stored.
     */
    private var sMemberAvatarInfo: Any? = null

    fun getsMemberAvatarInfo(): Any? = sMemberAvatarInfo

    fun setsMemberAvatarInfo(bean: Any?) {
        sMemberAvatarInfo = bean
    }

    private var sNip: ArrayList<NIPBean>? = null

    fun getsNip(): ArrayList<NIPBean>? = sNip

    fun setsNip(nip: ArrayList<NIPBean>?) {
        sNip = nip
    }

    var userPhotoInfo:UserPhotoInfo? = null

    private var sNipVaccineList: ArrayList<VaccineRecordBean>? = null

    fun getsNipVaccineList(): ArrayList<VaccineRecordBean>? = sNipVaccineList

    fun setsNipVaccineList(vaccineList: ArrayList<VaccineRecordBean>?) {
        sNipVaccineList = vaccineList
    }
}
