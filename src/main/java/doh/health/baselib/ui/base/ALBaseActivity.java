/*
 * Base for MVP-style screens that wires a presenter, layout direction, status bar, optional action
 * bar, loading dialog and back handling into the activity lifecycle. onCreate sets the layout
 * direction and screen orientation, inflates the content and calls the framework's create. Unless
 * onStartCreate vetoes, it then sets up the action bar and status bar, runs beforeInitView, checks
 * for root and records the activity in the shared ActivityStackManager list. The presenter is
 * created and attached in beforeInitData and detached in onDestroyAL. finish() and the action bar
 * arrow run through overridable gates, and back presses are first offered to weakly held
 * listeners.
 */
package doh.health.baselib.ui.base;

import ai.security.rootbeer.RootBeer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import service.NotificationListObserver;
import service.ServiceAvailability;

import com.gyf.immersionbar.ImmersionBar;
import com.ellaria.framework.app.activity.BaseActivity;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.R;
import doh.health.baselib.ui.loading.ALLoadingDialogTextChanger;
import doh.health.baselib.ui.loading.ALLoadingUtil;
import doh.health.baselib.ui.widget.ALBaseActionBar;

import locale.LayoutDirectionUtil;

import utils.ActivityStackManager;
import utils.AppContext;
import utils.ViewClickListener;
import utils.ToastUtils;
import utils.DensityUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.ref.WeakReference;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.RequestManager;

/**
 * The presenter is attached with an unchecked cast of this to V; the cast is erased at run time,
 * so a subclass that does not implement V only fails later, when the presenter uses it as V.
 */
public abstract class ALBaseActivity<V, P extends BasePresenter<V>> extends BaseActivity implements View.OnClickListener, IBaseView {


    /**
     * Stays null until beforeInitData runs, which is why onDestroyAL checks for null before
     * detaching.
     */
    protected P mPresenter;

    /**
     * beforeInitData calls attachView on the result straight away, so a null return throws there.
     */
    @NonNull
    public abstract P createPresenter();


    /**
     * Used only when createContentView returns null, and a value of 0 or below means no layout is
     * inflated.
     */
    @Override
    @LayoutRes
    public abstract int setContentView();

