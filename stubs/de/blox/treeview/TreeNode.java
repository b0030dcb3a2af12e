// Stand-in for the de.blox tree view library (not served as a package here): only what the app calls.
package de.blox.treeview;

import java.util.ArrayList;
import java.util.List;

public class TreeNode {
    final Object data;
    final List<TreeNode> children = new ArrayList<>();

    public TreeNode(Object data) {
        this.data = data;
    }

    public void addChild(TreeNode child) {
        children.add(child);
    }
}
