/*
 * Holds one contact entry that stands for either an organization or a user, both tagged with
 * retailerNo and clientNo. The two full constructors fill separate field groups. The five-argument
 * form sets organization code, name and type, and the seven-argument form sets user number, name,
 * organization path, post name and head image URL. The fields of the other group stay null until
 * their setters run.
 */
package com.renronix.whelper.entity.contact;

/**
 * ContactInfoBean
 */
@SuppressWarnings("unused")
public class ContactInfoBean {
   private String retailerNo;
   private String clientNo;
   private String orgCode;
   private String orgName;
   private String orgType;

   private String userNo;
   private String userName;
   private String orgNamePath;
   private String postName;
   private String headImgUrl;

   /**
    * Leaves every field null, for filling through setters.
    */
   public ContactInfoBean() {
   }

   /**
    * Organization form: userNo, userName, orgNamePath, postName and headImgUrl stay null after
    * this constructor.
    */
   public ContactInfoBean(String retailerNo, String clientNo, String orgCode, String orgName, String orgType) {
      this.retailerNo = retailerNo;
      this.clientNo = clientNo;
      this.orgCode = orgCode;
      this.orgName = orgName;
      this.orgType = orgType;
   }

   /**
    * User form: orgCode, orgName and orgType stay null, so code that reads them from a user entry
    * must allow for null.
    */
   public ContactInfoBean(String retailerNo, String clientNo, String userNo, String userName, String orgNamePath,
           String postName, String headImgUrl) {
      this.retailerNo = retailerNo;
      this.clientNo = clientNo;
      this.userNo = userNo;
      this.userName = userName;
      this.orgNamePath = orgNamePath;
      this.postName = postName;
      this.headImgUrl = headImgUrl;
   }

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

   public String getOrgCode() {
      return orgCode;
   }

   public void setOrgCode(String orgCode) {
      this.orgCode = orgCode;
   }

   public String getOrgName() {
      return orgName;
   }

   public void setOrgName(String orgName) {
      this.orgName = orgName;
   }

   public String getOrgType() {
      return orgType;
   }

   public void setOrgType(String orgType) {
      this.orgType = orgType;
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
