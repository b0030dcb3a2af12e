// Stand-in for the de.blox tree view library (not served as a package here): only what the app calls.
package de.blox.treeview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Shows the adapter's node views for the tree, depth first, each indented by its depth.
 */
public class TreeView extends LinearLayout {
    BaseTreeAdapter<?> adapter;
    int lineThickness, lineColor;

    public TreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLineThickness(int lineThickness) {
        this.lineThickness = lineThickness;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setAdapter(BaseTreeAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.treeView = this;
        refresh();
    }

    void refresh() {
        removeAllViews();
        if (adapter.root != null) add(adapter.root, 0, new int[]{0});
    }

    private void add(TreeNode node, int depth, int[] position) {
        android.view.View view = adapter.nodeView(node, position[0]++);
        view.setPadding(depth * 32, lineThickness, 0, lineThickness);
        addView(view);
        for (TreeNode child : node.children) add(child, depth + 1, position);
    }
}
