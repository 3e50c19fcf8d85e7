/*
 * Builds an editing screen with two lists of habit beans: the chosen habits passed in the bundle
 * under "addList", and options made from the habit-type string array, minus the types already
 * chosen. initData rebuilds both lists on each call, but keeps the adapters after their first
 * creation. initView attaches drag support to the chosen list through an ItemTouchHelperCallback,
 * which gets selectedList at the end of initData. The menu text action sends the chosen type names
 * as "typeList" in an edit request. saveSuccess posts "EVENT_EDIT_HEALTH_HABIT" and closes the
 * screen.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.HealthHabitDataBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.ItemTouchHelperCallback;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.healthmodule.databinding.FragmentHabitEditBinding;
import doh.health.healthmodule.ui.adpter.HealthHabitEditAdapter;
import doh.health.healthmodule.ui.mvp.contact.HealthHabitEditContact;
import network.RequestManager;
import presenter.EditHabitRequest;
import presenter.HealthHabitEditPresenter;
import utils.DensityUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HealthHabitEditFragment extends ALBaseFragment implements HealthHabitEditContact.IHealthHabitEditView {
    public FragmentHabitEditBinding binding;
    /**
     * Final and refilled on each initData call; after the filter step it holds only the types that
     * were not chosen.
     */
    public final ArrayList habitTypes = new ArrayList();
    public ArrayList selectedList;
    public ArrayList optionList;
    public HealthHabitEditAdapter selectedAdapter;
    public HealthHabitEditAdapter optionAdapter;
    public ItemTouchHelperCallback touchCallback;
    public static final int defaultIndex = 0;

    @Override
    public final View createContentView() {
        binding = FragmentHabitEditBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new HealthHabitEditPresenter();
    }

    @Override
    public final void initData() {
        // Null when the bundle has no "addList", which leads to the empty-selection branch below.
        ArrayList ori = getBundle().getParcelableArrayList("addList");
        habitTypes.clear();
        habitTypes.addAll(Arrays.asList(requireActivity().getResources().getStringArray(R.array.health_habit_string_array)));
        optionList = new ArrayList();
        selectedList = new ArrayList<HealthHabitDataBean>();
        if(ori != null) {
            // addAll copies references into a new list, so the originPos writes below reach the
            // same bean objects that ori holds.
            selectedList.addAll(ori);
        }
        // The adapters and their click listeners are made only once, but their data is replaced on
        // every initData call.
        if(selectedAdapter == null) {
            selectedAdapter = new HealthHabitEditAdapter(requireActivity());
            selectedAdapter.setOnItemClickListener(new SelectedItemClickListener(this));
            binding.addedList.setAdapter(selectedAdapter);
        }
        if(optionAdapter == null) {
            optionAdapter = new HealthHabitEditAdapter(requireActivity());
            optionAdapter.setOnItemClickListener(new OptionItemClickListener(this));
            binding.unAddedList.setAdapter(optionAdapter);
        }

        if(selectedList != null && !selectedList.isEmpty()) {
            // Records each bean's place in the received order, e.g. the third chosen bean gets
            // originPos 2.
            for(int i = 0; i < selectedList.size(); i++) {
                ((HealthHabitDataBean)selectedList.get(i)).originPos = i;
            }
            //遍历已选择列表，删除habitTypes中在已选择列表中存在的types
            ArrayList tmp = new ArrayList();
            // tmp gets only the type strings; SelectedTypeFilter is built from these names, not
            // from the beans.
            for(HealthHabitDataBean bean:(ArrayList<HealthHabitDataBean>)selectedList) {
                tmp.add(bean.type);
            }
            if(habitTypes != null) {
                habitTypes.removeIf(new SelectedTypeFilter(tmp));
                //然后再将剩余types转化为未选择列表
                for (String type : (ArrayList<String>) habitTypes) {
                    HealthHabitDataBean bean = new HealthHabitDataBean();
                    bean.type = type;
                    // Option beans get tc 2 and kc 0, the same values used in the empty-selection
                    // branch.
                    bean.tc = 2;
                    bean.kc = 0;
                    optionList.add(bean);
                }
            }
            selectedAdapter.setData(selectedList);
            optionAdapter.setData(optionList);
            updateSelectedVisibility();
            updateOptionVisibility();
        } else {
            //没有已选择列表，只需要直接将habitTypes转为未选择列表即可
            if(habitTypes != null) {
                for(String type:(ArrayList<String>)habitTypes) {
                    HealthHabitDataBean bean = new HealthHabitDataBean();
                    bean.type = type;
                    bean.tc = 2;
                    bean.kc = 0;
                    optionList.add(bean);
                }
                // selectedAdapter gets no data here, and updateSelectedVisibility hides the chosen
                // list and its title because selectedList is empty.
                optionAdapter.setData(optionList);
                updateOptionVisibility();
                updateSelectedVisibility();
            }
        }
        // touchCallback is built in initView, before selectedList exists; it gets the list here.
        if(touchCallback != null) {
            touchCallback.stDataList(selectedList);
        }
    }


    @Override
    public final void initView() {
        // Both lists use the same 12dp decoration, passed as the first MyItemDecoration argument.
        binding.unAddedList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
        binding.addedList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(12.0F), 0, 0, 0, 0));
        // The move callback is an empty lambda, so the fragment takes no action when a drag
        // completes.
        touchCallback = new ItemTouchHelperCallback(selectedList, didMove -> { });
        ItemTouchHelper helper = new ItemTouchHelper(touchCallback);
        helper.attachToRecyclerView(binding.addedList);
        binding.scrollView.setOnScrollChangeListener(new EditScrollListener(this));
    }

    @Override
    public final int onCreateView() {
        return doh.health.healthmodule.R.layout.fragment_habit_edit;
    }

    @Override
    public final void onMenuTextView0Click() {
        //上传数据，更新原本列表数据
        if(selectedList != null) {
            ArrayList list = new ArrayList();
            // Type names are collected in selectedList's current order.
            for(HealthHabitDataBean bean : (ArrayList<HealthHabitDataBean>)selectedList) {
                list.add(bean.type);
            }
            // The cast needs createPresenter to keep returning a HealthHabitEditPresenter.
            HealthHabitEditPresenter presenter = (HealthHabitEditPresenter)mPresenter;
            HashMap map = new HashMap();
            map.put("typeList", list);
            RequestManager.subscribe(new EditHabitRequest(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(R.string.loading)), RequestManager.getApiService().editHealthHabit(map));
        } else {
            // selectedList is set in every initData call, so this branch only runs if the menu is
            // used before initData.
            onClickActionBarArrow();
        }
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_F5F7FD;
    }

    public final void updateSelectedVisibility() {
        // A null list is treated the same as an empty one, and the title is hidden along with the
        // list.
        if(selectedList == null || selectedList.isEmpty()) {
            binding.addedList.setVisibility(View.GONE);
            binding.addTitleText.setVisibility(View.GONE);
        } else {
            binding.addedList.setVisibility(View.VISIBLE);
            binding.addTitleText.setVisibility(View.VISIBLE);
        }
    }

    public final void updateOptionVisibility() {
        if(optionList == null || optionList.isEmpty()) {
            binding.unAddedList.setVisibility(View.GONE);
            binding.unAddTitleText.setVisibility(View.GONE);
        } else {
            binding.unAddedList.setVisibility(View.VISIBLE);
            binding.unAddTitleText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void saveSuccess() {
        // HealthHabitFragment registers an observer for this key in its initData.
        LiveEventBus.get("EVENT_EDIT_HEALTH_HABIT").post(true);
        onClickActionBarArrow();
    }
}
