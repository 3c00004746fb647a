/*
 * Rebuilds the tree links for a flat list of nodes and returns the top-level ones.
 */
package com.yq008.ERP.ui.ListViewTree;

import java.util.ArrayList;
import java.util.List;

public class NodeHelper {

    /**
     * 建立父子关系，返回顶级节点（折叠状态），孩子挂在各自父节点下
     */
    public static List<Node> sortNodes(List<Node> nodeList) {
        List<Node> roots = new ArrayList<>();
        for (Node n : nodeList) {
            // Old links are cleared first, so the method can run again on the same nodes.
            n.get_childrenList().clear();
            n.set_parent(null);
        }
        for (Node n : nodeList) {
            for (Node p : nodeList) {
                if (p != n && p.parent(n)) {
                    n.set_parent(p);
                    p.get_childrenList().add(n);
                    // Each node takes only the first matching parent; a node whose parent is not
                    // in the list becomes a root.
                    break;
                }
            }
        }
        for (Node n : nodeList) {
            // Every node is collapsed, not only the roots.
            n.setIsExpand(false);
            if (n.get_parent() == null) roots.add(n);
        }
        return roots;
    }
}
