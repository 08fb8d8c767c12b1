/*
 * Groups one account's data into a single mutable holder: a MenuInfoBean, a UserInfoBean, an
 * AuthInfoBean, a list of CookieInfo entries and six plain string values. Every field starts null,
 * and each pair of accessors reads or replaces one field with no checks or conversion.
 */
package com.renronix.whelper.entity.user;

import com.wm.wmcommon.entity.common.CookieInfo;
import com.renronix.whelper.entity.MenuInfoBean;

import java.util.List;

public class UserAccount {

    private MenuInfoBean menuInfo;
    private UserInfoBean userInfo;
    private AuthInfoBean authInfo;
    /**
     * The list reference is stored and returned as given, so changes a caller makes through it are
     * seen by every other holder of this object.
     */
    private List<CookieInfo> cookieInfo;
	/**
	 * The show flags are kept as raw text, and no method here interprets them, so callers decide
	 * which values count as on.
	 */
	private String isShowReports;
	private String myReportsUrl;
	private String isShowFace;
	private String faceUrl;
	private String faceDomain;
	private String weatherInfo;

	public MenuInfoBean getMenuInfo() {
		return menuInfo;
	}

	public void setMenuInfo(MenuInfoBean menuInfo) {
		this.menuInfo = menuInfo;
	}

	public UserInfoBean getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoBean userInfo) {
		this.userInfo = userInfo;
	}

	public AuthInfoBean getAuthInfo() {
		return authInfo;
	}

	public void setAuthInfo(AuthInfoBean authInfo) {
		this.authInfo = authInfo;
	}

	public List<CookieInfo> getCookieInfo() {
		return cookieInfo;
	}

	public void setCookieInfo(List<CookieInfo> cookieInfo) {
		this.cookieInfo = cookieInfo;
	}

	public String getIsShowReports() {
		return isShowReports;
	}

	public void setIsShowReports(String isShowReports) {
		this.isShowReports = isShowReports;
	}

	public String getMyReportsUrl() {
		return myReportsUrl;
	}

	public void setMyReportsUrl(String myReportsUrl) {
		this.myReportsUrl = myReportsUrl;
	}

	public String getIsShowFace() {
		return isShowFace;
	}

	public void setIsShowFace(String isShowFace) {
		this.isShowFace = isShowFace;
	}

	public String getFaceUrl() {
		return faceUrl;
	}

	public void setFaceUrl(String faceUrl) {
		this.faceUrl = faceUrl;
	}

	public String getFaceDomain() {
		return faceDomain;
	}

	public void setFaceDomain(String faceDomain) {
		this.faceDomain = faceDomain;
	}

	public String getWeatherInfo() {
		return weatherInfo;
	}

	public void setWeatherInfo(String weatherInfo) {
		this.weatherInfo = weatherInfo;
	}
}
