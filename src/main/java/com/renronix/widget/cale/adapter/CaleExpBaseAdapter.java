/*
 * Supplies a calendar grid with one DefCellView per position, turning each grid position into an
 * index into a DayData list after removing the leading blank cells counted in
 * CellConfig.preEmptyCount. Month mode always applies that offset, while week mode applies it only
 * on the first page. getView resets each reused cell and then styles it as past, today, chosen or
 * normal. It then draws promotion and order marks from a CaleInfoExtra list that setExtraDate
 * builds and that getView reads by the same shifted index.
 */
package com.renronix.widget.cale.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renronix.widget.cale.R;
import com.renronix.widget.cale.listeners.OnDateClickListener;
import com.renronix.widget.cale.utils.CalendarUtil;
import com.renronix.widget.cale.utils.CellConfig;
import com.renronix.widget.cale.views.DefCellView;
import com.renronix.widget.cale.vo.CaleInfoExtra;
import com.renronix.widget.cale.vo.DayData;

import java.util.ArrayList;
import java.util.List;

public class CaleExpBaseAdapter extends BaseAdapter {



    private Context context ;

    /**
     * Backing list of days; getCount and getView treat null as an empty grid.
     */
    private ArrayList<DayData> datas ;

    private int cellViewResID ;
    /**
     * Stays -1 until setRelPos is called; the value 0 marks the first page, whose leading blank
     * cells are offset in getView even in week mode.
     */
    private int pagePosition ;

    private List<CaleInfoExtra> caleInfoExtras;


    public CaleExpBaseAdapter(Context context, ArrayList datas){
        this.cellViewResID = -1 ;
        this.pagePosition = -1 ;
        this.context = context ;
        this.datas = datas ;
    }


    public CaleExpBaseAdapter setCellView( int cellViewResID ){
        this.cellViewResID = cellViewResID ;
        return this ;
    }

    public CaleExpBaseAdapter setRelPos( int pagePosition ){
        this.pagePosition = pagePosition ;
        return this ;
    }

    @Override
    public int getCount() {
        if( datas == null )
            return 0;
        // In week mode a full week already fills the row, so no blanks are added; only a shorter
        // first week is padded. For example, with preEmptyCount 3 and a four-day first week, this
        // returns 4 + 3 = 7.
        if( !CellConfig.ifMonth && datas.size() >= 7 )
            return datas.size() ;
        return datas.size() + CellConfig.preEmptyCount;
    }

