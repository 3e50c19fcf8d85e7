/*
 * Keeps an ordered list of one FragmentManager's fragments and commits matching transactions as
 * the list changes. push adds a fragment, hides the old top and can first drop entries according
 * to the jump type. backupFragment and gobackFragment remove entries and show the new last one.
 * Both go through showTop, which updates current and previous, BaseFragment.isTop and the
 * listeners. init must run before an add without an explicit container, because containerId gives
 * 0 while there is no config.
 */
package com.ellaria.framework.app.manage

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ellaria.framework.app.fragment.BaseFragment
import com.ellaria.framework.app.fragment.FragmentStackListener
import com.ellaria.framework.app.fragment.IMFragmentManager
import com.ellaria.framework.app.fragment.MFragmentManagerConfig
import com.ellaria.framework.app.fragment.MFragmentManagerType
import com.ellaria.framework.app.fragment.OnChangeStackListener

/**
 * The fragment stack of one activity (or parent fragment) over its FragmentManager. Fragments are
 * added on top of the stack in the container given by the config and hidden beneath the new top;
 * backupFragment pops the top and shows the one beneath. The root fragment (the first one added)
 * is never popped: backupFragment returns false for it so that the activity handles back.
 */
class MFragmentManager private constructor(private val fragmentManager: FragmentManager) : IMFragmentManager {
    /**
     * Bottom-to-top order: index 0 is the root, and the last entry is the visible one.
     */
    private val stack = ArrayList<Fragment>()
    /**
     * Each notification iterates over a toList copy, so a listener may remove itself inside a
     * callback.
     */
    private val listeners = ArrayList<FragmentStackListener>()
    private var config: MFragmentManagerConfig? = null
    private var inited = false
    private var isPad = false
    private var changeStackListener: OnChangeStackListener? = null
    /**
     * This value is only saved and restored here. showTop reads the top BaseFragment's own
     * stackTop, not this field.
     */
    private var stackTop: String? = null
    private var animations: IntArray? = null
    private var current: Fragment? = null
    private var previous: Fragment? = null
    /**
     * Suffix for the next tag. It only grows, so fragments of the same class get distinct tags.
     */
    private var sequence = 0

    override fun init(context: Context, managerConfig: MFragmentManagerConfig?) {
        init(context, managerConfig, null)
    }

    override fun init(context: Context, managerConfig: MFragmentManagerConfig?, listener: FragmentStackListener?) {
        // A null config falls back to the simple one, so containerId has a config after init.
        config = managerConfig ?: MFragmentManagerConfig.createSimple()
        stackTop = config?.stackTop
        addFragmentStackListener(listener)
        inited = true
    }

    override fun hasInit(): Boolean = inited

    private fun containerId(): Int {
        val config = config ?: return 0
        // curResid wins unless it is 0 or -1001; otherwise initResid is used. Example: curResid
        // -1001 with initResid 5 gives 5.
        return if (config.curResid != -1001 && config.curResid != 0) config.curResid else config.initResid
    }

    override fun attach(fragment: Fragment?, transaction: FragmentTransaction?) {
        if (fragment == null || transaction == null) return
        transaction.attach(fragment)
        listeners.toList().forEach { it.onAttachStack(fragment) }
    }

    override fun attachStackClear(fragment: Fragment?, transaction: FragmentTransaction?) {
        attach(fragment, transaction)
    }

