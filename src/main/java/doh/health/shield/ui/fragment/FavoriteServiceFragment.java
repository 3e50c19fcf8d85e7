/*
 * Shows a reorderable list of favorite service items passed in through the fragment's bundle.
 * Tapping the action bar's first menu text either uploads the new order or leaves. The adapter and
 * the drag callback get one shared list instance, so the save step reads whatever order the drags
 * left behind. Any drag callback sets syncOnExit, and saveConfigAndExit then sends the config type
 * and the ids in list order through a FavoriteServiceSaveTask. Without a drag, the fragment goes
 * back through its fragment manager or finishes the host activity.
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
import doh.health.shield.databinding.FragmentFavoriteServiceBinding;
import doh.health.shield.mvp.main.contact.FavoriteServiceContact;
import doh.health.shield.ui.adapter.FavoriteServiceRvAdapter2;

import utils.DensityUtil;

import presenter.FavoriteServiceSaveTask;
import presenter.FavoritePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import network.RequestManager;

public class FavoriteServiceFragment extends ALBaseFragment implements FavoriteServiceContact.IFavoriteServiceView {

    /**
     * Assigned in createContentView. initData reads its views, so the content view must exist
     * before initData runs.
     */
    public FragmentFavoriteServiceBinding binding;

    @Override
    public final View createContentView() {
        binding = FragmentFavoriteServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_favorite_service;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new FavoritePresenter();
    }

    @Override
    public final void initView() {

    }

    /**
     * Holds PersonalConfigItemBean elements, matching the cast in the save step.
     */
    public ArrayList favoriteServiceBeans;
    /**
     * Set by the first reported drag and never cleared in this class. It decides between uploading
     * and a plain exit.
     */
    public boolean syncOnExit = false;

    @Override
    public final void initData() {
        favoriteServiceBeans = getBundle().getParcelableArrayList("favoriteServiceBeans");
        // A missing key gives an empty list, so the screen shows no rows and a save without a drag
        // just exits.
        if (favoriteServiceBeans == null) favoriteServiceBeans = new ArrayList();

        FavoriteServiceRvAdapter2 adapter = new FavoriteServiceRvAdapter2(favoriteServiceBeans);
        binding.favoriteServiceList.setAdapter(adapter);
        binding.favoriteServiceList.setLayoutManager(new LinearLayoutManager(activity()));
        binding.favoriteServiceList.addItemDecoration(new MyItemDecoration(DensityUtil.dip2px(12.0F), 0, 0, 0, 0));

        // The callback receives the same list the adapter shows. Its flag argument is ignored, so
        // any reported move marks the list for upload, even one that puts an item back where it
        // was.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelperCallback(favoriteServiceBeans, didMove -> {
            syncOnExit = true;
        }));
        itemTouchHelper.attachToRecyclerView(binding.favoriteServiceList);

        binding.actionBar.getMenuTextView0().setOnClickListener(v -> {
            saveConfigAndExit();
        });
    }

    @Override
    public final boolean onPressBack() {
        return super.onPressBack();
    }


    @Override
    public final boolean onBackPressed() {
        return super.onBackPressed();
    }

    @Override
    public final int statusBarLightColor() {
        return doh.health.baselib.R.color.color_fill_3;
    }

    @Override
    public final void onResume() {
        super.onResume();
        statusBarLightColor();
    }

    /* Uploads the new order of ids when the list was rearranged, otherwise just leaves. */
    private void saveConfigAndExit() {
        if (syncOnExit) {
            // mPresenter comes from createPresenter, which returns a FavoritePresenter, so this
            // cast matches.
            FavoritePresenter presenter = (FavoritePresenter) mPresenter;
            HashMap map = new HashMap<>();
            ArrayList ids = new ArrayList<>();
            if (favoriteServiceBeans != null && !favoriteServiceBeans.isEmpty()) {
                for (PersonalConfigItemBean bean : (ArrayList<PersonalConfigItemBean>) favoriteServiceBeans) {
                    ids.add(bean.id);
                }
            }
            map.put("configType", "favoriteService");
            // The ids keep the list's current order. For example, beans with ids 7, 3, 5 dragged
            // into 5, 7, 3 send ids [5, 7, 3], and an empty list sends an empty array.
            map.put("ids", ids.toArray());
            // The save task gets the presenter's activity, the loading string and the list itself.
            // RequestManager subscribes it to the savePersonalConfig call built from the map.
            RequestManager.subscribe(new FavoriteServiceSaveTask(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(doh.health.baselib.R.string.loading), favoriteServiceBeans),
                    RequestManager.getApiService().savePersonalConfig(map));
        } else {
            // Without a drag nothing is sent. An initialized fragment manager pops this fragment;
            // otherwise refreshList runs, repeats the same check and finishes the activity.
            if (getMFragmentManager() != null && getMFragmentManager().hasInit()) {
                getMFragmentManager().backupFragment(this);
            } else {
                refreshList();
            }
        }
    }

    @Override
    public final void refreshList() {
        // Goes back within the fragment manager when it is present and initialized, else closes
        // the whole host activity.
        if (getMFragmentManager() != null && getMFragmentManager().hasInit()) {
            getMFragmentManager().backupFragment(this);
        } else {
            requireActivity().finish();
        }
    }
}
