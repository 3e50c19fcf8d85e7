/*
 * Callbacks the network layer uses to read the user id and login state.
 */
package com.bradetro.baselib.http

interface NetLoginListener {

    fun getUerId(): String

    fun isLogin(): Boolean?



}