    @Override
    public Object getItem(int i) {
        return datas==null?null:datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        CaleHolder caleHolder ;
        if( view == null ){

            view = new DefCellView(context);

            caleHolder = new CaleHolder();

            caleHolder.defCellView = (DefCellView) view;

            view.setTag( caleHolder );
        }else{
            caleHolder = (CaleHolder) view.getTag() ;
        }

        // Cells are reused by the grid, so the previous style and day text are cleared before this
        // position is drawn.
        caleHolder.defCellView.cleanStyle();
        caleHolder.defCellView.setDayStr("");


        //需要进行空位计算的情况
        // 1.月视图 2.周视图+是头部视图
        if( CellConfig.ifMonth || pagePosition == 0)
            position -= CellConfig.preEmptyCount ;

        // Positions that fall in the leading blanks go negative after the shift, and positions
        // past the list reach datas.size(); both cases end in the INVISIBLE branch, so the cell
        // keeps its grid slot.
        if( position >= 0 && position < datas.size() ){
            caleHolder.defCellView.setVisibility( View.VISIBLE );

            DayData dayData = datas.get( position );

            if( dayData.getDate() != null ){ //非空白占格内数据
                caleHolder.defCellView.changTopAreaVisible(true);
                caleHolder.defCellView.setDayStr( dayData.getDay() );
                //判断计算年月日
                if( !CellConfig.ifMonth && CellConfig.currentLine == 1  )
                    caleHolder.defCellView.setDate( dayData.getDate(), position + CellConfig.preEmptyCount );
                else
                    caleHolder.defCellView.setDate( dayData.getDate(), position );

                DefCellView cellView = caleHolder.defCellView;

                // The click listener is a single shared static instance, so every cell reports to
                // the same handler.
                if( OnDateClickListener.instance != null ){ //设置日期点击事件
                    cellView.setOnDateClickListener(OnDateClickListener.instance);
                }

                //判断日期样式
                if( CalendarUtil.isBeforeToday( dayData.getDate().getDateStr() ) )
                    cellView.setPreDayStyle();
                else
                    cellView.setDateNormalStyle();

                if( dayData.getDate().equals( CalendarUtil.getCurrentDateData() ) ){
                    if(cellView instanceof DefCellView)
                        cellView.setDateTodayStyle();
                }
                // CellConfig.checkedDate must be set before any cell with a date is drawn, because
                // it is read without a null check.
                if( CellConfig.checkedDate.getDateStr().equals( dayData.getDate().getDateStr() ) )
                    cellView.setDateChooseStyle();
                else{
                    if( CellConfig.checkPostion == position && !CellConfig.ifMonth ){ //判断选中项
                        if( CellConfig.currentLine != 1  )
                            cellView.setDateChooseStyle();
                        else {
                            int checkPostion = CellConfig.checkPostion;
                            int preEmptyCount = CellConfig.preEmptyCount;
                        }
                    }
                }

                //-------添加推广标记--------开始
                if(caleInfoExtras != null && caleInfoExtras.size() > 0){
                    // Day text is cleared for every reused cell and set only for real dates, so
                    // this test keeps promotion text off blank cells.
                    if(cellView.getDayStr() != null && !TextUtils.equals("",cellView.getDayStr())){//有日期文字时显示推广标记
                        cellView.setPromotionStr(caleInfoExtras.get(position).getKeyDate());
                    }
                    if (caleInfoExtras.get(position).getTreatedOrderCount() <= 0){
                        //没有订单
                        cellView.orderGoodsVisible(View.INVISIBLE);
                    }else {
                        cellView.orderGoodsVisible(View.VISIBLE);
                        // The badge is green only when no untreated orders remain; otherwise it
                        // uses the grey background.
                        cellView.setOrderCountBackgroundResource(caleInfoExtras.get(position).getUntreatedOrderCount()==0 ? R.drawable.bg_circle_green : R.drawable.bg_circle_order_gary);
                    }

                }else{
                    // With no extras, the marks are hidden so a reused cell does not keep marks
                    // from an earlier date.
                    cellView.setExtraMarkInvisible(View.INVISIBLE);
                }

            }else {
                caleHolder.defCellView.changTopAreaVisible(false);
            }

            //是否补齐日期
            if(dayData.getCaleInfoExtra() != null){
                // A fill flag of 1 shows the next-month label, 2 shows the bottom line, and any
                // other value hides both.
                if(dayData.getCaleInfoExtra().getFlag_fill() == 1){
                    caleHolder.defCellView.tvBottomLineVisible(View.GONE);
                    caleHolder.defCellView.tvCurMonth.setVisibility(View.VISIBLE);
                    caleHolder.defCellView.setCurMonthTxt(dayData.getDate().getYearNextMonthStr());
                }else  if(dayData.getCaleInfoExtra().getFlag_fill() == 2){
                    caleHolder.defCellView.tvCurMonth.setVisibility(View.GONE);
                    caleHolder.defCellView.tvBottomLineVisible(View.VISIBLE);
                }else{
                    caleHolder.defCellView.tvBottomLineVisible(View.GONE);
                    caleHolder.defCellView.tvCurMonth.setVisibility(View.GONE);
                }
            }else{
                caleHolder.defCellView.tvBottomLineVisible(View.GONE);
                caleHolder.defCellView.tvCurMonth.setVisibility(View.GONE);
            }
        }else{
            caleHolder.defCellView.setVisibility( View.INVISIBLE );
        }

        return view;
    }


    /**
     * In month mode the incoming list is copied into a list owned by this adapter. After each
     * month-end date that has more entries following it, seven empty placeholders are added. For
     * example, 31 January entries followed by 28 February entries give 31 + 7 + 28 = 66 items. No
     * padding follows the final February date because nothing comes after it. In week mode the
     * caller's list is used as given.
     */
    public void setExtraDate(List<CaleInfoExtra> caleInfoExtraList){
        if (CellConfig.ifMonth){//如果是月,就要补齐月视图内的数据
            if (caleInfoExtras == null){
                caleInfoExtras = new ArrayList<CaleInfoExtra>();
            }else {
                caleInfoExtras.clear();
            }
            for (int i = 0; i < caleInfoExtraList.size(); i++) {
                caleInfoExtras.add(caleInfoExtraList.get(i));

                if (CalendarUtil.isMonthEnd( CalendarUtil.strToCale(caleInfoExtraList.get(i).getDate()) ) ){ //月底最后一天之后补格子
                    if(i + 1 < caleInfoExtraList.size() ){ //后面还有数据时才补格子
                        for (int il = 0; il < 7 ; il++) {
                            caleInfoExtras.add(new CaleInfoExtra());
                        }
                    }
                }

            }
        }else {
            caleInfoExtras = caleInfoExtraList;
        }
    }


    class CaleHolder {
        DefCellView defCellView ;
    }


}
