/*
 * Builds a dialog with a title and one text field, and hands the trimmed text to an optional
 * listener when confirm is pressed. The builder only stores the title and the listener until
 * create() inflates the layout and wires both buttons. Cancel and confirm both dismiss the dialog,
 * but only confirm calls the listener.
 */
package com.renronix.whelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renronix.whelper.R;

/**
 * 单行输入框：确定时把输入内容交给 OnConfirmListener
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context) {
        super(context);
    }

    public interface OnConfirmListener {
        void onConfirm(String text);
    }

    public static class Builder {
        private Context context;
        private String title;
        private OnConfirmListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        /**
         * Each call inflates a fresh layout and makes a new dialog, so one builder can produce
         * several independent dialogs that share the same title and listener.
         */
        public InputDialog create() {
            final InputDialog dialog = new InputDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
            dialog.setContentView(view);
            ((TextView) view.findViewById(R.id.input_dialog_title)).setText(title);
            final EditText input = view.findViewById(R.id.input_dialog_text);
            view.findViewById(R.id.input_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Surrounding spaces are trimmed, so input of only spaces reaches the listener
                    // as an empty string.
                    String text = input.getText().toString().trim();
                    // The field is cleared before dismissing, so if this dialog instance is shown
                    // again it starts empty.
                    input.setText("");
                    // The dialog is dismissed before the listener runs, so the listener may open
                    // another dialog without this one still on top.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        confirmListener.onConfirm(text);
                    }
                }
            });
            view.findViewById(R.id.input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
