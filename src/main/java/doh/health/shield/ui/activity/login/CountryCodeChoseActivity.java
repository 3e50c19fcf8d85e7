/*
 * Lets the user pick a country from a searchable list. createContentView inflates the binding.
 * initData reads the intent extras, wires the list, the A–Z letter index, and the scroll, search
 * and button listeners, then asks the presenter to load the codes. loadCountryCodesSuccess stores
 * the result and attaches the adapter. The binding must exist before initData or initView touch
 * it, and the adapter built in initData must exist before the success callback runs.
 */
package doh.health.shield.ui.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellaria.framework.app.mvp.BasePresenter;

import doh.health.baselib.R;
import doh.health.baselib.ui.base.ALBaseActivity;
import doh.health.baselib.ui.widget.ShadowDrawable;
import doh.health.baselib.utils.CountryUtils;
import doh.health.shield.databinding.ActivityCountryCodeChoseBinding;
import doh.health.shield.mvp.login.contact.CountryCodeChoseContact;
import doh.health.shield.ui.adapter.CountryCodeAdapter;

import utils.DensityUtil;

import g3.CountryCodeChosePresenter;

import locale.LayoutDirectionUtil;

import j3.CountryCodeClickListener;
import j3.CountryItemClickListener;
import j3.CountryScrollListener;
import j3.LetterSelectListener;
import j3.SearchTextWatcher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryCodeChoseActivity extends ALBaseActivity
        implements CountryCodeChoseContact.ICountryCodeChoseView {

    public CountryCodeAdapter adapter;
    public ActivityCountryCodeChoseBinding binding;
    /**
     * Starts empty and is handed to the presenter's load call. loadCountryCodesSuccess replaces it
     * with the result map.
     */
    public ArrayMap<String, Integer> countryCodes = new ArrayMap<>();
    public List<CountryUtils.Country> countries;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Filled by deepCopy in loadCountryCodesSuccess, so its elements are separate objects from
     * those in countries unless the copy fails.
     */
    public List<CountryUtils.Country> copiedCountries = null;
    /**
     * Set to the same list object as countries, not to a copy.
     */
    public List<CountryUtils.Country> originalCountries = null;
    public int scrollPosition;
    public boolean firstLoad = true;
    /**
     * Read from the "hideCode" extra in initData and passed to the adapter. It is false when the
     * extra is absent.
     */
    public boolean hideCode = false;

    @Override
    public View createContentView() {
        binding = ActivityCountryCodeChoseBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getStatusBarColorRes() {
        return R.color.white;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            hideCode = intent.getBooleanExtra("hideCode", false);
            String title = intent.getStringExtra("key_title");
            // A null or empty title leaves the action bar's title unchanged.
            if (!TextUtils.isEmpty(title)){
                binding.actionBar.setTitle(title);
            }
        }
        // This one layout manager is shared by the list, the letter-select listener and the scroll
        // listener.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.countryList.setLayoutManager(layoutManager);
        adapter = new CountryCodeAdapter(this);
        adapter.setHideCode(hideCode);
        if (LayoutDirectionUtil.isRtl()) {
            binding.searchInput.setTextDirection(View.TEXT_DIRECTION_RTL);
        } else {
            binding.searchInput.setTextDirection(View.TEXT_DIRECTION_LTR);
        }

        binding.letterIndex.setOnLetterSelectedListener(new LetterSelectListener(this, layoutManager));
        List<String> letters = Arrays.asList(
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"
        );
        // The letters are a fixed Latin set regardless of locale. initView hides the index for
        // right-to-left layouts and for the "hi" language code.
        binding.letterIndex.setLetterDataAndRefresh(letters);
        binding.countryList.addOnScrollListener(new CountryScrollListener(this, layoutManager));
        ((CountryCodeChosePresenter) mPresenter).loadCountryCodes("971", countryCodes, this);
        // 搜索框监听
        binding.searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // The two buttons share one listener class and differ only in the second argument, 0 for
        // clear and 1 for cancel.
        binding.clearButton.setOnClickListener(new CountryCodeClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new CountryCodeClickListener(this, 1));
    }

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public BasePresenter createPresenter() {
        return new CountryCodeChosePresenter();
    }

    @Override
    public void initView() {
        if (LayoutDirectionUtil.isRtl() || LayoutDirectionUtil.languageCode.equals("hi")){
            binding.letterIndex.setVisibility(View.GONE);
        }
        // Sizes are given in dp and converted to pixels with DensityUtil before use.
        ShadowDrawable.setShadowDrawable(binding.letterTip,
                ContextCompat.getColor(this, doh.health.shield.R.color.white),
                DensityUtil.dpToPx(18.0F),
                ContextCompat.getColor(this, R.color.black_10),
                DensityUtil.dpToPx(4.0F),
                0, 0);
    }


    @Override
    public void loadCountryCodesSuccess(ArrayMap<String, Integer> result, List<CountryUtils.Country> countries) {
        // countries and originalCountries end up pointing at the same list the adapter shows,
        // while copiedCountries gets an independent copy.
        this.countryCodes = result;
        this.countries = countries;
        this.originalCountries = countries;
        this.copiedCountries = deepCopy(countries);
        adapter.setData(countries);
        // The adapter receives its data before it is attached, and its click listener is set
        // afterwards.
        binding.countryList.setAdapter(adapter);
        adapter.setOnItemClickListener(new CountryItemClickListener(this, DEFAULT_INDEX));
    }

    /**
     * Copies the list by serializing it into a byte array and reading it back, so every element
     * must be Serializable. If anything throws, the stack trace is printed and src itself is
     * returned, so the caller gets the same list rather than a copy. This includes the cast
     * failing when the list does not come back as java.util.ArrayList, as happens with an
     * Arrays.asList list.
     */
    public static List deepCopy(List src) {
        try {
            // 创建字节数组输出流
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);  // 写入对象，调用 writeObject 方法

            // 将字节数组输入流与 ByteArrayInputStream 绑定
            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            return (ArrayList<CountryUtils.Country>) in.readObject();  // 读取对象并转换为 ArrayList

        } catch (Exception e) {
            e.printStackTrace();
            return src;  // 复制失败时返回原列表
        }
    }

    /**
     * Empty override, so calling it does nothing on this screen.
     */
    @Override
    public void changeStatusBarColorState() {

    }
}
