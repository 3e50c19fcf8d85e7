/*
 * Dispatches the sport log's taps by the type code given at construction. The type picker is built
 * once, kept in fragment.progressDialog and shown again on later add taps. Picking a type closes
 * the picker and opens the time dialog for a new session.
 */
package doh.health.healthmodule.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellaria.framework.app.fragment.MFragmentManagerType;
import com.ellaria.framework.app.manage.MNavigator;

import java.util.ArrayList;
import java.util.List;

import doh.health.baselib.R;
import doh.health.baselib.beans.SportTypeBean;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.ui.calendarview.Calendar;
import doh.health.healthmodule.ui.adpter.SportTypeAdapter;

/**
 * The sport log's taps: 0 previous month, 1 next month, 2 back to today, 3 record tab (this page),
 * 4 statistics tab, 5 add (the sport type picker), 6 close the picker, 7 close the time dialog,
 * 8 back from the time dialog to the picker.
 */
public class SportTimeTouchListener implements View.OnClickListener {
    /**
     * SPORT_TYPES and SPORT_ICONS are parallel: the icon at each index belongs to the type at that
     * index. The picker loop runs over SPORT_TYPES, so SPORT_ICONS must be at least as long.
     */
    static final String[] SPORT_TYPES = {"Walking", "Running", "Cycling", "Fitness"};
    static final int[] SPORT_ICONS = {R.mipmap.ic_sport_walking, R.mipmap.ic_sport_running, R.mipmap.ic_sport_cycling, R.mipmap.ic_sport_fitness};
    private final SportTimeFragment fragment;
    private final int type;

    public SportTimeTouchListener(SportTimeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                fragment.binding.calendarView.scrollToPre();
                break;
            case 1:
                fragment.binding.calendarView.scrollToNext();
                break;
            // To go back to today, the calendar scrolls to the current month and a fresh Calendar
            // is built from fragment.today's year, month and day and flagged as the current day.
            // That Calendar becomes the selected date, the add button is disabled and
            // requestDayRecords runs.
            case 2:
                fragment.binding.calendarView.scrollToCurrent();
                Calendar today = new Calendar();
                today.setYear(fragment.today.getYear());
                today.setMonth(fragment.today.getMonth());
                today.setDay(fragment.today.getDay());
                today.setCurrentDay(true);
                fragment.selectedDate = today;
                fragment.disableAddButton();
                fragment.requestDayRecords();
                break;
            case 4:
                new MNavigator.FragmentBuilder(fragment.requireActivity()).setJumpType(MFragmentManagerType.JumpType.NORMAL)
                        .setScreenPath("al://app/health/SportTimeStatisticFragment").build().go();
                break;
            case 5:
            // Code 8 and add share this path. A time dialog that is still showing is closed first,
            // so only the picker remains.
            case 8:
                if (fragment.editDialog != null && fragment.editDialog.isShowing()) fragment.editDialog.dismiss();
                showTypePicker();
                break;
            case 6:
                fragment.progressDialog.dismiss();
                break;
            case 7:
                fragment.editDialog.dismiss();
                break;
        }
    }

    private void showTypePicker() {
        // A null progressDialog means the picker has not been built yet; otherwise the existing
        // one is shown again with its adapter and listeners.
        if (fragment.progressDialog == null) {
            View view = LayoutInflater.from(fragment.requireActivity()).inflate(doh.health.healthmodule.R.layout.dialog_sport_type, null);
            List<SportTypeBean> types = new ArrayList<>();
            for (int i = 0; i < SPORT_TYPES.length; i++) {
                SportTypeBean bean = new SportTypeBean();
                bean.type = SPORT_TYPES[i];
                bean.iconId = SPORT_ICONS[i];
                types.add(bean);
            }
            SportTypeAdapter adapter = new SportTypeAdapter(fragment.requireActivity(), types);
            adapter.setOnItemClickListener(type -> {
                fragment.progressDialog.dismiss();
                // A null bean and position 0 mark a new session of the picked type.
                fragment.showSportTimeDialog(type, null, 0);
            });
            ((RecyclerView) view.findViewById(R.id.rv_sport_type)).setAdapter(adapter);
            // The close icon reuses this class with code 6, which dismisses the picker.
            view.findViewById(R.id.iv_close_dialog).setOnClickListener(new SportTimeTouchListener(fragment, 6));
            fragment.progressDialog = new ALCommonDialog(fragment.requireActivity());
            fragment.progressDialog.setContentView(view);
        }
        fragment.progressDialog.show();
    }
}
