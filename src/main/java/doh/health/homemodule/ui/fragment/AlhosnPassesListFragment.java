/*
 * Shows a member's health passes as a swipeable card carousel with a dot indicator, and sends pass
 * actions (explanation, delete, pin to top, add) to the server. initData resolves eid and uid and
 * loads the pass list and the addable-pass list from arguments or from AppCache JSON. It then
 * wires the ViewPager2, its adapter and four LiveEventBus observers; none of this is wired when
 * the pass list is empty. The static helpers read eid, uid and the pass id at a given position
 * from the fragment, then issue a RequestManager call with an observer bound to the presenter. The
 * view callbacks below edit detailListBean.list and canAddPassList in place, refresh the adapter
 * and rebuild the dots.
 */
package doh.health.homemodule.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.camera.camera2.interop.e;
import androidx.viewpager2.widget.MarginPageTransformer;

import homepresenter.DeletePassObserver;
import homepresenter.PassCodeInfoObserver;
import homepresenter.PassDetailObserver;
import homepresenter.AlhosnPassesListPresenter;
import homepresenter.TopPassObserver;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.manage.MNavigator;
import com.ellaria.framework.app.mvp.BasePresenter;

import fragmentlistener.ActivityResultHandler;
import fragmentlistener.HealthActionListener;
import fragmentlistener.PageChangeCallback;
import fragmentlistener.PassIdPredicate;

import doh.health.baselib.R;
import doh.health.baselib.beans.AlhosnPassesBean;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.AlhosnPassesListBean;
import doh.health.baselib.beans.MemberBean;
import doh.health.baselib.beans.PassCodeInfoBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.web.WebActivity;
import doh.health.baselib.ui.widget.GallyPageTransformer;
import doh.health.baselib.utils.CommonJumpUtil;
import doh.health.homemodule.databinding.FragmentAlhosnPassesListBinding;
import doh.health.homemodule.mvp.contact.AlhosnPassesListContact;
import doh.health.homemodule.ui.adapter.AlhosnPassesPagerAdapter;

import network.RequestManager;

import presenter.RecyclerPostRunnable;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;

import passcode.PassCodeManager;

import storage.AppCache;

public class AlhosnPassesListFragment extends ALBaseFragment implements AlhosnPassesListContact.IAlhosnPassesListView {

    /**
     * Created in createContentView; initData and updateDots reach every view through it, so it
     * must be inflated before they run.
     */
    public FragmentAlhosnPassesListBinding binding;

    /**
     * eid
     */
    public String eid;
    /**
     * uid
     */
    public String uid;

    /**
     * 成员信息
     */
    public MemberBean memberBean;

    /**
     * Raw list of AlhosnPassesBean entries that can be added; callers cast each element, and
     * status is set to 1 when a pass is added and to 0 when it is removed.
     */
    public ArrayList canAddPassList;

    /**
     * 根据enId和uId所获取的passList
     */
    public AlhosnPassesDetailListBean detailListBean;
    /**
     * Page index read from the "currentPos" argument (0 if absent); topSuccess moves the pass at
     * this index, and the dot rebuilds highlight it.
     */
    public int currentPos;
    public static final int DEFAULT_INDEX = 0;

    /**
     * requestPassCodeInfo and topPass dismiss this dialog without a null check, so it must be set
     * before either is called.
     */
    public ALCommonDialog dialog;

    /**
     * Handlers for the four detail events, tagged with codes 0 to 3 and registered at most once
     * per instance, because initData checks each for null first.
     */
    public ActivityResultHandler deleteObserver;
    public ActivityResultHandler topObserver;
    public ActivityResultHandler addObserver;
    public ActivityResultHandler sortChangeObserver;

    public AlhosnPassesPagerAdapter pagerAdapter;

    // 请求当前位置通行证的说明信息
    public static void requestPassCodeInfo(AlhosnPassesListFragment fragment, int position) {
        // Precondition: position must be a valid index into detailListBean.list; that pass's id,
        // with eid, uid and the fixed "tips" argument, forms the getPassCodeInfo call.
        fragment.dialog.dismiss();
        AlhosnPassesListPresenter presenter = (AlhosnPassesListPresenter) fragment.mPresenter;
        String eid = fragment.eid;
        String uid = fragment.uid;
        int id = fragment.detailListBean.list.get(position).id;
        RequestManager.request(new PassCodeInfoObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getPassCodeInfo(eid, uid, id, "tips"));
    }

