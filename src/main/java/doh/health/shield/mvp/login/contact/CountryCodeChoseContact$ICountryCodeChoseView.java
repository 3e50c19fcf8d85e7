package doh.health.shield.mvp.login.contact;

import android.util.ArrayMap;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.utils.CountryUtils$Country;

import java.util.List;

public interface CountryCodeChoseContact$ICountryCodeChoseView extends IBaseView {
    /**
     * Both arguments arrive in one callback, and the activity stores both together.
     */
    void loadCountryCodesSuccess(ArrayMap<String, Integer> countryCodes, List<CountryUtils$Country> countries);
}
