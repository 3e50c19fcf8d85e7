package com.chad.library.adapter.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.manage.MNavigator;

import java.util.ArrayList;

import doh.health.baselib.beans.VaccineRecordBean;
import doh.health.baselib.utils.CommonJumpUtil;

/**
 * The short name a page's click is bound by: the page, the value the click hands on, and which
 * click it is. 18: the journey's "other vaccinations" hands its vaccine list to the vaccination
 * record page through CommonJumpUtil.
 */
public class a_2 implements View.OnClickListener {
    private final Object page;
    private final Object value;
    private final int which;

    public a_2(Object page, Object value, int which) {
        this.page = page;
        this.value = value;
        this.which = which;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        if (which == 18) {
            CommonJumpUtil.INSTANCE.setsNipVaccineList((ArrayList<VaccineRecordBean>) value);
            new MNavigator.FragmentBuilder(((Fragment) page).requireActivity())
                    .setScreenPath("al://app/home/VaccinationRecordFragment").setBundle(new Bundle()).build().go();
        }
    }
}