    // 删除指定位置的通行证
    public static void deletePass(AlhosnPassesListFragment fragment, ALCommonDialog dialog, int position) {
        // Dismisses the dialog passed in, not the field. The body map carries eid, uid and id, and
        // the same three values go to DeletePassObserver; if string_delete read "Delete", the
        // loading text would be "Delete...".
        dialog.dismiss();
        AlhosnPassesListPresenter presenter = (AlhosnPassesListPresenter) fragment.mPresenter;
        String eid = fragment.eid;
        String uid = fragment.uid;
        int id = fragment.detailListBean.list.get(position).id;
        HashMap map = new HashMap();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("id", id);
        ALBaseActivity activity = (ALBaseActivity) presenter.requireActivity();
        StringBuilder builder = new StringBuilder();
        String loadingText = builder.append(presenter.requireActivity().getString(R.string.string_delete)).append("...").toString();
        RequestManager.request(new DeletePassObserver(presenter, activity, true, loadingText, eid, uid, id),
                RequestManager.getApi().deletePass(map));
    }

    // 根据通行证id获取详情并添加
    public static void addPass(AlhosnPassesListFragment fragment, Object data) {
        // data must be an Integer pass id, or the cast throws ClassCastException; the id is sent
        // as a String, together with the stored UI language, to getPassDetail.
        AlhosnPassesListPresenter presenter = (AlhosnPassesListPresenter) fragment.mPresenter;
        String eid = fragment.eid;
        String uid = fragment.uid;
        int passId = (Integer) data;
        String id = String.valueOf(passId);
        String language = UserStorage.getLanguage();
        RequestManager.request(new PassDetailObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getPassDetail(eid, uid, id, language));
    }

