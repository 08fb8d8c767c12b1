/*
 * Static date helpers for the calendar. They convert between Calendar, Date, DateData and date
 * strings, and compute day offsets and week rows relative to the shared range in CellConfig
 * (startCale, endCale, preEmptyCount, rangeLines). Several helpers read that shared range, so
 * CellConfig must be filled in before they run.
 */
package com.renronix.widget.cale.utils;

import com.renronix.widget.cale.vo.DateData;
import com.renronix.widget.cale.vo.DayData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 此类提供日历创建所必须的数据，工具类
 *
 *
 */
public class CalendarUtil {

    public static DateData getCurrentDateData(){
        Calendar calendar = Calendar.getInstance() ;
        // Calendar months are zero-based, so 1 is added to give a month from 1 to 12.
        return new DateData( calendar.get( Calendar.YEAR ),
                    (calendar.get( Calendar.MONTH ) + 1),
                            calendar.get( Calendar.DAY_OF_MONTH ) );
    }


//    判断字符串日期是否早于当前时间，解析失败时视为早于
    public static boolean isBeforeToday( String dateStr ){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d", Locale.CHINA ) ;
        Date date = null ;
        try {
            // With pattern "yyyy-M-d", the default lenient parse accepts both one-digit and
            // two-digit month and day fields.
            date = dateFormat.parse( dateStr );
        } catch (ParseException e) {
            e.printStackTrace();
            return true ;
        }

        if( date.before( new Date() ) )
            return true ;

        return false ;
    }


    public static int daysBetween( Calendar startCale, Calendar endCale ){
        long startTime = startCale.getTimeInMillis() ;
        long endTime = endCale.getTimeInMillis();

        // Whole days are found by integer division of the millisecond gap, so any partial day is
        // dropped; parseInt of the string only narrows the long to an int.
        return Integer.parseInt( String.valueOf( (endTime - startTime) / (1000 * 60 * 60 * 24) ) ) ;
    }



    //在范围内，第几行
    public static int inRangeLine( Calendar cale ){
//        除7 向上取整
        int days = daysBetween( CellConfig.startCale, cale );
        int line = ( days +1 + CellConfig.preEmptyCount ) % 7 == 0 ?
                (days + 1 + CellConfig.preEmptyCount) / 7 : (days + 1 + CellConfig.preEmptyCount) / 7 + 1 ;
        return line ;
    }


//    日历相等的日期
    public static boolean caleEqules( Calendar cale1, Calendar cale2 ){
        return cale1.get(Calendar.YEAR) == cale2.get(Calendar.YEAR)
                && cale1.get(Calendar.MONTH) == cale2.get(Calendar.MONTH)
                && cale1.get(Calendar.DAY_OF_MONTH) == cale2.get(Calendar.DAY_OF_MONTH);
    }




    public static ArrayList<DayData> getWeekDatedata( int week, ArrayList<DayData> listDays ){
        // The start is cloned so that moving through the week does not change the shared
        // CellConfig.startCale.
        Calendar calendar = (Calendar) CellConfig.startCale.clone() ;

        // Moves back by the blank count so that day 0 of each week lines up with a grid column.
        // For week 0 with preEmptyCount 2, the loop skips the first two days, which fall before
        // the start, and adds five days.
        calendar.add( Calendar.DAY_OF_MONTH, week * 7 - CellConfig.preEmptyCount );

        for( int i = 0 ; i < 7 ; i++ ){
            if( week == 0 ){
                if( i >= CellConfig.preEmptyCount )
                    listDays.add( new DayData( new DateData( calendar.get( Calendar.YEAR ),
                            (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH) ) ) );
            } else {
                listDays.add( new DayData( new DateData( calendar.get( Calendar.YEAR ),
                        (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DAY_OF_MONTH) ) ) );

                // On the last line the loop stops after adding endCale, so the final week may hold
                // fewer than seven days.
                if( week == CellConfig.rangeLines - 1 && caleEqules( calendar, CellConfig.endCale ) )
                    break;
            }

            calendar.add( Calendar.DAY_OF_MONTH, 1 );
        }

        // The days are appended to the list the caller passed in, and that same list is returned.
        return listDays ;
    }


    public static boolean isInCaleRange( Calendar cale ){
        return cale.getTimeInMillis() >= CellConfig.startCale.getTimeInMillis() &&
                cale.getTimeInMillis() <= CellConfig.endCale.getTimeInMillis() ;
    }

    public static Calendar dateToCale( Date date ){
        Calendar cale = Calendar.getInstance();
        cale.setTime( date );
        return cale ;
    }


    public static Calendar dateDataToCale( DateData dateData ){
        Calendar calendar = Calendar.getInstance();
        // The month is changed back to zero-based; the time of day stays at the moment of the
        // call.
        calendar.set( dateData.getYear(), dateData.getMonth() -1 , dateData.getDay() );
        return calendar ;
    }


    public static int getPosInRangeStart( Calendar day, Calendar startRange ){
        // Gives the day offset from the range start, dropping any partial day.
        return (int) ( (day.getTimeInMillis() - startRange.getTimeInMillis()) / (1000 * 60 * 60 * 24) );
    }

    public static boolean isMonthEnd( Calendar cale )
    {
        return cale.getActualMaximum(Calendar.DAY_OF_MONTH)==cale.get(Calendar.DAY_OF_MONTH);
    }

//    字符串的日期转成 Calendar
    public static Calendar strToCale(String data){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(data);
            if(date != null){
                // On a parse failure the calendar keeps the current date and time, and the finally
                // block returns it without raising an error.
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }finally {
            return calendar;
        }

    }



}
