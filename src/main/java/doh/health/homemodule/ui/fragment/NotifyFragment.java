package doh.health.homemodule.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import presenter.NotifyPresenter;
import presenter.NotifyReadObserver;

import com.ellaria.framework.app.mvp.BasePresenter;

import listener.RecyclerScrollListener;

import doh.health.homemodule.R;
import doh.health.baselib.beans.NotifyBean;
import doh.health.baselib.beans.NotifyListBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.ui.widget.MyItemDecoration2;
import doh.health.homemodule.databinding.FragmentNotificationBinding;
import doh.health.homemodule.mvp.contact.NotifyContact;
import doh.health.homemodule.ui.adapter.NotifyAdapter;

import network.RequestManager;

import utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Notification list with three tabs that share one RecyclerView and one adapter. Each tab keeps
 * its own list, filled by a separate request per type, and currentTab picks which list the adapter
 * shows.
 */
public class NotifyFragment extends ALBaseFragment implements NotifyContact.INotifyView {
    public FragmentNotificationBinding binding;
    public static final int DEFAULT_TAB = 0;
    public int currentTab;//1,系统通知；2，事件;0全部
    public int totalUnread, systemUnread, eventUnread;
    public LinearLayoutManager layoutManager;
    public NotifyAdapter adapter;
    public int statusBarColor = R.color.color_C7ECEC;

    /**
     * The lists start empty, not null, so tapping a tab before its response arrives shows the
     * no-data layout.
     */
    public List allList = new ArrayList();
    public List systemList = new ArrayList();
    public List eventList = new ArrayList();

    @Override
    public final View createContentView() {
        binding = FragmentNotificationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new NotifyPresenter();
    }

    @Override
    public final void initData() {
        // These are three independent requests, so responses can come back in any order. Only the
        // "all" response touches the list view; the other two only fill their lists and badges.
        loadData("all");
        loadData("system");
        loadData("event");
        initNotifyAdapter();
    }

    private void loadData(String type) {
        ((NotifyPresenter) mPresenter).loadNotifications(type);
    }

    private void initNotifyAdapter() {
        adapter = new NotifyAdapter(requireActivity());
        // Items that are not NotifyBean are ignored, and the id is sent as a string.
        adapter.setOnItemClickListener(position -> {
            Object entity = (currentTab == 1 ? systemList : currentTab == 2 ? eventList : allList).get(position);
            if (entity instanceof NotifyBean) {
                ((NotifyPresenter) mPresenter).readNotify(String.valueOf(((NotifyBean) entity).id));
            }
        });
        binding.rvNotification.setAdapter(adapter);
    }

    @Override
    public final void onMenuImageView0Click() {
        //一键已读，ids传空列表
        NotifyPresenter presenter = (NotifyPresenter) mPresenter;
        // The same ids list goes into the request body and to the observer.
        ArrayList ids = new ArrayList();
        HashMap map = new HashMap();
        map.put("ids", ids);
        RequestManager.execute(new NotifyReadObserver(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                presenter.requireActivity().getString(R.string.loading), ids), RequestManager.getApiService().markNotifyRead(map));
    }


