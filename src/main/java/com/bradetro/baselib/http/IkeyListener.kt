package com.bradetro.baselib.http

/**
 * Implementations supply key pairs for both environments; isOnlineKey decides which pair and
 * environment apply.
 */
interface IkeyListener {

    /**
     * 请求环境  false: 线下环境 true: 线上环境
     */
    fun isOnlineKey(): Boolean

    /**
     * 线上公钥
     */
    fun pubkey(): String

    /**
     * 线上私钥
     */
    fun prikey(): String

    /**
     * 线下公钥
     */
    fun noOnlinePubkey(): String

    /**
     * 线下私钥
     */
    fun noOnlinePrikey(): String

    /**
     * 域名
     */
    fun exUrl(): String

    /**
     * 版本较低域名
     */
    fun exUrl1(): String

    /**
     * AES key 的公钥
     */
    fun commonaesUrl(): String

    /**
     * 智行码
     */
    fun buuaUrl(): String

}
