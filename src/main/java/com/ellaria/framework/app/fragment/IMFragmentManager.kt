/*
 * Contract for the navigation layer that places, shows, hides and pops fragments for activities
 * and BaseFragment. A manager is prepared with init before use, and hasInit lets callers such as
 * BaseFragment.closeUI choose between popping a fragment and finishing the activity. Placement
 * comes in plain, stack-clear and stack-top variants of attach, show, hide and detach, and each
 * takes a FragmentTransaction the caller may get from beginTransaction. It also tracks the current
 * and previous fragment, the current stack top, stack listeners and transition animations, and it
 * saves and restores navigation state as a pair.
 */
package com.ellaria.framework.app.fragment

import android.content.Context
import android.os.Bundle

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentTransaction

/**
 * Fragment管理接口
 */
interface IMFragmentManager {

    /**
     * The config may be null; the second overload also takes a stack listener at setup.
     */
    fun init(context: Context, managerConfig: MFragmentManagerConfig?)

    fun init(
        context: Context,
        managerConfig: MFragmentManagerConfig?,
        listener: FragmentStackListener?
    )

    /**
     * These take a caller-supplied transaction, so committing it is left to whoever supplies it.
     */
    fun attach(fragment: Fragment?, transaction: FragmentTransaction?)

    fun attachStackClear(fragment: Fragment?, transaction: FragmentTransaction?)

    /**
     * 栈顶对象显示
     */
    fun attachStackTop(fragment: Fragment?, transaction: FragmentTransaction?)

    /**
     * 保存导航值
     */
    fun onSaveInstanceState(outState: Bundle)

    /**
     * 恢复导航值
     *
     * @param savedInstanceState
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle): Boolean

    /**
     * 添加fragment到manager中
     */
    fun addFragment(fragment: Fragment?)

    /**
     * 添加Fragment，同时指定跳转类型
     *
     * @param fragment
     * @param jumpType
     */
    fun addFragment(fragment: Fragment?, @MFragmentManagerType.JumpType jumpType: Int)

    /**
     * 添加Fragment到指定容器，同时指定跳转类型
     *
     * @param fragment 将要添加的fragment
     * @param jumpType 详见 [MFragmentManagerType.JumpType]
     */
    fun addFragment(@IdRes container: Int, fragment: Fragment?, @MFragmentManagerType.JumpType jumpType: Int)

    /**
     * 添加Fragment，同时指定跳转类型、是否发送回调
     *
     * @param fragment 将要添加的fragment
     */
    fun addFragment(
        @IdRes container: Int, fragment: Fragment?, @MFragmentManagerType.JumpType jumpType: Int,
        callBackStackListener: Boolean
    )

    /**
     * Unlike backupFragment, this names a target class and takes an explicit transaction.
     */
    fun gobackFragment(
        targetFragment: Class<Fragment?>?,
        popupCurrentFragment: Boolean,
        transaction: FragmentTransaction
    )

    /**
     * The Boolean is whether the fragment was popped; BaseFragment.onBackPressed passes it on as
     * its handled flag.
     */
    fun backupFragment(fragment: Fragment): Boolean

    fun backupFragment(fragment: Fragment, isRefresh: Boolean): Boolean

    /**
     * 开始事务
     *
     * @return
     */
    fun beginTransaction(): FragmentTransaction

    fun detach(fragment: Fragment?, transaction: FragmentTransaction?)
    fun detachStackClear(fragment: Fragment?, transaction: FragmentTransaction?)

    /**
     * 栈顶调用detach
     */
    fun detachStackTop(fragment: Fragment?, transaction: FragmentTransaction?)
    /**
     * Looks up a fragment by its tag string.
     */
    fun findFragmentByTag(fragmentName: String?): Fragment?
    val currentFragment: Fragment?
    fun setCurrentFragment(fragment: Fragment?)
    /**
     * BaseFragment.setFragmentIsTop forwards its fragment and flag here.
     */
    fun topFragment(fragment: Fragment?, isTop: Boolean)
    /**
     * BaseFragment.closeUI finishes the whole activity when this is false.
     */
    fun hasInit(): Boolean
    fun hide(fragment: Fragment?, transaction: FragmentTransaction?)
    fun hideStackClear(fragment: Fragment?, transaction: FragmentTransaction?)

    /**
     * 栈顶隐藏
     */
    fun hideStackTop(fragment: Fragment?, transaction: FragmentTransaction?)
    /**
     * Unlike the addFragment overloads, this takes an explicit tag.
     */
    fun replaceFragment(
        @IdRes container: Int,
        fragment: Fragment?,
        @MFragmentManagerType.JumpType jumpType: Int,
        tag: String?
    )

    fun show(fragment: Fragment?, transaction: FragmentTransaction?)
    fun showStackClear(fragment: Fragment?, transaction: FragmentTransaction?)
    fun showStackClear(
        fragment: Fragment?,
        transaction: FragmentTransaction?,
        isFinishOldFragment: Boolean
    )

    /**
     * 栈顶显示
     */
    fun showStackTop(fragment: Fragment?, transaction: FragmentTransaction?)

    /**
     * These listeners can also be supplied at setup through the three-argument init.
     */
    fun addFragmentStackListener(l: FragmentStackListener?)
    fun removeFragmentStackListener(l: FragmentStackListener?)
    fun clearFragmentStackListeners()
    fun setCurrentStackTop(stackTop: String?)

    /**
     * 如果提交的事务中有调用 FragmentTransaction.add(Fragment, String) 方法，最好不要掉了这个方法 不然有可能找不到对应的 fragment
     */
    fun executePendingTransactions()
    /**
     * Overload that selects the current fragment by tag string instead of by instance.
     */
    fun setCurrentFragment(currentFragment: String?)
    val preFragment: Fragment?
    fun destory()
    val fragmentFactory: FragmentFactory
    fun setDevices(isPad: Boolean)

    /**
     * 针对不同页面跳转不同的动画。
     */
    fun setCustomAnimations(
        @AnimRes enterin: Int, @AnimRes enterout: Int,
        @AnimRes exitin: Int, @AnimRes exitout: Int
    )

    /**
     * 更改栈的方式 可以手动改变原Fragment的栈类型 适合于 fragmentA跳到fragmentB展示时，false把fragmentB的栈显示关掉。（让用户看不到）
     * 更改Activity栈的展示，适用于场景：A跳B ,B中期望手动控制A的栈 展示或隐藏。
     * @param changeStackListener
     */
    fun setOnChangeStackListener(changeStackListener: OnChangeStackListener?)
    /**
     * The second overload adds an animation resource id.
     */
    fun addAllowingStateLossFragment(fragment: Fragment?, @MFragmentManagerType.JumpType jumpType: Int)
    fun addAllowingStateLossFragment(
        fragment: Fragment?,
        @MFragmentManagerType.JumpType jumpType: Int,
        @AnimRes customeAnimResID: Int
    )
}
