/*
 * Tree node with int ids, whose parent is the node whose id equals its parentId.
 */
package com.yq008.ERP.ui.ListViewTree;

/**
 * 分类节点：id、父 id、名称、所属的顶级 id
 */
public class Dept extends Node {
    private final int id;
    private final int parentId;
    private final String name;
    private final String ancestry;

    public Dept(int id, int parentId, String name, String ancestry) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.ancestry = ancestry;
    }

    @Override
    public Integer get_id() {
        return id;
    }

    @Override
    public Integer get_parentId() {
        return parentId;
    }

    @Override
    public String get_Ancestry() {
        return ancestry;
    }

    @Override
    public String get_label() {
        return name;
    }

    @Override
    public boolean parent(Node dest) {
        // equals boxes id, so a node with id 5 is the parent of any node whose parent id is 5.
        return dest.get_parentId() != null && dest.get_parentId().equals(id);
    }

    @Override
    public boolean child(Node dest) {
        // True when dest's id equals this node's parentId, that is, when dest is this node's
        // parent.
        return dest.get_id() != null && dest.get_id().equals(parentId);
    }
}
