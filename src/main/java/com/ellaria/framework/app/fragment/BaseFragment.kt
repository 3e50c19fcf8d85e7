/*
 * Base class for screens built as fragments. It inflates a layout or custom view, runs a fixed
 * chain of init hooks once the view exists, registers with a hosting BaseActivity for back
 * presses, and shares that activity's IMFragmentManager for stack navigation. Back presses,
 * closeUI and bundleIfNullFinish all route through backupFragment on that manager, and closeUI
 * finishes the activity instead when no initialised manager exists. Results travel as
 * FragmentResult bundles keyed by request code text, which carries activity results to callbacks
 * registered through startFragmentForResult. The stack type and stackTop fields tell the manager
 * where this fragment belongs, and a per-instance IO coroutine scope is cancelled in onDestroy.
 */
package com.ellaria.framework.app.fragment

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ellaria.framework.app.activity.BaseActivity
import com.ellaria.framework.app.listener.AvoidDoubleClickListener
import com.ellaria.framework.app.manage.AppManager
import com.ellaria.framework.app.manage.MFragmentManager

import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Objects

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel

import debug.DebugFlags

import util.NullCheckUtils
import util.StringUtils

/**
 * Subclasses must supply a layout id through onCreateView() even when createContentView returns a
 * view; every other hook is an optional no-op.
 */
abstract class BaseFragment : Fragment(), View.OnClickListener, OnBackPressListener, LifecycleOwner {
    /**
     * Defaults to NORMAL; only STACKTOP makes the setters below assign stackTop.
     */
    @MFragmentManagerType.StackType
    var fragmentStackType = MFragmentManagerType.StackType.NORMAL
    var isTop = false
    /**
     * Stack-top group tag, set only for STACKTOP, either from an explicit tag or from another
     * fragment's stackTop or class name.
     */
    var stackTop: String? = null
    var rootTag: String? = null
    /**
     * Only setFragmentStackType writes this, and it can only turn it on, never back off.
     */
    var isRootTag = false
        private set

    /**
     * Stores the callback and listens on the parent FragmentManager under the fixed key "100". A
     * result reaches the callback as RESULT_OK with the bundle copied into an Intent's extras. The
     * listener is tied to the view lifecycle, so call this only while the view exists.
     */
    fun startFragmentForResult(fragment: Fragment?, callback: CallBack?) {
        callBack_ = callback
        val activity = viewLifecycleOwner
        if (activity == null) {
            return
        }
        if (parentFragmentManager != null) {
            parentFragmentManager.setFragmentResultListener(
                requestCode.toString(),
                viewLifecycleOwner
            ) { requestKey, result ->
                if (requestKey == requestCode.toString() && callback != null) {
                    callback.onActivityResult(Activity.RESULT_OK, Intent().putExtras(result))
                }
            }
        }
    }

    /**
     * Same flow keyed by the caller's string; the key must be non-null because of the !! in the
     * registration.
     */
    fun startFragmentForResult(requestCode: String?, callback: CallBack?) {
        callBack_ = callback
        val activity = viewLifecycleOwner
        if (activity == null) {
            return
        }
        if (parentFragmentManager != null) {
            parentFragmentManager.setFragmentResultListener(requestCode!!, viewLifecycleOwner) { requestKey, result ->
                if (TextUtils.equals(requestCode, requestKey) && callback != null) {
                    callback.onActivityResult(Activity.RESULT_OK, Intent().putExtras(result))
                }
            }
        }
    }

    /**
     * Holds the last callback given to startFragmentForResult or setCallBack; the result listeners
     * use their own captured callback argument, not this field.
     */
    var callBack_: CallBack? = null
    /**
     * Key for the Fragment-argument overload. onActivityResult publishes under the incoming
     * request code, so the two meet only when that code is 100.
     */
    private val requestCode = 100
    interface CallBack {
        fun onActivityResult(resultCode: Int, data: Intent?)
    }

    //返回键监听
    var weakReference: WeakReference<OnBackPressListener>? = null

    /**
     * Notified once the initView hooks finish in onViewCreated, and cleared in onDestroyView.
     */
    private var initFragmentListener: InitFragmentListener? = null
    /**
     * Set in onCreateView; onViewCreated computes the elapsed time after initData.
     */
    private var startTime: Long = 0

    /**
     * Fragment管理接口，在BaseActivity中获取。
     */
    private var mFragmentManager: IMFragmentManager? = null
    /**
     * Records the type; only for STACKTOP does it apply a non-empty topStack and possibly switch
     * isRootTag on.
     */
    fun setFragmentStackType(
        @MFragmentManagerType.StackType fragmentStackType: Int,
        topStack: String?,
        isRootTag: Boolean
    ) {
        this.fragmentStackType = fragmentStackType
        if (fragmentStackType == MFragmentManagerType.StackType.STACKTOP) {
            if (isRootTag) {
                this.isRootTag = isRootTag
            }
            setStackTop_(topStack)
        }
    }

