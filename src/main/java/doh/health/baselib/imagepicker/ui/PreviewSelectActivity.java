/*
 * Full-screen pager over a media list passed in the intent, with selection tracked by position.
 * initView binds the pager and confirm button, observes the "EVENT_CROP_RETAKE" event, and wires
 * confirm and the toolbar back arrow to PreviewClickListener with codes 0 and 1. initData has to
 * run after initView, because it enables confirmButton and gives viewPager its adapter. Selected
 * entries arrive as extras whose keys are all digits, mapping position to path. onBackPressed
 * sends them back in that same form, with result code 100 and the current "selectPos".
 */
package doh.health.baselib.imagepicker.ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.imagepicker.adapter.ImagePagerAdapter;
import doh.health.baselib.imagepicker.mvp.contact.PreviewSelectContact$IPreviewSelectView;
import doh.health.baselib.imagepicker.ui.activity.ImageCropActivity;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.BlueViewPager;

import utils.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import util.AppContextHolder;
import drawing.DrawableUtil;
import util.SupportedImageTypes;

import presenter.PreviewSelectPresenter;

import listener.PagerPageListener;
import listener.PreviewClickListener;
import listener.PreviewPageChangeListener;
import listener.PreviewRetakeObserver;

public class PreviewSelectActivity extends ALBaseActivity implements
        PreviewSelectContact$IPreviewSelectView {

    public AppCompatTextView confirmButton;
    /**
     * Maps page position to selected path. It stays null when no digit-keyed extra arrives, and
     * onBackPressed allows for that.
     */
    public HashMap selectedPaths;
    public ArrayList mediaList;
    public boolean cropMode;
    public static final int INITIAL_POSITION = 0;
    public BlueViewPager viewPager;

    public int currentPosition;
    public PreviewRetakeObserver retakeObserver= null;

    public int maxSelectCount = 1;

    @Override
    public final void changeStatusBarColorState() {}

    @Override
    public final BasePresenter createPresenter() {
        return new PreviewSelectPresenter();
    }

    /**
     * Same crop launch as in the grid picker: GIFs get a toast, and other images open a square 500
     * by 500 crop through startActivity.
     */
    public void goCropActivity(String str) {
        if ("image/gif".equals(DrawableUtil.getMimeType(new File(str)))) {
            showToast(getString(R.string.no_use_jif));
        } else {
            HashSet supportedTypes = SupportedImageTypes.types;
            Application application = AppContextHolder.getApp();
            Intent intent = new Intent(application, ImageCropActivity.class);
            intent.putExtra("image-path", str);
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 500);
            intent.putExtra("outputY", 500);
            intent.putExtra("return-data", false);
            startActivity(intent);
        }
    }

    @Override
    public final void initData() {
        Intent intent = getIntent();
        cropMode = intent.getBooleanExtra("crop", false);
        // "position" picks the page shown first, while "selectPos" becomes currentPosition and is
        // passed to the adapter; the two can differ.
        int position = intent.getIntExtra("position", 0);
        maxSelectCount = intent.getIntExtra("max_select_count", 1);
        Bundle newBundle = intent.getExtras();
        if (newBundle != null) {
            Iterator<String> it = newBundle.keySet().iterator();
            while (it.hasNext()) {
                String pos = it.next();
                // Only all-digit keys count as selections: a key "2" adds the entry 2 to its path,
                // while keys such as "crop" or "mediaList" are passed over. Each match also
                // enables confirm and turns its text white.
                if (TextUtils.isDigitsOnly(pos)) {
                    if (this.selectedPaths == null) {
                        this.selectedPaths = new HashMap<>();

                    }
                    this.selectedPaths.put(Integer.parseInt(pos), newBundle.getString(pos));
                    confirmButton.setEnabled(true);
                    confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
        // Stays null when the intent carries no "mediaList".
        this.mediaList = intent.getParcelableArrayListExtra("mediaList");
        this.currentPosition = intent.getIntExtra("selectPos", 0);

        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this, this.currentPosition, this.selectedPaths, this.mediaList, this.maxSelectCount);
        imagePagerAdapter.pageListener = new PagerPageListener(this);

        viewPager.setAdapter(imagePagerAdapter);

        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));
        viewPager.setCurrentItem(position);
    }

    @Override
    public final void initView() {
        viewPager = findViewById(R.id.vp_image);

        confirmButton = findViewById(R.id.tv_confirm);

        ConstraintLayout.LayoutParams l = (ConstraintLayout.LayoutParams) confirmButton.getLayoutParams();
        l.setMargins(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        confirmButton.setLayoutParams(l);

        if (retakeObserver == null) {
            retakeObserver = new PreviewRetakeObserver(this);
        }
        LiveEventBus.get("EVENT_CROP_RETAKE").observe(this, retakeObserver);
        confirmButton.setOnClickListener(new PreviewClickListener(this, 0));
        View toolbar = findViewById(R.id.actionbar);
        View view_title_back = toolbar.findViewById(R.id.actionbar_arrow);
        view_title_back.setOnClickListener(new PreviewClickListener(this, 1));
    }

    @Override
    public void onBackPressed() {
        // Writes each selection back as a digit-string key, the form initData parses, so entry 4
        // becomes key "4", along with the current position.
        Intent intent = new Intent();
        intent.putExtra("selectPos", this.currentPosition);
        Bundle bundle = new Bundle();
        HashMap selectedPaths = this.selectedPaths;
        if (selectedPaths != null) {
            for (Map.Entry entry : (Set<Map.Entry>) selectedPaths.entrySet()) {
                bundle.putString(((Integer) entry.getKey()).toString(), (String) entry.getValue());
            }
        }
        intent.putExtras(bundle);
        // Result code 100 is not RESULT_OK, so callers have to check for this value.
        setResult(100, intent);
        finish();
    }

    @Override
    public boolean onPressBack() {
        onBackPressed();
        return true;
    }

    @Override
    public final int setContentView() {
        return R.layout.activity_image_preview;
    }

    @Override
    public final boolean transparentStatusBar() {
        // With a transparent status bar, the margin set in initView keeps the confirm button below
        // it.
        return true;
    }

    @Override
    public void onClick(View v) {}
}
