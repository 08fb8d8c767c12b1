/*
 * Holds one menu node, linked to its parent by pid and to its children by cid, so a list of roots
 * forms a tree. Display flags such as isJumpWeb and isOpenWeb are kept as strings, while isLeaf
 * and messageCount are ints. getItemType lets a multi-type list tell group headers from cells. The
 * class is Serializable, and its child list holds the same type.
 */
package com.renronix.whelper.entity;

import com.renronix.lib.helper.LMultiItem;

import java.io.Serializable;
import java.util.List;

public class MenuInfoBean implements LMultiItem, Serializable {
    private String id;
    private String pid;
    private String menuName;
    private String menuIcon;
    private String tlmenuIcon;
    private String menuUrl;
    private String cookieDomain;
    private String isAppTitle;
    private String isJumpWeb;
    private String isOpenWeb;
    private String isOa;
    private String isSiteUse;
    /**
     * An int, unlike the string flags above, so its default is 0 when it is never set.
     */
    private int isLeaf;
    private int messageCount;
    /**
     * Child menus of this node. The field starts as null, not as an empty list, until setCid is
     * called.
     */
    private List<MenuInfoBean> cid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuIcon() {
        return menuIcon;
    }

    public String getTlmenuIcon() {
        return tlmenuIcon;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getCookieDomain() {
        return cookieDomain;
    }

    public String getIsAppTitle() {
        return isAppTitle;
    }

    public String getIsJumpWeb() {
        return isJumpWeb;
    }

    public String getIsOpenWeb() {
        return isOpenWeb;
    }

    public String getIsOa() {
        return isOa;
    }

    public String getIsSiteUse() {
        return isSiteUse;
    }

    public int getIsLeaf() {
        return isLeaf;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public List<MenuInfoBean> getCid() {
        return cid;
    }

    public void setCid(List<MenuInfoBean> cid) {
        this.cid = cid;
    }

    /**
     * Groups (children of the root, pid "0") show as headers (1092); menus and blank fillers as cells (12).
     */
    @Override
    public int getItemType() {
        // "0".equals(pid) is safe when pid is null; such an item is treated as a cell (12).
        return "0".equals(pid) ? 1092 : 12;
    }
}
