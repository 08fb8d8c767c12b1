/*
 * Holds one summary entry's raw counts as text and turns them into a "done/total" message. The
 * index set by bindData picks the fields by parity: an odd index uses the pick fields, and an even
 * index uses the first non-null receiving or plate fields. getMessage joins getRate and getTotal,
 * and it returns an empty message when both sides are missing.
 */
package com.renronix.whelper.entity.warehouse;

public class WarePandectBean {
    private String receiveBoard;
    private String assemblePlate;
    private String packageBoard;
    private String title;
    private int index;
    private String itemTotal;
    private String pickItem;
    private String percent = "0";
    private String planTotal;
    private String receiveCount;

    public String getReceiveBoard() {
        return receiveBoard;
    }

    public void setReceiveBoard(String receiveBoard) {
        this.receiveBoard = receiveBoard;
    }

    public String getAssemblePlate() {
        return assemblePlate;
    }

    public void setAssemblePlate(String assemblePlate) {
        this.assemblePlate = assemblePlate;
    }

    public String getPackageBoard() {
        return packageBoard;
    }

    public void setPackageBoard(String packageBoard) {
        this.packageBoard = packageBoard;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getItemTotal() {
        return itemTotal;
    }

    public void setItemTotal(String itemTotal) {
        this.itemTotal = itemTotal;
    }

    public String getPickItem() {
        return pickItem;
    }

    public void setPickItem(String pickItem) {
        this.pickItem = pickItem;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPlanTotal() {
        return planTotal;
    }

    public void setPlanTotal(String planTotal) {
        this.planTotal = planTotal;
    }

    public String getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(String receiveCount) {
        this.receiveCount = receiveCount;
    }

    /**
     * Sets the title and index together and returns this for chaining. Call it before getMessage,
     * because the index decides which fields are read.
     */
    public WarePandectBean bindData(String title, int index) {
        this.title = title;
        this.index = index;
        return this;
    }

    private String getTotal() {
        // With an odd index this returns itemTotal as is, which may be null. With an even index it
        // returns the first non-null of planTotal and receiveBoard, or "" if both are null.
        return isPicker() ? itemTotal : total(planTotal, receiveBoard, receiveBoard);
    }

    private boolean isPicker() {
        // Because -1 % 2 is -1 in Java, negative odd indexes also count as odd here.
        return index % 2 != 0;
    }

    private String total(String... total) {
        // Returns the first non-null argument in order, so (null, "5", "8") gives "5". An empty
        // string counts as present.
        for (String s : total) {
            if (s != null) {
                return s;
            }
        }
        return "";
    }

    public String getMessage() {
        // Concatenation writes a null side as "null", which replaceAll then strips. For example,
        // an odd index with pickItem "30" and itemTotal null gives "30/". Any "null" text inside a
        // value is stripped too.
        String message = (getRate() + "/" + getTotal()).replaceAll("null", "");
        // A length of 1 means only "/" is left, so neither side had a value and the message is "".
        return message.length() == 1 ? "" : message;
    }

    private String getRate() {
        // Returns pickItem for an odd index. For an even index it returns the first non-null of
        // receiveCount, assemblePlate and packageBoard, or "" when all three are null.
        return isPicker() ? pickItem : total(receiveCount, assemblePlate, packageBoard);
    }
}
