/*
 * Shows a search screen whose history list is filled with a fixed set of strings rather than
 * loaded data. onViewCreated sets a fade shared-element enter transition on the host activity's
 * window. initData hides the action bar's first menu text button and attaches the history adapter
 * with spacing. initView is empty, so all setup happens in these two methods, and both rely on
 * binding from createContentView.
 */
package doh.health.homemodule.ui.fragment;

import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;

import presenter.SearchAppServicePresenter;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.homemodule.R;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.homemodule.databinding.FragmentSearchAppServiceBinding;
import doh.health.homemodule.mvp.contact.SearchAppServiceContact;
import doh.health.homemodule.ui.adapter.ServiceSearchHistoryAdapter;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAppServiceFragment extends ALBaseFragment implements SearchAppServiceContact.ISearchAppServiceView {

    public FragmentSearchAppServiceBinding binding;

    @Override
    public final View createContentView() {
        binding = FragmentSearchAppServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new SearchAppServicePresenter();
    }

    @Override
    public final void initView() {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The transition is set on the activity's window, so it applies to the whole activity
        // rather than to this fragment alone. It is set again each time the view is created.
        requireActivity().getWindow().setSharedElementEnterTransition(
                TransitionInflater.from(requireActivity()).inflateTransition(R.transition.fade));
    }

    @Override
    public final void initData() {
        //隐藏菜单文字按钮
        binding.actionBar.getMenuTextView0().setVisibility(View.GONE);
        // The list keeps duplicates ("Result" twice and "recent booking" four times), and the
        // adapter receives it unchanged, so repeated entries appear as separate rows.
        List<String> historyList = new ArrayList<>();
        historyList.add("Result");
        historyList.add("quick booking");
        historyList.add("My Complete Booking My Complete Booking");
        historyList.add("recent booking");
        historyList.add("Result");
        historyList.add("recent booking");
        historyList.add("recent booking");
        historyList.add("recent booking");
        historyList.add("Childhood");
        historyList.add("Seasonal Card");
        historyList.add("My Complete Booking");
        //初始化历史适配器
        ServiceSearchHistoryAdapter historyAdapter = new ServiceSearchHistoryAdapter();
        historyAdapter.setData(historyList);
        // Spacing is 8dp in the first and third decoration positions and zero in the others;
        // addItemDecoration runs on every initData call.
        binding.historyRecyclerView.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F), 0, 0));
        binding.historyRecyclerView.setAdapter(historyAdapter);
    }

    @Override
    public final int statusBarLightColor() {
        // A color resource id is returned here, not a resolved color value.
        return R.color.color_fill_5;
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_search_app_service;
    }
}
