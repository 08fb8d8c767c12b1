/*
 * Holds one user contact as seven String fields with plain getters and setters and only the
 * default constructor. Its fields match the user group of ContactInfoBean, but nothing here
 * converts between the two, so any mapping must copy each field by hand.
 */
package com.renronix.whelper.entity.contact;

/**
 * ContactUserBean
 */
@SuppressWarnings("unused")
public class ContactUserBean {
   /**
    * Values are kept exactly as given; no setter checks format, emptiness or null.
    */
   private String retailerNo;
   private String clientNo;
   private String userNo;
   private String userName;
   private String orgNamePath;
   private String postName;
   private String headImgUrl;

   public String getRetailerNo() {
      return retailerNo;
   }

   public void setRetailerNo(String retailerNo) {
      this.retailerNo = retailerNo;
   }

   public String getClientNo() {
      return clientNo;
   }

   public void setClientNo(String clientNo) {
      this.clientNo = clientNo;
   }

   public String getUserNo() {
      return userNo;
   }

   public void setUserNo(String userNo) {
      this.userNo = userNo;
   }

   public String getUserName() {
      return userName;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }

   public String getOrgNamePath() {
      return orgNamePath;
   }

   public void setOrgNamePath(String orgNamePath) {
      this.orgNamePath = orgNamePath;
   }

   public String getPostName() {
      return postName;
   }

   public void setPostName(String postName) {
      this.postName = postName;
   }

   public String getHeadImgUrl() {
      return headImgUrl;
   }

   public void setHeadImgUrl(String headImgUrl) {
      this.headImgUrl = headImgUrl;
   }
}
