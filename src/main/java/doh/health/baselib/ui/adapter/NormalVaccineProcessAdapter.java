/*
 * Binds a list of vaccine records to rows that show each vaccine's name, icon, a status heading
 * and a nested list of its doses. onBindViewHolder copies and reverses each record's dose list and
 * hands it to a new NormalVaccineProcessInnerAdapter. It then posts a task that runs after the
 * nested list has been laid out, because the progress column is built from the measured heights of
 * the nested rows. A record with one dose uses the single status icon in progressLayout2, while
 * two or more doses get a column of status icons joined by lines in progressLayout1. One item
 * decoration instance is shared by the nested lists of all rows.
 */
package doh.health.baselib.ui.adapter;

import android.annotation.SuppressLint;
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

    private Context mContext;
    /**
     * Holds the caller's list by reference, so later changes to it show only after setViewData or
     * a notify call.
     */
    private List<VaccineRecordBean> mData;
    /**
     * Created once in the constructor and added to every nested list. The remove-then-add in
     * onBindViewHolder keeps a recycled row from holding it twice.
     */
    private MyItemDecoration itemDecoration;

    public NormalVaccineProcessAdapter(Context context, List<VaccineRecordBean> data) {
        this.mContext = context;
        mData = data;
        // 内部 item 的分割线
        itemDecoration = new MyItemDecoration(DensityUtil.dp2px(12.0F), 0,
                0, 0, 0);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return mData == null ? 0 : mData.size();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setViewData(List<VaccineRecordBean> data) {
        this.mData = data;
        // Replaces the whole list reference and redraws every row, because no per-item difference
        // is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull NormalVaccineProcessViewHolder normalVaccineProcessViewHolder, int position) {
        // 列表为空直接返回
        if (mData == null || mData.isEmpty()) {
            return;
        }
        // A null entry returns before any view is touched, so a recycled row keeps whatever the
        // previous record put into it.
        if (mData.get(position) == null) {
            return;
        }
        VaccineRecordBean vaccineRecordBean = mData.get(position);

        // Only accepted == 1 reads as complete; 0, 2 or any other value reads as in progress.
        NormalVaccineProcessViewHolder.getProgress(normalVaccineProcessViewHolder).setText(vaccineRecordBean.getAccepted() == 1 ? mContext.getString(R.string.complete) : mContext.getString(R.string.in_progress));

        // 状态文字 - 根据上一项和当前项判断是否显示
        if (position != 0) {
            // The heading is hidden when this record's accepted value equals the previous one or
            // differs from it by exactly 2, so a run of rows that share a heading shows it only on
            // its first row. For example, previous 1 and current 1 hide it, and previous 0 and
            // current 2 hide it because both read as in progress. Previous 0 and current 1 show
            // it.
            if (mData.get(position).getAccepted() == mData.get(position - 1).getAccepted() || Math.abs(mData.get(position).getAccepted() - mData.get(position - 1).getAccepted()) == 2) {
                NormalVaccineProcessViewHolder.getProgress(normalVaccineProcessViewHolder).setVisibility(View.GONE);
            } else {
                NormalVaccineProcessViewHolder.getProgress(normalVaccineProcessViewHolder).setVisibility(View.VISIBLE);
            }
        } else {
            // The first row always shows its heading because there is no previous record to
            // compare with.
            NormalVaccineProcessViewHolder.getProgress(normalVaccineProcessViewHolder).setVisibility(View.VISIBLE);
        }

        // Only the exact type string "international" shows the badge; a null type compares unequal
        // and hides it.
        if (TextUtils.equals("international", mData.get(position).getType())) {
            NormalVaccineProcessViewHolder.getIvIntel(normalVaccineProcessViewHolder).setVisibility(View.VISIBLE);
        } else {
            NormalVaccineProcessViewHolder.getIvIntel(normalVaccineProcessViewHolder).setVisibility(View.GONE);
        }

        // 疫苗的名字
        NormalVaccineProcessViewHolder.getName(normalVaccineProcessViewHolder).setText(vaccineRecordBean.getName());
        // 疫苗的图片
        ImageLoader2.instance.load(vaccineRecordBean.getIcon(), NormalVaccineProcessViewHolder.getIcon(normalVaccineProcessViewHolder));

        // Chooses the visible progress container from the dose count. Exactly one dose uses
        // progressLayout2, two or more use progressLayout1, and a null or empty list hides both.
        if (vaccineRecordBean.getList() != null && !vaccineRecordBean.getList().isEmpty()) {
            if (vaccineRecordBean.getList().size() == 1) {
                NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).setVisibility(View.GONE);
                NormalVaccineProcessViewHolder.getProgressLayout2(normalVaccineProcessViewHolder).setVisibility(View.VISIBLE);
            } else if (vaccineRecordBean.getList().size() > 1) {
                NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).setVisibility(View.VISIBLE);
                NormalVaccineProcessViewHolder.getProgressLayout2(normalVaccineProcessViewHolder).setVisibility(View.GONE);
            }
        } else {
            NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).setVisibility(View.GONE);
            NormalVaccineProcessViewHolder.getProgressLayout2(normalVaccineProcessViewHolder).setVisibility(View.GONE);
        }

        if (vaccineRecordBean.getList() != null && !vaccineRecordBean.getList().isEmpty()) {
            // Copies the list before reversing it so the record's own dose list keeps its order.
            // The reversed copy puts the last dose first, and the inner adapter numbers its rows
            // counting down to match.
            List<VaccinationDetailBean> list = new ArrayList<>();
            list.addAll(vaccineRecordBean.getList());
            // 翻转列表
            Collections.reverse(list);
            // 内部近程接种信息
            NormalVaccineProcessInnerAdapter normalVaccineProcessInnerAdapter = new NormalVaccineProcessInnerAdapter(mContext, list);
            // A fresh inner adapter and layout manager are set on each bind. The posted task
            // compares against this adapter instance to tell whether the row has been rebound
            // since.
            NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).setAdapter(normalVaccineProcessInnerAdapter);
            NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            // Removing before adding keeps a single copy of the shared decoration on a recycled
            // list; adding it again would apply its offsets twice.
            NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).removeItemDecoration(itemDecoration);
            NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).addItemDecoration(itemDecoration);
            // Clears icons and lines left in the column by an earlier binding of this recycled row
            // before the posted task adds new ones.
            NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).removeAllViews();

            // Posting defers the work until after the nested list's layout pass, so the nested
            // rows exist and have measured heights when they are read below.
            NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).post(new Runnable() {
                @Override
                public void run() {
                    // The row was rebound after this was posted, so its views now belong to another vaccine.
                    if (NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getAdapter() != normalVaccineProcessInnerAdapter) {
                        return;
                    }
                    // With n doses this adds 2n - 1 views to the column: one status icon per dose
                    // and a connecting line between each neighbouring pair, with none after the
                    // last.
                    if (list.size() > 1) {
                        for (int i = 0; i < list.size(); i++) {
                            // The last dose gets only its icon because there is no next row for a
                            // line to reach.
                            if (i == list.size() - 1) {
                                AppCompatImageView imageView = new AppCompatImageView(mContext);
                                // Accepted 1 shows the complete icon, 2 shows the wrong icon, and
                                // anything else, including 0, shows the progress icon.
                                if (list.get(i).accepted == 1) {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_complete);
                                } else if (list.get(i).accepted == 2) {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_wrong);
                                } else {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_progress);
                                }
                                NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).addView(imageView);
                            } else {
                                AppCompatImageView imageView = new AppCompatImageView(mContext);

                                if (list.get(i).accepted == 1) {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_complete);
                                } else if (list.get(i).accepted == 2) {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_wrong);
                                } else {
                                    imageView.setImageResource(R.mipmap.ic_vaccine_progress);
                                }
                                NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).addView(imageView);

                                AppCompatImageView imageView2 = new AppCompatImageView(mContext);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                );

                                // The line runs from the middle of nested row i to the middle of
                                // row i + 1, so its height is half of each row's measured height.
                                // Rows of 80 px and 60 px give 40 + 30 = 70 px.
                                int h1 = NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getChildAt(i).getMeasuredHeight() / 2;
                                int h2 = NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getChildAt(i + 1).getMeasuredHeight() / 2;
                                int lineHeight = h1 + h2;
                                params.height = lineHeight;
                                params.width = DensityUtil.dp2px(1.0F);

                                // The width is fixed at 1 dp, and FIT_XY stretches the line image
                                // to fill the computed height.
                                imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
                                imageView2.setImageResource(R.mipmap.ic_line);
                                imageView2.setLayoutParams(params);

                                NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).addView(imageView2);
                            }
                            // 进程图标列与内部列表上下对齐
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).getLayoutParams();
                            // Pins the column's top and bottom to the nested list and its end to
                            // the list's start, so the column runs beside the list for its full
                            // height. startToStart 0 is ConstraintLayout's parent id. These params
                            // are reassigned with the same values on every loop pass.
                            layoutParams.topToTop = NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getId();
                            layoutParams.bottomToBottom = NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getId();
                            layoutParams.startToStart = 0;
                            layoutParams.endToStart = NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getId();
                            // 默认对齐中间
                            layoutParams.setMargins(0,
                                    NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getChildAt(0).getMeasuredHeight() / 2 - DensityUtil.dp2px(6.0F),
                                    0,
                                    NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getChildAt(NormalVaccineProcessViewHolder.getRvVaccination(normalVaccineProcessViewHolder).getChildCount() - 1).getMeasuredHeight() / 2 - DensityUtil.dp2px(6.0F)
                            );
                            // The top margin is half the first nested row's height minus 6 dp, and
                            // the bottom margin is half the last child's height minus 6 dp, so the
                            // end icons sit near the middle of the first and last rows. If 6 dp
                            // comes to 18 px, a 100 px first row gives 50 - 18 = 32 px.
                            NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).setLayoutParams(layoutParams);
                            // requestLayout is needed for the new constraints and margins to take
                            // effect, because this runs after the layout pass that was waited for.
                            NormalVaccineProcessViewHolder.getProgressLayout1(normalVaccineProcessViewHolder).requestLayout();
                        }
                    } else {
                        // A single dose sets the status icon from its one entry. An accepted value
                        // other than 0, 1 or 2 leaves whatever icon the view already had.
                        if (list.get(0).accepted == 1) {
                            NormalVaccineProcessViewHolder.getStatus(normalVaccineProcessViewHolder).setImageResource(R.mipmap.ic_vaccine_complete);
                        } else if (list.get(0).accepted == 2) {
                            NormalVaccineProcessViewHolder.getStatus(normalVaccineProcessViewHolder).setImageResource(R.mipmap.ic_vaccine_wrong);
                        } else if (list.get(0).accepted == 0) {
                            NormalVaccineProcessViewHolder.getStatus(normalVaccineProcessViewHolder).setImageResource(R.mipmap.ic_vaccine_progress);
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public NormalVaccineProcessViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passes the parent so the row gets matching layout params, with attachToRoot false
        // because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_vaccine_record_item, viewGroup, false);
        return new NormalVaccineProcessViewHolder(itemView);
    }

    /**
     * Looks up the row's views once per inflation. The static getters take the holder as an
     * argument and just return its fields.
     */
    public static class NormalVaccineProcessViewHolder extends RecyclerView.ViewHolder {
        // 是否完成
        private AppCompatTextView progress;
        // 疫苗名字
        private AppCompatTextView name;
        // 疫苗图标
        private AppCompatImageView icon;
        // 进程图标
        private LinearLayout progressLayout1;
        /**
         * Container shown instead of progressLayout1 when a record has exactly one dose.
         */
        private RelativeLayout progressLayout2;
        /**
         * Icon that the posted task in onBindViewHolder sets for single-dose records.
         */
        private AppCompatImageView status;
        // 内部 item 的容器
        private RecyclerView rvVaccination;
        // 国际疫苗图标
        private AppCompatImageView ivIntel;

        public NormalVaccineProcessViewHolder(@NonNull View itemView) {
            super(itemView);
            progress = itemView.findViewById(R.id.tv_vaccine_status);
            // 疫苗的名字
            name = itemView.findViewById(R.id.tv_vaccine_name);
            // 疫苗的图标
            icon = itemView.findViewById(R.id.iv_vaccine_icon);
            // 过程的图标
            progressLayout1 = itemView.findViewById(R.id.process_layout);
            progressLayout2 = itemView.findViewById(R.id.process_layout2);
            // 内部近程接种信息
            rvVaccination = itemView.findViewById(R.id.rv_vaccine_record);
            status = itemView.findViewById(R.id.iv_vaccine_status2);
            ivIntel = itemView.findViewById(R.id.iv_intel_vaccine);
        }

        public static AppCompatImageView getIcon(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.icon;
        }

        public static AppCompatImageView getIvIntel(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.ivIntel;
        }

        public static AppCompatTextView getName(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.name;
        }

        public static AppCompatTextView getProgress(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.progress;
        }

        public static LinearLayout getProgressLayout1(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.progressLayout1;
        }

        public static RelativeLayout getProgressLayout2(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.progressLayout2;
        }

        public static RecyclerView getRvVaccination(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.rvVaccination;
        }

        public static AppCompatImageView getStatus(NormalVaccineProcessViewHolder normalVaccineProcessViewHolder) {
            return normalVaccineProcessViewHolder.status;
        }
    }


}
