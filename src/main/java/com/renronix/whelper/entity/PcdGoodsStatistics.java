/*
 * Carries a set of goods statistics, all kept as strings, and makes them Parcelable so Android can
 * flatten and rebuild them. Only the goods count has a numeric view, which scales it to units of
 * ten thousand. The Parcel constructor must read the seven fields in the same order that
 * writeToParcel writes them.
 */
package com.renronix.whelper.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.renronix.lib.util.StrUtil;

import java.math.BigDecimal;

public class PcdGoodsStatistics implements Parcelable {
	private String goodsCount;
	private String vendorCount;
	private String positionCount;
	private String twoMonthsMax;
	private String twoMonthsMin;
	private String twoMonthsAverage;
	private String averagePercent;

	public String getGoodsCount() {
		return goodsCount;
	}

	/**
	 * Divides the parsed count by 10000 and rounds half up to two decimals: "123456" gives
	 * 12.3456, which becomes 12.35. When StrUtil.isNotEmpty rejects the string, the result is 0.0.
	 * Text that is not a number makes Double.valueOf throw NumberFormatException.
	 */
	public double getGoodsCountdouble() {
		if (StrUtil.isNotEmpty(goodsCount)) {
			double count= Double.valueOf(goodsCount) / 10000;
			// The BigDecimal is built from the double quotient, so the rounding works on that
			// double's binary value rather than on the decimal text.
			BigDecimal bDecimal = new BigDecimal(count);
			return bDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
		} else
			return 0.0;
	}

	public void setGoodsCount(String goodsCount) {
		this.goodsCount = goodsCount;
	}

	public String getVendorCount() {
		return vendorCount;
	}

	public void setVendorCount(String vendorCount) {
		this.vendorCount = vendorCount;
	}

	public String getPositionCount() {
		return positionCount;
	}

	public void setPositionCount(String positionCount) {
		this.positionCount = positionCount;
	}

	public String getTwoMonthsMax() {
		return twoMonthsMax;
	}

	public void setTwoMonthsMax(String twoMonthsMax) {
		this.twoMonthsMax = twoMonthsMax;
	}

	public String getTwoMonthsMin() {
		return twoMonthsMin;
	}

	public void setTwoMonthsMin(String twoMonthsMin) {
		this.twoMonthsMin = twoMonthsMin;
	}

	public String getTwoMonthsAverage() {
		return twoMonthsAverage;
	}

	public void setTwoMonthsAverage(String twoMonthsAverage) {
		this.twoMonthsAverage = twoMonthsAverage;
	}

	public String getAveragePercent() {
		return averagePercent;
	}

	public void setAveragePercent(String averagePercent) {
		this.averagePercent = averagePercent;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the contract with the Parcel constructor below. Adding or moving a
		// field means changing both methods at the same position.
		dest.writeString(this.goodsCount);
		dest.writeString(this.vendorCount);
		dest.writeString(this.positionCount);
		dest.writeString(this.twoMonthsMax);
		dest.writeString(this.twoMonthsMin);
		dest.writeString(this.twoMonthsAverage);
		dest.writeString(this.averagePercent);
	}

	public PcdGoodsStatistics() {
	}

	protected PcdGoodsStatistics(Parcel in) {
		this.goodsCount = in.readString();
		this.vendorCount = in.readString();
		this.positionCount = in.readString();
		this.twoMonthsMax = in.readString();
		this.twoMonthsMin = in.readString();
		this.twoMonthsAverage = in.readString();
		this.averagePercent = in.readString();
	}

	/**
	 * Android uses this creator to rebuild instances, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<PcdGoodsStatistics> CREATOR = new Parcelable.Creator<PcdGoodsStatistics>() {
		@Override
		public PcdGoodsStatistics createFromParcel(Parcel source) {
			return new PcdGoodsStatistics(source);
		}

		@Override
		public PcdGoodsStatistics[] newArray(int size) {
			return new PcdGoodsStatistics[size];
		}
	};
}
