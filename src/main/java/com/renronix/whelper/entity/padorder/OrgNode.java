/*
 * Node of an organisation tree shown in an expandable list. Each node has a code, a name, a parent
 * code and its child nodes, plus expanded and check flags for the view. childNodes backs both
 * getChildNodes and the LExpandable sub-item accessors, so setting sub-items changes what
 * getChildNodes returns. getItemType uses root and parentCode to decide whether a node is shown as
 * a parent or a child.
 */
package com.renronix.whelper.entity.padorder;

import com.renronix.lib.helper.LExpandable;

import java.util.List;

public class OrgNode implements LExpandable<OrgNode> {
    private String code;
    private String name;
    private String parentCode;
    private boolean root;
    private boolean expanded;
    private boolean check;
    private List<OrgNode> childNodes;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<OrgNode> getChildNodes() {
        return childNodes;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public List<OrgNode> getSubItems() {
        return childNodes;
    }

    @Override
    public void setSubItems(List<OrgNode> subItems) {
        this.childNodes = subItems;
    }

    /**
     * Top-level nodes (the "all" root and nodes without a parent) are the expandable parents (5188), the rest
     * their children (0).
     */
    @Override
    public int getItemType() {
        // Example: a non-root node with parentCode "" returns 5188, and so does one with a null
        // parentCode; only a non-root node with a non-empty parentCode returns 0.
        return root || parentCode == null || parentCode.isEmpty() ? 5188 : 0;
    }
}
