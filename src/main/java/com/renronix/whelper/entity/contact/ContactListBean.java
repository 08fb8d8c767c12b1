/*
 * Pairs a list of ContactUserBean with a list of ContactOrgBean as two independent ArrayList
 * fields; both start null until their setters run, and the getters return the stored lists
 * themselves.
 */
package com.renronix.whelper.entity.contact;

import java.util.ArrayList;

/**
 * ContactListBean
 */
@SuppressWarnings("unused")
public class ContactListBean {
   private ArrayList<ContactUserBean> userList;
   private ArrayList<ContactOrgBean> orgList;

   public ArrayList<ContactUserBean> getUserList() {
      return userList;
   }

   public void setUserList(ArrayList<ContactUserBean> userList) {
      this.userList = userList;
   }

   public ArrayList<ContactOrgBean> getOrgList() {
      return orgList;
   }

   public void setOrgList(ArrayList<ContactOrgBean> orgList) {
      this.orgList = orgList;
   }

}