    override fun attachStackTop(fragment: Fragment?, transaction: FragmentTransaction?) {
        attach(fragment, transaction)
        // attach leaves the list alone; only current and previous change.
        setCurrentFragment(fragment)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Fragments without a tag are left out. A fragment put in by replaceFragment with a null
        // tag is therefore not restored.
        outState.putStringArrayList(KEY_STACK, ArrayList(stack.mapNotNull { it.tag }))
        outState.putString(KEY_STACK_TOP, stackTop)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle): Boolean {
        val tags = savedInstanceState.getStringArrayList(KEY_STACK) ?: return false
        // Tags the FragmentManager no longer knows are skipped, so the restored list can be
        // shorter than the saved one.
        val restored = tags.mapNotNull { fragmentManager.findFragmentByTag(it) }
        if (restored.isEmpty()) return false
        stack.clear()
        stack.addAll(restored)
        // The sequence resumes above the highest saved suffix: tags ending in #2 and #5 give 6, so
        // new tags cannot clash with restored ones. Tags without a numeric suffix are ignored.
        // With none at all, -1 + 1 = 0 leaves the sequence as it was.
        sequence = maxOf(sequence, (tags.mapNotNull { it.substringAfterLast('#').toIntOrNull() }.maxOrNull() ?: -1) + 1)
        stackTop = savedInstanceState.getString(KEY_STACK_TOP)
        // Only current is rebuilt; previous and the isTop flags are not restored.
        current = stack.last()
        return true
    }

    override fun addFragment(fragment: Fragment?) {
        addFragment(fragment, MFragmentManagerType.JumpType.NORMAL)
    }

    override fun addFragment(fragment: Fragment?, jumpType: Int) {
        addFragment(containerId(), fragment, jumpType)
    }

    override fun addFragment(container: Int, fragment: Fragment?, jumpType: Int) {
        addFragment(container, fragment, jumpType, true)
    }

    override fun addFragment(container: Int, fragment: Fragment?, jumpType: Int, callBackStackListener: Boolean) {
        push(container, fragment, jumpType, callBackStackListener, false, 0)
    }

    override fun addAllowingStateLossFragment(fragment: Fragment?, jumpType: Int) {
        push(containerId(), fragment, jumpType, true, true, 0)
    }

    override fun addAllowingStateLossFragment(fragment: Fragment?, jumpType: Int, customeAnimResID: Int) {
        push(containerId(), fragment, jumpType, true, true, customeAnimResID)
    }

    /**
     * Adds the fragment on top. CLEARTOP first pops the fragments above an earlier one of the same
     * class (and that one), CLEARALL pops all but the root, DELETECUR pops the current top.
     */
    private fun push(container: Int, fragment: Fragment?, jumpType: Int, callBack: Boolean, allowStateLoss: Boolean, animation: Int) {
        if (fragment == null) return
        val transaction = fragmentManager.beginTransaction()
        val anims = animations
        // An explicit animation sets only the enter animation. Otherwise the stored four apply,
        // but not to the first fragment, which is added to an empty list.
        if (animation != 0) {
            transaction.setCustomAnimations(animation, 0, 0, 0)
        } else if (anims != null && stack.isNotEmpty()) {
            transaction.setCustomAnimations(anims[0], anims[1], anims[2], anims[3])
        }
        val removed = ArrayList<Fragment>()
        when (jumpType) {
            MFragmentManagerType.JumpType.CLEARTOP -> {
                // indexOfFirst finds the lowest match. Example: for [A, B, C] with a new B, index
                // 1 removes B and C, and the new B goes above A. An index of 0 (the root) or -1
                // removes nothing.
                val index = stack.indexOfFirst { it.javaClass == fragment.javaClass }
                if (index > 0) removed.addAll(stack.subList(index, stack.size))
            }
            // With only the root present, CLEARALL and DELETECUR remove nothing.
            MFragmentManagerType.JumpType.CLEARALL -> if (stack.size > 1) removed.addAll(stack.subList(1, stack.size))
            MFragmentManagerType.JumpType.DELETECUR -> if (stack.size > 1) removed.add(stack.last())
        }
        // The removals share the transaction with the add, so they commit together.
        removed.forEach {
            transaction.remove(it)
            stack.remove(it)
        }
        // Whatever remains on top is hidden, not removed, and its isTop is cleared.
        val top = stack.lastOrNull()
        if (top != null) {
            transaction.hide(top)
            setTop(top, false)
        }
        // The tag is the class name, '#', then the running number, for example
        // com.x.HomeFragment#3. onRestoreInstanceState parses the part after '#'.
        transaction.add(container, fragment, fragment.javaClass.name + "#" + sequence++)
        // Plain commit throws once the host's state is saved. The allowing-state-loss variants
        // accept that and may lose the change.
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
        // The list changes right away, even though the commit runs asynchronously.
        stack.add(fragment)
        previous = top
        setTop(fragment, true)
        current = fragment
        if (callBack) {
            // Listeners hear the hide of the old top before the add, and only when callBack is
            // true.
            if (top != null) listeners.toList().forEach { it.onHideFragment(top) }
            listeners.toList().forEach { it.onAddFragment(fragment) }
        }
    }

