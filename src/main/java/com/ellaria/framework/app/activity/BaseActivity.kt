/*
 * Provides a base activity that subclasses extend to get locale-aware context setup, orientation
 * and window setup, content inflation, a chain of back-press handlers and intent extras and
 * navigation helpers. During onCreate it creates the fragment manager, fixes orientation, sets
 * window flags or status bar state, then sets content either from a built View or a layout id. It
 * always ends with the initV hooks, which run after the layout is inflated, or later in the async
 * inflation callback. Back presses go first to registered listeners, newest first, then to
 * onPressBack, then to the platform. The scope and fragment manager are released in onDestroy.
 */
package com.ellaria.framework.app.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.window.OnBackInvokedDispatcher
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import com.ellaria.framework.app.fragment.IMFragmentManager
import com.ellaria.framework.app.fragment.OnBackPressListener
import com.ellaria.framework.app.listener.AvoidDoubleClickListener
import com.ellaria.framework.app.manage.MFragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import debug.DebugFlags
import util.AppContextHolder
import util.NightMode
import util.LocaleHelper
import util.NullCheckUtils
import util.StringUtils
import util.SupportedImageTypes
import config.ConfigConstants
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.ArrayList

open abstract class BaseActivity : AppCompatActivity(),
    View.OnClickListener {

    /**
     * Backing field for mFragmentManager; it stays null until the getter first runs, and onDestroy
     * sets it back to null.
     */
    private var fragmentManager: IMFragmentManager? = null

    //for in activity call back ,must on need remove ,try use weakReference
    private val onBackPressListeners = ArrayList<WeakReference<OnBackPressListener>>()

    //是否同步setContentView，为false时异步加载布局
    var isSync = true

    //为false时在onResume中清除FLAG_SECURE
    var isSecureFlag = false

    //当前是否在前台
    var isShotScreenFlag = true


    /**
     * Runs on the IO dispatcher and is cancelled in onDestroy only while destoryScope is true;
     * once cancelled, the scope starts no new coroutines.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)

    var destoryScope = true

    /**
     * Reads the companion's runApp, so the value is shared by every BaseActivity in the process,
     * not kept per instance.
     */
    @Synchronized
    open fun getRunApp(): Boolean {
        return runApp
    }

    @Synchronized
    open fun setRunApp(frunApp: Boolean) {
        runApp = frunApp
    }

    open fun activity(): Activity {
        return this
    }

    /**
     * The getter builds the manager from supportFragmentManager on first access and stores it
     * through the setter, so later reads return the same instance until it is cleared.
     */
    var mFragmentManager: IMFragmentManager?
        get() = fragmentManager ?: MFragmentManager.createMFragmentManager(supportFragmentManager).apply {
            this@BaseActivity.mFragmentManager = this
        }
        set(mFragmentManager) {
            fragmentManager = mFragmentManager
        }

    override fun attachBaseContext(newBase: Context) {
        if (newBase == null) {
            val language = LocaleHelper.language
            val debugFlag = DebugFlags.isDebug
        }
        // Each activity context is wrapped with the locale from LocaleHelper, which sets both
        // language and layout direction before any resources load.
        val locale = LocaleHelper.getLocale()
        val configuration = newBase.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        super.attachBaseContext(newBase.createConfigurationContext(configuration))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read only for its side effect: the getter creates the fragment manager before
        // super.onCreate runs.
        mFragmentManager
        super.onCreate(savedInstanceState)
        try {
            NightMode.init()
            SupportedImageTypes.asyncInflatedClasses
            // Orientation is left free when the app config allows any orientation or a subclass
            // returns true from needScreenUnspecified; otherwise it is locked to portrait.
            if (ConfigConstants.allowsAnyOrientation(AppContextHolder.getContext()) || needScreenUnspecified()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            interceptBundleClassLoader(savedInstanceState, this)
        } catch (ignore: Throwable) {
            // If any setup step above throws, the bundle class loader is still set here, so it is
            // set once on both paths.
            interceptBundleClassLoader(savedInstanceState, this)
        }

        // From API 33 the back gesture goes through this callback, so it runs the same listener
        // chain as onBackPressed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT) {
                onBackPressed_()
            }
        }

        // Window features must be requested before any content is set, which is why this block
        // comes before the setContentView calls below.
        if (isFullScreen()) {
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        } else {
            changeStatusBarColorState()
        }


        // A View from createContentView takes precedence; the layout id from setContentView() is
        // used only when it returns null.
        val createContentView = createContentView()
        if (createContentView != null) {
            setContentView(createContentView)
            initV()
        } else {
            val r = setContentView()
            if (r != View.NO_ID) {
                if (isSync) {
                    setContentView(r)
                    initV()
                } else {
                    // Only a class's first start in the process inflates asynchronously; e.g. the
                    // first launch of a screen uses AsyncLayoutInflater, and each later launch,
                    // tracked by class name in the shared set, inflates synchronously.
                    val className = javaClass.name
                    // 每个页面只在首次启动时异步加载布局
                    if (!StringUtils.isEmpty(className) && !SupportedImageTypes.asyncInflatedClasses.contains(className)) {
                        SupportedImageTypes.asyncInflatedClasses.add(className)
                        // The layout is inflated with no parent, and initV runs only in this
                        // callback, so views are not available to subclasses until inflation
                        // finishes.
                        AsyncLayoutInflater(this).inflate(r, null) { view, _, _ ->
                            setContentView(view)
                            initV()
                        }
                    } else {
                        setContentView(r)
                        initV()
                    }
                }
            } else {
                // With neither a View nor a layout id, the init hooks still run, with no content
                // set.
                initV()
            }
        }


    }


    override fun onBackPressed() {
        onBackPressed_();
    }

    /**
     * Listeners are walked from last added to first, so the newest one gets the first chance to
     * consume the press. Walking backwards also means removeAt does not shift entries still to be
     * visited. Example: with [A, B cleared, C], C returns false, B is removed, and A returning
     * true stops the press from reaching onPressBack and the platform.
     */
    private fun onBackPressed_() {
        //first you can use baseActivity's in activity call back onBackPressed
        var index = onBackPressListeners.size - 1
        while (index >= 0) {
            val listener = onBackPressListeners[index]
            if (listener != null) {
                val backPressListener = listener.get()
                if (backPressListener != null) {
                    if (backPressListener.onBackPressed()) {
                        return
                    }
                } else {
                    listener.clear()
                    onBackPressListeners.removeAt(index)
                }
            } else {
                onBackPressListeners.removeAt(index)
            }
            index--
        }
        //second, onPressBack in activity
        if (onPressBack()) {
            return
        }

        super.onBackPressed()
    }


    open fun onPressBack(): Boolean {
        return false
    }

    open fun fromBottom(): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Runs after super has saved state, so whatever super stored under this key is replaced by
        // an empty Bundle.
        outState.putParcelable("android:support:fragments", Bundle())
    }


    override fun onResume() {
        super.onResume()
        isShotScreenFlag = true
        // Unless a subclass set isSecureFlag, FLAG_SECURE is cleared on every resume.
        if (!isSecureFlag) {
            changeSecureFlag(false)
        }
    }

    override fun onPause() {
        super.onPause()
        isShotScreenFlag = false
    }


    override fun finish() {
        // A subclass can veto finishing by returning false from onFinish; onPostFinish runs only
        // after a finish that was allowed to go ahead.
        if (onFinish()) {
            super.finish()
            onPostFinish()
        }
    }

    open fun onFinish(): Boolean {
        return true
    }


    open fun onPostFinish() {}


    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Reading through the getter creates a manager if none exists, which is then destroyed and
        // the reference cleared.
        val fm = mFragmentManager
        if (fm != null) {
            fm.destory()
            fragmentManager = null
        }
        if (destoryScope) {
            scope.cancel()
        }
        super.onDestroy()
    }

    open fun needScreenUnspecified(): Boolean {
        return false
    }

    open fun setNoTitle() {
        // Uses requestWindowFeature, so like the fullscreen path in onCreate it has to be called
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    abstract fun changeStatusBarColorState()

    open fun getBundle(): Bundle? {
        val intent = intent ?: return null
        return intent.extras
    }

    open fun interceptBundleClassLoader(bundle: Bundle?, context: Context) {
        // Only on API 29 does the restored bundle get the context's class loader; any exception
        // from the assignment is ignored.
        if (bundle != null && Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && context.classLoader != null) {
            try {
                bundle.classLoader = context.classLoader;
            } catch (ignore: Exception) {
            }

        }
    }

    /**
     * Finishes the activity when the intent or its extras are missing, and returns null in both
     * cases; a non-null result means extras exist.
     */
    open fun getBundleIfNullFinish(): Bundle? {
        val intent = intent
        if (null == intent) {
            finish()
            return null
        }
        val bundle = intent.extras
        if (null == bundle) {
            finish()
        }
        return bundle
    }

    open fun getSerializableFromBundle(key: String?): Serializable? {
        val bundle = getBundle() ?: return null
        return bundle.getSerializable(key)
    }

    open fun getStringFromBundle(key: String?): String? {
        val bundle = getBundle() ?: return null
        return bundle.getString(key)
    }

    open fun getBooleanFromBundle(key: String?): Boolean {
        val bundle = getBundle() ?: return false
        return bundle.getBoolean(key)
    }

    open fun getBooleanFromBundle(key: String?, defaultValue: Boolean): Boolean {
        val bundle = getBundle() ?: return defaultValue
        return bundle.getBoolean(key, defaultValue)
    }

    open fun getBooleanFromBundleIfNullFinish(key: String?): Boolean {
        val bundle: Bundle = getBundle() ?: run {
            finish()
            return false
        }
        return bundle.getBoolean(key)
    }


    open fun getStringFromIntentIfNullFinish(key: String?): String? {
        val intent = intent
        if (null != intent) {
            // A missing key, a null value and an empty string are treated alike: the activity
            // finishes and null is returned.
            if (intent.hasExtra(key) && intent.getStringExtra(key)?.isNotEmpty() == true) {
                return intent.getStringExtra(key)
            }
        }
        finish()
        return null
    }


    open fun getStringFromIntentIfNullThrowException(key: String?): String? {
        NullCheckUtils.checkNotNull(intent.getStringExtra(key))
        return intent.getStringExtra(key)
    }


    open fun goToActivity(t: Class<*>) {
        startActivity(Intent(this, t))
    }

    open fun goToActivity(t: Class<*>, bundle: Bundle?) {
        val intent = Intent(this, t)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    open fun goToActivity(
        t: Class<out Activity>,
        key: String?,
        value: String?
    ) {
        val intent = Intent(this, t)
        // The extra is added only for a non-empty key; value may be null and is put as given.
        if (!key.isNullOrEmpty()) {
            intent.putExtra(key, value)
        }
        startActivity(intent)
    }

    open fun goToActivityWithResult(t: Class<*>, requestCode: Int) {
        startActivityForResult(Intent(this, t), requestCode)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    //设置页面布局
    @LayoutRes
    open fun setContentView(): Int = View.NO_ID

    open fun createContentView(): View? = null

    //view初始化前的准备工作等
    open fun beforeInitView() {}

    //view初始化
    open fun initView() {}

    //数据初始化前准备工作
    open fun beforeInitData() {}

    //数据初始化
    open fun initData() {}


    /**
     * Fixed order for subclasses: view preparation, view setup, data preparation, then data
     * loading.
     */
    private fun initV() {
        beforeInitView()
        initView()
        beforeInitData()
        initData()
    }

    //开启/禁止截屏与录屏
    fun changeSecureFlag(isAdd: Boolean) {
        if (isAdd) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }


    override fun onClick(v: View) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    open fun registerOnClickListener(@IdRes resId: Int) {
        // Clicks go through AvoidDoubleClickListener to this activity's onClick; if no view with
        // resId exists, findViewById returns null and the call throws.
        findViewById<View>(resId).setOnClickListener(object : AvoidDoubleClickListener() {
            override fun onClickView(view: View) {
                this@BaseActivity.onClick(view)
            }
        })
    }

    open fun registerOnClickListener(rootView: View, @IdRes resId: Int) {
        rootView.findViewById<View>(resId)
            .setOnClickListener(object : AvoidDoubleClickListener() {
                override fun onClickView(view: View) {
                    this@BaseActivity.onClick(view)
                }
            })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val locale = LocaleHelper.getLocale()
        val configuration = resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        createConfigurationContext(configuration)
    }

    /**
     * Only a weak reference is kept, so a listener with no other strong reference can be collected
     * and is dropped on the next back press.
     */
    fun addOnBackPressListener(onBackPressListener: OnBackPressListener) {
        val weakReferenceOnBackPressListener = WeakReference(onBackPressListener)
        onBackPressListeners.add(weakReferenceOnBackPressListener)
    }

    fun addOnBackPressListener(weakReferenceOnBackPressListener: WeakReference<OnBackPressListener>?) {
        if (weakReferenceOnBackPressListener != null) {
            onBackPressListeners.add(weakReferenceOnBackPressListener)
        }
    }

    /**
     * Removal matches the WeakReference object, not the listener it points to, so it only removes
     * the reference passed to the other addOnBackPressListener overload.
     */
    fun removeBackPressListener(weakReferenceOnBackPressListener: WeakReference<OnBackPressListener>) {
        onBackPressListeners.remove(weakReferenceOnBackPressListener)
    }

    open fun isFullScreen() = false

    open fun needCheckUpdate() = true

    open fun closeUI() {
        finish()
    }

    companion object {
        /**
         * Accessors synchronize on the companion object, and the flag is shared by all activities
         * in the process.
         */
        @get:Synchronized
        @set:Synchronized
        var runApp = false
    }
}