    @Override
    public final void initView() {
        layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvNotification.setLayoutManager(layoutManager);
        binding.rvNotification.addItemDecoration(new MyItemDecoration2(DensityUtil.dp2px(14.0F), 0, 0, 0));
        // Start with the All tab highlighted, matching currentTab's default of 0.
        binding.tvNotificationAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_f4c248));
        binding.ivNotificationAll.setImageResource(R.mipmap.ic_notification_all_select);
        binding.allLayout.setOnClickListener(v -> {
            // Reset all three tabs before highlighting the tapped one. Swapping the order would
            // wipe the new highlight.
            rest();
            binding.tvNotificationAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_f4c248));
            binding.ivNotificationAll.setImageResource(R.mipmap.ic_notification_all_select);
            currentTab = 0;
            // On an empty tab the adapter is not updated, so it keeps the previous tab's items
            // while the list is hidden.
            if (null == allList || allList.isEmpty()) {
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
                binding.rvNotification.setVisibility(View.GONE);
            } else {
                binding.noDataLayout.rootLayout.setVisibility(View.GONE);
                binding.rvNotification.setVisibility(View.VISIBLE);
                adapter.setData(allList);
            }
        });

        binding.systemLayout.setOnClickListener(v -> {
            rest();
            binding.tvNotificationSystem.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_f4c248));
            binding.ivNotificationSystem.setImageResource(R.mipmap.ic_notification_system_select);
            currentTab = 1;
            if (null == systemList || systemList.isEmpty()) {
                binding.rvNotification.setVisibility(View.GONE);
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
            } else {
                binding.rvNotification.setVisibility(View.VISIBLE);
                binding.noDataLayout.rootLayout.setVisibility(View.GONE);
                adapter.setData(systemList);
            }
        });
        binding.eventLayout.setOnClickListener(v -> {
            rest();
            binding.tvNotificationEvent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.color_f4c248));
            binding.ivNotificationEvent.setImageResource(R.mipmap.ic_notification_event_select);
            currentTab = 2;
            if (null == eventList || eventList.isEmpty()) {
                binding.rvNotification.setVisibility(View.GONE);
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
            } else {
                binding.rvNotification.setVisibility(View.VISIBLE);
                binding.noDataLayout.rootLayout.setVisibility(View.GONE);
                adapter.setData(eventList);
            }
        });
        binding.rvNotification.addOnScrollListener(new RecyclerScrollListener(this));
    }

    private void rest() {
        binding.tvNotificationAll.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.ivNotificationAll.setImageResource(R.mipmap.ic_notification_all_default);
        binding.tvNotificationSystem.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.ivNotificationSystem.setImageResource(R.mipmap.ic_notification_system_default);
        binding.tvNotificationEvent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
        binding.ivNotificationEvent.setImageResource(R.mipmap.ic_notification_event_default);
    }

    @Override
    public final void showNotifyList(NotifyListBean data, String type) {
        // A null body or list shows the placeholder only for "all". For the other types, the old
        // list and badge are kept.
        if (null == data || null == data.list) {
            if (TextUtils.equals("all", type)) {
                binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        // The time is saved for every non-null response, whatever its type.
        UserStorage.saveNotifyTime(System.currentTimeMillis());
        if (TextUtils.equals("all", type)) {
            // The All badge is the sum of both counts from the "all" response itself, not of the
            // separate system and event responses.
            totalUnread = data.eventUnread + data.systemUnread;
            allList = data.list;
            refreshView();
        } else if (TextUtils.equals("event", type)) {
            eventUnread = data.eventUnread;
            eventList = data.list;
            if (eventUnread > 0) {
                // Badge text shows 1 to 99 as the number and 100 or more as "99+" (150 shows
                // "99+"). A count of 0 or less hides the badge.
                if (eventUnread <= 99) {
                    binding.tvEventUnread.setText(String.valueOf(eventUnread));
                } else {
                    binding.tvEventUnread.setText(String.valueOf("99+"));
                }
                binding.tvEventUnread.setVisibility(View.VISIBLE);
            } else {
                binding.tvEventUnread.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals("system", type)) {
            systemUnread = data.systemUnread;
            systemList = data.list;
            if (systemUnread > 0) {
                if (systemUnread <= 99) {
                    binding.tvSystemUnread.setText(String.valueOf(systemUnread));
                } else {
                    binding.tvSystemUnread.setText(String.valueOf("99+"));
                }
                binding.tvSystemUnread.setVisibility(View.VISIBLE);
            } else {
                binding.tvSystemUnread.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Marks every cached item read in all three lists, rebinds the current tab, then clears all
     * counters and badges.
     */
    @Override
    public final void showNotifyEmpty() {
        if (null != allList) {
            Iterator iterator = allList.iterator();
            while (iterator.hasNext()) {
                // Every element must be a NotifyBean, otherwise this cast throws.
                NotifyBean notifyBean = (NotifyBean) iterator.next();
                notifyBean.read = 1;
            }
        }
        if (null != systemList) {
            Iterator iterator = systemList.iterator();
            while (iterator.hasNext()) {
                NotifyBean notifyBean = (NotifyBean) iterator.next();
                notifyBean.read = 1;
            }
        }
        if (null != eventList) {
            Iterator iterator = eventList.iterator();
            while (iterator.hasNext()) {
                NotifyBean notifyBean = (NotifyBean) iterator.next();
                notifyBean.read = 1;
            }
        }
        if (null != adapter) {
            // A currentTab outside 0 to 2 leaves the adapter as it is.
            if (currentTab == 0) {
                adapter.setData(allList);
            } else if (currentTab == 1) {
                adapter.setData(systemList);
            } else if (currentTab == 2) {
                adapter.setData(eventList);
            }
        }
        totalUnread = 0;
        systemUnread = 0;
        eventUnread = 0;
        binding.tvAllUnread.setVisibility(View.GONE);
        binding.tvSystemUnread.setVisibility(View.GONE);
        binding.tvEventUnread.setVisibility(View.GONE);
    }

    public final void refreshView() {
        // With an empty list, the All badge is left unchanged.
        if (null == allList || allList.isEmpty()) {
            binding.noDataLayout.rootLayout.setVisibility(View.VISIBLE);
            binding.rvNotification.setVisibility(View.GONE);
        } else {
            binding.noDataLayout.rootLayout.setVisibility(View.GONE);
            binding.rvNotification.setVisibility(View.VISIBLE);
            if (null != adapter) {
                adapter.setData(allList);
            }
            if (totalUnread <= 0) {
                binding.tvAllUnread.setVisibility(View.GONE);
            } else {
                binding.tvAllUnread.setVisibility(View.VISIBLE);
                // The ternary mixes a String and an int, so valueOf receives an Object. For
                // example, 120 gives "99+" and 7 gives "7".
                binding.tvAllUnread.setText(String.valueOf(totalUnread > 99 ? "99+" : totalUnread));
            }
        }
    }

    @Override
    public final int statusBarLightColor() {
        return statusBarColor;
    }

    @Override
    public final int onCreateView() {
        return R.layout.fragment_notification;
    }

}
