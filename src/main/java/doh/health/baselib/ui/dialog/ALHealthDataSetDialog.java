/*
 * Runs a numeric keypad dialog for entering a whole number of at most maxLength significant
 * digits. Every key funnels into setData, which builds the value and clamps it to maxLength nines
 * if it grows too long, then shows it and recomputes the OK state from what getData reads back.
 * setDefaultData can first show a preset value, which the next key press replaces and the next
 * delete press clears. The close button dismisses on a tap or on a downward swipe. Colour,
 * background and length settings are read at each key press, so a change takes effect from the
 * next one.
 */
package doh.health.baselib.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import doh.health.baselib.R;

/**
 * Numeric keypad dialog. Key presses append digits to data, which is shown in tvData, and OK is
 * enabled only while the shown value parses to a nonzero int. Both constructors inflate the
 * keypad and set context.
 */
public class ALHealthDataSetDialog extends ALCommonDialog {
    private AppCompatTextView tvData;
    private AppCompatTextView tvOk;
    private AppCompatTextView tvDataUnit;
    private AppCompatTextView tvOne, tvTwo, tvThree, tvFour, tvFive, tvSix, tvSeven, tvEight, tvNine, tvZero, tvZeroDouble;
    private AppCompatImageView ivDelete;
    /**
     * 最大输入长度
     */
    private int maxLength = 3;
    /**
     * 输入的数值内容
     */
    private String data = "";

    /**
     * 默认填充的数据
     */
    private String defaultData = "";
    private Context context;
    /**
     * Resource id, not a colour value: it goes through ContextCompat.getColor for the typed text
     * and the underline.
     */
    private int enableColor = R.color.color_3bb9ff;
    /**
     * Drawable resource used as the OK background whenever setData or setDefaultData enables OK.
     */
    private int enableBg = R.drawable.shape_radius_3dp_3bb9ff;

    public ALHealthDataSetDialog(Context context) {
        super(context);
        // context must be set before init, which uses it to inflate the layout and resolve
        // colours.
        this.context = context;
        init();
    }

