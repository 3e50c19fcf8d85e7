/*
 * Lists a user's vaccination records, with records not marked accepted shown ahead of accepted
 * ones. Records come from the list held in CommonJumpUtil.INSTANCE when it is non-null. Otherwise
 * they are parsed with Gson from the JSON cached under "vaccinationInfo". onDestroyView clears
 * that shared list, so the next instance reads the cache unless the list is set again. With no
 * records, the no-data layout appears, plus a toast when no uid is available.
 */
package doh.health.homemodule.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import presenter.VaccinationRecordPresenter;

import com.google.gson.Gson;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBasePresenter;

import d3.ScrollChangeListener;

import doh.health.homemodule.R;
import doh.health.baselib.beans.VaccinationRecordBean;
import doh.health.baselib.beans.VaccineRecordBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.databinding.FragmentVaccinationRecordBinding;
import doh.health.homemodule.ui.adapter.NormalVaccineProcessAdapter;

import utils.DensityUtil;
import utils.ToastUtils;

import storage.AppCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 接种记录
 */
public class VaccinationRecordFragment extends ALBaseFragment implements IBasePresenter {

    public FragmentVaccinationRecordBinding binding;

    @Override
    public final View createContentView() {
        binding = FragmentVaccinationRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new VaccinationRecordPresenter();
    }

    @Override
    public final void initView() {
        binding.scrollView.setOnScrollChangeListener(new ScrollChangeListener(this, 1));
    }

    @Override
    public final void initData() {
        // The uid falls back to UserStorage when the bundle has none; here it only decides whether
        // the empty-state toast is shown.
        String uid = getStringFromBundle("uid");
        if(TextUtils.isEmpty(uid)){
            uid = UserStorage.getUid();
        }
        List<VaccineRecordBean> vaccinationRecordBeans = new ArrayList<>();
        if (CommonJumpUtil.INSTANCE.getsNipVaccineList() != null) {
            //使用已有数据
            vaccinationRecordBeans.addAll(CommonJumpUtil.INSTANCE.getsNipVaccineList());
        } else {
            // Gson returns null for a null or empty cache string, and the null check below handles
            // that case.
            VaccinationRecordBean vaccinationRecord = new Gson().fromJson(AppCache.INSTANCE.getString("vaccinationInfo"), VaccinationRecordBean.class);
            if (vaccinationRecord != null) {
                vaccinationRecordBeans.addAll(vaccinationRecord.nipVaccineList);
            }
        }
        // Only a non-empty list switches the view to the recycler; otherwise the else branch hides
        // it and shows the no-data layout.
        if (vaccinationRecordBeans.size() > 0) {
            binding.childhoodRecyclerView.setVisibility(View.VISIBLE);
            binding.noDataBinding.rootLayout.setVisibility(View.GONE);
            //先给接种记录安排一个排序
            List<VaccineRecordBean> vaccineRecordList = new ArrayList<>();
            List<VaccineRecordBean> otherVaccineRecordList = new ArrayList<>();
            //首先把未接种的推送到list头部
            for (VaccineRecordBean vaccineRecord : vaccinationRecordBeans) {
                if (vaccineRecord.getAccepted() != 1) {
                    vaccineRecordList.add(vaccineRecord);
                } else {
                    otherVaccineRecordList.add(vaccineRecord);
                }
            }
            // Every record in otherVaccineRecordList already has accepted equal to 1, so this loop
            // appends all of them after the non-accepted ones.
            for (VaccineRecordBean vaccineRecord : otherVaccineRecordList) {
                if (vaccineRecord.getAccepted() == 1) {
                    vaccineRecordList.add(vaccineRecord);
                }
            }
            NormalVaccineProcessAdapter childhoodVaccineProcessAdapter = new NormalVaccineProcessAdapter(requireActivity(), vaccineRecordList);
            binding.childhoodRecyclerView.setAdapter(childhoodVaccineProcessAdapter);
            // A 14dp decoration is added on each initData call that has records.
            binding.childhoodRecyclerView.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(14.0F), 0, 0, 0, 0));
        } else {
            binding.childhoodRecyclerView.setVisibility(View.GONE);
            // The toast appears only when both the bundle and UserStorage give an empty uid; the
            // no-data layout is shown either way.
            if (TextUtils.isEmpty(uid)){
                ToastUtils.show(R.string.string_to_get_vaccination_record_tip);
            }
            binding.noDataBinding.rootLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_vaccination_record;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the shared list keeps a later instance from reusing these records, so its
        // initData falls back to the cached JSON.
        CommonJumpUtil.INSTANCE.setsNipVaccineList(null);
    }
}
