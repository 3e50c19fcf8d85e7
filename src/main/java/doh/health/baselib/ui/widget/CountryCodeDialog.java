/*
 * Shows a dialog with a searchable list of countries and hands the tapped country to a Callback. A
 * country code given to the constructor or to setSelectCountryCode starts loadCountryCodes, which
 * sorts the list on a background thread with the selected country first, then builds a
 * CountryCodeAdapter on the main thread. Typed text goes through doSearch into a delayed
 * SearchRunnable that filters mAllCountryCodes and posts the matches back to the adapter. Each
 * adapter change reaches CountryDataSetObserver, which switches between the list and the empty
 * view. These steps share mSearchContent, mAllCountryCodes and mCountryCodeAdapter, and the
 * main-thread step writes to mListView, which initView fills.
 */
package doh.health.baselib.ui.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;
import doh.health.baselib.ui.dialog.ALCommonDialog;
import doh.health.baselib.utils.CountryUtils;

import utils.DefaultCountry;
import util.HabitScrollListener;
import utils.Countries;
import utils.KeyboardUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import com.ellaria.framework.thread.SafeRunnable;
import permission.CountrySearchQueue;
import permission.ThreadUtils;

public class CountryCodeDialog extends ALCommonDialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Callback mCallBack;
    /**
     * Full sorted list, written only by the main-thread step of loadCountryCodes; an empty search
     * restores it and SearchRunnable filters it, and it stays null until the first load finishes.
     */
    private List<CountryUtils.Country> mAllCountryCodes = null;
    private TextView mEmptyView;
    private YCListView mListView;
    private CountryCodeAdapter mCountryCodeAdapter;
    /**
     * Latest search text: doSearch writes it on each edit and SearchRunnable reads it only when it
     * runs.
     */
    private String mSearchContent;
    /**
     * One runnable reused for every search, so removing it from the queue before scheduling again
     * drops a run that is still pending.
     */
    private Runnable mSearchRunnable;
    /**
     * Country whose row getView highlights and that loadCountryCodes sorts first; null when
     * Countries.getCountry finds no match.
     */
    private CountryUtils.Country mCountryBeanForCountryCode;
    /**
     * Read only when a row view is inflated, so changing it affects only rows created after the
     * change.
     */
    private boolean mEnableSelectedCountry = true;
    private AppCompatImageView closeView;
    private AppCompatEditText appCompatEditText;
    /**
     * Passed to Countries.getCountries and also clears the sort code "971" before the fallback in
     * loadCountryCodes.
     */
    private boolean mDelUAE;

    /**
     * Receives the tapped country's regionCode3, countryCode and name, in that order.
     */
    public interface Callback {
        void result(String countryCode3, String countryCode, String region);
    }

    //自定义回掉、国家码
    public CountryCodeDialog(Context context, Callback result, String countryCode) {
        super(context, R.style.alCommonDialog);
        // If no country matches the given code, nothing loads here, and the list stays without an
        // adapter until setSelectCountryCode finds a match.
        mCountryBeanForCountryCode = Countries.getCountry(countryCode);
        this.mCallBack = result;
        if (mCountryBeanForCountryCode != null) {
            loadCountryCodes(getContext(), mCountryBeanForCountryCode.countryCode);
        }
    }

    /**
     * 初始化，数据源
     */
    private void loadCountryCodes(final Context context, final String countryCode) {
        // Parsing and sorting run through ThreadUtils.execute. Only the last step runs on the main
        // handler, because it touches views and the adapter.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                String cc = countryCode;
                // The code that sorts first falls back in this order: the given code, then
                // DefaultCountry's default, then the device locale's country upper-cased with
                // Locale.US.
                if (mDelUAE && TextUtils.equals(countryCode, "971")) {
                    cc = "";
                }
                if (TextUtils.isEmpty(cc)) {
                    cc = DefaultCountry.getDefaultCountry();
                }

                if (TextUtils.isEmpty(cc)) {
                    cc = Locale.getDefault().getCountry().toUpperCase(Locale.US);
                }
                // Returns the countries sorted so that the one whose regionCode3 equals cc comes
                // first; an empty cc gives a plain name sort.
                final List<CountryUtils.Country> countries = parseCountryCodes(context, cc, mDelUAE);
                // Each load builds a new adapter and registers mObserver on it, so a reload after
                // a tap replaces the adapter and clears any search highlighting.
                final Runnable countryCodeParseThread = () -> {
                    mAllCountryCodes = countries;
                    mCountryCodeAdapter = new CountryCodeAdapter(context, countries);
                    mCountryCodeAdapter.registerDataSetObserver(mObserver);
                    mListView.setAdapter(mCountryCodeAdapter);
                };
                //后台解析完成后，通过Handler设置Adapter
                ThreadUtils.mainHandler.post(countryCodeParseThread);
            }
        });
    }

    /**
     * Sort rule: with no usable code, compare by name through the collator only. Otherwise a
     * country whose regionCode3 equals countryCode sorts before any other. Example: with
     * countryCode "X", the entry with regionCode3 "X" comes first and the rest follow in collator
     * name order.
     */
    private static int compareCountries(boolean nonAvailableCountryCode,
                                        final Collator collator, final String countryCode,
                                        CountryUtils.Country countryOne, CountryUtils.Country countryTwo) {
        if (nonAvailableCountryCode) {
            return collator.compare(countryOne.name, countryTwo.name);
        }

        // When both entries match, countryOne wins, so matching entries keep no defined order
        // among themselves.
        if (countryOne.regionCode3.equals(countryCode)) {
            return -1;
        } else if (countryTwo.regionCode3.equals(countryCode)) {
            return 1;
        } else {
            return collator.compare(countryOne.name, countryTwo.name);
        }
    }

    /**
     * Sorts, in place, the list that Countries.getCountries returns and returns that same list;
     * delUaE is only passed through to that call.
     */
    public static List<CountryUtils.Country> parseCountryCodes(Context context, String cc, boolean delUaE) {
        Configuration config = context.getResources().getConfiguration();
        // The collator follows the resources' configured locale, so names sort by that locale's
        // rules, not by raw char values.
        Locale locale = config.locale;
        List<CountryUtils.Country> countries = Countries.getCountries(context, delUaE);

        boolean nonAvailableCountryCode = TextUtils.isEmpty(cc);
        final Collator instance = Collator.getInstance(locale);
        Collections.sort(countries,
                (countryOne, countryTwo) -> compareCountries(nonAvailableCountryCode, instance, cc, countryOne, countryTwo));
        return countries;
    }

    @Override
    public void initView(Dialog dialog) {
        setContentView(LayoutInflater.from(dialog.getContext())
                .inflate(R.layout.layout_dialog_country_code, null), true);
        appCompatEditText = findViewById(R.id.number_exit_text_search);
        closeView = findViewById(R.id.id_search_close_view);
        mListView = findViewById(R.id.register_country_code);
        mEmptyView = findViewById(R.id.register_country_code_empty_view);
        mListView.setOnItemClickListener(this);
        closeView.setOnClickListener(this);
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing from onClick or show, runs doSearch, and the
                // clear button shows only while there is text.
                closeView.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                doSearch(s.toString());
            }
        });

        // Created once here and then reused by every doSearch.
        mSearchRunnable = new SearchRunnable(getContext());

        setButton0OnClickListener(R.string.cancel, 0, null);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.id_search_close_view) {
            // Setting empty text fires afterTextChanged, which runs doSearch with an empty string
            // and restores the full list before mSearchContent is nulled.
            appCompatEditText.setText("");
            mSearchContent = null;
        }
    }

    /**
     * 点击选择不同国家的列表
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row's tag is the ViewHolder set in getView, and its mData is the country last bound
        // to that row.
        Object tag = view.getTag();
        if (!(tag instanceof ViewHolder)) {
            return;
        }
        ViewHolder holder = (ViewHolder) tag;
        if (mCallBack != null) {
            mCallBack.result(holder.mData.regionCode3, holder.mData.countryCode, holder.mData.name);
            // Reloads and re-sorts the list in the background so the tapped country is highlighted
            // and first next time; this runs only when a callback is set.
            setSelectCountryCode(holder.mData.callingCode);
        }
        KeyboardUtils.hideKeyboard(appCompatEditText);
        dismiss();
    }


    public void setDelUAE(boolean delUAE) {
        mDelUAE = delUAE;
    }

    /**
     * 弹窗打开后，列表数据的加载情况
     */
    private DataSetObserver mObserver = new CountryDataSetObserver();
    /**
     * Controls whether the calling-code text is visible on newly inflated rows.
     */
    public void setEnableSelect(boolean enable) {
        mEnableSelectedCountry = enable;
    }

    /**
     * An unknown code leaves mCountryBeanForCountryCode null and skips the reload, so the list
     * keeps its last order.
     */
    public void setSelectCountryCode(String code) {
        mCountryBeanForCountryCode = Countries.getCountry(code);
        if (mCountryBeanForCountryCode != null) {
            loadCountryCodes(getContext(), mCountryBeanForCountryCode.countryCode);
        }
    }

    /**
     * The text is stored before the adapter check, but nothing in this method searches again once
     * the adapter arrives.
     */
    public void doSearch(String search) {
        mSearchContent = search;
        if (mCountryCodeAdapter == null) {
            return;
        }
        // An empty query restores the full list right away, with no delay and without touching the
        // background queue.
        if (TextUtils.isEmpty(search)) {
            mCountryCodeAdapter.setSearch(false, null);
            mCountryCodeAdapter.replaceData(mAllCountryCodes);
            mListView.setVisibility(View.VISIBLE);
            return;
        }
        // The list stays hidden until results arrive: replaceData calls notifyDataSetChanged, and
        // the observer then shows either the list or the empty view.
        mListView.setVisibility(View.INVISIBLE);
        final CountrySearchQueue instance = CountrySearchQueue.INSTANCE;
        // Drops a pending run of the shared runnable so that rapid typing does not pile up one
        // search per keystroke.
        instance.tasks.remove(this.mSearchRunnable);
        final Runnable searchRunner = this.mSearchRunnable;
        ThreadUtils.scheduler.schedule(instance.tasks, 300, true, searchRunner);
    }

    /**
     * Holds one row's views plus the country bound to it; onItemClick reads the country back from
     * the row's tag.
     */
    public static class ViewHolder {
        public TextView mCountryName;
        public TextView mCountryCode;
        public AppCompatImageView mCountryCodeIcon;
        public CountryUtils.Country mData;

        private ViewHolder() {
        }
    }

    /**
     * 国家码adapter
     */
    @SuppressLint("InflateParams")
    public class CountryCodeAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater = null;
        /**
         * Rows currently shown: the full list, or the matches from the last search.
         */
        private List<CountryUtils.Country> mCountryCodes = new LinkedList<>();
        private boolean mSearchCode = false;
        private String mSc = null;
        /**
         * Filled once when the adapter is built and never changed by replaceData.
         */
        private List<String> mTrackChars = new ArrayList<>();
        private ForegroundColorSpan mSpan;

        public CountryCodeAdapter(Context context, List<CountryUtils.Country> allCountryCodes) {
            mContext = context;
            if (allCountryCodes != null && !allCountryCodes.isEmpty()) {
                mCountryCodes.addAll(allCountryCodes);
            }
            // Runs even for an empty list; only null skips it.
            initListPosition(allCountryCodes);
            mSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.primary400));
        }

        /**
         * Builds one index letter per country: three "#" entries, then the letters for countries
         * at index 1 and up. n countries therefore give n + 2 entries, and an empty list gives 3.
         */
        private void initListPosition(List<CountryUtils.Country> allCountryCodes) {
            if (allCountryCodes == null) {
                return;
            }
            final HabitScrollListener instance = HabitScrollListener.getInstance(getContext());
            mTrackChars.add("#");
            mTrackChars.add("#");
            mTrackChars.add("#");
            for (int i = 1; i < allCountryCodes.size(); i++) {
                final char first = allCountryCodes.get(i).name.charAt(0);
                // Bit lookup in a mask table: index (first >> 3) & 255, bit first & 7. For 'A'
                // (65) that is bit 1 of mask[8]. A set bit takes the first char of searchName
                // instead of the first char of name.
                final int b = instance.mask[(first >> 3) & 255];
                char c;
                if ((b & (1 << (first & 7))) != 0) {
                    //如果是归属于指定区间，取国家名的读音开头
                    c = allCountryCodes.get(i).searchName.charAt(0);
                } else {//自定义名
                    c = allCountryCodes.get(i).name.substring(0, 1).charAt(0);
                }

                // The chosen char is upper-cased with the default locale.
                mTrackChars.add(String.valueOf(c).toUpperCase());

            }
        }

        /**
         * Copies the entries into the adapter's own list, so a later change to the caller's list
         * does not alter the rows; null or empty leaves no rows.
         */
        public void replaceData(List<CountryUtils.Country> countries) {
            mCountryCodes.clear();
            if (countries != null && !countries.isEmpty()) {
                mCountryCodes.addAll(countries);
            }
            // Also fires mObserver, which updates the empty view.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mCountryCodes == null) {
                return 0;
            }
            return mCountryCodes.size();
        }

        @Override
        public CountryUtils.Country getItem(int position) {
            // Out-of-range positions return a new empty Country instead of null, so getView never
            // gets null.
            if (mCountryCodes.size() > position && position >= 0) {
                return mCountryCodes.get(position);
            }
            return new CountryUtils.Country();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are inflated only when there is no convertView to reuse, so the calling-code
            // visibility set below stays with a recycled row.
            if (convertView == null) {
                if (mInflater == null) {
                    mInflater = LayoutInflater.from(mContext);
                }
                convertView = mInflater.inflate(R.layout.layout_list_item_one_line_l_text_r_text, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.mCountryName = convertView.findViewById(R.id.title_country_code);
                holder.mCountryCode = convertView.findViewById(R.id.sub_title_country_code);
                holder.mCountryCodeIcon = convertView.findViewById(R.id.icon_country_code);
                holder.mCountryCode.setVisibility(View.VISIBLE);
                convertView.setTag(holder);

                holder.mCountryCode.setVisibility(mEnableSelectedCountry ? View.VISIBLE : View.GONE);
            }

            CountryUtils.Country item = getItem(position);
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.mData = item;
            // A row is highlighted when its regionCode3 equals the selected country's; every other
            // row is reset to grey, because recycled views keep their old colors.
            if (mCountryBeanForCountryCode != null
                    && TextUtils.equals(mCountryBeanForCountryCode.regionCode3, holder.mData.regionCode3)) {
                holder.mCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.primary400));
                holder.mCountryCode.setTextColor(ContextCompat.getColor(mContext, R.color.primary400));
                holder.mCountryCodeIcon.setVisibility(View.VISIBLE);
            } else {
                holder.mCountryName.setTextColor(ContextCompat.getColor(mContext, R.color.grey700));
                holder.mCountryCode.setTextColor(ContextCompat.getColor(mContext, R.color.grey700));
                holder.mCountryCodeIcon.setVisibility(View.GONE);
            }
            // Rows whose country has a null callingCode keep whatever text the recycled view
            // already had.
            if (item.callingCode != null) {
                String token = null;
                if (!TextUtils.isEmpty(mSc)) {
                    // In a code search the match is looked up inside the bracketed token. Example:
                    // callingCode "+44" and mSc "44" give token " (+44)", pos 3, and colored chars
                    // 3 to 5.
                    if (mSearchCode) {
                        token = item.callingCode;
                        if (holder.mCountryCode != null) {
                            token = " (" + token + ")";

                            int pos = token.indexOf(mSc);
                            if (pos >= 0) {
                                SpannableString ss = new SpannableString(token);
                                ss.setSpan(mSpan, pos, pos + mSc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                holder.mCountryCode.setText(ss);
                            } else {
                                holder.mCountryCode.setText(token);
                            }
                        }

                        holder.mCountryName.setText(item.name);
                    } else {
                        // mSc was lower-cased with the default locale in SearchRunnable, so the
                        // lowercase name is searched and the same offsets are colored on the
                        // original name.
                        int pos = item.name.toLowerCase(Locale.getDefault()).indexOf(mSc);
                        if (pos >= 0) {
                            SpannableString ss = new SpannableString(item.name);
                            ss.setSpan(mSpan, pos, pos + mSc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.mCountryName.setText(ss);
                        } else {
                            holder.mCountryName.setText(item.name);
                        }

                        if (holder.mCountryCode != null) {
                            token = item.callingCode;
                            token = " (" + token + ")";
                            holder.mCountryCode.setText(token);
                        }
                    }
                } else {
                    // With no search text, name and code are shown plainly, with no highlight.
                    holder.mCountryName.setText(item.name);
                    holder.mCountryName.setVisibility(View.VISIBLE);

                    if (holder.mCountryCode != null) {
                        token = item.callingCode;
                        token = " (" + token + ")";
                        holder.mCountryCode.setText(token);
                    }

                }
            }

            return convertView;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        /**
         * remote chooses code highlighting (true) or name highlighting (false); a null or empty
         * searchContent turns highlighting off.
         */
        public void setSearch(boolean remote, String searchContent) {
            mSearchCode = remote;
            mSc = searchContent;
        }
    }

    /**
     * 输入键盘内容监听
     */
    private class SearchRunnable extends SafeRunnable {
        public SearchRunnable(Context context) {
            super(context);
        }

        @Override
        public void runSafely() {
            // Reads the field at run time, so a debounced run filters the newest text. Empty text
            // produces no results; a lone "+", which every calling code starts with, shows them all.
            String searchContent = mSearchContent;
            if (TextUtils.isEmpty(searchContent)) {
                return;
            }

            if (searchContent.equals("+")) {
                ThreadUtils.runOnUiThread(CountryCodeDialog.this.getContext(),
                        () -> applySearchResults(false, null, mAllCountryCodes));
                return;
            }
            // If the full list has not loaded yet, nothing is posted and the list stays hidden as
            // doSearch left it.
            if (mAllCountryCodes != null && !mAllCountryCodes.isEmpty()) {
                searchContent = searchContent.toLowerCase(Locale.getDefault());
                final String finalContent = searchContent;

                // 判断是否是国家码
                final boolean findCountryCode = Pattern.matches("[+]?[0-9]+", finalContent);
                // Matches keep the order of mAllCountryCodes, so the selected country stays first
                // when it matches.
                final LinkedList<CountryUtils.Country> result = new LinkedList<CountryUtils.Country>();
                for (int i = 0, N = mAllCountryCodes.size(); i < N; i++) {
                    final CountryUtils.Country bean = mAllCountryCodes.get(i);
                    if (findCountryCode) {
                        // A query of digits with an optional leading "+" matches calling codes by
                        // substring. For example, "44" matches every code that contains "44".
                        if (bean.callingCode.contains(finalContent)) {
                            result.add(bean);
                        }
                    } else {
                        // Any other query matches the lowercase name or searchName, and the
                        // else-if adds each country at most once.
                        if (bean.name.toLowerCase(Locale.getDefault()).contains(finalContent)) {
                            result.add(bean);
                        } else if (bean.searchName.toLowerCase(Locale.getDefault())
                                .contains(finalContent)) {
                            result.add(bean);
                        }
                    }
                }

                // Adapter work goes back to the UI thread, because this runs wherever the
                // scheduler runs it.
                ThreadUtils.runOnUiThread(CountryCodeDialog.this.getContext(),
                        () -> applySearchResults(findCountryCode, finalContent, result));
            }
        }

        /**
         * Sets the highlight mode before replacing the data, so the notify that redraws the rows
         * already uses the new query.
         */
        private void applySearchResults(boolean findCountryCode, String finalContent, List<CountryUtils.Country> result) {
            mCountryCodeAdapter.setSearch(findCountryCode, finalContent);
            mCountryCodeAdapter.replaceData(result);
        }
    }

    /**
     * 弹窗打开后，列表数据的加载情况
     */
    private class CountryDataSetObserver extends DataSetObserver {


        @Override
        public void onChanged() {
            doChanged();
        }

        @Override
        public void onInvalidated() {
            doChanged();
        }

        /**
         * Both onChanged and onInvalidated post to the UI thread, so the views change only there,
         * whichever thread notified.
         */
        public void doChanged() {
            ThreadUtils.runOnUiThread(CountryCodeDialog.this.getContext(), () -> updateEmptyView());
        }

        /**
         * With no adapter yet, neither view changes.
         */
        private void updateEmptyView() {
            if (mCountryCodeAdapter != null) {
                if (mCountryCodeAdapter.getCount() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.INVISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void show() {
        // Clearing the text runs doSearch with an empty string, so each showing starts from the
        // full list; this needs the field that initView found.
        appCompatEditText.setText(null);
        super.show();
    }
}
