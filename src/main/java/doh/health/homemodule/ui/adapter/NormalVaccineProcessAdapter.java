/*
 * Renders a list of vaccine records, one row per record, each with a name, icon, optional
 * international badge, a status label and a nested list of dose entries. onBindViewHolder decides
 * from each record's accepted value and its predecessor's whether the label shows. It hands a
 * reversed copy of the record's entries to NormalVaccineProcessInnerAdapter. After the nested list
 * lays out, a posted task builds a vertical chain of status icons and connecting lines whose sizes
 * come from the measured heights of the nested rows. Every visual property is set on both branches
 * because rows are recycled and would otherwise keep the previous record's state.
 */
package doh.health.homemodule.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.VaccinationDetailBean;
import doh.health.baselib.beans.VaccineRecordBean;
import doh.health.baselib.ui.widget.MyItemDecoration;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NormalVaccineProcessAdapter extends RecyclerView.Adapter<NormalVaccineProcessAdapter.NormalVaccineProcessViewHolder> {

    /**
     * Used to inflate rows, resolve strings and create the icon views added at bind time.
     */
    private Context mContext;
    /**
     * Kept as passed in; both binding and the item count read it directly, so a null list simply
     * shows no rows.
     */
    private List<VaccineRecordBean> mData;

    public NormalVaccineProcessAdapter(Context context, List<VaccineRecordBean> data){
        mContext = context;
        mData = data;
    }
    @NonNull
    @Override
    public NormalVaccineProcessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it twice.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item, parent, false);
        return new NormalVaccineProcessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NormalVaccineProcessViewHolder holder, int position) {
        // A null or missing entry leaves the recycled row untouched, so it keeps showing whatever
        // it last displayed.
        if (mData != null && !mData.isEmpty() && mData.get(position) != null){
            VaccineRecordBean bean = mData.get(position);
            holder.progress.setText(bean.getAccepted() == 1 ? mContext.getString(R.string.complete) : mContext.getString(R.string.in_progress)); //0:Initialized; 1: Accepted; 2: Rejected
            // The same params object is modified and reassigned on every bind, so both branches
            // below must set the margin explicitly.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.contentLayout.getLayoutParams();
            // For accepted values 0 to 2 this hides the label whenever it would repeat the
            // previous row's text, since 0 and 2 both map to in_progress. For example, previous 2
            // and current 0 gives |0-2| = 2, so the label is hidden; previous 1 and current 0
            // differ by 1, so it shows. Row 0 always shows its label.
            if (position != 0 && (mData.get(position).getAccepted() == mData.get(position-1).getAccepted() || Math.abs(mData.get(position).getAccepted() - mData.get(position-1).getAccepted()) == 2) ){ //accepted相同或相差2，不显示进度
                holder.progress.setVisibility(View.GONE);
                layoutParams.setMargins(0,0,0,0);
                holder.contentLayout.setLayoutParams(layoutParams);
            } else {
                holder.progress.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, DensityUtil.dpToPx(10),0,0);
                holder.contentLayout.setLayoutParams(layoutParams);
            }
            // Both branches set visibility so a recycled row never keeps the badge from an
            // international record.
            if (TextUtils.equals("international", mData.get(position).getType())){ //国际
                holder.ivIntel.setVisibility(View.VISIBLE);
            }else {
                holder.ivIntel.setVisibility(View.GONE);
            }
            holder.name.setText(bean.getName());
            ImageLoader2.INSTANCE.load(bean.getIcon(), holder.icon);
            // More than one entry uses progressLayout1, which the posted task below fills with
            // icons and lines. A single entry uses progressLayout2. An empty or null list hides
            // both.
            if (bean.getList() == null || bean.getList().isEmpty()){ //没数据
                holder.progressLayout1.setVisibility(View.GONE);
                holder.progressLayout2.setVisibility(View.GONE);
            }else if (bean.getList().size() == 1){ //只有1针
                holder.progressLayout1.setVisibility(View.GONE);
                holder.progressLayout2.setVisibility(View.VISIBLE);
            }else if (bean.getList().size() > 1){ //多于1针
                holder.progressLayout1.setVisibility(View.VISIBLE);
                holder.progressLayout2.setVisibility(View.GONE);
            }
            if (bean.getList() != null && !bean.getList().isEmpty()){
                // A copy is reversed so the record's own list keeps its order while the nested
                // list shows the entries last-first.
                ArrayList<VaccinationDetailBean> childList = new ArrayList<>();
                childList.addAll(bean.getList());
                Collections.reverse(childList);
                NormalVaccineProcessInnerAdapter adapter = new NormalVaccineProcessInnerAdapter(mContext, childList);
                holder.rvVaccination.setAdapter(adapter);
                // A new inner adapter and layout manager are attached on every bind, replacing
                // whatever the recycled row held.
                holder.rvVaccination.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Decorations accumulate on a recycled RecyclerView, so the 12dp spacing is added
                // only once per view.
                if (holder.rvVaccination.getItemDecorationCount() == 0){
                    holder.rvVaccination.addItemDecoration(new MyItemDecoration(DensityUtil.dpToPx(12),0,0,0,0));
                }
                // Runs after the nested list has laid out, because the icon chain needs the
                // measured heights of its child rows.
                holder.rvVaccination.post(() -> {
                    // Clears icons and lines left from a previous bind of this recycled row before
                    // rebuilding.
                    holder.progressLayout1.removeAllViews();
                    if (childList.size() > 1){
                        // For n entries this adds n 14dp icons and n-1 lines, alternating icon,
                        // line, icon, so n = 3 gives five views.
                        for (int i = 0; i < childList.size(); i++) {
                            // The last entry gets only an icon, since no row follows it to connect
                            // to.
                            if (i == childList.size()-1){ //最后一条
                                AppCompatImageView imageView = new AppCompatImageView(mContext);
                                if (childList.get(i).accepted == 1){
                                    imageView.setImageResource(R.mipmap.ic_vaccine_complete);
                                } else if (childList.get(i).accepted == 2){
                                    imageView.setImageResource(R.mipmap.ic_vaccine_wrong);
                                }else {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_progress);
                                }
                                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(14), DensityUtil.dpToPx(14));
                                holder.progressLayout1.addView(imageView, imageLayoutParams);
                            } else {
                                AppCompatImageView imageView = new AppCompatImageView(mContext);
                                if (childList.get(i).accepted == 1){
                                    imageView.setImageResource(R.mipmap.ic_vaccine_complete);
                                } else if (childList.get(i).accepted == 2){
                                    imageView.setImageResource(R.mipmap.ic_vaccine_wrong);
                                }else {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_progress);
                                }
                                LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(14), DensityUtil.dpToPx(14));
                                holder.progressLayout1.addView(imageView, imageLayoutParams);
                                AppCompatImageView imageView1 = new AppCompatImageView(mContext);
                                LinearLayout.LayoutParams imageLayoutParams1 = new LinearLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                                // The line spans from the vertical centre of row i to the centre
                                // of row i+1. For rows measuring 80px and 60px it is 40 + 30 =
                                // 70px tall.
                                imageLayoutParams1.height = holder.rvVaccination.getChildAt(i).getMeasuredHeight()/2 + holder.rvVaccination.getChildAt(i+1).getMeasuredHeight()/2;
                                imageLayoutParams1.width = DensityUtil.dpToPx(1);
                                imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView1.setImageResource(R.mipmap.ic_line);
                                imageView1.setLayoutParams(imageLayoutParams1);
                                holder.progressLayout1.addView(imageView1);
                            }
                            // Pins the chain between the parent start and the nested list, and
                            // vertically to the list's top and bottom. The same values are
                            // reapplied on each loop pass.
                            ConstraintLayout.LayoutParams layoutParams1 = (ConstraintLayout.LayoutParams) holder.progressLayout1.getLayoutParams();
                            layoutParams1.topToTop = holder.rvVaccination.getId();
                            layoutParams1.bottomToBottom = holder.rvVaccination.getId();
                            layoutParams1.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                            layoutParams1.endToStart = holder.rvVaccination.getId();
                            // Top margin is half the first row's height minus 14dp, and bottom
                            // margin is half the last row's height minus 14dp. With a 100px first
                            // row and 14dp = 28px, the top margin is 50 - 28 = 22px.
                            layoutParams1.setMargins(0, holder.rvVaccination.getChildAt(0).getMeasuredHeight()/2 - DensityUtil.dpToPx(14), 0, holder.rvVaccination.getChildAt(holder.rvVaccination.getChildCount()-1).getMeasuredHeight()/2 - DensityUtil.dpToPx(14));
                            holder.progressLayout1.setLayoutParams(layoutParams1);
                            holder.progressLayout1.requestLayout();
                        }
                    }else {
                        // A single entry sets only the status image. An accepted value outside 0
                        // to 2 keeps the image from a previous bind.
                        if (childList.get(0).accepted == 1) {
                            holder.status.setImageResource(R.mipmap.ic_vaccine_complete);
                        } else if (childList.get(0).accepted == 2) {
                            holder.status.setImageResource(R.mipmap.ic_vaccine_wrong);
                        } else if (childList.get(0).accepted == 0) {
                            holder.status.setImageResource(R.mipmap.ic_vaccine_progress);
                        }
                    }
                });
            } else {
                // Detaches the inner adapter so a recycled row does not show the previous record's
                // entries.
                holder.rvVaccination.setAdapter(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Caches the row's child views once per inflation so binding avoids repeated lookups.
     */
    public static class NormalVaccineProcessViewHolder extends RecyclerView.ViewHolder{
        private AppCompatTextView progress, name;
        private AppCompatImageView icon, status, ivIntel;
        /**
         * Holds the generated icon and line chain used when a record has more than one entry.
         */
        private LinearLayout progressLayout1;
        private RelativeLayout progressLayout2;
        private RecyclerView rvVaccination;
        private ConstraintLayout contentLayout;

        public NormalVaccineProcessViewHolder(@NonNull View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.tv_vaccine_status);
            name = itemView.findViewById(R.id.tv_vaccine_name);
            icon = itemView.findViewById(R.id.iv_vaccine_icon);
            progressLayout1 = itemView.findViewById(R.id.process_layout);
            progressLayout2 = itemView.findViewById(R.id.process_layout2);
            rvVaccination = itemView.findViewById(R.id.rv_vaccine_record);
            status = itemView.findViewById(R.id.iv_vaccine_status2);
            ivIntel = itemView.findViewById(R.id.iv_intel_vaccine);
            contentLayout = itemView.findViewById(R.id.content_layout);
        }
    }
}
