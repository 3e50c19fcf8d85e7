/*
 * A plain Dialog whose content is an inflated view binding. Callers fill the title and content,
 * and the OK button forwards a positive-button click to whichever listener is set at click time.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import doh.health.mymodule.databinding.MyDialogHintTextBinding;

/**
 * A title, a text and an OK button; OK hands the dialog to the listener (which dismisses it).
 */
public class CommonDialog extends Dialog {
    /**
     * Public so callers can reach the layout's views directly.
     */
    public final MyDialogHintTextBinding binding;
    private DialogInterface.OnClickListener listener;

    public CommonDialog(Context context) {
        super(context);
        binding = MyDialogHintTextBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // Only the OK button is used here.
        binding.btnFirst.setVisibility(View.GONE);
        binding.btnOk.setOnClickListener(v -> {
            // The listener is read at click time, so setListener may come after construction. With
            // no listener, OK does nothing and the dialog stays open.
            if (listener != null) listener.onClick(this, DialogInterface.BUTTON_POSITIVE);
        });
    }

    /**
     * Writes the binding's title view rather than the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
        binding.tvTitle.setText(title);
    }

    public void setContent(CharSequence content) {
        binding.tvContent.setText(content);
    }

    public DialogInterface.OnClickListener getListener() {
        return listener;
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }
}
