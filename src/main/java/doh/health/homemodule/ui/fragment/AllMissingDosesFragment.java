/*
 * Lists the vaccine entries that still have missed doses, taken from the NIP list held by
 * CommonJumpUtil, or shows an empty-state layout when none remain. For each entry, initData counts
 * the vaccines not marked accepted, keeps the entries with at least one, and hands them to a
 * MissingDoseAdapter.
 */
package doh.health.homemodule.ui.fragment;

import android.view.View;

import homepresenter.AllMissingDosesPresenter;

import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.NIPBean;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.databinding.FragmentAllMissingDosesBinding;
import doh.health.homemodule.ui.adapter.MissingDoseAdapter;

import java.util.ArrayList;

public class AllMissingDosesFragment extends ALBaseFragment implements IBasePresenter {
    public FragmentAllMissingDosesBinding binding;

    public ArrayList missingDoses;

    @Override
    public final View createContentView() {
        binding = FragmentAllMissingDosesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AllMissingDosesPresenter();
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final void initData() {
        CommonJumpUtil commonJumpUtil = CommonJumpUtil.INSTANCE;
        // A null list leaves both layouts as inflated, with no adapter set.
        missingDoses = commonJumpUtil.getsNip();
        if (missingDoses != null) {
            ArrayList<NIPBean> list = new ArrayList<>();
            for (Object missingDose : missingDoses) {
                // 获取漏种的个数
                NIPBean bean = (NIPBean) missingDose;
                int missCount = 0;
                // Any getAccepted() value other than 1 counts as missed; for example, the values
                // 1, 0 and 2 give a count of 2.
                for (int i = 0; i < bean.vaccineList.size(); i++) {
                    if (bean.vaccineList.get(i).getAccepted() != 1) {
                        missCount += 1;
                    }
                }
                // Entries with no missed vaccine are dropped, and the count is stored only on kept
                // entries.
                if (missCount > 0) {
                    bean.setMissCount(missCount);
                    list.add(bean);
                }
            }
            if (list.size() > 0) {
                MissingDoseAdapter adapter = new MissingDoseAdapter(requireActivity());
                adapter.setData(list);
                binding.missingDosesList.setAdapter(adapter);
                binding.noMissingLayout.setVisibility(View.GONE);
                binding.missingDosesList.setVisibility(View.VISIBLE);
            } else {
                binding.noMissingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final int onCreateView() {
        return doh.health.homemodule.R.layout.fragment_all_missing_doses;
    }


    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again through hide and show does not get onResume, so the color is read
        // here as well.
        if (!hidden) {
            statusBarLightColor();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        statusBarLightColor();
    }

}