    /**
     * Created lazily by initNotification; each value it observes triggers a fresh notification
     * request.
     */
    private Observer mNotificationObserver;
    /**
     * Read only by initStatusBar, so it has to be set before onCreate reaches that call (for
     * example from onStartCreate), or initStatusBar must be run again.
     */
    private boolean isDark = true;
    /**
     * Once true it cannot be reset, and it takes precedence over isFullScreen and the colour hooks
     * in initStatusBar.
     */
    private boolean isFitSystemWindow = false;

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A fresh Intent with no flags, so the target is pushed on top of this activity.
     */
    @Override
    public void goToActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    @Override
    public void goToActivity(Class<?> clazz, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * When dataExtra is null or empty no extra is added and value is dropped.
     */
    @Override
    public void goToActivity(Class<? extends Activity> clazz, String dataExtra, String value) {
        Intent intent = new Intent(this, clazz);
        if (!TextUtils.isEmpty(dataExtra)) {
            intent.putExtra(dataExtra, value);
        }
        startActivity(intent);
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    public void showToast(@StringRes int string) {
        ToastUtils.show(string);
    }

    /**
     * Holds the last intent delivered through onNewIntent and stays null for an instance that
     * never receives one.
     */
    Intent intent = null;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.intent = intent;
    }
    //返回ture,消耗了事件
    @Override
    public boolean onPressBack() {
        // The registered listeners are asked newest first; the first returning true consumes it.
        for (int i = onBackPressListeners.size() - 1; i >= 0; i--) {
            // A cleared weak reference yields null and is skipped, but its entry stays in the
            // list.
            ALOnBackPressListener listener = onBackPressListeners.get(i).get();
            if (listener != null && listener.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Listeners are held weakly so registering does not keep them alive. The caller must keep its
     * own reference, or the listener silently stops being asked. The same listener added twice is
     * asked twice.
     */
    private final List<WeakReference<ALOnBackPressListener>> onBackPressListeners = new ArrayList<>();

    /**
     * initStatusBar resolves this first and falls back to getStatusBarColorString only if that
     * throws, so overrides of the two should agree.
     */
    @ColorRes
    public int getStatusBarColorRes() {
        return R.color.white;
    }

    /**
     * Must be a string that Color.parseColor accepts, such as "#RRGGBB"; anything else throws
     * IllegalArgumentException out of initStatusBar.
     */
    public String getStatusBarColorString() {
        return "#FFFFFF";
    }

    //是否需要全屏
    @Override
    public boolean isFullScreen() {
        return false;
    }

    //是否挪动窗口结构到状态栏下,
    public boolean moveWindowsBelowStatusBar() {
        return true;
    }

    //是否透明状态栏,如果需要透明状态栏,不能同时需要状态栏色值
    public boolean transparentStatusBar() {
        return false;
    }

    @Override
    public boolean fromBottom() {
        return false;
    }


    //需要在onCreate之前调用这个函数,才会生效
    @Override
    public void setNoTitle() {
        // requestWindowFeature throws once content has been added, and onCreate here sets the
        // content before anything else, so this must run earlier than that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window _window = getWindow();
        _window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Appended at the end, and onPressBack walks the list from the end, so this listener is asked
     * before all earlier ones.
     */
    public void addOnBackPressListener(ALOnBackPressListener listener) {
        WeakReference<ALOnBackPressListener> listenerWeakReference = new WeakReference<>(listener);
        onBackPressListeners.add(listenerWeakReference);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wraps the application context for layout direction and then the incoming base. ViewPump
        // goes outermost so that inflation passes through it with the direction-wrapped context.
        LayoutDirectionUtil.wrap(AppContext.get());
        Context wrappedContext = LayoutDirectionUtil.wrap(newBase);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(wrappedContext));
    }

    @Override
    public void beforeInitData() {
        //初始化Presenter
        mPresenter = createPresenter();
        // Runs before beforeInitView, so the presenter is attached before any view setup.
        mPresenter.attachView((V) this);
    }

    @Override
    public void beforeInitView() {

    }

    /**
     * When true, finish() closes the loading dialog before asking onFinish, so the dialog goes
     * even if finishing is vetoed.
     */
    public boolean finishDissmission() {
        return true;
    }

    /**
     * Does nothing when the layout has no action bar, because actionBar is set only by
     * initActionBar.
     */
    @Override
    public void setTitle(int resID) {
        if (actionBar != null) {
            actionBar.setTitle(getResources().getString(resID));
        }
    }

    public void initWindowFlag() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutDirectionUtil.wrap(AppContext.get());
        Context wrappedContext = LayoutDirectionUtil.wrap(this);
        ViewPumpContextWrapper.wrap(wrappedContext);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LayoutDirectionUtil.wrap(AppContext.get());
        LayoutDirectionUtil.wrap(this);
        // Reads the application context's screen size class. LARGE and XLARGE follow the sensor;
        // SMALL, NORMAL and UNDEFINED are fixed to portrait. For example, a phone reporting NORMAL
        // (2) is below LARGE (3) and gets portrait.
        if ((AppContext.get().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (fromBottom())
            overridePendingTransition(R.anim.animation_activity_in_from_bottom, R.anim.animation_activity_silent);

        // The content is set before super.onCreate, so the views exist while the framework's
        // create runs; createContentView wins over the layout id.
        View contentView = createContentView();
        if (contentView != null) {
            setContentView(contentView);
        } else {
            int layoutId = setContentView();
            if (layoutId > 0) {
                setContentView(layoutId);
            }
        }
        super.onCreate(savedInstanceState);
        // A false return skips the action bar, status bar, beforeInitView, the root check and
        // stack registration. onDestroy still tolerates this because it removes the activity only
        // if it is present.
        if (!onStartCreate(savedInstanceState)) {
            return;
        }
        initActionBar();
        initStatusBar();
        beforeInitView();
        // Runs for every activity created through this class, so on a rooted device each newly
        // opened screen shows the dialog again.
        rootDeviceWarn();
        ActivityStackManager stackManager = ActivityStackManager.getInstance();
        // Login screens are not kept in the activity stack
        if (!getClass().getName().contains("doh.health.shield.ui.activity.login")) {
            // The class name is matched by substring, so any class under that package prefix is
            // left out.
            stackManager.activities.add(this);
        }

    }

    /**
     * Final so that cleanup always runs; subclasses hook in through onDestroyAL and should call
     * its super to keep the presenter detach.
     */
    @Override
    public final void onDestroy() {
        onDestroyAL();
        AbstractCollection activities = ActivityStackManager.getInstance().activities;
        if (activities.contains(this)) {
            activities.remove(this);
        }
        super.onDestroy();
    }

    public void onDestroyAL() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void onALResume() {

    }

    /**
     * Final; subclasses get onALResume, which always runs after the platform resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        onALResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void setIsFitSystemWindow() {
        isFitSystemWindow = true;
    }

    public void setIsDark(boolean isDark) {
        this.isDark = isDark;
    }

    /**
     * Three outcomes, in order: the fit-system-window mode (full screen, transparent, ignoring the
     * other hooks), a coloured or transparent bar through ImmersionBar when not full screen, or a
     * raw window setup for full screen.
     */
    public void initStatusBar() {

        if (isFitSystemWindow) {
            ImmersionBar fitBar = ImmersionBar.with(this);
            fitBar.fullScreen(true);
            fitBar.fitsSystemWindows(false);
            fitBar.statusBarColor(R.color.transparent);
            fitBar.statusBarDarkFont(isDark);
            fitBar.init();
            return;
        }

        //默认状态栏颜色
        if (!isFullScreen()) {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.fullScreen(isFullScreen());
            bar.fitsSystemWindows(false);
            try {
                // A resource lookup that throws falls back to parsing a colour string; "#00000000"
                // has alpha 0, so it is fully transparent.
                bar.statusBarColor(transparentStatusBar() ? R.color.transparent : getStatusBarColorRes());
            } catch (Exception e) {
                bar.statusBarColorInt(Color.parseColor(transparentStatusBar() ? "#00000000" : getStatusBarColorString()));
            }
            bar.statusBarDarkFont(isDark);
            bar.init();

        } else {//全屏
            Window _window = getWindow();
            _window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View mContentView = _window.getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the content draw under the status bar,
            // which stays visible, while keeping insets stable.
            mContentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            _window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //这里可以改成你自己想添加的状态栏颜色
            _window.setStatusBarColor(0);
        }
    }

    //子类可以直接重写这个函数，返回false来阻止启动后续代码。
    public boolean onStartCreate(Bundle savedInstanceState) {
        return true;
    }

    @Override
    public boolean onFinish() {
        return true;
    }

    @Override
    public void onPostFinish() {
    }

    /**
     * Order: optional loading dismissal, the onFinish gate, the platform finish, the exit
     * animation, then onPostFinish.
     */
    @Override
    public final void finish() {
        if (finishDissmission()) {
            dismissLoading();
        }
        if (onFinish()) {
            super.finish();
            if (fromBottom()) {
                overridePendingTransition(R.anim.animation_activity_silent,
                        R.anim.animation_activity_out_to_bottom);
            }
            onPostFinish();
        }
    }

    @Override
    public void closeUI() {
        // Goes through finish(), so the same gates apply.
        finish();
    }


    private ALBaseActionBar actionBar;


    @Override
    @Nullable
    public View createContentView() {
        return null;
    }

    @Override
    public void registerOnClickListener(@IdRes int id) {
        // findViewById returns null for an id missing from the content, and the call then throws
        // NullPointerException.
        findViewById(id).setOnClickListener(new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                ALBaseActivity.this.onClick(v);
            }
        });
    }

    @Override
    public void registerOnClickListener(View view, @IdRes int id) {
        // Searches only inside the given view, for ids that live in a detached or nested
        // hierarchy.
        view.findViewById(id).setOnClickListener(new ViewClickListener() {
            @Override
            public void onClickView(View v) {
                ALBaseActivity.this.onClick(v);
            }
        });
    }

    public void setCenterTitle(String title) {
        if (actionBar != null) {
            actionBar.setTitle(title, Gravity.CENTER);
        }
    }

    public void setCenterTitle(@StringRes int title) {
        setCenterTitle(getString(title));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public final void setTitle(CharSequence title, int gravity) {
        if (actionBar != null) {
            actionBar.setTitle(title, gravity);
        }
    }


    /**
     * 使得actionbar中的menuTextview0的状态可以同步
     */
    public final void setMenuTextView0Enable(boolean enable) {
        if (actionBar != null) {
            actionBar.setMenuTextView0Enable(enable);
        }
    }

    public void setMenuImageView0Enable(boolean enable) {
        if (actionBar != null) {
            actionBar.setMenuImageView0Enable(enable);
        }
    }

    public void setMenuImageView1Enable(boolean enable) {
        if (actionBar != null) {
            actionBar.setMenuImageView1Enable(enable);
        }
    }

    /**
     * 使得actionbar中的menuTextview0的状态可以同步
     */
    public final void setMenuTextView0Visible(boolean visible) {
        if (actionBar != null) {
            actionBar.setMenuTextView0Visible(visible);
        }
    }

    /**
     * 设置actionBar的主标题样式
     *
     * @param textSizeSp 文本大小
     */
    public void setTitleSize(float textSizeSp) {
        if (actionBar != null) {
            // The size is interpreted in sp, so it scales with the user's font setting.
            actionBar.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    public final void setTitleVisible(boolean visible) {
        if (actionBar != null) {
            actionBar.setTitleVisible(visible);
        }
    }

    public final void setMenuTextView0Text(String string) {
        if (actionBar != null) {
            actionBar.setMenuTextView0Text(string);
        }
    }

    public String getALString(@StringRes int stringID) {
        return activity().getString(stringID);
    }

    public final void setMenuTextView0Text(@StringRes int stringID) {
        if (actionBar != null) {
            actionBar.setMenuTextView0Text(stringID);
        }
    }

    public final void setMenuTextView1Text(String string) {
        if (actionBar != null) {
            actionBar.setMenuTextView1Text(string);
        }
    }

    public final void setMenuTextView0Color(@ColorRes int color) {
        if (actionBar != null) {
            actionBar.setMenuTextView0Color(ContextCompat.getColor(activity(), color));
        }
    }

    public int getALColor(@ColorRes int color) {
        return ContextCompat.getColor(activity(), color);
    }

    public final void setMenuTextView1Enable(boolean enable) {
        if (actionBar != null) {
            actionBar.setMenuTextView1Enable(enable);
        }
    }

    public final void setMenuTextView1Visible(boolean visible) {
        if (actionBar != null) {
            actionBar.setMenuTextView1Visible(visible);
        }
    }

    public final void setMenuImageView0Drawable(@DrawableRes int resID) {
        if (actionBar != null) {
            actionBar.setMenuImageView0Drawable(resID);
        }
    }

    public final void setMenuImageView0Visible(boolean visible) {
        if (actionBar != null) {
            actionBar.setMenuImageView0Visible(visible);
        }

    }

    public final void setMenuImageView1Drawable(@DrawableRes int resID) {
        if (actionBar != null) {
            actionBar.setMenuImageView1Drawable(resID);
        }

    }

    public final void setMenuImageView1Visible(boolean visible) {
        if (actionBar != null) {
            actionBar.setMenuImageView1Visible(visible);
        }
    }

    /**
     * Dispatches by view id; both title views go to onActionBarTitleClick, and ids not listed are
     * ignored.
     */
    public void onActionBarViewClick(View v) {
        if (v.getId() == R.id.actionbar_arrow) {
            onClickActionBarArrow();
        } else if (v.getId() == R.id.actionbar_title_start || v.getId() == R.id.actionbar_title_center) {
            onActionBarTitleClick();
        } else if (v.getId() == R.id.actionbar_image_menu0) {
            onMenuImageView0Click();
        } else if (v.getId() == R.id.actionbar_image_menu1) {
            onMenuImageView1Click();
        } else if (v.getId() == R.id.actionbar_text_menu0) {
            onMenuTextView0Click();
        } else if (v.getId() == R.id.actionbar_text_menu1) {
            onMenuTextView1Click();
        }
    }


    /**
     * Back listeners get the first chance, and the activity finishes only when none consumes the
     * press.
     */
    public void onClickActionBarArrow() {
        if (!onPressBack()) {
            finish();
        }
    }

    public void onActionBarTitleClick() {
    }

    public void onMenuImageView0Click() {
    }

    public void onMenuImageView1Click() {
    }

    public void onMenuTextView0Click() {
    }

    public void onMenuTextView1Click() {
    }

    public final ALLoadingDialogTextChanger showLoadingView() {
        // Traced: showLoadingViewWithText(false, -1) → showLoadingView(false, -1, -1) →
        // ALLoadingUtil.showLoading(this, false, -1).
        return showLoadingViewWithText(false,-1);
    }

    /**
     * Discards the returned text changer, so the tip cannot be updated later.
     */
    public final void showLoading(String tip) {
        showLoadingView(tip);
    }

    public final ALLoadingDialogTextChanger showLoadingView(String tip) {
        return ALLoadingUtil.showLoading(this, false, tip);
    }

    public final ALLoadingDialogTextChanger showLoadingViewWithText(boolean hasText,@StringRes int tip){
        return showLoadingView(hasText,tip,-1);
    }

    public final ALLoadingDialogTextChanger showLoadingView(@StringRes int tip) {
        // Passes true, which reaches ALLoadingUtil as ifDuplicateCheck: showLoadingView(true, tip,
        // -1) → showLoading(this, true, tip).
        return showLoadingViewWithText(true, tip);
    }

    public final ALLoadingDialogTextChanger showLoadingView(boolean ifDuplicateCheck) {
        return showLoadingViewWithText(ifDuplicateCheck, -1);
    }

    public final ALLoadingDialogTextChanger showLoadingView(boolean ifDuplicateCheck, long time) {
        // Ends in the four-argument overload, which forwards only ifDuplicateCheck and textId to
        // ALLoadingUtil.
        return showLoadingView(ifDuplicateCheck, -1, -1, time);
    }

    public final ALLoadingDialogTextChanger showLoadingView(boolean ifDuplicateCheck, @StringRes int textId, @ColorInt int textColor) {
        return ALLoadingUtil.showLoading(activity(), ifDuplicateCheck, textId);
    }

    public final ALLoadingDialogTextChanger showLoadingView(boolean ifDuplicateCheck, @StringRes int textId, @ColorInt int textColor, long duration) {
        return ALLoadingUtil.showLoading(activity(), ifDuplicateCheck, textId);
    }

    public final void dismissLoading() {
        dismissLoadingView();
    }

    public final void dismissLoadingView() {
        // stopLoading receives no activity, so the call does not name which activity's dialog it
        // targets.
        ALLoadingUtil.stopLoading();
    }

    public ALBaseActionBar getActionbar() {
        return actionBar;
    }

    private void initActionBar() {
        // The action bar is optional; without R.id.actionbar in the layout, actionBar stays null
        // and every setter here does nothing.
        actionBar = findViewById(R.id.actionbar);
        if (actionBar == null) {
            return;
        }

        int status = DensityUtil.getStatusBarHeight(this);
        // Top padding equal to the status bar height keeps the bar's content below a status bar
        // drawn over it.
        actionBar.setPadding(0, status, 0, 0);
        actionBar.setOnActionViewClickListener(v -> onActionBarViewClick(v));
    }

    public final int getIntFromBundle(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            // Bundle.getInt also returns 0 for a missing key, so a missing bundle, a missing key
            // and a stored 0 look the same.
            return 0;
        }
        return bundle.getInt(key);
    }

    public final ArrayList<String> getStringArrayListFromBundle() {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // Always reads the key "ids"; null when there is no bundle or the key is absent.
        return bundle.getStringArrayList("ids");
    }

    private void initNotification() {
        // Creates the observer only once, so repeated calls keep the same instance.
        if (this.mNotificationObserver == null) {
            this.mNotificationObserver = obj -> handleNotification(obj);

        }
    }

    // Requests the full notification list
    private void handleNotification(Object obj) {
        // The observed value is not read. Each call sends a new request for page 0 with a page
        // size of 500.
        ServiceAvailability serviceAvailability = ServiceAvailability.INSTANCE;
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "all");
        params.put("pageNum", 0);
        params.put("pageSize", 500);
        RequestManager.execute(new NotificationListObserver(serviceAvailability, this, false, "", this),
                RequestManager.getApi().getNotifications(params));
    }

    /**
     * Restarts the given activity with its current intent. Transitions are suppressed around
     * finish and through NO_ANIMATION. If the activity is an ALBaseActivity whose onFinish vetoes,
     * the old instance stays and a new one still starts.
     */
    public static void reload(Activity activity) {
        Intent intent = activity.getIntent();
        activity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }

    private void rootDeviceWarn() {
        RootBeer rootBeer = new RootBeer(this);

        if (rootBeer.isRooted()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("ExampleHealth can't be used on rooted Android devices. Please try to install on another device or visit https://m.examplehealth.example to use our web app.");
            builder.setPositiveButton("OPEN WEB APP", (dialog, which) -> {
            });
            builder.setNegativeButton("EXIT", (dialog, which) -> finish());
            // Not cancelable, so back or an outside touch cannot close it; only the two buttons
            // can, and EXIT finishes just this activity.
            builder.setCancelable(false);
            builder.show();
            rootBeer.getRootReason();
        }
    }
}
