/*
 * Builds a page that holds one MonthView inside a white LinearLayout. setData and bindExtraDatas
 * only store values; onCreateView reads them, so they must be called before the view is created.
 * Extras bound after creation are not passed to the existing MonthView.
 */
package com.renronix.widget.cale.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.renronix.widget.cale.views.MonthView;
import com.renronix.widget.cale.vo.CaleInfoExtra;

import java.util.List;

/**
 * 每月碎片
 *
 *
 */
public class MonthExpFrag extends Fragment {

    private int cellView ;

    private int pagePosition ;


    private List<CaleInfoExtra> caleInfoList;
    private MonthView monthView;

    public MonthExpFrag(){
        // -1 means no cell layout has been set; it is passed on unchanged to initMonthAdapter.
        cellView = -1 ;
    }


    public void setData(int pagePosition, int cellView ){
        this.pagePosition = pagePosition ;
        this.cellView = cellView ;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout( getContext() );
        linearLayout.setBackgroundColor(Color.WHITE);
        linearLayout.setLayoutParams( new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        monthView = new MonthView(getContext());
        monthView.initMonthAdapter( pagePosition, cellView );


        // Extras are bound only if they were stored before the view was created; otherwise the
        // MonthView starts without them.
        if (caleInfoList != null){
            monthView.bindExtraDatas(caleInfoList);
        }

        linearLayout.addView( monthView );


        return linearLayout;
    }

    //	放入日历扩展数据
    public void bindExtraDatas(List<CaleInfoExtra> caleInfoList){
        this.caleInfoList = caleInfoList;
    }

}
