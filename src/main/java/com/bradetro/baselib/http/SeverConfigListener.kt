/*
 * Supplies the network layer with server addresses, including a per-space IDC URL, and flags
 * describing the current environment, all implemented by the host app.
 */
package com.bradetro.baselib.http

interface SeverConfigListener {
    /**
     * 用户服务访问地址
     */
    fun getUserServerHost(): String

    fun getBaseURI(): String

    fun getIdcUrl(spaceId: String): String

    /**
     * 个人空间地址
     */
    fun getPersonalFileManagementServerSecure(): String

    /**
     * 获取环境组件
     */
    fun getEnvironment(): String

    /**
     * 是否是matrx的话
     */
    fun isMatrxO(): Boolean

    /**
     * 是否是线上环境
     */
    fun isEnvironmentOnline(): Boolean


}
