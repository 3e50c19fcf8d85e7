/*
 * Lets the user reorder quick record entries handed over in the bundle and sends the resulting id
 * order as the quickRecord personal config. It reuses FavoriteServiceRvAdapter2 and
 * ItemTouchHelperCallback over one shared list, so dragging rows changes the order the save reads.
 * Tapping the first action bar menu text uploads through a QuickRecordSaveTask if a drag was
 * reported, or else exits through refreshList.
 */
package doh.health.shield.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.beans.PersonalConfigItemBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.ItemTouchHelperCallback;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.shield.R;
import doh.health.shield.databinding.FragmentQuickRecordBinding;
import doh.health.shield.mvp.main.contact.QuickRecordContact;
import doh.health.shield.ui.adapter.FavoriteServiceRvAdapter2;

import utils.DensityUtil;

import presenter.QuickRecordSaveTask;
import presenter.QuickRecordPresenter;

import java.util.ArrayList;
import java.util.HashMap;

import network.RequestManager;

public class QuickRecordFragment extends ALBaseFragment implements QuickRecordContact.IQuickRecordView {

    /**
     * Filled in createContentView, and initData depends on it being set.
     */
    public FragmentQuickRecordBinding binding;

    @Override
    public final View createContentView() {
        binding = FragmentQuickRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_quick_record;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new QuickRecordPresenter();
    }

    @Override
    public final void initView() {

    }

    /**
     * Expected to hold PersonalConfigItemBean objects, since the save step casts it to that type.
     */
    public ArrayList quickRecordBeans;
    /**
     * Turns true on the first reported drag and stays true, so the next tap goes to the upload.
     */
    public boolean syncOnExit = false;

    @Override
    public final void initData() {
        // A missing key leaves the list empty. The save step then sends an empty id array.
        quickRecordBeans = getBundle().getParcelableArrayList("quickRecordBeans");
        if (quickRecordBeans == null) {
            quickRecordBeans = new ArrayList<>();
        }
        FavoriteServiceRvAdapter2 adapter = new FavoriteServiceRvAdapter2(quickRecordBeans);
        binding.recordList.setAdapter(adapter);
        binding.recordList.setLayoutManager(new LinearLayoutManager(activity()));
        binding.recordList.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(12.0F), 0, 0, 0, 0));

        // The didMove argument is not checked, so every call of this callback sets the flag.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(quickRecordBeans, didMove -> {
            syncOnExit = true;
        }));

        itemTouchHelper.attachToRecyclerView(binding.recordList);

        binding.actionBar.getMenuTextView0().setOnClickListener(v -> {
            saveConfigAndExit();
        });
    }

    @Override
    public final int statusBarLightColor() {
        return doh.health.baselib.R.color.color_fill_3;
    }

    /* Uploads the new order of ids when the list was rearranged, otherwise just leaves. */
    private void saveConfigAndExit() {
        if (syncOnExit) {
            // createPresenter returns a QuickRecordPresenter, so the cast matches.
            QuickRecordPresenter presenter = (QuickRecordPresenter) mPresenter;
            HashMap map = new HashMap<>();
            ArrayList ids = new ArrayList<>();
            if (quickRecordBeans != null && !quickRecordBeans.isEmpty()) {
                for (PersonalConfigItemBean bean : (ArrayList<PersonalConfigItemBean>) quickRecordBeans) {
                    ids.add(bean.id);
                }
            }
            map.put("configType", "quickRecord");
            // For example, beans with ids 4, 9 reordered into 9, 4 give a map holding configType
            // quickRecord and ids [9, 4].
            map.put("ids", ids.toArray());
            // The task is handed the same list, along with the presenter's activity and the
            // loading string. RequestManager subscribes it to the savePersonalConfig request.
            RequestManager.subscribe(new QuickRecordSaveTask(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(doh.health.baselib.R.string.loading), quickRecordBeans),
                    RequestManager.getApiService().savePersonalConfig(map));
        } else {
            // No drag means no request, and the screen exits directly.
            refreshList();
        }
    }

    @Override
    public final void refreshList() {
        // Pops this fragment when a fragment manager exists and is initialized; otherwise it
        // finishes the host activity.
        if (getMFragmentManager() != null && getMFragmentManager().hasInit()) {
            getMFragmentManager().backupFragment(this);
        } else {
            requireActivity().finish();
        }
    }
}