    override fun gobackFragment(targetFragment: Class<Fragment?>?, popupCurrentFragment: Boolean, transaction: FragmentTransaction) {
        // indexOfLast picks the match nearest the top.
        val index = stack.indexOfLast { it.javaClass == targetFragment }
        if (index < 0) return
        val from = if (popupCurrentFragment) index else index + 1
        if (from >= stack.size) return
        // maxOf(from, 1) keeps the root even when the target is the root. Example: for [A, B, C,
        // D] with target B and popupCurrentFragment false, from is 2, C and D are removed, and B
        // is shown.
        val removed = ArrayList(stack.subList(maxOf(from, 1), stack.size))
        removed.forEach {
            transaction.remove(it)
            stack.remove(it)
        }
        // The caller's transaction is committed here, so the caller must not commit it again.
        transaction.show(stack.last())
        transaction.commit()
        // previous becomes the highest fragment removed, that is, the old top.
        showTop(removed.lastOrNull())
    }

    override fun backupFragment(fragment: Fragment): Boolean = backupFragment(fragment, false)

    override fun backupFragment(fragment: Fragment, isRefresh: Boolean): Boolean {
        val index = stack.indexOf(fragment)
        // -1 (not in the list) and 0 (the root) both return false.
        if (index <= 0) return false
        stack.removeAt(index)
        val transaction = fragmentManager.beginTransaction()
        // The fragment need not be on top; it is removed from wherever it sits, and the last entry
        // is shown.
        transaction.remove(fragment)
        // index > 0 means at least the root remains, so last() cannot fail.
        val top = stack.last()
        transaction.show(top)
        transaction.commitAllowingStateLoss()
        // isTop is cleared on the popped fragment before the listeners hear of it.
        setTop(fragment, false)
        listeners.toList().forEach { it.onBackUpFragment(fragment) }
        showTop(fragment)
        return true
    }

    private fun showTop(popped: Fragment?) {
        val top = stack.lastOrNull() ?: return
        previous = popped
        current = top
        setTop(top, true)
        listeners.toList().forEach { it.onShowStack(top) }
        // onBackRootFragment fires only when the root alone remains.
        if (stack.size == 1) listeners.toList().forEach { it.onBackRootFragment() }
        (top as? BaseFragment)?.stackTop?.let { changeStackListener?.onChange(it) }
    }

    private fun setTop(fragment: Fragment, isTop: Boolean) {
        (fragment as? BaseFragment)?.isTop = isTop
    }

    override fun beginTransaction(): FragmentTransaction = fragmentManager.beginTransaction()

    override fun detach(fragment: Fragment?, transaction: FragmentTransaction?) {
        if (fragment == null || transaction == null) return
        transaction.detach(fragment)
        listeners.toList().forEach { it.onDetachFragment(fragment) }
    }

    override fun detachStackClear(fragment: Fragment?, transaction: FragmentTransaction?) {
        detach(fragment, transaction)
    }

    override fun detachStackTop(fragment: Fragment?, transaction: FragmentTransaction?) {
        detach(fragment, transaction)
    }

    override fun findFragmentByTag(fragmentName: String?): Fragment? = fragmentManager.findFragmentByTag(fragmentName)

    override val currentFragment: Fragment?
        get() = current

