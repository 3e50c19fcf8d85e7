/*
 * Builds a phone-number input made of a country-code label, an edit field and a clear button.
 * Construction inflates the layout, wires the listeners and seeds the country code, taking it from
 * the cache or mapping it from a guessed region. Picking a country, either through the launched
 * picker activity or through the dialog, updates the label, the hint and mRegionCode3 and notifies
 * the CallBack. Any change to the label re-applies the digit-length filter. The getters and
 * isPossibleNumber read this state and validate it with libphonenumber.
 */
package doh.health.baselib.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.ellaria.framework.app.manage.BaseModuleApiImpl;

import doh.health.baselib.R;
import doh.health.baselib.beans.CountryCodePhoneBean;
import doh.health.baselib.storage.UserStorage;
import doh.health.baselib.ui.ALNumberInputFilter;
import doh.health.baselib.ui.base.ALBaseFragment;
import doh.health.baselib.utils.CountryUtils;

import permission.PhoneNumberHolder;
import storage.AppCache;
import utils.AppContext;
import utils.CountryLookup;
import utils.DefaultRegion;
import utils.KeyboardUtils;

import java.util.Locale;

public class MobilePhoneNumberView extends FrameLayout implements View.OnClickListener {

    /**
     * updatePhone receives the full field text after every edit. onFocused fires on both focus
     * gain and loss, and also on a tap on the country code.
     */
    public interface CallBack {
        void updateCountryCode(String countryCode);

        void updatePhone(String phone);

        void onFocused();
    }


    private TextView countryCodeTv;
    private EditText phoneEt;
    private View mClearBtn;
    private View mRootLayout;
    /**
     * Holds the country's region code from the lookup or the picker. It is returned as the bean's
     * region and used by isPossibleNumber to find the country. It stays unset until a known code
     * is resolved.
     */
    private String mRegionCode3;
    private CallBack mCallBack;
    private boolean mIsNeed = true;
    private CountryCodeDialog countryCodeDialog;

    /**
     * Stays null until registerCountryListener runs, and onClick uses it without a check, so
     * registration must happen before the country code is tapped.
     */
    private ActivityResultLauncher<Intent> mPickCountryActivityResultLauncher;

    public MobilePhoneNumberView(Context context) {
        super(context);
        initView();
    }

    public MobilePhoneNumberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MobilePhoneNumberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MobilePhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void chooseCountryCode() {
        // The keyboard is hidden first so it does not cover the dialog.
        KeyboardUtils.hide(phoneEt);
        if (countryCodeDialog != null)
            countryCodeDialog.show();
    }

    private void initCountryData() {
        UserStorage userStorage = UserStorage.INSTANCE;
        String currentCountryCode = AppCache.INSTANCE.getString("current-country");
        // A cached code wins. Otherwise the guessed region is mapped to its calling code. If that
        // lookup fails the code stays empty, and initData then leaves the label and the dialog
        // untouched.
        if (TextUtils.isEmpty(currentCountryCode)) {
            CountryUtils.Country country = CountryLookup.findByRegion(guessCountryCode(""));
            if (country != null)
                currentCountryCode = country.countryCode;
        }
        initData(currentCountryCode, phoneEt.getText().toString());
    }


    private void initCountryDialog(String currentCountryCode) {
        // During construction mCallBack is still null, so only later calls to initData reach the
        // callback here.
        if (mCallBack != null)
            mCallBack.updateCountryCode(currentCountryCode);
        countryCodeDialog = new CountryCodeDialog(getContext(), this::onCountryDialogSelected, currentCountryCode);
        // For an unknown code, mRegionCode3 keeps its previous value.
        if (CountryLookup.findByCode(currentCountryCode) != null)
            mRegionCode3 = CountryLookup.findByCode(currentCountryCode).regionCode3;
    }


