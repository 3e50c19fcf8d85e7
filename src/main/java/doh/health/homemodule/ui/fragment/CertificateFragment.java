/*
 * Shows certificates as one flat list under an "all" tab and in up to three grouped sections.
 * initData resolves eid and uid, then takes the flat list and the grouped CertificateListBean from
 * arguments. When either is missing, it rebuilds the flat list from the bean or from cached JSON.
 * It then shows one titled section for each of the first three groups, toggles the empty state,
 * and binds a CertificateAdapter whose item clicks go to the presenter's openCertificate.
 */
package doh.health.homemodule.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import homepresenter.CertificatePresenter;

import com.google.gson.Gson;
import com.ellaria.framework.app.mvp.BasePresenter;
import com.ellaria.framework.app.mvp.IBasePresenter;

import fragmentlistener.HealthEventObserver;

import doh.health.baselib.beans.CertificateItemBean;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.MyItemDecoration;
import doh.health.homemodule.R;
import doh.health.homemodule.databinding.FragmentCertificateBinding;
import doh.health.homemodule.ui.adapter.CertificateAdapter;

import utils.DensityUtil;

import storage.AppCache;

import java.util.ArrayList;

public class CertificateFragment extends ALBaseFragment implements IBasePresenter {

    public FragmentCertificateBinding binding;

    public static final int DEFAULT_INDEX = 0;
    public ArrayList certificateItems;
    public CertificateListBean certificateListBean;
    /**
     * Items of groups 0, 1 and 2 of certificateListBean, filled by initData.
     */
    public final ArrayList firstGroup = new ArrayList();
    public final ArrayList secondGroup = new ArrayList();
    public final ArrayList thirdGroup = new ArrayList();

    /**
     * eid
     */
    public String eid;
    /**
     * uid
     */
    public String uid;

    @Override
    public final void initData() {

        Bundle bundle = getBundle();
        // A null or empty id falls back to UserStorage.
        eid = getStringFromBundle("eid");
        uid = getStringFromBundle("uid");

        if (eid == null || eid.isEmpty()) {
            eid = UserStorage.getEid();
        }
        if (uid == null || uid.isEmpty()) {
            uid = UserStorage.getUid();
        }

        ArrayList certificateList = bundle.getParcelableArrayList("certificateList");
        certificateItems = certificateList;
        certificateListBean = bundle.getParcelable("certificateListBean");

        // If any argument is missing, the list is rebuilt from the bean passed in, or without one
        // from the cached JSON (the signed-in user's certificates).
        if (certificateItems == null
                || certificateItems.isEmpty()
                || certificateListBean == null) {
            String json = AppCache.INSTANCE.getString("alhosnCertificateListBean");
            // The cache is parsed only when no bean was passed; a passed bean is flattened as it
            // is.
            if (certificateListBean == null && !TextUtils.isEmpty(json)) {
                CertificateListBean detail = new Gson().fromJson(json, CertificateListBean.class);
                certificateListBean = detail;
            }

            // 拼装成 CertificateItemBean 列表放入certificateItems
            if (certificateListBean != null && certificateListBean.list != null) {
                // A fresh list replaces the bundle list. When the bean or its group list is null,
                // this is skipped and certificateItems keeps the bundle value, which may be null
                // or empty.
                certificateItems = new ArrayList();
                // Flattens groups into one list. A null group list is not flattened,
                // while null groups and null items are skipped.
                for (int i = 0; i < certificateListBean.list.size(); i++) {
                    if (certificateListBean.list.get(i) != null && certificateListBean.list.get(i).list != null && !certificateListBean.list.get(i).list.isEmpty()) {
                        for (int j = 0; j < certificateListBean.list.get(i).list.size(); j++) {
                            if (certificateListBean.list.get(i).list.get(j) != null) {
                                // Each item is tagged with its group's type before being added, so
                                // the flat list keeps the grouping; for example, groups X: a, b
                                // and Y: c flatten to a, b, c typed X, X, Y.
                                certificateListBean.list.get(i).list.get(j).type = certificateListBean.list.get(i).type;
                                certificateItems.add((CertificateItemBean) certificateListBean.list.get(i).list.get(j));
                            }
                        }
                    }
                }
            }
        }



        if (certificateListBean != null && certificateListBean.list != null && !certificateListBean.list.isEmpty()) {
            for (int i = 0; i < certificateListBean.list.size(); i++) {
                    // Only indices 0, 1 and 2 get a visible section with the group's title; later
                    // groups appear only in the flat list.
                    if (i == 0) {
                        binding.alhosnPassesLayout.setVisibility(View.VISIBLE);
                        binding.tvTitle1.setText(certificateListBean.list.get(0).type.get());
                        firstGroup.addAll(certificateListBean.list.get(i).list);
                    } else if (i == 1) {
                        binding.testLayout.setVisibility(View.VISIBLE);
                        binding.tvTitle2.setText(certificateListBean.list.get(1).type.get());
                        secondGroup.addAll(certificateListBean.list.get(i).list);
                    } else if (i == 2) {
                        binding.vaccinationLayout.setVisibility(View.VISIBLE);
                        binding.tvTitle3.setText(certificateListBean.list.get(2).type.get());
                        thirdGroup.addAll(certificateListBean.list.get(i).list);
                    }
            }
        }


        // The all tab shows when the flat list has items; otherwise the empty-state layout shows.
        if (certificateItems != null && !certificateItems.isEmpty()) {
            binding.allLayout.setVisibility(View.VISIBLE);
            binding.noCertificateLayout.rootLayout.setVisibility(View.GONE);
        } else {
            binding.allLayout.setVisibility(View.GONE);
            binding.noCertificateLayout.rootLayout.setVisibility(View.VISIBLE);
        }

        CertificateAdapter adapter = new CertificateAdapter(requireActivity());
        // The adapter starts with the flat list, and the all underline starts visible.
        adapter.setData(certificateItems);
        binding.allUnderline.setVisibility(View.VISIBLE);
        binding.certificateList.setAdapter(adapter);
        binding.certificateList.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(14.0F), 0, 0, 0, 0));

        binding.certificateList.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Item clicks go straight to openCertificate through a method reference, so mPresenter
        // must be a CertificatePresenter.
        adapter.setOnItemClickListener(((CertificatePresenter) mPresenter)::openCertificate);

        // The four section headers share this adapter and differ only in the index 0 to 3 given to
        // HealthEventObserver, which follows the order of the all tab and the three groups.
        binding.allLayout.setOnClickListener(new HealthEventObserver(this, adapter, 0));
        binding.alhosnPassesLayout.setOnClickListener(new HealthEventObserver(this, adapter, 1));
        binding.testLayout.setOnClickListener(new HealthEventObserver(this, adapter, 2));
        binding.vaccinationLayout.setOnClickListener(new HealthEventObserver(this, adapter, 3));

    }


    @Override
    public final View createContentView() {
        binding = FragmentCertificateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_certificate;
    }


    @Override
    public final BasePresenter createPresenter() {
        return new CertificatePresenter();
    }

}
