package fragmentlistener;

import android.os.Bundle;

import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.beans.AlhosnPassesDetailBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.homemodule.R;
import doh.health.homemodule.ui.adapter.AlhosnPassesPagerAdapter;
import doh.health.homemodule.ui.fragment.AlhosnPassesListFragment;

/**
 * The taps on a page of the pass carousel: the card opens the pass detail at it, "more" offers to
 * move the pass to the top, delete it or read about its pass code, the QR code asks for a new code.
 */
public class HealthActionListener implements AlhosnPassesPagerAdapter.OnItemClickListener {
    private final AlhosnPassesListFragment fragment;

    public HealthActionListener(AlhosnPassesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPos", position);
        bundle.putBoolean("detailListBeanExist", fragment.getBooleanFromBundle("detailListBeanExist"));
        new MNavigator.Builder(fragment.requireActivity()).setScreenPath("al://app/home/alhosnPassDetailActivity")
                .setBundle(bundle).build().go();
    }

    @Override
    public void onClickMore(int position) {
        fragment.dialog = new ALCommonDialog(fragment.requireActivity())
                .setButton0OnClickListener(R.string.string_move_to_top, dialog -> AlhosnPassesListFragment.topPass(fragment, position))
                .setButton1OnClickListener(R.string.string_delete, dialog -> AlhosnPassesListFragment.deletePass(fragment, dialog, position))
                .setButton2OnClickListener(R.string.string_pass_code_info, dialog -> AlhosnPassesListFragment.requestPassCodeInfo(fragment, position));
        fragment.dialog.show();
    }

    @Override
    public void onClickQrCodeView(AlhosnPassesDetailBean bean, AlhosnPassesPagerAdapter.AlhosnPassesViewHolder holder) {
        fragment.generatePassCode(fragment.currentPos, bean, UserStorage.getLanguage());
    }
}