    // 置顶指定位置的通行证
    public static void topPass(AlhosnPassesListFragment fragment, int position) {
        // Builds the same eid, uid and id body as deletePass, but TopPassObserver receives only
        // eid and uid.
        fragment.dialog.dismiss();
        AlhosnPassesListPresenter presenter = (AlhosnPassesListPresenter) fragment.mPresenter;
        String eid = fragment.eid;
        String uid = fragment.uid;
        int id = fragment.detailListBean.list.get(position).id;
        HashMap map = new HashMap();
        map.put("eid", eid);
        map.put("uid", uid);
        map.put("id", id);
        RequestManager.request(new TopPassObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading), eid, uid), RequestManager.getApi().topPass(map));
    }

    /**
     * Returns the fragment's mPresenter to code that holds only the fragment.
     */
    public static BasePresenter presenterOf(AlhosnPassesListFragment fragment) {
        return fragment.mPresenter;
    }

    @Override
    public final View createContentView() {
        binding = FragmentAlhosnPassesListBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new AlhosnPassesListPresenter();
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final void initData() {
        Bundle bundle = getBundle();
        currentPos = bundle.getInt("currentPos", DEFAULT_INDEX);

        // With the "detailListBeanExist" flag, the pass list and member come from CommonJumpUtil,
        // and eid and uid each fall back to UserStorage only when the member's own value is empty.
        // If memberBean is null, both keep their current values. Without the flag, UserStorage
        // supplies both.
        if (getBooleanFromBundle("detailListBeanExist")) {
            detailListBean = CommonJumpUtil.INSTANCE.getsDetailListBean();
            memberBean = CommonJumpUtil.INSTANCE.getsMemberBean();
            if (memberBean != null) {
                eid = memberBean.getEid();
                uid = memberBean.getUid();
                if (TextUtils.isEmpty(eid)) {
                    eid = UserStorage.getEid();
                }
                if (TextUtils.isEmpty(uid)) {
                    uid = UserStorage.getUid();
                }
            }
        } else {
            eid = UserStorage.getEid();
            uid = UserStorage.getUid();
        }

        // The bundle list is used only when non-empty; otherwise the cached "alhosnPassesListBean"
        // JSON replaces it. If the cache is empty too, canAddPassList keeps the null or empty
        // bundle value.
        ArrayList passList = bundle.getParcelableArrayList("canAddPassList");
        canAddPassList = passList;
        if (passList == null || passList.isEmpty()) {
            String json = AppCache.INSTANCE.getString("alhosnPassesListBean");
            if (!TextUtils.isEmpty(json)) {
                AlhosnPassesListBean bean = new Gson().fromJson(json, AlhosnPassesListBean.class);
                canAddPassList = (ArrayList) bean.list;
            }
        }

        // Fills detailListBean only when the CommonJumpUtil path left it null, so a list handed
        // over in memory takes precedence over the cache.
        if (detailListBean == null) {
            String json = AppCache.INSTANCE.getString("alhosnPassesDetailListBean");
            if (!TextUtils.isEmpty(json)) {
                AlhosnPassesDetailListBean bean = new Gson().fromJson(json, AlhosnPassesDetailListBean.class);
                detailListBean = bean;
            }
        }

        // 处理健康通行证列表数据
        if (detailListBean != null) {

            // A null or empty list leaves the pager, the edit link and the event observers all
            // unwired.
            if (detailListBean.list != null && !detailListBean.list.isEmpty()) {

                binding.passesViewPager.setOffscreenPageLimit(3);
                // Each page is four fifths of the screen width; for example, 1080 px gives
                // (int)(1080 * 4 / 5) = 864 px.
                int pageSize = (int) (getResources().getDisplayMetrics().widthPixels * 4f / 5);
                //重新设置ViewPager的宽度情况
                ViewGroup.LayoutParams layoutParams = binding.passesViewPager.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new ViewGroup.LayoutParams(pageSize, ViewGroup.LayoutParams.MATCH_PARENT);
                } else {
                    layoutParams.width = pageSize;
                }
                binding.passesViewPager.setLayoutParams(layoutParams);

                pagerAdapter = new AlhosnPassesPagerAdapter(requireActivity(), memberBean);
                binding.passesViewPager.setAdapter(pagerAdapter);

                binding.passesViewPager.setPageTransformer(new MarginPageTransformer(DensityUtil.dp2px(0.0F)));
                binding.passesViewPager.setPageTransformer(new GallyPageTransformer());
                // Data is set before setCurrentItem so that the requested index exists; the jump
                // below is made without animation.
                pagerAdapter.setData(detailListBean.list);

                // post queues the runnable on the main thread, so it runs after the synchronous
                // setCurrentItem call below.
                binding.passesViewPager.post(new RecyclerPostRunnable(this, 15));

                binding.passesViewPager.setCurrentItem(currentPos, false);

                binding.passesViewPager.registerOnPageChangeCallback(new PageChangeCallback(this));
                pagerAdapter.setOnItemClickListener(new HealthActionListener(this));
                // The resolved eid and uid are written into the argument bundle itself. The edit
                // link below passes that bundle to AddCardAndPassFragment, so that screen gets the
                // same ids even when they came from UserStorage.
                bundle.putString("eid", eid);
                bundle.putString("uid", uid);
                binding.editListText.setOnClickListener(v -> new MNavigator.FragmentBuilder(requireActivity())
                        .setScreenPath("al://app/home/AddCardAndPassFragment").setBundle(bundle).build().go());
                // Observing with the fragment as LifecycleOwner ties each subscription to its
                // lifecycle; the null checks stop a repeated initData from adding a second
                // observer for the same event.
                if (deleteObserver == null) {
                    deleteObserver = new ActivityResultHandler(this, 0);
                    LiveEventBus.get("EVENT_PASSED_DETAIL_DELETE").observe(this, deleteObserver);
                }

                if (topObserver == null) {
                    topObserver = new ActivityResultHandler(this, 1);
                    LiveEventBus.get("EVENT_PASSED_DETAIL_TOP").observe(this, topObserver);
                }

                if (addObserver == null) {
                    addObserver = new ActivityResultHandler(this, 2);
                    LiveEventBus.get("EVENT_PASSED_DETAIL_ADD").observe(this, addObserver);
                }

                if (sortChangeObserver == null) {
                    sortChangeObserver = new ActivityResultHandler(this, 3);
                    LiveEventBus.get("EVENT_PASSED_DETAIL_SORT_CHANGE").observe(this, sortChangeObserver);
                }
            }
        }
    }

    @Override
    public final int onCreateView() {
        return doh.health.homemodule.R.layout.fragment_alhosn_passes_list;
    }


    public final void updateDots(int position, ArrayList list) {
        // Unselected dots are 6x6 dp and the selected dot is 16x6 dp, all with 3 dp margins. For
        // three passes and position 1, the row is narrow, wide, narrow; a position outside the
        // list gives no wide dot.
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(6.0F), DensityUtil.dp2px(6.0F));
        dotParams.setMargins(DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));

        LinearLayout.LayoutParams selectedDotParams = new LinearLayout.LayoutParams(DensityUtil.dp2px(16.0F), DensityUtil.dp2px(6.0F));
        selectedDotParams.setMargins(DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F), DensityUtil.dp2px(3.0F));

        // Old dots are cleared first, so each call rebuilds the row to match list.size().
        binding.dotLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {

            // If the activity is destroyed during the loop, the method returns and only the dots
            // already added remain.
            if (requireActivity().isDestroyed()) {
                return;
            }

            // 创建一个新的View作为轮播图指示器的小圆点
            View imageView = new View(requireActivity());
            // The selected state is set before the layout choice below, which reads it back.
            if (i == position) {
                imageView.setSelected(true);
            }

            if (imageView.isSelected()) {
                imageView.setLayoutParams(selectedDotParams);
            } else {
                imageView.setLayoutParams(dotParams);
            }

            // 设置小圆点的背景
            imageView.setBackgroundResource(R.drawable.dot_selector);
            binding.dotLayout.addView(imageView);
        }
    }

    public final void generatePassCode(int position, AlhosnPassesDetailBean bean, String languageTag) {
        // The code key is derived from card type, eid, uid, pass id, page position and language
        // tag. fetchPassCode gets the same card type and the hosting activity, which must be an
        // ALBaseActivity.
        String passNoCode = PassCodeManager.generateCode(bean.cardType, eid, uid, bean.id, position, languageTag);
        PassCodeManager.getInstance().fetchPassCode(passNoCode, bean.cardType, (ALBaseActivity) requireActivity(), new e(this, bean, 20));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void topSuccess() {
        // Moves the pass at currentPos to the front; for example, [A, B, C] with currentPos 2
        // becomes [C, A, B]. currentPos must still be the page the top request was made for.
        AlhosnPassesDetailBean top = detailListBean.list.remove(currentPos);
        detailListBean.list.add(DEFAULT_INDEX, top);
        if (top != null && canAddPassList != null) {
            // The addable entry with the same id also moves to the front, keeping both orders
            // aligned. The break right after remove and add leaves the for-each before its next
            // iterator step, which would otherwise throw ConcurrentModificationException.
            for (AlhosnPassesBean bean : (ArrayList<AlhosnPassesBean>) canAddPassList) {
                if (bean.id == top.id) {
                    canAddPassList.remove(bean);
                    canAddPassList.add(DEFAULT_INDEX, bean);
                    break;
                }
            }
        }
        // setCurrentItem(int) scrolls to the first page with animation.
        binding.passesViewPager.setCurrentItem(DEFAULT_INDEX);
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPassRemoved(int id) {
        // Dismisses only when the dialog is showing and the activity is still alive.
        if (dialog != null && dialog.isShowing() && !requireActivity().isDestroyed()) {
            dialog.dismiss();
        }


        // Every addable entry with this id is reset to status 0; no break is needed, because only
        // a field changes, not the list.
        if (canAddPassList != null) {
            for (Object o : canAddPassList) {
                if (((AlhosnPassesBean) o).id == id) {
                    ((AlhosnPassesBean) o).status = 0;
                }
            }
        }

        // Removes every detail entry the predicate matches for this id, then refreshes the adapter
        // and rebuilds the dots at the unchanged currentPos.
        detailListBean.list.removeIf(new PassIdPredicate(id));

        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // 更新轮播卡点
        updateDots(currentPos, detailListBean.list);
    }

    @Override
    public final void getPassCodeInfoSuccess(PassCodeInfoBean.About data) {
        // A null response does nothing and leaves any dialog open.
        if (data != null) {
            if (dialog != null && dialog.isShowing() && !requireActivity().isDestroyed()) {
                dialog.dismiss();
            }
            // Opens WebActivity with the returned url and title as extras.
            Intent intent = new Intent(requireActivity(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(WebActivity.URL, data.url);
            bundle.putString(WebActivity.TITLE, data.title);
            intent.putExtras(bundle);
            requireActivity().startActivity(intent);
        }
    }

    @Override
    public final void showPassDetail(AlhosnPassesDetailBean bean) {
        // The new pass is appended at the end, and only the first addable entry with the same id
        // is flagged 1. If the pager was never set up because the list started empty, pagerAdapter
        // is null and only the list and the dots change.
        detailListBean.list.add(bean);
        if (canAddPassList != null) {
            for (Object o : canAddPassList) {
                if (((AlhosnPassesBean) o).id == bean.id) {
                    ((AlhosnPassesBean) o).status = 1;
                    break;
                }
            }
        }
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        updateDots(currentPos, detailListBean.list);
    }

}
