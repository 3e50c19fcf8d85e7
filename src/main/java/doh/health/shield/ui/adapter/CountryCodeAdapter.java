/*
 * Shows countries in a RecyclerView, each row giving the name, by default followed by the calling
 * code in parentheses, under an optional initial-letter header. setData must run before the
 * adapter is attached, since getItemCount reads the list without a null check. The hide-code flag
 * and the search text shape each row in onBindViewHolder. A tap on a row's name area passes the
 * bound Country to the registered OnItemClickListener.
 */
package doh.health.shield.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.utils.CountryUtils.Country;

import utils.ResourceUtils;

import locale.LayoutDirectionUtil;

import java.util.List;

public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {
    private boolean hideCode = false;
    private List<Country> mCountryList;
    /**
     * Read only while binding, so a new value appears only on rows bound after it is set.
     */
    private String mSearchText;
    private OnItemClickListener mOnItemClickListener;
    private final Context mContext;

    public CountryCodeAdapter(Context context) {
        mContext = context;
    }

    @Override public int getItemCount() {
        return mCountryList.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(List<Country> countryList) {
        mCountryList = countryList;
        notifyDataSetChanged();
    }

    public void setHideCode(boolean hideCode) {
        this.hideCode = hideCode;
        notifyDataSetChanged();
    }

    public static class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView title;
        private final AppCompatTextView name;
        private final LinearLayout nameLayout;

        public CountryCodeViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_country_title);
            name = itemView.findViewById(R.id.tv_country_name);
            nameLayout = itemView.findViewById(R.id.name_layout);
        }

        private static LinearLayout getNameLayout(CountryCodeViewHolder countryCodeViewHolder){
            return countryCodeViewHolder.nameLayout;
        }

        private static AppCompatTextView getName(CountryCodeViewHolder countryCodeViewHolder){
            return countryCodeViewHolder.name;
        }

        private static AppCompatTextView getTitle(CountryCodeViewHolder countryCodeViewHolder){
            return countryCodeViewHolder.title;
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    public void setSearchText(String searchText) {
        mSearchText = searchText;
    }

    @NonNull @Override public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_country, parent, false);
        CountryCodeViewHolder mHolder = new CountryCodeViewHolder(itemView);
        return mHolder;
    }

    @SuppressLint("SetTextI18n") @Override
    public void onBindViewHolder(@NonNull CountryCodeViewHolder holder, int position) {
        // The first row has no predecessor, so its header may show.
        final Country previousCountry = position > 0 ? mCountryList.get(position - 1) : null;
        final Country country = mCountryList.get(position);
        if (country == null) {
            return;
        }
        // Since && binds tighter than ||, the header is hidden when the previous name has the same
        // first character, in any right-to-left layout, or when the language is hi; after Chad,
        // Chile hides its C header. The check is case-sensitive and needs every name to be
        // non-empty.
        if (previousCountry != null && TextUtils.equals(previousCountry.name.substring(0, 1), country.name.substring(0, 1)) || LayoutDirectionUtil.isRtl() || LayoutDirectionUtil.language.equals("hi")) {
            CountryCodeViewHolder.getTitle(holder).setVisibility(View.GONE);
        } else {
            CountryCodeViewHolder.getTitle(holder).setVisibility(View.VISIBLE);
        }
        CountryCodeViewHolder.getTitle(holder).setText(country.name.substring(0, 1).toUpperCase());

        String display = country.name;
        if (!hideCode) {
            // A name Chad with calling code 235 gives Chad (235).
            display = display + " (" + country.callingCode + ")";
        }
        // Matching is case-insensitive over the whole display text, so a query like 23 can match
        // the calling code; any match hides the header, even on the first row of a group.
        if (!TextUtils.isEmpty(mSearchText) && display.toLowerCase().contains(mSearchText.toLowerCase())) {
            CountryCodeViewHolder.getTitle(holder).setVisibility(View.GONE);
            ResourceUtils.highlightText(CountryCodeViewHolder.getName(holder), mSearchText, display, ContextCompat.getColor(mContext, R.color.color_text_6));
        } else {
            CountryCodeViewHolder.getName(holder).setText(display);
        }

        // The listener field is read at click time, so a listener registered after binding still
        // receives taps.
        CountryCodeViewHolder.getNameLayout(holder).setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(country);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(Country country);
    }
}
