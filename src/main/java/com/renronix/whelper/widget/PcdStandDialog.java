/*
 * Builds a dialog for adding a display entry, with a text field for the entry number and a spinner
 * of pile counts, both filled from a CommPcdNaviBean passed to the builder. The spinner list is
 * set once at create() time, while the number field is refilled with the bean's new number each
 * time the dialog is shown. Confirm dismisses the dialog and passes the trimmed number and the
 * selected spinner text to an optional listener.
 */
package com.renronix.whelper.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.renronix.whelper.R;
import com.renronix.whelper.entity.stand.CommPcdNaviBean;

/**
 * 新增陈列：陈列编号（默认下一个编号）与堆位数（陈列数量列表），确定时交给 OnConfirmListener
 */
public class PcdStandDialog extends Dialog {

    public PcdStandDialog(Context context) {
        super(context);
    }

    public interface OnConfirmListener {
        /**
         * The second argument receives the text of the selected spinner item, not a name typed by
         * the user.
         */
        void onConfirm(String pcdNo, String pcdName);
    }

    public static class Builder {
        private Context context;
        private CommPcdNaviBean naviWhere;
        private OnConfirmListener confirmListener;

        public Builder(Context context, CommPcdNaviBean naviWhere) {
            this.context = context;
            this.naviWhere = naviWhere;
        }

        public Builder setOnConfirmListener(OnConfirmListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public PcdStandDialog create() {
            final PcdStandDialog dialog = new PcdStandDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_pcd_stand, null);
            dialog.setContentView(view);
            final EditText pcdNoET = view.findViewById(R.id.pcd_dialog_no);
            final Spinner pcdNumSpinner = view.findViewById(R.id.pcd_dialog_num);
            // The spinner shows the bean's list in its current order, and each entry is shown as
            // text by the standard ArrayAdapter.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, naviWhere.getPcdNumList());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            pcdNumSpinner.setAdapter(adapter);
            // The number is written when the dialog is shown, not when it is created, so every
            // show replaces whatever was typed earlier with the bean's current value.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    pcdNoET.setText(naviWhere.getNewPcdNo());
                }
            });
            view.findViewById(R.id.pcd_dialog_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs after the dialog has started
                    // closing.
                    dialog.dismiss();
                    if (confirmListener != null) {
                        // The spinner value is passed as the text of the selected item, so the
                        // listener gets the label string rather than its position.
                        confirmListener.onConfirm(pcdNoET.getText().toString().trim(), pcdNumSpinner.getSelectedItem().toString());
                    }
                }
            });
            view.findViewById(R.id.pcd_dialog_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return dialog;
        }
    }
}
