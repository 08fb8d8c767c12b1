/*
 * Holds one dated entry of sales history: a date, a margin, a sales amount and a quantity, each
 * kept as an unparsed String. The date and margin setters take lowercase parameter names, but all
 * four setters store straight into the matching field without conversion.
 */
package com.renronix.whelper.entity.goods;

import java.io.Serializable;

public class HistorySalesDetailBean implements Serializable{

    private String HistoryDate;
    private String Margin;
    private String SaleAmt;
    private String SaleQuantity;

    public String getHistoryDate() {
        return HistoryDate;
    }
   public String getMargin(){
        return Margin;
    }
    public String getSaleAmt(){
        return SaleAmt;
    }
    public String  getSaleQuantity(){
        return SaleQuantity;
    }
    public void setHistoryDate(String date){
        this.HistoryDate=date;
    }
    public void setMargin(String margin){
        this.Margin=margin;
    }
    public void setSaleAmt(String SaleAmt){
        this.SaleAmt=SaleAmt;
    }
    public void setSaleQuantity(String  SaleQuantity){
        this.SaleQuantity=SaleQuantity;
    }

}
