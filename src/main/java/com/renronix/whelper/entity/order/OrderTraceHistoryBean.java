/*
 * Groups an order's type and number with its list of trace steps, each an OrderTraceHisBean. The
 * data list is null until setData runs, and getData returns that same list instance, so changes
 * made through it change this object.
 */
package com.renronix.whelper.entity.order;

import java.util.ArrayList;

/**
 * 订单追踪历史JSON实体类
 * 
 */

public class OrderTraceHistoryBean {
	private String orderType;
	private String orderNo;
	private ArrayList<OrderTraceHisBean> data;

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderType() {
		return orderType;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public ArrayList<OrderTraceHisBean> getData() {
		return data;
	}

	public void setData(ArrayList<OrderTraceHisBean> data) {
		this.data = data;
	}
}
