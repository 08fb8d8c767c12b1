/*
 * Editable item row holder for a goods group: it finds the quantity NumberButton, the reason
 * field, the question input, the save view, the user text views and two RecyclerViews, and lets
 * the user pick a reason from a wheel dialog. The BaseActivity passed in supplies both the Context
 * for the nested layout manager and the FragmentManager that shows the dialog. A tap on the reason
 * area opens the dialog over a fixed four-entry list, and the chosen entry's text is written
 * straight into reasonText. The other views reach the binding code through the getters.
 */
package com.renronix.whelper.adapter.dc;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.wm.wmcommon.base.BaseActivity;
import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;
import com.renronix.whelper.util.WrappingLinearLayoutManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.dc.ReasonChooseDialog;
import com.renronix.whelper.widget.NumberButton;

import java.util.ArrayList;

/**
 * Package: com.renronix.whelper.adapter.dc
 */
public class DcItemAdapter extends RecyclerView.ViewHolder {

    private RecyclerView imagesRecycler;
    private RelativeLayout editLayout;
    private NumberButton numberButton;
    private TextView reasonText;
    /**
     * Built once per holder by initReasons and shared by every dialog this holder opens; its order
     * is the order the wheel shows.
     */
    private ArrayList<ReasonChooseDialog> reasonList;
    private RecyclerView hudentRecycler;
    /**
     * Replaced by a new dialog on each tap, so no selection state carries over from one opening to
     * the next.
     */
    private WheelChooseDialog<ReasonChooseDialog> reasonDialog;
    private TextView usernameText;
    private TextView usernoText;
    private TextView saveText;
    private BaseActivity activity;
    private EditText questionInput;
    private RelativeLayout reasonLayout;

    /**
     * The activity is stored before either init step because initViews uses it for the layout
     * manager, and the reason dialog later needs its FragmentManager.
     */
    public DcItemAdapter(View view, BaseActivity activity) {
        super(view);
        this.activity=activity;
        initReasons();
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        editLayout = itemView.findViewById(R.id.id_rl_edit);
        numberButton = itemView.findViewById(R.id.number_button);
        imagesRecycler = itemView.findViewById(R.id.id_rv_images);
        hudentRecycler = itemView.findViewById(R.id.id_rv_hudent);
        hudentRecycler.setLayoutManager(new WrappingLinearLayoutManager(activity));
        reasonLayout = itemView.findViewById(R.id.id_rl_reason);
        reasonText = itemView.findViewById(R.id.id_tv_reson);
        usernameText = itemView.findViewById(R.id.id_tv_username);
        usernoText = itemView.findViewById(R.id.id_tv_userno);
        saveText = itemView.findViewById(R.id.id_tv_save);
        questionInput = itemView.findViewById(R.id.id_et_question);

        reasonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReasonDialog();
            }
        });
        imagesRecycler.setLayoutManager(new StaggeredGridLayoutManager(5,StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Four fixed entries, built before the view lookups so the list exists before the reason area
     * becomes clickable.
     */
    private void initReasons() {
        reasonList = new ArrayList<>();
        reasonList.add(new ReasonChooseDialog("质量问题"));
        reasonList.add(new ReasonChooseDialog("保质期不合格"));
        reasonList.add(new ReasonChooseDialog("数量短少"));
        reasonList.add(new ReasonChooseDialog("其它"));
    }

    private void showReasonDialog() {
        reasonDialog = new WheelChooseDialog<>();
        reasonDialog.setTitle("申偿原因");
        reasonDialog.bindData(reasonList);
        reasonDialog.show(activity.getSupportFragmentManager(), "SingleWheelChooseDialog");
        reasonDialog.bindChooseListener(new WheelChooseDialog.OnChooseListener() {
            @Override
            public void onChoose(WheelChooseDialog.SingleWheelChooseItem item) {
                // The cast holds because the only data bound to this dialog is reasonList, whose
                // entries are all ReasonChooseDialog.
                onReasonChosen((ReasonChooseDialog) item);
            }

            public void onReasonChosen(ReasonChooseDialog item) {
                // Writes the label from obtainItemStr into the row; nothing else in this holder
                // records the choice, so the picked reason is read back from reasonText.
                reasonText.setText(item.obtainItemStr());
            }
        });
    }

    public RecyclerView getImages() {
        return imagesRecycler;
    }


    public EditText getQuestionInput() {
        return questionInput;
    }

    public TextView getSave() {
        return saveText;
    }

    public NumberButton getNumberButton() {
        return numberButton;
    }

    public TextView getReason() {
        return reasonText;
    }

    public TextView getUsername() {
        return usernameText;
    }

    public TextView getUserno() {
        return usernoText;
    }

    public RecyclerView getHudentRecycler() {
        return hudentRecycler;
    }
}
