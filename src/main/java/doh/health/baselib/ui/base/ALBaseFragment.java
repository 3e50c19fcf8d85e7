/*
 * Serves as a base for MVP fragments: it creates the presenter and attaches this fragment to it,
 * builds the root view, and wires the layout's action bar so its clicks reach overridable hooks.
 * Status bar colors are applied through ImmersionBar when the view is created and on each resume,
 * unless the fragment keeps the default color. A fragment-stack listener, registered in onCreate,
 * reapplies colors when back navigation returns to a fragment of the same class. Subclasses also
 * get helpers for arguments, the loading dialog and main-thread posting. They also get a keyboard
 * detector that, once registerInputMethod is called after the view exists, reports show and hide
 * changes through onInputMethodViewChanged.
 */
package doh.health.baselib.ui.base;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ellaria.framework.app.fragment.BaseFragment;
import com.ellaria.framework.app.fragment.FragmentStackListener;
import com.ellaria.framework.app.manage.AppManager;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBaseView;
import com.ellaria.framework.thread.SafeRunnable;
import com.ellaria.framework.thread.AppThreads;

import doh.health.baselib.R;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.loading.ALLoadingDialogTextChanger;
import doh.health.baselib.ui.loading.ALLoadingUtil;
import doh.health.baselib.ui.widget.ALBaseActionBar;
import doh.health.baselib.ui.widget.refresh.DefaultClassicsFooter;

import utils.DensityUtil;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * beforeInitData casts this to V unchecked, so a subclass must implement its own view type V; a
 * mismatch is not caught at the cast itself.
 */
