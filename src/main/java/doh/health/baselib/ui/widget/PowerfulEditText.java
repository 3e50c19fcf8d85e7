/*
 * Provides an edit text that caps its length and can keep a separator character at fixed positions
 * while the user types. setMaxLengthAndSpacing stores the separator positions, attaches the
 * watcher and installs a length filter that leaves room for those separators. The watcher collects
 * the new text during beforeTextChanged and onTextChanged. In afterTextChanged it strips every
 * separator, reinserts them at the stored positions, writes the text back and restores the cursor.
 */
package doh.health.baselib.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

public class PowerfulEditText extends AppCompatEditText {

    /**
     * Separator that the watcher counts, strips and reinserts; a space unless setTag changes it.
     */
    private char tag = ' ';

    public PowerfulEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerfulEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            setFilters(new InputFilter[]{new MaxTextLengthFilter(maxLength)});
        }
    }


    /**
     * @param maxLength the max length of the Text
     * @param indexList will retain a position after each number in this List value
     */
    public void setMaxLengthAndSpacing(int maxLength, List<Integer> indexList) {
        // Each value is an index in the formatted text where a separator sits; the list must not
        // be null, as both the filter and the watcher read it.
        this.mIndexList = indexList;
        addTextChangedListener(textWatcher);
        if (maxLength > 0) {
            // Allows one extra character per separator position, so maxLength counts only
            // non-separator characters.
            setFilters(new InputFilter[]{new MaxTextLengthFilter(maxLength, indexList.size())});
        }
    }

    private List<Integer> mIndexList;

    /**
     * @param tag which you have reserved to indicate the position you will set it, it is blank by default.
     */
    public void setTag(char tag) {
        this.tag = tag;
    }

    private final TextWatcher textWatcher = new TextWatcher() {

        int beforeTextLength = 0;
        int onTextLength = 0;
        boolean isChanged = false;

        int location = 0;
        // Cleared in beforeTextChanged, filled with the changed text in onTextChanged, then
        // reformatted in afterTextChanged.
        private final StringBuffer buffer = new StringBuffer();
        int spacingNumberB = 0;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            // Separators present before the edit, compared later with how many are reinserted to
            // move the cursor.
            spacingNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == tag) {
                    spacingNumberB++;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            // Formatting runs only when the length changed and the text exceeds three characters.
            // setText below fires this watcher again while isChanged is still true, so the nested
            // call sets it to false and the nested afterTextChanged does nothing.
            if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                // 编辑框光标所在位置
                location = getSelectionEnd();
                int index = 0;
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == tag) {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                int indexB = 0;
                // Inserting shifts later characters, so indexes refer to positions in the finished
                // text: with indexes 3 and 8 and a space tag, 13812345678 becomes 138 1234 5678.
                for (int i = 0; i < buffer.length(); i++) {
                    if (mIndexList.contains(i)) {
                        buffer.insert(i, tag);
                        indexB++;
                    }
                }

                // 遍历结束，去掉缓存中所有空格，重新赋值给编辑框
                // 如果是重新编辑空格中间，操作一直是在同一个地方
                // 如果删除前面的多余的空格数大于新加入空格数，最终长度会一致
                // 所以这种情况下光标位置不变
                if (indexB > spacingNumberB) {
                    // Example: typing 5 after 138 1234 gives indexB 2 against spacingNumberB 1, so
                    // the cursor moves from 9 to 10, past the new separator.
                    location = location + (indexB - spacingNumberB);
                }
                char[] tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;
                }

                setText(str);
                Editable etable = getText();
                Selection.setSelection(etable, location);
                isChanged = false;
            }
        }
    };

    public class MaxTextLengthFilter implements InputFilter {
        private int iMax;
        private int iKeep;
        private int iBlankCount = 0;

        public MaxTextLengthFilter(int max) {
            iMax = max;
        }

        public MaxTextLengthFilter(int max, int blanks) {
            iMax = max;
            iBlankCount = blanks;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            if (iBlankCount != 0) {
                // Room left is the limit plus separators, minus the characters that stay in dest.
                // With max 11, two blanks, 12 characters present and no selection, this gives 1,
                // so pasting 456 keeps only 4.
                iKeep = iMax + iBlankCount - (dest.length() - (dend - dstart));
            } else {

                iKeep = iMax - (dest.length() - (dend - dstart));
            }
            if (iKeep <= 0) {
                return "";
            } else if (iKeep >= end - start) {
                return null; // keep original

            } else {
                return source.subSequence(start, start + iKeep);
            }
        }
    }
}
