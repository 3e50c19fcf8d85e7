/*
 * Shows one stage of a vaccination journey as a custom frame: an animal image, a title above or
 * below it, and a row of small status icons, one per vaccine. initView builds the layout from XML
 * attributes. initData fills in the name, picture and icons from an NIPBean and keeps its vaccine
 * list. A click anywhere on the view opens a dialog listing those vaccines, with accepted ones
 * placed last. The dialog only gets rows if initData has already stored a non-empty list.
 */
package doh.health.baselib.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import doh.health.baselib.R;
import doh.health.baselib.beans.NIPBean;
import doh.health.baselib.beans.NIPVaccinationBean;
import doh.health.baselib.ui.adapter.ChildrenVaccineProcessAdapter;
import doh.health.baselib.ui.dialog.ALCommonDialog;

import utils.DensityUtil;
import utils.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class JourneyVaccineStatusView extends FrameLayout implements View.OnClickListener {

    /**
     * Only used as flags: whichever of these two attributes is set decides which label is shown.
     * The top label wins when both are set.
     */
    private String topTitle;
    private String bottomTitle;

    private AppCompatImageView animalIv;
    private TextView topTv;
    private TextView bottomTv;
    private LinearLayoutCompat mRootLayout;
    private LinearLayoutCompat vaccinationLayout;

    /**
     * Stays null until initData receives a vaccine list; onClick reads it to fill the dialog.
     */
    private List<NIPVaccinationBean> mJourneyBeans;

    public JourneyVaccineStatusView(Context context) {
        super(context);
        initView(context,null);
    }

    public JourneyVaccineStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context,attrs);
    }

    public JourneyVaccineStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // attrs may be null from the one-argument constructor; the attributes are then absent, no
        // title is shown and the default image stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.JourneyVaccineStatusView);
        bottomTitle = (String) typedArray.getText(R.styleable.JourneyVaccineStatusView_bottom_title);
        topTitle = (String) typedArray.getText(R.styleable.JourneyVaccineStatusView_top_title);
        Drawable drawable = typedArray.getDrawable(R.styleable.JourneyVaccineStatusView_drawable_animal);
        typedArray.recycle();
        mRootLayout = (LinearLayoutCompat) View.inflate(getContext(), R.layout.layout_journey,null);
        addView(mRootLayout);
        topTv = mRootLayout.findViewById(R.id.top_title_tv);
        bottomTv = mRootLayout.findViewById(R.id.bottom_title_tv);
        // Only one label is made visible. With neither attribute set, both labels keep their
        // layout visibility.
        if(!TextUtils.isEmpty(topTitle)){
            topTv.setVisibility(View.VISIBLE);
            topTv.setText(topTitle);
        }else if(!TextUtils.isEmpty(bottomTitle)){
            bottomTv.setVisibility(View.VISIBLE);
            bottomTv.setText(bottomTitle);
        }
        animalIv = mRootLayout.findViewById(R.id.time_animal_iv);
        if(drawable != null) {
            animalIv.setImageDrawable(drawable);
        }

        // Searched through this frame, so it works only because mRootLayout was added just above.
        vaccinationLayout = findViewById(R.id.vaccination_layout);
        this.setOnClickListener(this);
    }

    public void initData(NIPBean bean) {
        if(bean == null){
            return;
        }
        if(!TextUtils.isEmpty(bean.getName())){
            // The bean's name goes into whichever label the attributes chose. If neither title
            // attribute was set, the name is not shown.
            if(!TextUtils.isEmpty(topTitle)){
                topTv.setVisibility(View.VISIBLE);
                topTv.setText(bean.getName());
            }else if(!TextUtils.isEmpty(bottomTitle)){
                bottomTv.setVisibility(View.VISIBLE);
                bottomTv.setText(bean.getName());
            }
        }
        if(!TextUtils.isEmpty(bean.getPic())) {
            ImageLoader2.displayImage(bean.getPic(),animalIv);
        }

        List<NIPVaccinationBean> list = bean.vaccineList;
        // Returning here leaves any earlier icons and the earlier mJourneyBeans untouched.
        if(list == null){
            return;
        }
        vaccinationLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            // Status 1 shows the completed icon, 2 the wrong icon, and any other value the
            // unverified icon.
            int status = list.get(i).getAccepted();
            switch (status) {
                case 1: //已完成
                    imageView.setImageResource(R.mipmap.ic_completed);
                    break;
                case 2:
                    imageView.setImageResource(R.mipmap.ic_wrong);
                    break;
                default:
                    imageView.setImageResource(R.mipmap.ic_un_verify);
            }
            vaccinationLayout.addView(imageView);
            // The cast relies on vaccinationLayout being a LinearLayoutCompat, which gives the
            // added view that kind of default params.
            LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) imageView.getLayoutParams();
            // Every icon except the last gets a 6dp end gap. Example: three vaccines take 3 × 14dp
            // + 2 × 6dp = 54dp of width.
            if (i < list.size() - 1) {
                params.setMarginEnd(DensityUtil.dp2px(6));
            }
            params.width = DensityUtil.dp2px(14);
            params.height = DensityUtil.dp2px(14);
            imageView.setLayoutParams(params);
        }
        mJourneyBeans = list;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        final ALCommonDialog commonDialog = new ALCommonDialog(getContext());
        String journeyName = "";
        // The label picked the same way as in initView, so the dialog title matches the name on
        // screen.
        if (!TextUtils.isEmpty(topTitle)) { //上方
            journeyName = topTv.getText().toString();
        } else if (!TextUtils.isEmpty(bottomTitle)) { //下方
            journeyName = bottomTv.getText().toString();
        }
        View vaccinationDialogView = LayoutInflater.from(getContext()).inflate(R.layout.dailog_children_vaccination_detail_info, null);
        commonDialog.setContentView(vaccinationDialogView);
        //设置预防日期
        AppCompatTextView tvVaccinePreventDateName = vaccinationDialogView.findViewById(R.id.tv_vaccine_date_name);
        tvVaccinePreventDateName.setText(journeyName);
        RecyclerView rvVaccineProgress = vaccinationDialogView.findViewById(R.id.rv_vaccine_progress);
        // With no stored list, the RecyclerView gets no adapter and the dialog shows only its
        // title.
        if (mJourneyBeans != null && !mJourneyBeans.isEmpty()) {
            ArrayList<NIPVaccinationBean> tempVaccineList = new ArrayList<>(); //用来排序的集合
            ArrayList<NIPVaccinationBean> sortVaccineList = new ArrayList<>(); //展示的集合
            tempVaccineList.addAll(mJourneyBeans);
            //排序规则为 status == 1 放到后面
            for (NIPVaccinationBean vaccinationItem : tempVaccineList) {
                if (vaccinationItem.getAccepted() != 1) {
                    sortVaccineList.add(vaccinationItem);
                }
            }
            for (NIPVaccinationBean vaccinationItem : tempVaccineList) {
                if (vaccinationItem.getAccepted() == 1) {
                    sortVaccineList.add(vaccinationItem);
                }
            }
            ChildrenVaccineProcessAdapter vaccineProcessAdapter = new ChildrenVaccineProcessAdapter(getContext(), sortVaccineList);
            rvVaccineProgress.setAdapter(vaccineProcessAdapter);
            rvVaccineProgress.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            rvVaccineProgress.addItemDecoration(new MyItemDecoration(DensityUtil.dp2px(14), 0, 0, 0, 0));
        }
        AppCompatImageView ivCloseDialog = vaccinationDialogView.findViewById(R.id.iv_close_dialog);
        // A one-element array because the lambda can only capture effectively final locals but
        // must keep the press position between events.
        final float[] downY = new float[1];
        // 向下滑动关闭弹窗
        ivCloseDialog.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downY[0] = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upY = event.getY();
                    // Releasing lower than the press point dismisses the dialog and consumes the
                    // event. Otherwise false is returned, the view handles the touch normally, and
                    // the tap falls back to the click listener below.
                    if (upY - downY[0] > 0) {
                        commonDialog.dismiss();
                        return true;
                    }
                default:
                    break;
            }
            return false;
        });
        // A plain tap also closes the dialog, whatever direction the finger moved.
        ivCloseDialog.setOnClickListener(view -> commonDialog.dismiss());
        commonDialog.show();
    }
}
