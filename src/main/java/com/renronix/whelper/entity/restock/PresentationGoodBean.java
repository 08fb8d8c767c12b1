package com.renronix.whelper.entity.restock;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding, removing or
 * retyping a field changes that id, and forms serialized before the change will fail to
 * deserialize.
 */
public class PresentationGoodBean implements Serializable {

	private String barCode;

	private String orgNo;

	private String orgName;

	private String sku;

	private String simpleName;

	private String storageCode;

	private String dms;

	/**
	 * Every quantity and point field here is a String that is stored and returned unchanged.
	 * Nothing checks that it is numeric, so callers must parse it and handle null, empty or
	 * malformed text themselves.
	 */
	private String fullDisplayQty;

	private String needDisplayQty;

	/**
	 * sellOutDt and submitDate are also plain text, so sorting or comparing them depends on
	 * whatever string format was set; this class fixes no format.
	 */
	private String sellOutDt;

	private String reOrderPoint;

	private String stockQty;

	private String arrivedQty;

	private String suggestArrivedQty;

	private String suggestOrderPoint;

	/**
	 * Fields never set stay null. No setter rejects null, trims its argument or validates it.
	 */
	private String submitType;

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
	 * @return the storageCode
	 */
	public String getStorageCode() {
		return storageCode;
	}

	/**
	 * @param storageCode
	 *            the storageCode to set
	 */
	public void setStorageCode(String storageCode) {
		this.storageCode = storageCode;
	}

	/**
	 * @return the dms
	 */
	public String getDms() {
		return dms;
	}

	/**
	 * @param dms
	 *            the dms to set
	 */
	public void setDms(String dms) {
		this.dms = dms;
	}

	/**
	 * @return the fullDisplayQty
	 */
	public String getFullDisplayQty() {
		return fullDisplayQty;
	}

	/**
	 * @param fullDisplayQty
	 *            the fullDisplayQty to set
	 */
	public void setFullDisplayQty(String fullDisplayQty) {
		this.fullDisplayQty = fullDisplayQty;
	}

	/**
	 * @return the needDisplayQty
	 */
	public String getNeedDisplayQty() {
		return needDisplayQty;
	}

	/**
	 * @param needDisplayQty
	 *            the needDisplayQty to set
	 */
	public void setNeedDisplayQty(String needDisplayQty) {
		this.needDisplayQty = needDisplayQty;
	}

	/**
	 * @return the sellOutDt
	 */
	public String getSellOutDt() {
		return sellOutDt;
	}

	/**
	 * @param sellOutDt
	 *            the sellOutDt to set
	 */
	public void setSellOutDt(String sellOutDt) {
		this.sellOutDt = sellOutDt;
	}

	/**
	 * @return the reOrderPoint
	 */
	public String getReOrderPoint() {
		return reOrderPoint;
	}

	/**
	 * @param reOrderPoint
	 *            the reOrderPoint to set
	 */
	public void setReOrderPoint(String reOrderPoint) {
		this.reOrderPoint = reOrderPoint;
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
	 * @return the suggestArrivedQty
	 */
	public String getSuggestArrivedQty() {
		return suggestArrivedQty;
	}

	/**
	 * @param suggestArrivedQty
	 *            the suggestArrivedQty to set
	 */
	public void setSuggestArrivedQty(String suggestArrivedQty) {
		this.suggestArrivedQty = suggestArrivedQty;
	}

	/**
	 * @return the suggestOrderPoint
	 */
	public String getSuggestOrderPoint() {
		return suggestOrderPoint;
	}

	/**
	 * @param suggestOrderPoint
	 *            the suggestOrderPoint to set
	 */
	public void setSuggestOrderPoint(String suggestOrderPoint) {
		this.suggestOrderPoint = suggestOrderPoint;
	}

	/**
	 * @return the submitType
	 */
	public String getSubmitType() {
		return submitType;
	}

	/**
	 * @param submitType
	 *            the submitType to set
	 */
	public void setSubmitType(String submitType) {
		this.submitType = submitType;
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
