/*
 * View contract of the country code picker, which receives its loaded codes as a String-to-Integer
 * ArrayMap together with the country list.
 */
package doh.health.shield.mvp.login.contact;

import android.util.ArrayMap;

import com.ellaria.framework.app.mvp.IBaseView;

import doh.health.baselib.utils.CountryUtils;

import java.util.List;

public final class CountryCodeChoseContact {

    public interface ICountryCodeChoseView extends IBaseView {
        void loadCountryCodesSuccess(ArrayMap<String, Integer> countryCodes, List<CountryUtils.Country> countries);
    }
}