    /**
     * Copies the given fragment's stackTop, or its class name when that is empty, so fragments
     * opened from one another share a stack tag; a null fragment leaves stackTop unchanged.
     */
    fun setStackTop_(fragment: BaseFragment?): BaseFragment {
        if (fragment != null) {
            stackTop = if (!StringUtils.isEmpty(fragment.stackTop)) {
                fragment.stackTop
            } else {
                fragment.javaClass.getName()
            }
        }
        return this
    }

    /**
     * A null or empty tag keeps the current stackTop.
     */
    fun setStackTop_(fragmentTag: String?): BaseFragment {
        if (!StringUtils.isEmpty(fragmentTag)) {
            stackTop = fragmentTag
        }
        return this
    }

    /**
     * For STACKTOP, this tags the fragment with its own existing stackTop, or else with its class
     * name.
     */
    fun setFragmentStackType_(@MFragmentManagerType.StackType fragmentStackType: Int) {
        this.fragmentStackType = fragmentStackType
        if (fragmentStackType == MFragmentManagerType.StackType.STACKTOP) {
            setStackTop_(this)
        }
    }

    /**
     * Prefers the manager handed over by a BaseActivity host in onAttach. Otherwise it lazily
     * creates one over parentFragmentManager and caches it until onDetach sets it back to null.
     */
    open fun getMFragmentManager(): IMFragmentManager? {
        val mFragmentManager = this.mFragmentManager
        if (mFragmentManager != null) {
            return mFragmentManager
        }
        this.mFragmentManager =
            MFragmentManager.createMFragmentManager(parentFragmentManager)
        return this.mFragmentManager
    }

    open fun setMFragmentManager(mFragmentManager: IMFragmentManager?) {
        this.mFragmentManager = mFragmentManager
    }

    open fun getStringFromBundle(key: String?): String? {
        val bundle = arguments ?: return null
        return bundle.getString(key)
    }

    /**
     * Reads through the bundle property, which substitutes an empty Bundle when there are no
     * arguments, so a missing key yields false.
     */
    open fun getBooleanFromBundle(key: String?): Boolean {
        val bundle = bundle ?: return false
        return bundle.getBoolean(key)
    }

    open fun getLongFromBundle(key: String?): Long {
        val bundle = bundle ?: return 0
        return bundle.getLong(key, 0)
    }

    /**
     * A missing key yields 0, getInt's default.
     */
    open fun getIntFromBundle(key: String?): Int {
        val bundle = bundle ?: return 0
        return bundle.getInt(key)
    }

    open fun getSerializableFromBundle(key: String?): Serializable? {
        return if (arguments == null) {
            null
        } else arguments!!.getSerializable(key)
    }

    /**
     * Throws when there are no arguments or no string under the key; otherwise returns that
     * string.
     */
    open fun getStringFromArgumentsIfNullThrowException(key: String?): String? {
        val arguments = arguments
        Objects.requireNonNull(arguments)
        NullCheckUtils.checkNotNull(arguments!!.getString(key))
        return arguments.getString(key)
    }

    override val lifecycle: Lifecycle
        get() = super.lifecycle

    /**
     * The AppManager registration here is undone in onDetach. With a BaseActivity host, it adds a
     * back listener when needBackButton() allows and adopts the activity's manager; other hosts
     * rely on the lazy path in getMFragmentManager.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        AppManager.getAppManager().addFragment(this)
        val activity = getActivity()
        if (activity is BaseActivity) {
            if (needBackButton()) {
                // The weak reference keeps the activity's listener list from holding the fragment
                // alive; a non-null weakReference marks the fragment as registered.
                val reference = WeakReference<OnBackPressListener>(this)
                weakReference = reference
                activity.addOnBackPressListener(reference)
            }
            setMFragmentManager(activity.mFragmentManager)
        }
    }

    /**
     * createContentView wins; the onCreateView() layout is inflated only when it returns null.
     * Either root is made clickable per enableRootClick, so by default touches are consumed
     * instead of reaching views underneath.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        startTime = System.currentTimeMillis()
        val root = createContentView()
        if (root != null) {
            root.isClickable = enableRootClick()
        } else {
            val v: View = inflater.inflate(this.onCreateView(), container, false)
            v.isClickable = enableRootClick()
            return v
        }
        return root
    }

    /**
     * With no manager, or one that has not been initialised, the whole activity finishes;
     * otherwise only this fragment is popped.
     */
    open fun closeUI() {
        val mFragmentManager = getMFragmentManager()
        if (mFragmentManager == null || !mFragmentManager.hasInit()) {
            requireActivity().finish()
        } else {
            getMFragmentManager()?.backupFragment(this)
        }
    }

