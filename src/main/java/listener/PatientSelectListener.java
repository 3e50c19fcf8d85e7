/*
 * Connects the patient list to the choose-patient screen. Info loads go to the presenter, and
 * selection changes refresh the confirm button. Verify registers a callback for the capture
 * screen's result and then opens that screen.
 */
package listener;

import android.content.Intent;
import android.os.Bundle;

import com.ellaria.framework.app.fragment.MFragmentManagerType;
import com.ellaria.framework.app.manage.MNavigator;

import doh.health.baselib.beans.UserTBean;
import doh.health.bookingmodule.ui.ChoosePatientFragment;
import doh.health.bookingmodule.ui.adapter.PatientUserAdapter;

/**
 * The patient rows: each loads its member info, a pick enables confirm, and "verify" opens the
 * document capture, whose images (result "101") make the patient bookable.
 */
public class PatientSelectListener implements PatientUserAdapter.OnPatientUserAdapterListener {
    private final ChoosePatientFragment fragment;

    public PatientSelectListener(ChoosePatientFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMemberInfo(int position, UserTBean bean) {
        fragment.presenterOf().loadMemberInfo(bean);
    }

    @Override
    public void onItemSelectChanged(int position, UserTBean bean) {
        fragment.updateConfirmButton();
    }

    @Override
    public void onItemVerifyClick(int position, final UserTBean bean) {
        // The callback is registered under key "101" before navigating, so the capture screen's
        // result can reach it. It writes the front and back image paths onto the same bean the row
        // shows and redraws that row.
        fragment.startFragmentForResult("101", (resultCode, data) -> {
            bean.frontPath = data.getStringExtra("keyImageFrontUrl");
            bean.backPath = data.getStringExtra("keyImageBackUrl");
            fragment.getPatientAdapter().notifyItem(bean);
        });
        Bundle bundle = new Bundle();
        // The patient's name, eid and passport travel in the bundle to the capture screen.
        bundle.putString("keyPatientName", bean.getName());
        bundle.putString("keyPatientEid", bean.eid);
        bundle.putString("keyPatientPassport", bean.getPassport());
        // The capture screen opens with the NORMAL jump type at the booking route path.
        new MNavigator.FragmentBuilder(fragment.requireActivity()).setJumpType(MFragmentManagerType.JumpType.NORMAL).setBundle(bundle)
                .setScreenPath("al://app/booking/BookingIdentityVerification").build().go();
    }
}
