/*
 * Base class for tree rows. NodeHelper sets the parent and the children lists, and the level is
 * derived from the parent chain on demand. NodeTreeAdapter reads level, expansion, leaf state and
 * mcheckBox to draw each row.
 */
package com.yq008.ERP.ui.ListViewTree;

import java.util.ArrayList;
import java.util.List;

/**
 * 树节点：子类给出 id、父 id、所属、名称和父子判断；层级、展开状态和孩子由 NodeHelper 建立
 */
public abstract class Node {
    /**
     * -1 means the level has not been computed yet.
     */
    private int _level = -1;
    private boolean _isExpand = false;
    private Node _parent;
    private List<Node> _childrenList = new ArrayList<>();
    public boolean mcheckBox = false;

    public abstract Object get_id();

    public abstract Object get_parentId();

    public abstract String get_Ancestry();

    public abstract String get_label();

    /** 本节点是否是 dest 的父节点 */
    public abstract boolean parent(Node dest);

    /** 本节点是否是 dest 的子节点 */
    public abstract boolean child(Node dest);

    public int get_level() {
        // Level is computed once and then cached: a root is 0, its child 1, a grandchild 2.
        if (_level == -1) _level = _parent == null ? 0 : _parent.get_level() + 1;
        return _level;
    }

    public Node get_parent() {
        return _parent;
    }

    public void set_parent(Node parent) {
        _parent = parent;
        // Changing the parent resets this node's cached level so it is recomputed from the new
        // chain.
        _level = -1;
    }

    public List<Node> get_childrenList() {
        return _childrenList;
    }

    public boolean isLeaf() {
        // Leaf depends only on the children list, so every node counts as a leaf until NodeHelper
        // has linked it.
        return _childrenList.isEmpty();
    }

    public boolean isExpand() {
        return _isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        _isExpand = isExpand;
    }

    public void setMcheckBox(boolean checked) {
        mcheckBox = checked;
    }
}
