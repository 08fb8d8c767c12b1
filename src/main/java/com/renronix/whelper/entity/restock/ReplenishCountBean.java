package com.renronix.whelper.entity.restock;

import java.io.Serializable;

/**
 * The same serialization rule applies here: with no serialVersionUID, any change to the field list
 * alters the derived id and breaks reading older serialized forms.
 */
public class ReplenishCountBean implements Serializable{

	/**
	 * Several field names match PresentationGoodBean, but this is a separate type with no common
	 * parent, so a change to one class is not reflected in the other.
	 */
	private String barCode;

	private String orgNo;

	private String orgName;

	private String sku;

	private String simpleName;

	private String stockQty;

	private String arrivedQty;

	/**
	 * boxUnitQty and replBoxQty are text. Any arithmetic on them needs both parsed first, and the
	 * caller must decide what null, empty or zero values mean.
	 */
	private String boxUnitQty;

	private String replBoxQty;

	private String submitterCode;

	private String submitterName;

	private String submitDate;

	/**
	 * @return the barCode
	 */
	public String getBarCode() {
		return barCode;
	}

	/**
	 * @param barCode
	 *            the barCode to set
	 */
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * @return the orgNo
	 */
	public String getOrgNo() {
		return orgNo;
	}

	/**
	 * @param orgNo
	 *            the orgNo to set
	 */
	public void setOrgNo(String orgNo) {
		this.orgNo = orgNo;
	}

	/**
	 * @return the orgName
	 */
	public String getOrgName() {
		return orgName;
	}

	/**
	 * @param orgName
	 *            the orgName to set
	 */
	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * @param sku
	 *            the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @return the simpleName
	 */
	public String getSimpleName() {
		return simpleName;
	}

	/**
	 * @param simpleName
	 *            the simpleName to set
	 */
	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}

	/**
	 * @return the stockQty
	 */
	public String getStockQty() {
		return stockQty;
	}

	/**
	 * @param stockQty
	 *            the stockQty to set
	 */
	public void setStockQty(String stockQty) {
		this.stockQty = stockQty;
	}

	/**
	 * @return the arrivedQty
	 */
	public String getArrivedQty() {
		return arrivedQty;
	}

	/**
	 * @param arrivedQty
	 *            the arrivedQty to set
	 */
	public void setArrivedQty(String arrivedQty) {
		this.arrivedQty = arrivedQty;
	}

	/**
	 * @return the boxUnitQty
	 */
	public String getBoxUnitQty() {
		return boxUnitQty;
	}

	/**
	 * @param boxUnitQty
	 *            the boxUnitQty to set
	 */
	public void setBoxUnitQty(String boxUnitQty) {
		this.boxUnitQty = boxUnitQty;
	}

	/**
	 * @return the replBoxQty
	 */
	public String getReplBoxQty() {
		return replBoxQty;
	}

	/**
	 * @param replBoxQty
	 *            the replBoxQty to set
	 */
	public void setReplBoxQty(String replBoxQty) {
		this.replBoxQty = replBoxQty;
	}

	/**
	 * @return the submitterCode
	 */
	public String getSubmitterCode() {
		return submitterCode;
	}

	/**
	 * @param submitterCode
	 *            the submitterCode to set
	 */
	public void setSubmitterCode(String submitterCode) {
		this.submitterCode = submitterCode;
	}

	/**
	 * @return the submitterName
	 */
	public String getSubmitterName() {
		return submitterName;
	}

	/**
	 * @param submitterName
	 *            the submitterName to set
	 */
	public void setSubmitterName(String submitterName) {
		this.submitterName = submitterName;
	}

	/**
	 * @return the submitDate
	 */
	public String getSubmitDate() {
		return submitDate;
	}

	/**
	 * @param submitDate
	 *            the submitDate to set
	 */
	public void setSubmitDate(String submitDate) {
		this.submitDate = submitDate;
	}
}
