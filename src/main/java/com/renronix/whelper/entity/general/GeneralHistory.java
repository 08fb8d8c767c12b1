/*
 * Maps one scan-history record to the xUtils table GeneralHistory with a week number, the message
 * text and a numeric message type; the database generates the ID column. getMessageTypeStr turns
 * the numeric type into its display label.
 */
package com.renronix.whelper.entity.general;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "GeneralHistory")
public class GeneralHistory {

    @Column(isId = true, autoGen = true, name = "ID")
    private int id;
    //周
    @Column(name = "WEEK")
    private int week;
    //信息
    @Column(name = "MESSAGE")
    private String message;
    //1 商品，2 托盘，3 仓位，4 站台
    @Column(name = "MESSAGETYPE")
    private int messageType;

    /**
     * No-argument constructor for reflection-based mappers such as the xUtils database layer,
     * which build objects before filling fields.
     */
    public GeneralHistory() {

    }

    public GeneralHistory(int week, String message, int messageType) {
        this.week = week;
        this.message = message;
        this.messageType = messageType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getMessageTypeStr(){
        // Types 1 to 4 return the goods, pallet, position and station labels; 0, negatives and 5
        // or more fall through to an empty string, e.g. type 3 gives 仓位.
        switch (messageType){
            case 1:{
                return "商品";
            }
            case 2:{
                return "托盘";
            }
            case 3:{
                return "仓位";
            }
            case 4:{
                return "站台";
            }
        }
        return "";
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}
