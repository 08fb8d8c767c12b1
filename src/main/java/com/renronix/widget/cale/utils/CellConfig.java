/*
 * Process-wide static settings that the adapter, listener and utilities all read and write for the
 * calendar currently shown.
 */
package com.renronix.widget.cale.utils;

import com.renronix.widget.cale.vo.DateData;

import java.util.Calendar;

/**
 * 此类保存了日历参数等信息
 *
 *
 */
public class CellConfig {

//    对View进行参数
    public static float cellWidth ;

    public static float cellHeight ;

    public static boolean ifMonth ;

    public static int currentLine ;

    /**
     * Number of blank cells placed before the first date in the grid.
     */
    public static int preEmptyCount ;

    public static Calendar startCale ;

    public static Calendar endCale ;

    public static int rangeDays ;

    public static int rangeLines ;

//    保存选中的日期
    public static int checkPostion = -1 ;
    public static DateData checkedDate ;

}
