package com.renronix.whelper.entity.spare;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the fields. Changing them breaks
 * reading forms serialized earlier.
 */
public class SpareGoodsInfoBean implements Serializable {

	private String sku;
	private String barCode;
	private String skuName;
	private String stockUnit;
	private String switchTitle;
	private double applyStockQty;
	private double applyMap;
	/**
	 * taxRate is text and is not linked to applyMap or applyMapWithTax. Setting one field never
	 * recomputes another.
	 */
	private String taxRate;
	private double applyMapWithTax;
	/**
	 * applyQty and applyCost are Strings, while applyStockQty, applyMap and applyMapWithTax are
	 * doubles. When unset, the doubles read 0 and the Strings read null, so a missing value looks
	 * different depending on the field.
	 */
	private String applyQty;
	private String applyCost;

	/**
	 * @return the sku
	 */
	public String getSku() {
		return sku;
	}

	/**
	 * @param sku the sku to set
	 */
	public void setSku(String sku) {
		this.sku = sku;
	}

	/**
	 * @return the barCode
	 */
	public String getBarCode() {
		return barCode;
	}

	/**
	 * @param barCode the barCode to set
	 */
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}

	/**
	 * @return the skuName
	 */
	public String getSkuName() {
		return skuName;
	}

	/**
	 * @param skuName the skuName to set
	 */
	public void setSkuName(String skuName) {
		this.skuName = skuName;
	}

	/**
	 * @return the stockUnit
	 */
	public String getStockUnit() {
		return stockUnit;
	}

	/**
	 * @param stockUnit the stockUnit to set
	 */
	public void setStockUnit(String stockUnit) {
		this.stockUnit = stockUnit;
	}

	/**
	 * @return the switchTitle
	 */
	public String getSwitchTitle() {
		return switchTitle;
	}

	/**
	 * @param switchTitle the switchTitle to set
	 */
	public void setSwitchTitle(String switchTitle) {
		this.switchTitle = switchTitle;
	}

	/**
	 * @return the applyStockQty
	 */
	public double getApplyStockQty() {
		return applyStockQty;
	}

	/**
	 * @param applyStockQty the applyStockQty to set
	 */
	public void setApplyStockQty(double applyStockQty) {
		this.applyStockQty = applyStockQty;
	}

	/**
	 * @return the applyMap
	 */
	public double getApplyMap() {
		return applyMap;
	}

	/**
	 * @param applyMap the applyMap to set
	 */
	public void setApplyMap(double applyMap) {
		this.applyMap = applyMap;
	}

	/**
	 * @return the taxRate
	 */
	public String getTaxRate() {
		return taxRate;
	}

	/**
	 * @param taxRate the taxRate to set
	 */
	public void setTaxRate(String taxRate) {
		this.taxRate = taxRate;
	}

	/**
	 * @return the applyMapWithTax
	 */
	public double getApplyMapWithTax() {
		return applyMapWithTax;
	}

	/**
	 * @param applyMapWithTax the applyMapWithTax to set
	 */
	public void setApplyMapWithTax(double applyMapWithTax) {
		this.applyMapWithTax = applyMapWithTax;
	}

	/**
	 * @return the applyQty
	 */
	public String getApplyQty() {
		return applyQty;
	}

	/**
	 * @param applyQty the applyQty to set
	 */
	public void setApplyQty(String applyQty) {
		this.applyQty = applyQty;
	}

	/**
	 * @return the applyCost
	 */
	public String getApplyCost() {
		return applyCost;
	}

	/**
	 * @param applyCost the applyCost to set
	 */
	public void setApplyCost(String applyCost) {
		this.applyCost = applyCost;
	}
}