    /**
     * Returns false (not handled) when there is no manager. Otherwise it hides the soft keyboard
     * of the focused view, ignoring any failure, and returns whether the manager popped this
     * fragment.
     */
    override fun onBackPressed(): Boolean {
        val mFragmentManager = getMFragmentManager()
        if (mFragmentManager == null) {
            return false
        } else {
            val atyTmp = activity
            if (atyTmp != null && atyTmp.currentFocus != null) {
                val focusView = atyTmp.currentFocus
                if (focusView != null) {
                    try {
                        val imm =
                            focusView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        if (imm.isActive) {
                            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            return mFragmentManager.backupFragment(this)
        }
    }

    /**
     * Carries activity results into the FragmentResult API so the startFragmentForResult listeners
     * receive them; resultCode is dropped, and those listeners always report RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (parentFragmentManager != null) {
            val i = data
            // Missing data or extras yield an empty bundle. Published under requestCode as text,
            // e.g. 100 becomes "100".
            val bundle: Bundle = i?.extras ?: Bundle()
            parentFragmentManager.setFragmentResult(
                requestCode.toString(),
                bundle
            )
        }
    }

    /**
     * Registers the back listener here if onAttach did not, for example after onDestroyView
     * cleared it while the fragment stayed attached. It then runs beforeInitView, initView(),
     * initView(savedInstanceState), onInitViewComplete, beforeInitData and initData, in that
     * order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity
        if (weakReference == null && host is BaseActivity && needBackButton()) {
            val reference = WeakReference<OnBackPressListener>(this)
            weakReference = reference
            host.addOnBackPressListener(reference)
        }
        beforeInitView()
        initView()
        initView(savedInstanceState)

        if (initFragmentListener != null) {
            initFragmentListener!!.onInitViewComplete()
        }
        beforeInitData()
        initData()
        (System.currentTimeMillis() - startTime).toString()
        if (DebugFlags.DEBUG_ONCREATE) {
        }
    }

    @LayoutRes
    abstract fun onCreateView(): Int
    /**
     * True when the fragment is detached, not added, or being removed; any one of these is enough.
     */
    fun isFinishing(): Boolean {
        return isDetached || !isAdded() || isRemoving
    }

    /**
     * Called before initView
     */
    open fun beforeInitView() {}

    /**
     * Called after initView
     */
    open fun beforeInitData() {}
    /**
     * Hook called from onPause before the superclass call.
     */
    open fun saveEditInfoToParams() {}

    /**
     * 对子view进行事件注册
     *
     * @param id view ID
     */
    open fun registerOnClickListener(@IdRes id: Int) {
        // Does nothing when the view is not created yet or the id is absent; clicks pass through
        // AvoidDoubleClickListener before reaching onClick.
        val view = view
        if (view != null) {
            val targetView = view.findViewById<View>(id)
            if (targetView != null) {
                targetView.setOnClickListener(object : AvoidDoubleClickListener() {
                    override fun onClickView(view: View) {
                        this@BaseFragment.onClick(view)
                    }
                })
            }
        }
    }

    override fun onClick(view: View) {}

    /**
     * Unregisters the back listener so that a later onViewCreated registers again. onPostFinish
     * runs only when onFinish returns true, which is the default.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removeInitFragmentListener()
        val activity = activity
        if (activity != null && activity is BaseActivity) {
            if (weakReference != null) {
                activity.removeBackPressListener(weakReference!!)
                weakReference = null
            }
        }
        if (onFinish()) {
            if (DebugFlags.DEBUG_ONCREATE) {
            }
            onPostFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // scope is created once per instance, so it is cancelled only when the instance is destroyed.
        scope.cancel()
    }

    /**
     * Applies and records the flag only on a BaseActivity host; other activities are ignored.
     */
    fun changeSecureFlag(activity: Activity?, isAdd: Boolean) {
        if (activity is BaseActivity) {
            activity.changeSecureFlag(isAdd)
            activity.isSecureFlag = isAdd
        }
    }

    open val isNeedShot: Boolean
        get() {
            return false
        }

    open fun needBackButton(): Boolean {
        return true
    }

    override fun onPause() {
        saveEditInfoToParams()
        super.onPause()
    }

    /**
     * Reverses onAttach; dropping the manager makes the next getMFragmentManager resolve it again.
     */
    override fun onDetach() {
        super.onDetach()
        AppManager.getAppManager().removeFragment(this)
        setMFragmentManager(null)
    }

    open fun onFinish(): Boolean {
        return true
    }

    /**
     * Null while the activity is finishing; activity() as defined here throws when the fragment is
     * detached instead of returning null.
     */
    open val application: Application?
        get() = if (activity() == null || activity()!!.isFinishing) {
            null
        } else activity()!!.application

    /**
     * 需要在onFinish为true时才会被调用
     */
    open fun onPostFinish() {}

    fun removeInitFragmentListener() {
        initFragmentListener = null
    }

    fun setInitFragmentListener(initFragmentListener: InitFragmentListener?) {
        this.initFragmentListener = initFragmentListener
    }

    fun setCallBack(callBack: CallBack?) {
        callBack_ = callBack
    }

    fun useDefaultStatusBarColor(): Boolean {
        return false
    }

    /**
     * Never null here: missing arguments give a new empty Bundle that is not stored, so anything
     * put into it is not kept.
     */
    open val bundle: Bundle?
        get() {
            return if (arguments == null) {
                Bundle()
            } else requireArguments()
        }

    /**
     * Pops this fragment from the stack when neither the arguments nor the activity intent carry extras.
     */
    open val bundleIfNullFinish: Bundle?
        get() {
            // Falls back to the activity intent's extras. When both are missing the fragment is
            // popped, but null is still returned, so callers must check for it.
            var bundle = arguments
            if (bundle == null) {
                val intent = intent
                if (intent == null) {
                    getMFragmentManager()?.backupFragment(this)
                    bundle = null
                } else {
                    bundle = intent.extras
                    if (bundle == null) {
                        getMFragmentManager()?.backupFragment(this)
                    }
                }
            }
            return bundle
        }
    /**
     * Unlike bundle, this attaches the new empty arguments, but only before state is saved,
     * because setting arguments after that throws.
     */
    val saveInstaceArguments: Bundle
        get() {
            var bundle = arguments
            if (bundle == null) {
                bundle = Bundle()
                if (!isStateSaved) {
                    arguments = bundle
                }
            }
            return bundle
        }

    open fun activity(): Activity {
        return requireActivity()
    }

    open val intent: Intent?
        get() = if (activity != null) {
            activity!!.intent
        } else null

    /**
     * T must match the found view's class; with no view or no match, the result is null.
     */
    open fun <T : View> findViewById(@IdRes id: Int): T {
        val view = view
        return view?.findViewById<View>(id) as T
    }

    /**
     * Finishes the host only while it is live; nothing happens when the fragment is detached.
     */
    open fun finish() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.finish()
        }
    }

    /**
     * 主线程
     *
     * @param runnable
     */
    open fun runOnUiThread(runnable: Runnable?) {
        activity?.runOnUiThread(runnable)
    }

    /**
     * Fragment是显示在Activity顶层
     *
     * @param isTop
     */
    fun setFragmentIsTop(isTop: Boolean) {
        getMFragmentManager()?.topFragment(this, isTop)
    }

    open fun goToActivity(activity: Class<*>?) {
        startActivity(Intent(getActivity(), activity))
    }

    open fun goToActivityWithResult(activity: Class<*>?, requestCode: Int) {
        startActivityForResult(Intent(getActivity(), activity), requestCode)
    }

    open fun goToActivity(activity: Class<*>?, args: Bundle) {
        val intent = Intent(getActivity(), activity)
        intent.putExtras(args)
        startActivity(intent)
    }

    /**
     * Reuses the caller's intent, pointing it at the class within activity(); the class must be
     * non-null.
     */
    open fun goToActivity(activity: Class<*>?, intent: Intent) {
        val activitity = activity()
        intent.setClass(activitity, activity!!)
        startActivity(intent)
    }


    /**
     * The extra is added only for a non-empty key; args may be null.
     */
    open fun goToActivity(activity: Class<*>?, key: String? = null, args: String? = null) {
        val intent = Intent(getActivity(), activity)
        if (!TextUtils.isEmpty(key)) {
            intent.putExtra(key, args)
        }
        startActivity(intent)
    }

    /**
     * @param savedInstanceState onViewCreated中调用
     */
    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun initData() {}

    /**
     * Returning a view here skips layout inflation in onCreateView.
     */
    open fun createContentView(): View? {
        return null
    }

    open fun enableRootClick(): Boolean {
        return true
    }

    open fun initView() {}

    /**
     * One scope per fragment instance, so it outlives view recreation; work runs on IO, and UI
     * updates need the main thread.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
}