    override fun setCurrentFragment(fragment: Fragment?) {
        if (fragment != null && fragment != current) {
            previous = current
            current = fragment
        }
    }

    override fun setCurrentFragment(currentFragment: String?) {
        setCurrentFragment(fragmentManager.findFragmentByTag(currentFragment))
    }

    override fun topFragment(fragment: Fragment?, isTop: Boolean) {
        if (fragment == null) return
        setTop(fragment, isTop)
        if (isTop) setCurrentFragment(fragment)
    }

    override fun hide(fragment: Fragment?, transaction: FragmentTransaction?) {
        if (fragment == null || transaction == null) return
        transaction.hide(fragment)
        listeners.toList().forEach { it.onHideFragment(fragment) }
    }

    override fun hideStackClear(fragment: Fragment?, transaction: FragmentTransaction?) {
        hide(fragment, transaction)
    }

    override fun hideStackTop(fragment: Fragment?, transaction: FragmentTransaction?) {
        hide(fragment, transaction)
    }

    override fun replaceFragment(container: Int, fragment: Fragment?, jumpType: Int, tag: String?) {
        if (fragment == null) return
        // The container's fragments are replaced in one transaction. The list is reset to this
        // fragment as the new root, and no listener is called.
        fragmentManager.beginTransaction().replace(container, fragment, tag).commitAllowingStateLoss()
        stack.clear()
        stack.add(fragment)
        current = fragment
        setTop(fragment, true)
    }

    override fun show(fragment: Fragment?, transaction: FragmentTransaction?) {
        if (fragment == null || transaction == null) return
        transaction.show(fragment)
        listeners.toList().forEach { it.onShowStack(fragment) }
    }

    override fun showStackClear(fragment: Fragment?, transaction: FragmentTransaction?) {
        show(fragment, transaction)
    }

    override fun showStackClear(fragment: Fragment?, transaction: FragmentTransaction?, isFinishOldFragment: Boolean) {
        show(fragment, transaction)
    }

    override fun showStackTop(fragment: Fragment?, transaction: FragmentTransaction?) {
        show(fragment, transaction)
        setCurrentFragment(fragment)
    }

    override fun addFragmentStackListener(l: FragmentStackListener?) {
        // Null listeners and listeners already present are skipped, so each is notified once.
        if (l != null && !listeners.contains(l)) listeners.add(l)
    }

    override fun removeFragmentStackListener(l: FragmentStackListener?) {
        listeners.remove(l)
    }

    override fun clearFragmentStackListeners() {
        listeners.clear()
    }

    override fun setCurrentStackTop(stackTop: String?) {
        this.stackTop = stackTop
    }

    override fun executePendingTransactions() {
        fragmentManager.executePendingTransactions()
    }

    override val preFragment: Fragment?
        get() = previous

    /**
     * config, stackTop and animations are kept. hasInit returns false until init runs again.
     */
    override fun destory() {
        listeners.clear()
        stack.clear()
        current = null
        previous = null
        inited = false
    }

    override val fragmentFactory: FragmentFactory
        get() = fragmentManager.fragmentFactory

    override fun setDevices(isPad: Boolean) {
        this.isPad = isPad
    }

    override fun setCustomAnimations(enterin: Int, enterout: Int, exitin: Int, exitout: Int) {
        // The order matches FragmentTransaction.setCustomAnimations: enter, exit, pop enter, pop
        // exit. push passes them on unchanged.
        animations = intArrayOf(enterin, enterout, exitin, exitout)
    }

    override fun setOnChangeStackListener(changeStackListener: OnChangeStackListener?) {
        this.changeStackListener = changeStackListener
    }

    companion object {
        private const val KEY_STACK = "mfragment_stack"
        private const val KEY_STACK_TOP = "mfragment_stack_top"

        /**
         * The constructor is private, so this is the only way to create a manager.
         */
        @JvmStatic
        fun createMFragmentManager(fragmentManager: FragmentManager): MFragmentManager = MFragmentManager(fragmentManager)
    }
}
