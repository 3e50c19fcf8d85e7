/*
 * Builds a searchable list of app services from the service list passed in the intent and shows it
 * in a results list, with a history of past search texts. Each service adds one entry, and the
 * certificates and passes services also add one entry for each child that matches a certificate or
 * pass id read as JSON from AppCache. initData wires the views, builds the entries, deep-copies
 * them and loads the saved history. Picking a result posts it on an event bus and closes the
 * screen through onClickActionBarArrow. onDestroyAL writes the history back to AppCache.
 */
package doh.health.homemodule.ui.activity;

import android.text.TextUtils;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import presenter.SearchAppServicePresenter;

import listener.IndexedClickListener;
import listener.SearchKeyListener;
import listener.SharedTransitionListener;
import listener.SearchTextWatcher;
import listener.HistoryItemClickListener;
import listener.ResultScrollListener;

import com.google.gson.Gson;
import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.beans.AlhosnPassesDetailListBean;
import doh.health.baselib.beans.AppServiceConfigBean;
import doh.health.baselib.beans.AppServiceConfigChildBean;
import doh.health.baselib.beans.AppServiceSearchBean;
import doh.health.baselib.beans.CertificateBean;
import doh.health.baselib.beans.CertificateItemBean;
import doh.health.baselib.beans.CertificateListBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.MyItemDecoration2;
import doh.health.homemodule.databinding.FragmentSearchAppServiceBinding;
import doh.health.homemodule.mvp.contact.SearchAppServiceContact;
import doh.health.homemodule.ui.adapter.ServiceSearchHistoryAdapter;
import doh.health.homemodule.ui.adapter.ServiceSearchResultAdapter;

