/*
 * Models a node in a template tree, linked up through parent and down through the son list, with
 * an expand state and an icon id. Depth, and whether the parent is open, are computed by walking
 * parent links. Collapsing a node recursively collapses all its descendants, while expanding
 * affects only that node. setSon and setParent are independent, so building the tree needs both
 * calls for each child.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;

public class Install_the_productDate {
    public int iconExpand = -1;     //展开图标
    public int iconNoExpand = -1;   //未展开图标
    /**
     * Initialised from iconNoExpand when the object is created, so it starts at -1; later changes
     * to iconExpand or iconNoExpand do not update it.
     */
    private int icon=iconNoExpand;            //目前的图标
    private boolean isExpand = false;   //是否展开
    private Install_the_productDate parent;       //上级数据
    private ArrayList<Install_the_productDate> son;      //节点数据，若没有为null
    private String id;          //本级主键id
    private String model_pid;    //模板标识id
    private String model_name;  //模板名称
    private String img;         //模板图片

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel_pid() {
        return model_pid;
    }

    public void setModel_pid(String model_pid) {
        this.model_pid = model_pid;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public ArrayList<Install_the_productDate> getSon() {
        return son;
    }

    public void setSon(ArrayList<Install_the_productDate> son) {
        this.son = son;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Install_the_productDate(String id, String model_pid, String model_name, String img) {
        this.id = id;
        this.model_pid = model_pid;
        this.model_name = model_name;
        this.img = img;
    }

    public Install_the_productDate getParent() {
        return parent;
    }

    public void setParent(Install_the_productDate parent) {
        this.parent = parent;
    }

    public boolean isParentExpand() {
        // Looks only at the direct parent: a root returns false, and a node under an expanded
        // parent returns true even if a grandparent is collapsed.
        return parent == null ? false : parent.isExpand();
    }

    /**
     * 是否是展开的
     * @return true 展开，false 折叠
     */
    public boolean isExpand() {
        return isExpand;
    }

    /**
     * 设置折叠状态
     *
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Only a collapse propagates: setExpand(false) on a root clears every descendant, while
        // setExpand(true) leaves the children collapsed until each is opened.
        if (!isExpand && son != null) {
            //折叠下面的层次，收拢节点
            for (Install_the_productDate node : son) {
                node.setExpand(isExpand);
            }
        }
    }

    /**
     * 是否为根节点
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 是否为叶子节点
     *
     */
    public boolean isLeaf() {
        // An empty son list still counts as a non-leaf; only null makes a leaf.
        return son == null;
    }

    /**
     * 获取当前层级
     *
     */
    public int getLevel() {
        // Counts parent links recursively: a root is 0, its child 1 and a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
