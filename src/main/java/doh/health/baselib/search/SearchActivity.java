/*
 * Search screen that keeps a history of up to 20 past terms and returns the submitted term to its
 * caller. onCreate loads the history as JSON from AppCache.featureFlags under "key_search_history"
 * into historyList and copies it into the adapter. onDestroy writes it back, so changes persist
 * only when the activity is destroyed. historyList and adapter.items are separate lists: a search
 * updates only historyList, while clear-all empties both. A delete mode, entered by img_clear and
 * left by tv_done or tv_clear_all, flips adapter.showDelete and swaps clearImage for deleteLayout.
 */
package doh.health.baselib.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import search.ActivityResultHandler;
import search.ClearButtonWatcher;
import search.SearchHost;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import doh.health.baselib.R;
import doh.health.baselib.ui.widget.FlowLayoutManager;
import doh.health.baselib.ui.widget.MyItemDecoration2;

import locale.LayoutDirectionUtil;

import permission.ThreadUtils;

import storage.AppCache;

import utils.DensityUtil;
import utils.KeyboardUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The key works both ways: an incoming value pre-fills the search box, and the result intent
     * carries the submitted term under the same key.
     */
    public static String KEY_SEARCH_TEXT = "key_search_text";

    public EditText editSearch;
    public ImageView clearButton;
    public ImageView clearImage;
    public RelativeLayout historyLayout;
    public LinearLayout deleteLayout;
    public SearchAdapter adapter;

    /**
     * Newest first, with no duplicates and at most 20 entries; the raw list holds Strings, whether
     * loaded from JSON or typed by the user.
     */
    public final ArrayList historyList = new ArrayList();
    public final void updateHistoryVisibility() {
        if (historyList.isEmpty()) {
            // INVISIBLE rather than GONE, so the history block keeps its space in the layout when
            // empty.
            historyLayout.setVisibility(View.INVISIBLE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The two if-chains test different view ids, so at most one branch across both runs per
        // click.
        if (v.getId() == R.id.img_edit_delete) {
            editSearch.setText("");
        } else if( v.getId() == R.id.img_back){
            KeyboardUtils.hideKeyboard(editSearch);
            finish();
        } else if(v.getId() == R.id.tv_done) {
            clearImage.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);
            adapter.showDelete = false;
            adapter.notifyDataSetChanged();
        } else if(v.getId() == R.id.tv_clear_all){
            clearImage.setVisibility(View.VISIBLE);
            deleteLayout.setVisibility(View.INVISIBLE);

            // Both the adapter's copy and historyList are cleared. If only the adapter were
            // cleared, onDestroy would save the old terms back; if only historyList were cleared,
            // the old chips would stay on screen.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            adapter.showDelete = false;
            adapter.notifyDataSetChanged();

            historyList.clear();
            updateHistoryVisibility();
        }

        if(v.getId() == R.id.img_clear) {
            adapter.showDelete = true;
            adapter.notifyDataSetChanged();
            clearImage.setVisibility(View.INVISIBLE);
            deleteLayout.setVisibility(View.VISIBLE);
        }else if(v.getId() == R.id.tv_search){
            String temp = editSearch.getText().toString().trim();
            if(!TextUtils.isEmpty(temp)) {
                // Moves a repeated term to the front: with history [a, b, c], searching "c"
                // removes it and reinserts it at index 0, giving [c, a, b]. remove(Object) applies
                // because temp is a String, not an index.
                historyList.remove(temp);
                historyList.add(0, temp);
                // Adding a new term to a full list of 20 makes 21, so the last and oldest entry is
                // dropped.
                if(historyList.size() > 20) {
                    historyList.remove(historyList.size() - 1);
                }
            }
            KeyboardUtils.hideKeyboard(editSearch);
            Intent intent = new Intent();
            // A blank query is not stored in history but is still returned with RESULT_OK as an
            // empty string.
            intent.putExtra(KEY_SEARCH_TEXT, temp);
            setResult(RESULT_OK, intent);
            finish();

        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_search);

        // Content draws under the translucent status bar, so the root view is padded down by the
        // bar's height.
        findViewById(R.id.ll_content).setPadding(0, DensityUtil.getStatusBarHeight(this), 0, 0);
        // 状态栏与导航栏样式
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.color_fill_4);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarColorInt(ContextCompat.getColor(this, R.color.black));
        immersionBar.init();

        ImageView imgBack = findViewById(R.id.img_back);
        editSearch = findViewById(R.id.edt_search);
        clearButton = findViewById(R.id.img_edit_delete);
        TextView tvSearch = findViewById(R.id.tv_search);
        clearImage = findViewById(R.id.img_clear);
        historyLayout = findViewById(R.id.rl_history);
        RecyclerView keywordListView = findViewById(R.id.recycler_view);
        deleteLayout = findViewById(R.id.delete_layout);
        TextView clearText = findViewById(R.id.tv_clear_all);
        TextView doneText = findViewById(R.id.tv_done);

        // Text direction follows the app's layout direction, so typed text lines up correctly in
        // RTL locales.
        if (LayoutDirectionUtil.isRtl()) {
            editSearch.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            editSearch.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        editSearch.addTextChangedListener(new ClearButtonWatcher(this));

        FlowLayoutManager layoutManager = new FlowLayoutManager();
        MyItemDecoration2 myItemDecoration2
                = new MyItemDecoration2(DensityUtil.dp2px(8.0F), 0,
                DensityUtil.dp2px(8.0F), 0);
        keywordListView.setLayoutManager(layoutManager);
        keywordListView.addItemDecoration(myItemDecoration2);
        adapter = new SearchAdapter(this);
        adapter.listener = new SearchHost(this);
        keywordListView.setAdapter(adapter);

        imgBack.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        clearText.setOnClickListener(this);
        doneText.setOnClickListener(this);

        // Any read or parse failure is swallowed, leaving the history empty rather than stopping
        // the screen.
        try {
            String searchHistory = AppCache.featureFlags.getString("key_search_history", "");
            if(!TextUtils.isEmpty(searchHistory)) {
                Type type = new HistoryTypeToken(this).getType();
                List list = new Gson().fromJson(searchHistory, type);
                if(list != null) {
                    historyList.addAll(list);
                    adapter.items.clear();
                    if(historyList != null) {
                        adapter.items.addAll(historyList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignore) { }

        Intent intent=getIntent();
        if (intent!=null){
            String searchText = intent.getStringExtra(KEY_SEARCH_TEXT);
            if(!TextUtils.isEmpty(searchText)) {
                editSearch.setText(searchText);
            }
        }

        ThreadUtils.instance.run(ThreadUtils.tag, 500L, false, new ActivityResultHandler(this));
        // Runs after loading, so the history block is hidden when nothing was restored.
        updateHistoryVisibility();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {

            if (historyList.isEmpty()) {
                // An empty list is saved as an empty string, which onCreate treats as no history
                // and does not parse.
                AppCache.featureFlags.putString("key_search_history", "");
            } else {
                Gson gson = new Gson();
                String values = gson.toJson(historyList);
                AppCache.featureFlags.putString("key_search_history", values);
            }
        } catch (Exception ignore) { }
    }
}