import locale.LayoutDirectionUtil;
import storage.AppCache;
import utils.DensityUtil;
import utils.KeyboardUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchAppServiceActivity extends ALBaseActivity implements SearchAppServiceContact.ISearchAppServiceView {
    private static final int DEFAULT_INDEX = 0;

    public FragmentSearchAppServiceBinding binding;

    /**
     * Flat list of searchable entries, rebuilt from scratch on each initData run; searchListCopy
     * is a separate serialized copy of it taken once building is done.
     */
    public ArrayList<AppServiceSearchBean> searchItems = new ArrayList<>();
    public ArrayList<AppServiceSearchBean> searchListCopy;
    public ArrayList appServiceList;
    public List<String> searchHistory = new ArrayList();
    public ServiceSearchResultAdapter resultAdapter;
    public ServiceSearchHistoryAdapter historyAdapter;
    public int searchState;

    /**
     * Ids of the certificates held by the user, flattened from every group in the cached
     * certificate list; a certificates child becomes searchable only if its id is in here.
     */
    public ArrayList certificateIds;

    /**
     * Pass ids from the cached pass details, kept as strings; a passes child becomes searchable
     * only if its id is in here.
     */
    public ArrayList passIds;

    public Transition sharedTransition;

    public final SharedTransitionListener transitionListener = new SharedTransitionListener(this);

    /**
     * Copies through Java serialization, so each element must be Serializable. If writing or
     * reading fails, the stack trace is printed and the same list is returned, so the caller then
     * shares the original objects.
     */
    public static ArrayList deepCopy(ArrayList list) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(byteArrayOutputStream);
            oos.writeObject(list);

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream ois = new ObjectInputStream(byteArrayInputStream);
            return (ArrayList) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return list;
        }
    }

    @Override
    public final int setContentView() {
        // No layout id is given here, since the view comes from the binding inflated in
        // createContentView.
        return 0;
    }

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
    public final void initData() {
        // Shared-element move transition for entering this screen; its listener is removed again
        // in onClickActionBarArrow.
        sharedTransition = TransitionInflater.from(this)
                .inflateTransition(android.R.transition.move);

        sharedTransition.addListener(transitionListener);

        getWindow().setSharedElementEnterTransition(sharedTransition);
        binding.actionBar.getMenuTextView0().setVisibility(View.GONE);

        binding.backIcon.setOnClickListener(new IndexedClickListener(this, DEFAULT_INDEX));
        binding.searchEditText.setOnKeyListener(new SearchKeyListener());
        // The cancel text is visible only while the search field has focus.
        binding.searchEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                binding.cancelText.setVisibility(View.VISIBLE);
            } else {
                binding.cancelText.setVisibility(View.GONE);
            }
        });
        binding.cancelText.setOnClickListener(new IndexedClickListener(this, 1));

        // Without a service list nothing below runs. No result adapter is set, history is not
        // loaded, and onDestroyAL then skips saving the history.
        appServiceList = getIntent().getParcelableArrayListExtra("appServiceList");
        if (appServiceList == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.searchResultRecyclerView.setLayoutManager(layoutManager);
        resultAdapter = new ServiceSearchResultAdapter(this);
        binding.searchResultRecyclerView.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(bean -> {
            // the search text goes first into the history, and the service opens on home
            String text = binding.searchEditText.getText().toString().trim();
            // Removing the text before inserting it at the front keeps each text once and moves a
            // repeat to the top. For example, history [a, b, c] with text "b" becomes [b, a, c].
            searchHistory.remove(text);
            searchHistory.add(DEFAULT_INDEX, text);
            com.jeremyliao.liveeventbus.LiveEventBus.get("EVENT_SEARCH_RESULT_CLICK").post(bean);
            onClickActionBarArrow();
        });

        List<CertificateItemBean> certificateItemBeans = new ArrayList<>();
        String beanJsonString = AppCache.INSTANCE.getString("alhosnCertificateListBean");
        Gson gson = new Gson();
        // Gson returns null for a null or empty JSON string, which the null check below covers, so
        // an absent cache entry just leaves the list empty.
        CertificateListBean certificateListBean = gson.fromJson(beanJsonString, CertificateListBean.class);
        if (certificateListBean != null && certificateListBean.list != null && !certificateListBean.list.isEmpty()) {
            for (CertificateBean bean : certificateListBean.list) {
                if (bean.list != null && !bean.list.isEmpty()) {
                    certificateItemBeans.addAll(bean.list);
                }
            }
        }

        certificateIds = new ArrayList();
        for (CertificateItemBean bean : certificateItemBeans) {
            certificateIds.add(bean.id);
        }

        passIds = new ArrayList();
        String alhosnPassesDetailListBeanJsonString = AppCache.INSTANCE.getString("alhosnPassesDetailListBean");
        AlhosnPassesDetailListBean alhosnPassesDetailListBean = gson.fromJson(alhosnPassesDetailListBeanJsonString, AlhosnPassesDetailListBean.class);
        if (alhosnPassesDetailListBean != null && alhosnPassesDetailListBean.list != null && !alhosnPassesDetailListBean.list.isEmpty()) {
            for (AlhosnPassesDetailBean bean : alhosnPassesDetailListBean.list) {
                // Pass ids go through String.valueOf so the contains check against child ids
                // further down compares strings.
                passIds.add(String.valueOf(bean.id));
            }
        }

        // Clearing first keeps a repeated initData from doubling the entries.
        searchItems.clear();
        //统计所有功能列表
        for (int i = 0; i < appServiceList.size(); i++) {
            AppServiceSearchBean serviceSearchBean = new AppServiceSearchBean();
            serviceSearchBean.id = ((AppServiceConfigBean) appServiceList.get(i)).id;
            serviceSearchBean.name = ((AppServiceConfigBean) appServiceList.get(i)).name.get();
            searchItems.add(serviceSearchBean);

            if (((AppServiceConfigBean) appServiceList.get(i)).child != null && !((AppServiceConfigBean) appServiceList.get(i)).child.isEmpty()) {
                if (TextUtils.equals(((AppServiceConfigBean) appServiceList.get(i)).id, "2024_ViewCertificates")) {
                    for (AppServiceConfigChildBean childBean : ((AppServiceConfigBean) appServiceList.get(i)).child) {
                        if (certificateIds.contains(childBean.id)) {
                            AppServiceSearchBean childServiceSearchBean = new AppServiceSearchBean();
                            childServiceSearchBean.id = ((AppServiceConfigBean) appServiceList.get(i)).id;
                            childServiceSearchBean.name = childBean.name.get();
                            childServiceSearchBean.childId = childBean.id;
                            searchItems.add(childServiceSearchBean);
                        }
                    }
                } else if (TextUtils.equals(((AppServiceConfigBean) appServiceList.get(i)).id, "2024_AlhosnPasses")) {
                    for (AppServiceConfigChildBean childBean : ((AppServiceConfigBean) appServiceList.get(i)).child) {
                        if (passIds.contains(childBean.id)) {
                            AppServiceSearchBean childServiceSearchBean = new AppServiceSearchBean();
                            childServiceSearchBean.id = ((AppServiceConfigBean) appServiceList.get(i)).id;
                            childServiceSearchBean.name = childBean.name.get();
                            childServiceSearchBean.childId = childBean.id;
                            searchItems.add(childServiceSearchBean);
                        }
                    }
                }
            }

        }
        // The copy is taken after every entry is added, so it holds the full unfiltered set.
        searchListCopy = deepCopy(searchItems);
        // The text watcher is added only after both lists exist.
        binding.searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        binding.clearIcon.setOnClickListener(new IndexedClickListener(this, 2));

        // After the first run the adapter is non-null, so the item decoration and the scroll
        // listener are added only once and do not stack up on a later call.
        if (historyAdapter == null) {
            historyAdapter = new ServiceSearchHistoryAdapter();
            historyAdapter.setOnItemClickListener(new HistoryItemClickListener(this));
            binding.historyRecyclerView.addItemDecoration(new MyItemDecoration2(DensityUtil.dp2px(8.0F), 0, DensityUtil.dp2px(8.0F), 0));
            binding.historyRecyclerView.setAdapter(historyAdapter);
            binding.searchResultRecyclerView.addOnScrollListener(new ResultScrollListener(this));
        }
        String strList = AppCache.INSTANCE.getString("searchServiceHistory");
        // With no saved history the layout's visibility is left unchanged.
        if (!TextUtils.isEmpty(strList)) {
            Type type = new SearchHistoryType(this).getType();
            // The cached JSON is parsed into a list of strings using the type from
            // SearchHistoryType.
            searchHistory = (List<String>) gson.fromJson(AppCache.INSTANCE.getString("searchServiceHistory"), type);
            if (searchHistory != null && !searchHistory.isEmpty()) {
                // At most 20 entries are shown, through a subList view, but the full list stays in
                // searchHistory and is saved whole. For example, 25 saved texts show the first 20
                // and persist all 25.
                if (searchHistory.size() > 20) {
                    historyAdapter.setData(searchHistory.subList(0, 20));
                } else {
                    historyAdapter.setData(searchHistory);
                }
                binding.historyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.historyLayout.setVisibility(View.GONE);
            }
        }

        binding.deleteHistoryIcon.setOnClickListener(new IndexedClickListener(this, 3));
        binding.doneText.setOnClickListener(new IndexedClickListener(this, 4));
        binding.clearAllText.setOnClickListener(new IndexedClickListener(this, 5));
        binding.backIcon.setOnClickListener(new IndexedClickListener(this, 6));
    }


    @Override
    public final void initView() {
        this.setIsDark(true);
        int statusHeight = DensityUtil.getStatusBarHeight(this);
        binding.topLayout.setPadding(0, statusHeight, 0, 0);
        // The field's text direction follows the current layout direction.
        if (LayoutDirectionUtil.isRtl()) {
            binding.searchEditText.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            binding.searchEditText.setTextDirection(View.TEXT_DIRECTION_LTR);
        }
    }

    @Override
    public final int getStatusBarColorRes() {
        return R.color.color_fill_5;
    }

    @Override
    public final void changeStatusBarColorState() {

    }

    @Override
    public final void onDestroyAL() {
        super.onDestroyAL();
        if (appServiceList != null) {
            // History is saved only when a service list was received, which also means initData
            // ran past its early return and loaded any earlier history first.
            AppCache.INSTANCE.putString("searchServiceHistory", new Gson().toJson(searchHistory));
        }
    }

    @Override
    public final void onClickActionBarArrow() {
        // The listener is detached and the field set to null before finishing, so the transition
        // keeps no listener tied to this activity and a second call skips this step.
        if (sharedTransition != null) {
            sharedTransition.removeListener(transitionListener);
            sharedTransition = null;
        }
        // The keyboard is hidden before finish() so it does not stay open over the previous
        // screen.
        KeyboardUtils.hideSoftInput(binding.searchEditText);
        finish();
    }
}
