/*
 * Holds one detail row of a compensation list: it looks up each text view, the question input, the
 * save button, divider views, a user block and an images RecyclerView once, and hands them to the
 * binding code through getters. The images list gets a five-column vertical staggered grid in the
 * constructor, so binders only attach an adapter. getIndent returns the wideIndent string, not
 * indent.
 */
package com.renronix.whelper.adapter.dc;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renronix.whelper.R;

/**
 * Package: com.renronix.whelper.adapter.dc
 */
public class CompensationItemAdapter extends RecyclerView.ViewHolder {

    private TextView nameText;
    private TextView noText;
    private TextView numText;
    private TextView reasonText;
    private TextView questionText;
    private RecyclerView imagesRecycler;
    private String indent = "    ";
    /**
     * Returned by getIndent; it mixes full-width and ordinary spaces, so its rendered width
     * depends on the font rather than on a character count.
     */
    private String wideIndent = "　　　　　  ";
    private RelativeLayout goodsLayout;
    private View lineView;
    private RelativeLayout userLayout;
    private View lineLayout;
    private TextView saveText;
    private View lineView1;
    private TextView usernameText;
    private TextView usernoText;
    private TextView fillNumText;
    private TextView operatorText;
    private EditText questionInput;
    private View bottomLineView;

    /**
     * Every view is found once here so that binding a recycled row does no lookups; an id absent
     * from the inflated layout leaves its field null, and the matching getter then returns null.
     */
    public CompensationItemAdapter(View view) {
        super(view);
        usernameText = view.findViewById(R.id.id_tv_username);
        usernoText = view.findViewById(R.id.id_tv_userno);
        userLayout = view.findViewById(R.id.id_rl_user);
        lineLayout = view.findViewById(R.id.id_rl_line);
        saveText = view.findViewById(R.id.id_tv_save);
        lineView1 = view.findViewById(R.id.id_view_line1);

        nameText = view.findViewById(R.id.id_tv_name);
        noText = view.findViewById(R.id.id_tv_no);
        numText = view.findViewById(R.id.id_tv_num);
        reasonText = view.findViewById(R.id.id_tv_reson);
        questionText = view.findViewById(R.id.tv_question);
        fillNumText = view.findViewById(R.id.id_tv_fillNum);
        operatorText = view.findViewById(R.id.tv_operator);
        imagesRecycler = view.findViewById(R.id.id_rv_images);
        questionInput = view.findViewById(R.id.id_et_question);
        // Five spans in a vertical staggered grid: each image goes into the column that currently
        // ends highest, so with equal-height images items 0 to 4 fill the first row and item 5
        // starts the second.
        imagesRecycler.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));

        goodsLayout = view.findViewById(R.id.id_rl_goods);
        lineView = view.findViewById(R.id.id_view_line);
        bottomLineView = view.findViewById(R.id.id_bottom_line);
    }

    public TextView getName() {
        return nameText;
    }

    public TextView getNo() {
        return noText;
    }

    public TextView getNum() {
        return numText;
    }

    public TextView getReason() {
        return reasonText;
    }

    public TextView getQuestion() {
        return questionText;
    }

    public RecyclerView getImages() {
        return imagesRecycler;
    }

    public String getIndent() {
        return wideIndent;
    }

    public View getBottomLine() {
        return bottomLineView;
    }

    public RelativeLayout getUser() {
        return userLayout;
    }

    /**
     * Returns the view found by id_rl_line (lineLayout), not lineView from id_view_line.
     */
    public View getLine() {
        return lineLayout;
    }

    public View getLine1() {
        return lineView1;
    }

    public TextView getFillNum() {
        return fillNumText;
    }

    public TextView getOperator() {
        return operatorText;
    }

    public EditText getQuestionInput() {
        return questionInput;
    }

    public TextView getSave() {
        return saveText;
    }

}
