/*
 * Shows the full list of previous test results passed from the pass detail screen. Its
 * localization dictionary is rebuilt from the string form sent with it.
 */
package doh.health.homemodule.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonParser;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBasePresenter;

import doh.health.baselib.beans.I18nDictBean;
import doh.health.baselib.beans.TestHistoryResultBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.homemodule.databinding.FragmentPreviousResultBinding;
import doh.health.homemodule.ui.adapter.PreviousResultAdapter;

import listeners.PreviousResultPresenter;

import utils.DensityUtil;

import java.util.List;

public class PreviousResultActivity extends ALBaseActivity implements IBasePresenter {
    public FragmentPreviousResultBinding binding;

    @Override
    public final int setContentView() {
        return 0;
    }

    @Override
    public final View createContentView() {
        binding = FragmentPreviousResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public final BasePresenter createPresenter() {
        return new PreviousResultPresenter();
    }

    @Override
    public final void initData() {
        List<TestHistoryResultBean> datas = null;
        I18nDictBean i18nDict = null;
        // Reads the previous_result and i18nDict extras. With no extras or an empty list, it
        // returns before any adapter is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            datas = bundle.getParcelableArrayList("previous_result");
            i18nDict = bundle.getParcelable("i18nDict");
        }
        if (datas == null || datas.isEmpty()) {
            return;
        }
        if (i18nDict != null) {
            // The three texts are parsed back into JSON objects in the order en, ar, hi, inside
            // one try, so a failure stops the rest. A bad arStr leaves en parsed but ar and hi as
            // they arrived, and the dict still goes to the adapter.
            try {
                i18nDict.en = new JsonParser().parse(i18nDict.enStr).getAsJsonObject();
                i18nDict.ar = new JsonParser().parse(i18nDict.arStr).getAsJsonObject();
                i18nDict.hi = new JsonParser().parse(i18nDict.hiStr).getAsJsonObject();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PreviousResultAdapter adapter = new PreviousResultAdapter(this, i18nDict);
        adapter.setData(datas);
        binding.rvPreviousResultList.setAdapter(adapter);
        // The spacing is 12dp converted to pixels, matching the preview list.
        binding.rvPreviousResultList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12f), 0, 0, 0, 0));
    }
}
