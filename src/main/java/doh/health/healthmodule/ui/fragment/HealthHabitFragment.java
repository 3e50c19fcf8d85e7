/*
 * Shows the user's habit list loaded through HealthHabitPresenter, switches single habits on or
 * off with add and remove requests, and opens the edit screen with the loaded list. initData shows
 * a loading indicator, asks for the list, sets up the adapter once and observes
 * "EVENT_EDIT_HEALTH_HABIT". showHabits gets the result. showError and showEmpty change the tc and
 * kc of currentHabit, reload the list and post that habit on "EVENT_HANDLE_HEALTH_HABIT".
 * currentHabit is set only by toggleHabit, so those two callbacks need a toggle to have run first.
 */
package doh.health.healthmodule.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.fragment.MFragmentManagerType;
import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.loading.ALLoadingUtil;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.healthmodule.databinding.FragmentHabitBinding;
import doh.health.healthmodule.ui.adpter.ShowHabitAdapter;
import doh.health.healthmodule.ui.mvp.contact.HealthHabitContact;
import network.RequestManager;
import presenter.AddHabitRequest;
import presenter.HealthHabitPresenter;
import presenter.RemoveHabitRequest;
import utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimeZone;

public class HealthHabitFragment extends ALBaseFragment implements HealthHabitContact.IHealthHabitView {
    public FragmentHabitBinding binding;
    public ShowHabitAdapter habitAdapter;
    /**
     * Stays null until the first showHabits call, and is the list passed to the edit screen.
     */
    public ArrayList habitList;
    public HealthHabitDataBean currentHabit;
    public HabitEventObserver eventObserver;

    public HealthHabitFragment() {
        new ArrayList();
    }

    //tc为0时添加，否则移除
    public static void toggleHabit(HealthHabitFragment fragment, HealthHabitDataBean habit) {
        // Stored so that showError or showEmpty can update this same bean after the request
        // returns.
        fragment.currentHabit = habit;
        if(habit.tc == 0) {
            HealthHabitPresenter presenter = (HealthHabitPresenter)fragment.mPresenter;
            HashMap map = new HashMap();
            ArrayList list = new ArrayList();
            list.add(habit.type);
            map.put("typeList", list);
            // The time zone sent is the ID of the fixed "Asia/Dubai" zone, not the device's zone.
            map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
            RequestManager.subscribe(new AddHabitRequest(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(R.string.loading)), RequestManager.getApiService().addHealthHabit(map));
        } else {
            // Every tc other than 0, such as the 1 set by showError or the 2 given to option
            // beans, leads to a remove request.
            HealthHabitPresenter presenter = (HealthHabitPresenter)fragment.mPresenter;
            HashMap map = new HashMap();
            ArrayList list = new ArrayList();
            list.add(habit.type);
            map.put("typeList", list);
            map.put("timeZone", TimeZone.getTimeZone("Asia/Dubai").getID());
            RequestManager.subscribe(new RemoveHabitRequest(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(R.string.loading)), RequestManager.getApiService().removeHealthHabit(map));
        }
    }

    public static void refreshHabits(HealthHabitFragment fragment) {
        ((HealthHabitPresenter)fragment.mPresenter).loadHabitList();
    }

    @Override
    public final View createContentView() {
        binding = FragmentHabitBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new HealthHabitPresenter();
    }

    @Override
    public final void initData() {
        ALLoadingUtil.showLoading(requireActivity(), false, getString(R.string.loading));
        ((HealthHabitPresenter)mPresenter).loadHabitList();
        // The adapter and its click listener are made once, while loadHabitList runs on every
        // initData call.
        if(habitAdapter == null) {
            habitAdapter = new ShowHabitAdapter(requireActivity());
            binding.habitList.setAdapter(habitAdapter);
            binding.habitList.setLayoutManager(new LinearLayoutManager(requireActivity()));
            habitAdapter.setOnItemClickListener(new HabitItemClickListener(this));
        }
        if(eventObserver == null) {
            eventObserver = new HabitEventObserver(this, 0);
            // The observer is tied to this fragment's lifecycle, and the null check keeps it from
            // being registered twice.
            LiveEventBus.get("EVENT_EDIT_HEALTH_HABIT").observe(this, eventObserver);
        }
        binding.scrollView.setOnScrollChangeListener(new HabitScrollListener(this));

    }

    @Override
    public final void initView() {
        binding.habitList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
    }

    @Override
    public final int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_habit;
    }

    @Override
    public final void onMenuImageView0Click() {
        Bundle bundle = new Bundle();
        // If the list has not loaded yet this puts null, and the edit screen then starts with
        // nothing chosen.
        bundle.putParcelableArrayList("addList", habitList);
        new MNavigator.FragmentBuilder(requireActivity()).setJumpType(MFragmentManagerType.JumpType.NORMAL).setScreenPath("al://app/health/HealthHabitEditFragment").setBundle(bundle).build().go();
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.white;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            // statusBarLightColor returns R.color.white, so this passes false.
            changeStatusBarColorState(statusBarLightColor() != R.color.white);
        }
    }

    @Override
    public final void showHabits(ArrayList list) {
        habitList = list;
        if(habitList != null && !habitList.isEmpty()) {
            binding.emptyLayout.getRoot().setVisibility(View.GONE);
            for(int i = 0; i < habitList.size(); i++) {
                ((HealthHabitDataBean)habitList.get(i)).originPos = i;
            }
            habitAdapter.setData(habitList);
            binding.habitList.setVisibility(View.VISIBLE);
        } else {
            binding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            binding.habitList.setVisibility(View.GONE);
        }
    }

    @Override
    public final void showError() {
        //刷新列表
        currentHabit.tc = 1;
        currentHabit.kc = currentHabit.kc + 1;
        ((HealthHabitPresenter)mPresenter).loadHabitList();
        LiveEventBus.get("EVENT_HANDLE_HEALTH_HABIT").post(currentHabit);
    }

    @Override
    public final void showEmpty() {
        //刷新列表
        ((HealthHabitPresenter)mPresenter).loadHabitList();
        // tc 0 makes the next toggle send an add request, and kc drops by one, e.g. from 5 to 4.
        // The reload is started before these fields change.
        currentHabit.tc = 0;
        currentHabit.kc = currentHabit.kc - 1;
        LiveEventBus.get("EVENT_HANDLE_HEALTH_HABIT").post(currentHabit);
    }
}
