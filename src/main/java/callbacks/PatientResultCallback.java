/*
 * Takes the patient list's result, stores the picked patient in AppointmentGlobal and redraws the
 * patient row and the confirm button.
 */
package callbacks;

import android.content.Intent;

import com.ellaria.framework.app.fragment.BaseFragment;

import doh.health.baselib.beans.UserTBean;
import doh.health.bookingmodule.ui.BookingDetailsFragment;
import doh.health.bookingmodule.ui.beans.AppointmentGlobal;

/** The patient picked in the patient list (keyPatientUserBean) becomes the booking's patient. */
public class PatientResultCallback implements BaseFragment.CallBack {
    private final BookingDetailsFragment fragment;

    public PatientResultCallback(BookingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // resultCode is not read; missing data or a missing keyPatientUserBean extra leaves the
        // current patient unchanged.
        UserTBean patient = data == null ? null : data.getParcelableExtra("keyPatientUserBean");
        if (patient == null) return;
        // Stored first, so refreshPatientView and updateConfirmButton see the new patient.
        AppointmentGlobal.INSTANCE.setSelectPatientUser(patient);
        fragment.refreshPatientView();
        fragment.updateConfirmButton();
    }
}
