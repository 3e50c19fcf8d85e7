/*
 * Shows a single notification. initData requests its detail using the "notify_id" argument, and
 * the result goes to a NotifyDetailCallback bound to the presenter. showNotifyDetail fills the
 * icon, picture, sender, title, body and time from the returned bean.
 */
package doh.health.homemodule.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import homepresenter.NotifyDetailCallback;
import homepresenter.NotifyDetailPresenter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ellaria.framework.app.mvp.BasePresenter;

import fragmentlistener.NotifyDescClickListener;

import doh.health.baselib.R;
import doh.health.baselib.beans.NotifyDetailBean;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.homemodule.databinding.FragmentNotifyDetailBinding;
import doh.health.homemodule.mvp.contact.NotifyDetailContact;

import util.StringUtils;

import utils.DateUtils;
import utils.ImageLoader2;

import java.util.Locale;

import network.RequestManager;

public class NotifyDetailFragment extends ALBaseFragment implements NotifyDetailContact.INotifyDetailView {

    public FragmentNotifyDetailBinding binding;

    @Override
    public final int onCreateView() {
        return doh.health.homemodule.R.layout.fragment_notify_detail;
    }

    @Override
    public final void initData() {
        Bundle bundle = getBundle();
        String notifyId = bundle.getString("notify_id");
        // Without an id, no request is made and the view keeps its layout defaults; the
        // description click listener is still set.
        if (!TextUtils.isEmpty(notifyId)) {
            NotifyDetailPresenter presenter = (NotifyDetailPresenter) mPresenter;
            RequestManager.request(new NotifyDetailCallback(presenter, (ALBaseActivity) presenter.requireActivity(), true,
                    presenter.requireActivity().getString(R.string.loading)), RequestManager.getApi().getNotifyDetail(notifyId));
        }
        binding.tvNotificationDesc.setOnClickListener(new NotifyDescClickListener(this));
    }

    @Override
    public final View createContentView() {
        binding = FragmentNotifyDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public final BasePresenter createPresenter() {
        return new NotifyDetailPresenter();
    }

    @Override
    public final int statusBarLightColor() {
        return R.color.color_C7ECEC;
    }

    @Override
    public final void showNotifyDetail(NotifyDetailBean notifyListItem) {
        // A null bean returns before the bus event is posted, so nothing changes.
        if (notifyListItem == null) {
            return;
        }

        // Posts TRUE on the resume-notification event once a non-null detail has arrived.
        LiveEventBus.get("EVENT_PUSH_RESUME_NOTIFICATION_EVERY_PAGE_KEY").post(Boolean.TRUE);
        // Images load only for non-empty URLs; otherwise each view keeps its layout image.
        if (!StringUtils.isEmpty(notifyListItem.icon)) {
            ImageLoader2.INSTANCE.load(notifyListItem.icon,
                    binding.ivNotification);
        }

        if (!StringUtils.isEmpty(notifyListItem.pic)) {
            ImageLoader2.INSTANCE.load(notifyListItem.pic,
                    binding.ivNotificationStatus);
        }

        // Each text field is set only when its value is present and non-empty, so a missing
        // sender, title or content leaves that view's text as it was.
        if (notifyListItem.sender != null
                && !TextUtils.isEmpty(notifyListItem.sender.get())) {
            binding.tvNotificationType.setText(notifyListItem.sender.get());
        }

        if (notifyListItem.title != null
                && !TextUtils.isEmpty(notifyListItem.title.get())) {
            binding.tvNotificationName.setText(notifyListItem.title.get());
        }

        if (notifyListItem.content != null
                && !TextUtils.isEmpty(notifyListItem.content.get())) {
            binding.tvNotificationDesc.setText(notifyListItem.content.get());
        }
        // The time is always formatted, and Locale.US keeps month abbreviations in English
        // whatever the device language.
        binding.tvNotificationTime.setText(DateUtils.format(notifyListItem.t, "HH:mm dd MMM, yyyy", Locale.US));
    }

}
