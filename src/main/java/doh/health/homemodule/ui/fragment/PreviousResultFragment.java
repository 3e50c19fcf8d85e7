/*
 * Fetches the signed-in user's test results and shows them in a list, or shows an empty-state
 * layout when there are none. initData sends the stored eid and uid to the test-result-list API
 * through RequestManager. A TestResultObserver wrapping the presenter handles the response, and
 * showTestResult renders the returned bean. createContentView must run before the other methods,
 * because initData and showTestResult both dereference binding.
 */
package doh.health.homemodule.ui.fragment;

import android.view.View;

import presenter.PreviousResultPresenter;
import presenter.TestResultObserver;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.R;
import doh.health.baselib.beans.TestResultBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.homemodule.databinding.FragmentPreviousResult2Binding;
import doh.health.homemodule.mvp.contact.PreviousResultContact2;
import doh.health.homemodule.ui.adapter.PreviousResultAdapter;

import network.RequestManager;

import utils.DensityUtil;

import java.util.HashMap;

public class PreviousResultFragment extends ALBaseFragment implements PreviousResultContact2.IPreviousResultView2 {

    public FragmentPreviousResult2Binding binding;
    public PreviousResultAdapter adapter;

    public PreviousResultFragment() {

    }


    @Override
    public final View createContentView() {
        binding = FragmentPreviousResult2Binding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public final BasePresenter createPresenter() {
        return new PreviousResultPresenter();
    }

    @Override
    public final void initData() {
        binding.rvPreviousResultList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
        // This cast assumes mPresenter holds the PreviousResultPresenter returned by
        // createPresenter.
        PreviousResultPresenter presenter = (PreviousResultPresenter) mPresenter;
        HashMap map = new HashMap();
        map.put("eid", UserStorage.getEid());
        map.put("uid", UserStorage.getUid());
        // The presenter's activity is cast to ALBaseActivity, so a host activity of any other type
        // throws ClassCastException here.
        RequestManager.execute(new TestResultObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApiService().getTestResultList(map));
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_previous_result2;
    }

    @Override
    public final void showTestResult(TestResultBean data) {
        // A null bean, a null list and an empty list all show the no-data layout, and any adapter
        // set earlier is left in place.
        if (data == null || data.testResults == null || data.testResults.isEmpty()) {
            binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
        } else {
            // The en, ar and hi values are copied into their string fields before the dictionary
            // reaches the adapter; when i18nDict is null the adapter receives null.
            if (data.i18nDict != null) {
                data.i18nDict.enStr = data.i18nDict.en.toString();
                data.i18nDict.arStr = data.i18nDict.ar.toString();
                data.i18nDict.hiStr = data.i18nDict.hi.toString();
            }
            // Each non-empty result builds a new adapter, so the list is replaced rather than
            // appended to.
            adapter = new PreviousResultAdapter(requireActivity(), data.i18nDict);
            binding.rvPreviousResultList.setAdapter(adapter);
            adapter.setData(data.testResults);
        }
    }

}