    public ALHealthDataSetDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.dialog_health_data_set, null);
        setContentView(viewRoot);
        tvOne = viewRoot.findViewById(R.id.tv_one);
        tvTwo = viewRoot.findViewById(R.id.tv_two);
        tvThree = viewRoot.findViewById(R.id.tv_three);
        tvFour = viewRoot.findViewById(R.id.tv_four);
        tvFive = viewRoot.findViewById(R.id.tv_five);
        tvSix = viewRoot.findViewById(R.id.tv_six);
        tvSeven = viewRoot.findViewById(R.id.tv_seven);
        tvEight = viewRoot.findViewById(R.id.tv_eight);
        tvNine = viewRoot.findViewById(R.id.tv_nine);
        tvZero = viewRoot.findViewById(R.id.tv_zero);
        tvZeroDouble = viewRoot.findViewById(R.id.tv_zero_double);
        tvData = viewRoot.findViewById(R.id.tv_health_set_data);
        tvDataUnit = viewRoot.findViewById(R.id.tv_health_set_data_unit);
        ivDelete = viewRoot.findViewById(R.id.iv_delete_text);
        tvOk = viewRoot.findViewById(R.id.tv_ok);
        // Each digit key passes its own label text to setData, so the layout's labels decide what
        // is appended, and the double-zero key appends its whole label in one step.
        tvOne.setOnClickListener(this::appendOne);
        tvTwo.setOnClickListener(this::appendTwo);
        tvThree.setOnClickListener(this::appendThree);
        tvFour.setOnClickListener(this::appendFour);
        tvFive.setOnClickListener(this::appendFive);
        tvSix.setOnClickListener(this::appendSix);
        tvSeven.setOnClickListener(this::appendSeven);
        tvEight.setOnClickListener(this::appendEight);
        tvNine.setOnClickListener(this::appendNine);
        tvZero.setOnClickListener(this::appendZero);
        tvZeroDouble.setOnClickListener(this::appendZeroDouble);
        ivDelete.setOnClickListener(this::onDeleteClick);
        AppCompatImageView ivClose = viewRoot.findViewById(R.id.iv_close_dialog);
        // One-element array so the lambda can keep the ACTION_DOWN position between touch events,
        // since a captured local must be effectively final.
        final float[] downEventPosition = new float[1];
        ivClose.setOnTouchListener((v, event) -> handleCloseTouch(downEventPosition, v, event));
        // A plain tap reaches this listener because handleCloseTouch returns false for it; a
        // downward release is handled in the touch listener instead.
        ivClose.setOnClickListener(this::dismissDialog);
    }

    /**
     * @param maxLength 设置最大长度，超过最大长度无法输入
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 设置可用的颜色与背景色
     */
    public void setEnableColorAndBg(int enColor, int enBg) {
        // Both ids are only stored here and read at the next key press or setDefaultData call;
        // only the underline changes at once.
        this.enableBg = enBg;
        this.enableColor = enColor;
        findViewById(R.id.v_underline).setBackgroundColor(ContextCompat.getColor(context, enColor));
    }

    /**
     * 在关闭按钮上向下滑动时关闭对话框
     */
    private boolean handleCloseTouch(float[] downEventPosition, View v, MotionEvent event) {
        // Returning true on a downward release consumes the event, so the view's click handling
        // does not also run. Example: down at y=40 and up at y=65 gives 25, so the dialog closes
        // here; an offset of 0 or less returns false and falls through to the click listener,
        // which also dismisses if the view counts it as a click.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEventPosition[0] = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                float curEventOffset = event.getY() - downEventPosition[0];
                if (curEventOffset > 0) {
                    dismiss();
                    return true;
                }
                break;
        }
        return false;
    }

    private void dismissDialog(View v) {
        dismiss();
    }

    private void appendOne(View v) {
        setData(tvOne.getText().toString());
    }

    private void appendTwo(View v) {
        setData(tvTwo.getText().toString());
    }

    private void appendThree(View v) {
        setData(tvThree.getText().toString());
    }

    private void appendFour(View v) {
        setData(tvFour.getText().toString());
    }

    private void appendFive(View v) {
        setData(tvFive.getText().toString());
    }

    private void appendSix(View v) {
        setData(tvSix.getText().toString());
    }

    private void appendSeven(View v) {
        setData(tvSeven.getText().toString());
    }

    private void appendEight(View v) {
        setData(tvEight.getText().toString());
    }

    private void appendNine(View v) {
        setData(tvNine.getText().toString());
    }

    private void appendZero(View v) {
        setData(tvZero.getText().toString());
    }

    private void appendZeroDouble(View v) {
        setData(tvZeroDouble.getText().toString());
    }

    private void setData(String currentNumber) {
        //已达最大长度且当前值为0时，不再追加0
        if (data.length() >= maxLength) {
            // Stops further zeros once data is at maxLength and already equals zero: with
            // maxLength 3, data "000" ignores both "0" and "00". Because of the && order, parseInt
            // is reached only for zero keys.
            if ((TextUtils.equals("0", currentNumber) || TextUtils.equals("00", currentNumber)) && Integer.parseInt(data) == 0) {
                return;
            }
        }

        // Appending to data rather than to defaultData makes the first key press after
        // setDefaultData replace the shown default, and clearing defaultData makes the next delete
        // remove a typed digit.
        data = data + currentNumber;
        defaultData = "";
        //如果是空，直接结束
        if (TextUtils.isEmpty(data)) {
            // Reached only when data was empty and the key label itself is empty.
            return;
        }
        String result = "";
        try {
            // result drops leading zeros, so its length counts significant digits: "007" gives
            // "7". If parsing fails, result stays empty and no clamping happens.
            result = String.valueOf(Integer.parseInt(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //如果输入长度大于最大长度，将其设置为最大长度
        if (result.length() > maxLength) {
            // An oversize value becomes maxLength nines. With maxLength 3, data "99" plus "00" is
            // "9900", result length 4, so data becomes "999". Leading zeros are not counted, so
            // "000" plus "1" stays "0001" as typed.
            StringBuilder tmp = new StringBuilder();
            for (int i = 0; i < maxLength; i++) {
                tmp.append("9");
            }
            data = tmp.toString();
        }
        //设置数据,改变颜色,并记录
        TextView statusView = tvData;
        if (statusView != null) {
            statusView.setText(data);
            statusView.setTextColor(
                    ContextCompat.getColor(context, enableColor));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            // getData reads back the text just set, so the OK state follows the shown value: "000"
            // disables OK and "05" enables it.
            if (getData() != 0) {
                tvOk.setBackgroundResource(enableBg);
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOk.setClickable(true);
                tvOk.setEnabled(true);
            } else {
                tvOk.setBackgroundResource(R.drawable.shape_radius_3dp_color_fill_2);
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.color_text_5));
                tvOk.setClickable(false);
                tvOk.setEnabled(false);
            }
        }
    }

    /**
     * While defaultData is non-empty, a delete press only clears it and shows the typed data. A
     * key press also clears defaultData, so this applies only while the default is shown.
     */
    private void deleteDataFromEnd() {
        if (!TextUtils.isEmpty(defaultData)) {
            defaultData = "";
        } else if (!TextUtils.isEmpty(data)) {
            data = data.substring(0, data.length() - 1);
        }
        tvData.setText(data);
        // A value that is empty or zero disables OK. Otherwise OK keeps the state set by the
        // last key press.
        if (getData() == 0) {
            tvOk.setBackgroundResource(R.drawable.shape_radius_3dp_color_fill_2);
            tvOk.setTextColor(ContextCompat.getColor(context, R.color.color_text_5));
            tvOk.setClickable(false);
            tvOk.setEnabled(false);
        }
    }

    private void onDeleteClick(View v) {
        deleteDataFromEnd();
    }

    /**
     * Parses the displayed text rather than data, so while a default from setDefaultData is shown
     * it returns that default's value. It returns 0 when tvData is null or the text is empty or
     * not a valid int, so 0 cannot be told apart from those cases.
     */
    public int getData() {
        int result = 0;
        try {
            if (tvData != null) {
                String result1 = tvData.getText().toString();
                result = Integer.parseInt(result1);
            }
        } catch (Exception ex) {

        }
        return result;
    }

    /**
     * These look ids up in the content view, and Dialog.findViewById returns null when the id is
     * not in it.
     */
    public AppCompatImageView getStatusView() {
        return findViewById(R.id.iv_chose_status);
    }

    public AppCompatTextView getTimeView() {
        return findViewById(R.id.tv_time);
    }

    public AppCompatTextView getTitleView() {
        return findViewById(R.id.tv_title);
    }

    public AppCompatTextView getTitleView2() {
        return findViewById(R.id.tv_title2);
    }

    public void setDataUnit(String str) {
        if (tvDataUnit != null) {
            tvDataUnit.setText(str);
        }
    }

    /**
     * Shows defaultData without changing data. hasData alone sets the OK state, whether or not the
     * text parses to nonzero; with false the text uses the grey fill colour and OK stays disabled
     * until a key press gives a nonzero value.
     */
    public void setDefaultData(String defaultData, boolean hasData) {
        //设置数据,改变颜色,并记录
        TextView statusView = tvData;
        if (statusView != null) {
            this.defaultData = defaultData;
            statusView.setText(defaultData);
            if (hasData) {
                statusView.setTextColor(
                        ContextCompat.getColor(context, enableColor));
                tvOk.setBackgroundResource(enableBg);
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.white));
                tvOk.setClickable(true);
                tvOk.setEnabled(true);
            } else {
                statusView.setTextColor(
                        ContextCompat.getColor(context, R.color.color_fill_2));
                tvOk.setBackgroundResource(R.drawable.shape_radius_3dp_color_fill_2);
                tvOk.setTextColor(ContextCompat.getColor(context, R.color.color_text_5));
                tvOk.setClickable(false);
                tvOk.setEnabled(false);
            }
        }
    }
}
