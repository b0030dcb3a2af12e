// Stand-in for the de.blox tree view library (not served as a package here): only what the app calls.
package de.blox.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Makes a view from the node layout for each node of the tree and binds the node's data to it.
 */
public abstract class BaseTreeAdapter<VH> {
    final Context context;
    final int layoutRes;
    TreeNode root;
    TreeView treeView;

    public BaseTreeAdapter(Context context, int layoutRes) {
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public abstract VH onCreateViewHolder(View view);

    public abstract void onBindViewHolder(VH viewHolder, Object data, int position);

    public void setRootNode(TreeNode root) {
        this.root = root;
        if (treeView != null) treeView.refresh();
    }

    View nodeView(TreeNode node, int position) {
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        onBindViewHolder(onCreateViewHolder(view), node.data, position);
        return view;
    }
}