    private void initView() {
        mRootLayout = View.inflate(getContext(), R.layout.layout_mobile_phone_number, null);
        mClearBtn = mRootLayout.findViewById(R.id.iv_clear);
        countryCodeTv = mRootLayout.findViewById(R.id.country_code_view_login);
        mRootLayout.findViewById(R.id.country_code_arrow_view_login).setOnClickListener(this);
        countryCodeTv.setOnClickListener(this);
        phoneEt = mRootLayout.findViewById(R.id.mobile_edit_text_login);
        mClearBtn.setOnClickListener(this);
        addView(mRootLayout);
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the field has text.
                if (s.toString().length() == 0) {
                    mClearBtn.setVisibility(GONE);
                } else {
                    mClearBtn.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This fires for programmatic text too, such as initData's setText or a clear.
                if (mCallBack != null)
                    mCallBack.updatePhone(s.toString());
            }
        });
        phoneEt.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (mCallBack != null) mCallBack.onFocused();
                // The background switches to the highlighted shape only while the field has focus.
                mRootLayout.setBackgroundResource(hasFocus ? R.drawable.shape_radius_10dp_white_primary_70 : R.drawable.shape_radius_10dp_fill_7);
            }
        });

        countryCodeTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every label change, including those made by setCountryView, re-applies the
                // length filter, so the digit limit follows the selected code.
                setPhoneView();
            }
        });
        initCountryData();
    }

    private void onCountryDialogSelected(String region, String code, String countryName) {
        setCountryView(code);
        if (mCallBack != null) mCallBack.updateCountryCode(code);
        // The dialog supplies the region code directly, with no lookup.
        mRegionCode3 = region;
    }


    private void onCountryActivityResult(ActivityResult result) {
        // Only an OK result that carries a "choseCountry" extra changes anything. A cancelled pick
        // leaves the code and the region as they were.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null && result.getData().getSerializableExtra("choseCountry") != null) {
            CountryUtils.Country country = (CountryUtils.Country) result.getData().getSerializableExtra("choseCountry");
            if (country == null) return;
            setCountryView(country.countryCode);
            if (mCallBack != null) mCallBack.updateCountryCode(country.countryCode);
            this.mRegionCode3 = country.regionCode3;
        }
    }

    private void setCountryView(String code) {
        countryCodeTv.setText("+" + code);
        // The hint depends on the code, with the same rule initData applies.
        if ("971".equals(code)) {
            phoneEt.setHint(getContext().getString(R.string.bk_self_countrycode_hint));
        } else {
            phoneEt.setHint(getContext().getString(R.string.bk_other_countrycode_hint));
        }
    }

    private void setPhoneView() {
        // With the label "+971" the field accepts at most 9 characters, and with any other label
        // 14. These two filters replace all filters set before.
        phoneEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(TextUtils.equals(countryCodeTv.getText(), "+971") ? 9 : 14), new ALNumberInputFilter()});
    }


    public CountryCodePhoneBean getCountryCodeAndPhone() {
        // The plus is stripped, so the label "+971" yields "971".
        return new CountryCodePhoneBean(countryCodeTv.getText().toString().replace("+", ""), phoneEt.getText().toString(), mRegionCode3);
    }

    public CountryCodePhoneBean getCountryCodeAndPhone2() {
        // Unlike the method above, this keeps the label as shown, for example "+971".
        return new CountryCodePhoneBean(countryCodeTv.getText().toString(), phoneEt.getText().toString(), mRegionCode3);
    }

    /**
     * Falls back in order: the argument, DefaultRegion, the default Locale's country, then the
     * first configured locale, then the literal. Upper-casing with Locale.US keeps the result
     * independent of the device language, so "in" always becomes "IN".
     */
    public String guessCountryCode(String userCountryCode) {
        Context context = AppContext.get();
        String locationISOCountryCode = userCountryCode;
        if (TextUtils.isEmpty(locationISOCountryCode)) {
            locationISOCountryCode = DefaultRegion.get();
        }

        if (TextUtils.isEmpty(locationISOCountryCode)) {
            locationISOCountryCode = Locale.getDefault().getCountry();
        }

        if (TextUtils.isEmpty(locationISOCountryCode)) {
            Resources resources = context.getResources();
            if (resources != null) {
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    LocaleList localList = configuration.getLocales();
                    // The first entry in a LocaleList is the user's top-priority locale.
                    Locale myLocale = localList.get(0);
                    locationISOCountryCode = myLocale.getCountry();
                }
            }
        }

        if (TextUtils.isEmpty(locationISOCountryCode)) {
            locationISOCountryCode = "AE"; //Default to AE, if we are unable to get it
        }

        if (!TextUtils.isEmpty(locationISOCountryCode)) {
            locationISOCountryCode = locationISOCountryCode.toUpperCase(Locale.US);
        }

        return locationISOCountryCode;
    }


    public void initData(String code, String phone) {
        // An empty code leaves the label and the dialog as they were, though the hint below is
        // still reset.
        if (!TextUtils.isEmpty(code)) {
            setCountryView(code);
            initCountryDialog(code);
        }
        if (!TextUtils.isEmpty(phone)) {
            // The prefix is removed only when the text starts with the code once the plus is gone:
            // with code "971", "+971501234567" becomes "971501234567" and then "501234567". If the
            // code appears only later in the text, just the plus is dropped.
            if (phone.contains(code)) { //防止包含二遍
                phone = phone.replace("+", "");
                if (phone.startsWith(code)) phone = phone.substring(code.length());
            }
            // setText triggers the text watcher, so the callback receives the cleaned number.
            phoneEt.setText(phone);
        }
        if ("971".equals(code)) {
            phoneEt.setHint(getContext().getString(R.string.bk_self_countrycode_hint));
        } else {
            phoneEt.setHint(getContext().getString(R.string.bk_other_countrycode_hint));
        }
    }

    public boolean isPossibleNumber() {
        CountryCodePhoneBean codePhoneBean = getCountryCodeAndPhone();
        String phone = codePhoneBean.phone;
        String regionCode = codePhoneBean.region;

        // The shared util is created lazily under a class lock, so concurrent callers build it at
        // most once.
        synchronized (PhoneNumberHolder.class) {
            if (PhoneNumberHolder.phoneNumberUtil == null) {
                PhoneNumberHolder.phoneNumberUtil = PhoneNumberHolder.create();
            }
        }
        PhoneNumberUtil phoneUtil = PhoneNumberHolder.phoneNumberUtil;
        try {
            CountryUtils.Country country = CountryLookup.findByRegion(regionCode);
            if (country != null) {
                // The number is parsed against the country's two-letter region.
                Phonenumber.PhoneNumber number = phoneUtil.parse(phone, country.regionCode2);
                if (PhoneNumberUtil.getInstance().isPossibleNumber(number)) {
                    return true;
                }
            }
        } catch (Exception ignore) {

        }

        return false;
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        // The label and the arrow both open the picker activity, which is looked up by its route
        // string. Its result arrives in onCountryActivityResult.
        if (i == R.id.country_code_view_login || i == R.id.country_code_arrow_view_login) {
            if (mCallBack != null) mCallBack.onFocused();
            KeyboardUtils.hide(phoneEt);
            mPickCountryActivityResultLauncher.launch(new Intent(getContext(), BaseModuleApiImpl.getInstance()
                    .getActivity("al://app/main/CountryCodeChoseActivity")));
        } else if (i == R.id.iv_clear) {
            // Clearing goes through the text watcher, which hides the clear button and reports an
            // empty phone.
            phoneEt.setText(null);
        }
    }

    public void registerCountryListener(ALBaseFragment fragment) {
        // AndroidX requires this registration before the fragment reaches the STARTED state, so it
        // must be called early in the fragment's lifecycle.
        mPickCountryActivityResultLauncher = fragment.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), this::onCountryActivityResult);
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
        // The callback must be non-null. It is immediately sent the current label text with its
        // leading plus, such as "+971", whereas the other updateCountryCode calls pass the code
        // without the plus.
        callBack.updateCountryCode(countryCodeTv.getText().toString());
    }


    public void setIsNeedChangeState(boolean isNeed) {
        mIsNeed = isNeed;
    }

}