public abstract class ALBaseFragment<V, P extends BasePresenter<V>> extends BaseFragment implements IBaseView, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Null until beforeInitData runs, so any presenter call made before that point throws.
     */
    protected P mPresenter;
    /**
     * Set by initActionBar; stays null when existActionBar() is false or the layout has no
     * R.id.actionbar view, which is why every title and menu setter below checks it first.
     */
    private ALBaseActionBar actionBar;

    /**
     * Raw pixels, not dp: the part of the window hidden below the visible frame must exceed this
     * before onGlobalLayout treats the keyboard as possibly open.
     */
    private static final int SOFT_KEY_BOARD_MIN_HEIGHT = 180;
    /**
     * Last reported keyboard state; onGlobalLayout compares against it so onInputMethodViewChanged
     * fires only when the state changes, not on every layout pass.
     */
    private AtomicBoolean keyboardVisible = new AtomicBoolean(false);

    /**
     * Builds the presenter via createPresenter and attaches this fragment as its view, so later
     * presenter calls find the view attached.
     */
    @Override public void beforeInitData() {
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);
    }

    public boolean isLogin() {
        return UserStorage.isLoggedIn();
    }

    @Override public void onClick(View v) {}

    @ColorRes
    public int getStatusBarColorRes() {
        return R.color.white;
    }

    /**
     * Sets override, so these colors are applied even when useDefaultStatusBarColor() is true.
     */
    public void changeStatusBarColorState(int lightColor, int darkColor, boolean darkFont) {
        changeStatusBarColorState(true, lightColor, darkColor, darkFont);
    }

    /**
     * Passes -1 for both colors, which makes the private overload fall back to
     * statusBarLightColor(); nothing is applied while useDefaultStatusBarColor() is true.
     */
    public void changeStatusBarColorState(boolean darkFont) {
        changeStatusBarColorState(false, -1, -1, darkFont);
    }
    /**
     * Runs only when override is set or the fragment opts out of the default color. The status bar
     * font is always set dark here, and the darkFont flag, after the API check, is the value
     * handed to fitsSystemWindows.
     */
    private void changeStatusBarColorState(boolean override, int lightColor, int darkColor, boolean darkFont) {
        if (!useDefaultStatusBarColor() || override) {
            // dark status bar font is only applied above API 27
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                darkFont = false;
            }
            ImmersionBar immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(lightColor == -1 ? statusBarLightColor() : lightColor);
            immersionBar.statusBarDarkFont(true);
            // The navigation bar is always set to black, whatever colors are passed.
            immersionBar.navigationBarColorInt(ContextCompat.getColor(requireActivity(), R.color.black));
            immersionBar.fitsSystemWindows(darkFont);
            immersionBar.init();
        }
    }

    public int statusBarDarkColor() {
        return R.color.black;
    }
    /**
     * Color resource id used whenever -1 is passed as the light color; ComingSoonFragment
     * overrides it with its own color.
     */
    public int statusBarLightColor() {
        return R.color.white;
    }

    public void refreshData() {}
    public boolean existActionBar() {return true;}
    @Override public void saveEditInfoToParams() {}

    @Override
    public boolean needBackButton() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Lets the listener below restore the status bar on back navigation; onDestroy removes
        // it.
        getMFragmentManager().addFragmentStackListener(fragmentStackListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // createContentView() is tried first; only when it returns null is the layout id from the
        // no-argument onCreateView() inflated, not attached to container, because the fragment
        // system adds the view itself.
        View view = createContentView();
        if (view == null) {
            view = inflater.inflate(onCreateView(), container, false);
        }
        // With the default enableRootClick() of true the root is clickable, so touches on empty
        // areas are consumed here instead of passing to views underneath.
        view.setClickable(enableRootClick());
        changeStatusBarColorState(false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes this fragment from the app-wide AppManager registry once it is detached.
        AppManager.getAppManager().removeFragment(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMFragmentManager().removeFragmentStackListener(fragmentStackListener);
    }

    /**
     * Restores the status bar of the fragment that becomes visible again after a back navigation.
     */
    public FragmentStackListener fragmentStackListener = new FragmentStackListener() {
        @Override
        public void onHideFragment(Fragment fragment) {
        }
        @Override
        public void onBackUpFragment(Fragment nextFragment) {
            // Any exception, such as requireActivity() throwing when the owner is no longer
            // attached, is caught and ignored so the stack change itself is not interrupted.
            try {
                // nextFragment is the fragment being returned to. Colors are reapplied only when
                // the manager's current fragment has the same class and the owner of this
                // listener, not nextFragment, opts out of the default color.
                if (nextFragment instanceof ALBaseFragment && getMFragmentManager()!=null) {
                    Fragment frag = getMFragmentManager().getCurrentFragment();
                    if (frag instanceof ALBaseFragment && ((ALBaseFragment) frag).getClass() == nextFragment.getClass()
                            && !ALBaseFragment.this.useDefaultStatusBarColor()) { //ALBaseFragment
                        // Takes the current fragment's light color; -1 falls back to the owner's
                        // statusBarLightColor().
                        final int colorLight = ((ALBaseFragment)frag).statusBarLightColor();
                        ImmersionBar immersionBar = ImmersionBar.with(nextFragment);
                        immersionBar.statusBarColor(colorLight==-1?statusBarLightColor():colorLight);
                        immersionBar.statusBarDarkFont(true);
                        immersionBar.navigationBarColorInt(ContextCompat.getColor(requireActivity(), R.color.black));
                        immersionBar.fitsSystemWindows(false);
                        immersionBar.init();
                    }
                }
            } catch(Exception e) {
            }
        }
        @Override
        public void onAddFragment(Fragment fragment) {

        }
        @Override
        public void onShowStack(Fragment fragment) {

        }
        @Override
        public void onBackRootFragment() {

        }
        @Override
        public void onDetachFragment(Fragment fragment) {

        }
        @Override
        public void onAttachStack(Fragment fragment) {

        }
    };

    @Override
    public void onPause() {
        // Subclass edit state is saved before the base pause handling runs.
        saveEditInfoToParams();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Reapplied on every resume so coming back from another screen restores this fragment's
        // colors.
        changeStatusBarColorState(false);
        super.onResume();
    }

    @Override
    public boolean enableRootClick() {
        return true;
    }

    /**
     * Sets up a load-more-only list: pull-to-refresh is off, load-more is on with the default
     * footer, and each load-more finishes at once (delay 0, success, no-more-data false) unless a
     * caller replaces this listener.
     */
    public void setRefreshFootor(SmartRefreshLayout refreshLayout) {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshFooter(new DefaultClassicsFooter(requireContext()));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(0, true, false);
            }
        });
    }

    public void showMesssageOtherSpace(int sec) {

    }

    /**
     * Must return a non-null presenter; beforeInitData attaches it immediately.
     */
    @NonNull
    abstract public  P createPresenter();

    /**
     * Null when initActionBar found no bar.
     */
    public ALBaseActionBar getActionbar() {
        return actionBar;
    }

    /**
     * The id is resolved through getResources(); setCenterTitle(int) uses getString() and centers
     * the title instead.
     */
    public void setTitle(int resId) {
        if(actionBar!=null) actionBar.setTitle(getResources().getString(resId));
    }

    public void setTitle(CharSequence title) {
        if(actionBar!=null) actionBar.setTitle(title);
    }

    public final void setTitle(CharSequence title, int appearence) {
        if(actionBar!=null) actionBar.setTitle(title, appearence);
    }

    public void setTitleSize(float size) {
        if(actionBar!=null) actionBar.setTitleTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public final void setTitleVisible(boolean visible) {
        if(actionBar!=null) actionBar.setTitleVisible(visible);
    }

    public void setCenterTitle(String title) {
        if(actionBar!=null) actionBar.setTitle(title, Gravity.CENTER);
    }

    public void setCenterTitle(@StringRes int titleRes) {
        setCenterTitle(getString(titleRes));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initActionBar();
    }

    private void initActionBar() {
        // Fragments that return false from existActionBar() skip the lookup, leaving actionBar
        // null.
        if (!existActionBar()) return;
        actionBar = (ALBaseActionBar) findViewById(R.id.actionbar);
        if (actionBar == null) return;
        // Top padding equals the status bar height, so the bar's content starts below the status
        // bar area.
        int padding = DensityUtil.getStatusBarHeight(requireContext());
        actionBar.setPadding(0, padding, 0, 0);
        // Every bar click is routed to onActionBarViewClick, which subclasses can override as a
        // whole or through the single-view hooks.
        actionBar.setOnActionViewClickListener(new ALBaseActionBar.OnBarViewClickListener() {
            @Override
            public void onBarViewClick(View view) {
                onActionBarViewClick(view);
            }
        });
    }

    /**
     * Dispatches by view id; both title positions share onActionBarTitleClick, and ids not listed
     * are ignored.
     */
    public void onActionBarViewClick(View view) {
        if (view.getId() == R.id.actionbar_arrow)
            onClickActionBarArrow();
        else if (view.getId() == R.id.actionbar_title_start || view.getId() == R.id.actionbar_title_center)
            onActionBarTitleClick();
        else if (view.getId() == R.id.actionbar_image_menu0)
            onMenuImageView0Click();
        else if (view.getId() == R.id.actionbar_image_menu1)
            onMenuImageView1Click();
        else if (view.getId() == R.id.actionbar_text_menu0)
            onMenuTextView0Click();
        else if (view.getId() == R.id.actionbar_text_menu1)
            onMenuTextView1Click();
    }

    /**
     * onPressBack() returning true consumes the press and nothing else happens; otherwise this
     * fragment is popped from the stack.
     */
    public void onClickActionBarArrow() {
        if (onPressBack()) return;
        // without an initialized fragment stack the whole activity is closed
        if (getMFragmentManager() != null && getMFragmentManager().hasInit())
            getMFragmentManager().backupFragment(this);
        else
            requireActivity().finish();
    }

    public void onActionBarTitleClick(){}// actionbar title click
    public void onMenuImageView0Click(){}// actionbar menuimageview0 click
    public void onMenuImageView1Click(){}// actionbar menuimageview1 click
    public void onMenuTextView0Click(){}// actionbar menutextview0 click
    public void onMenuTextView1Click(){}// actionbar menutextview1 click

    public final void setMenuImageView0Visible(boolean visible) {
        if(actionBar!=null) actionBar.setMenuImageView0Visible(visible);
    }

    public void setMenuImageView0Enable(boolean enable) {
        if(actionBar!=null) actionBar.setMenuImageView0Enable(enable);
    }

    public final void setMenuImageView0Drawable(@DrawableRes int drawableRes) {
        if(actionBar!=null) actionBar.setMenuImageView0Drawable(drawableRes);
    }

    public final void setMenuImageView1Visible(boolean visible) {
        if(actionBar!=null) actionBar.setMenuImageView1Visible(visible);
    }

    public void setMenuImageView1Enable(boolean enable) {
        if(actionBar!=null) actionBar.setMenuImageView1Enable(enable);
    }

    public final void setMenuImageView1Drawable(@DrawableRes int drawableRes) {
        if(actionBar!=null) actionBar.setMenuImageView1Drawable(drawableRes);
    }

    public final void setMenuTextView0Color(@ColorRes int colorRes) {
        if(actionBar!=null) actionBar.setMenuTextView0Color(ContextCompat.getColor(activity(), colorRes));
    }

    public final void setMenuTextView0Text(String text) {
        if(actionBar!=null) actionBar.setMenuTextView0Text(text);
    }

    public final void setMenuTextView0Text(@StringRes int txtRes) {
        if(actionBar!=null) actionBar.setMenuTextView0Text(txtRes);
    }

    public final void setMenuTextView0Visible(boolean visible) {
        if(actionBar!=null) actionBar.setMenuTextView0Visible(visible);
    }

    public final void setMenuTextView0Enable(boolean enable) {
        if(actionBar!=null) actionBar.setMenuTextView0Enable(enable);
    }

    public final void setMenuTextView1Text(String text) {
        if(actionBar!=null) actionBar.setMenuTextView1Text(text);
    }

    public final void setMenuTextView1Visible(boolean visible) {
        if(actionBar!=null) actionBar.setMenuTextView1Visible(visible);
    }

    public final void setMenuTextView1Enable(boolean enable) {
        if(actionBar!=null) actionBar.setMenuTextView1Enable(enable);
    }

    /**
     * Returns an empty list only when there are no arguments; with arguments present a missing key
     * gives the bundle's null.
     */
    public final ArrayList<String> getStringArrayListFromBundle(String key) {
        Bundle bundle = getArguments();
        return bundle == null ? new ArrayList<>() : bundle.getStringArrayList(key);
    }

    public final Parcelable getParcelableFromBundle(String key, Class<?> clazz) {
        return getParcelableFromBundle(getArguments(), key, clazz);
    }

    /**
     * On API 33 and above the typed getter with clazz is used; below that clazz is ignored and the
     * untyped getter is used.
     */
    public final Parcelable getParcelableFromBundle(Bundle bundle, String key, Class<?> clazz) {
        if (bundle == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 33) {
            return (Parcelable) bundle.getParcelable(key, clazz);
        }
        return bundle.getParcelable(key);
    }

    /**
     * Any exception while showing the dialog yields null, so callers must null-check the returned
     * text changer.
     */
    public final ALLoadingDialogTextChanger showLoadingView(boolean canBackPress, @StringRes int resId, @ColorInt int textColor) {
        try {
            return ALLoadingUtil.showLoading(activity(), canBackPress, resId);
        } catch (Exception ex) {
            return null;
        }
    }
    public final ALLoadingDialogTextChanger showLoadingView(boolean canBackPress, @StringRes int resId, @ColorInt int textColor, long timeout) {
        try {
            return ALLoadingUtil.showLoading(activity(), canBackPress, resId);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * These overloads all funnel into the three-argument form, passing -1 for an unspecified text
     * id or color; the forms without canBackPress pass false.
     */
    public final ALLoadingDialogTextChanger showLoadingView(boolean canBackPress) {
        return showLoadingViewWithText(canBackPress, -1);
    }
    public final ALLoadingDialogTextChanger showLoadingViewWithText(boolean canBackPress, @StringRes int textId) {
        return showLoadingView(canBackPress, textId, -1);
    }
    public final ALLoadingDialogTextChanger showLoadingView() {
        return showLoadingViewWithText(false, -1);
    }
    public final ALLoadingDialogTextChanger showLoadingView(@StringRes int textId) {
        return showLoadingViewWithText(false, textId);
    }
    /**
     * Forwards to the four-argument form with -1 for both text id and color.
     */
    public final ALLoadingDialogTextChanger showLoadingView(boolean canBackPress, long timeout) {
        return showLoadingView(canBackPress, -1, -1, timeout);
    }

    public final void dismissLoadingView() {
        ALLoadingUtil.stopLoading();
    }

    /**
     * Only ends the loading dialog.
     */
    public void showSettingsSaved() {
        dismissLoadingView();
    }

    /**
     * Hook for onClickActionBarArrow: return true to stop it from navigating back.
     */
    public boolean onPressBack() {
        return false;
    }

    public void showToast(String message) {
        ToastUtils.show(message);
    }

    /**
     * Does nothing if called before the view exists; call unregisterInputMethod while the same
     * view is alive so the listener can be removed.
     */
    public void registerInputMethod() {
        View view = this.getView();
        if(null == view){
            return ;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void unregisterInputMethod() {
        View view = this.getView();
        if(null == view){
            return ;
        }
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Runs the task on the main thread while this fragment is still valid.
     */
    public final void runUISafe(@NonNull Runnable runnable) {
        // The task is posted, never run inline, so it executes later on the main thread even when
        // called from it; SafeRunnable receives this fragment.
        AppThreads.mainHandler.post(new SafeRunnable(this) {
            @Override
            public void runSafely() {
                runnable.run();
            }
        });
    }

    @Override
    public void onGlobalLayout() {
        // Skips the check when the view or context is already gone.
        View layout = getView();
        Context context = getContext();
        if((null == layout) || (null == context)){
            return ;
        }
        // the part of the window hidden below the visible frame is taken as the soft keyboard
        Rect viewRect = new Rect();
        layout.getWindowVisibleDisplayFrame(viewRect);
        // Example: a 2400 px root whose visible frame ends at 1500 gives 900, above 180, so the
        // keyboard may be open; a 100 px gap counts as closed.
        int heightDifference = layout.getRootView().getHeight() - viewRect.bottom;
        boolean mightKeyboardShown = heightDifference > SOFT_KEY_BOARD_MIN_HEIGHT;

        if (mightKeyboardShown) {
            boolean foreground = keyboardVisible.get();
            // A large gap alone is not enough: the input method must also be accepting text before
            // the state flips to visible.
            if ((!foreground) && isKeyboardUp(context)) {
                keyboardVisible.set(true);
                onInputMethodViewChanged(true);
            }
        } else {
            // Closing needs no extra check; any gap at or below the threshold reports closed once.
            if (keyboardVisible.get()) {
                keyboardVisible.set(false);
                onInputMethodViewChanged(false);
            }
        }
    }

    private boolean isKeyboardUp(Context context){
        // Asks the InputMethodManager whether a view is currently accepting text input.
        InputMethodManager imManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imManager.isAcceptingText();
    }

    /**
     * Called when the soft keyboard is shown or hidden.
     * @param isOpen whether the keyboard is shown
     */
    public void onInputMethodViewChanged(boolean isOpen){

    }

}
