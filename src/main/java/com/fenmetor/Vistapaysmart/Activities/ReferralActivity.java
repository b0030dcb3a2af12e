/*
 * Shows the signed-in agent's referrals as a tree in a popup, for one of two lists picked by
 * tapping a card. A card click starts a Retrofit call authorised with Authentication.cookie while
 * the shared progress dialog pd is showing. On HTTP 200 a non-empty result replaces the stored
 * list, and showTree builds a dialog rooted at the agent whose branches AddChildNodes or
 * AddChildNodes_NonWorkingModel fill recursively. Other status codes go to handleResultCode and
 * exceptions to handleException. Tapping a node in the tree shows its text in a Toast.
 */
package com.fenmetor.Vistapaysmart.Activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenmetor.Vistapaysmart.Models.Referral.NonWorkingReferrerModel;
import com.fenmetor.Vistapaysmart.Models.Referral.WorkingReferrerModel;
import com.fenmetor.Vistapaysmart.Models.Setup.Authentication;
import com.fenmetor.Vistapaysmart.Models.Setup.BaseInterface;
import com.fenmetor.Vistapaysmart.Models.Setup.Container;
import com.fenmetor.Vistapaysmart.Models.Setup.HttpResponseMessage;
import com.fenmetor.Vistapaysmart.R;

import de.blox.treeview.BaseTreeAdapter;
import de.blox.treeview.TreeNode;
import de.blox.treeview.TreeView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReferralActivity extends BaseActivity implements BaseInterface {

    TextView tv_leftIcon, tv_title, tv_workingModel_icon, tv_non_workingModel_icon, tv_workingModel_desc,
            tv_non_workingModel_desc;
    CardView cv_working, cv_non_working;
    LinearLayout ll_tree;
    TreeView treeView;
    BaseTreeAdapter adapter, adapter_non;
    ScaleGestureDetector scaleGestureDetector;
    int nodeCount = 0;
    /**
     * The lists last loaded from the server. A reply with a missing or empty result does not
     * replace them, so the tree then shows the earlier list, or only the agent node if nothing has
     * loaded yet.
     */
    List<WorkingReferrerModel> workingReferrerModels = new ArrayList<>();
    List<NonWorkingReferrerModel> nonWorkingReferrerModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);

        // binding/initializing views and controls
        init();
    }

    /**
     * Builds a dialog with a TreeView from the list last loaded for the given type. The type is
     * compared ignoring case and must be "working" or "non_working"; the signed-in agent is the root
     * and every top-level referrer of the list hangs under it. Any other value sets no root node.
     */
    private void showTree(View v, String type) {
        try {
            LayoutInflater li = LayoutInflater.from(ReferralActivity.this);
            View promptsView = li.inflate(R.layout.popup_show_tree, null);

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    ReferralActivity.this);
            alertDialogBuilder.setView(promptsView);

            ll_tree = (LinearLayout) promptsView.findViewById(R.id.ll_tree);
            treeView = (TreeView) promptsView.findViewById(R.id.treeview);

            // A new adapter is made for each dialog. Every node is inflated from R.layout.node and
            // shows the toString of its data, which here is the user name or name string given to
            // its TreeNode.
            adapter = new BaseTreeAdapter<ViewHolder>(this, R.layout.node) {
                @NonNull
                @Override
                public ViewHolder onCreateViewHolder(View view) {
                    return new ViewHolder(view);
                }

                @Override
                public void onBindViewHolder(ViewHolder viewHolder, Object data, int position) {
                    viewHolder.mTextView.setText(data.toString());
                }
            };

            treeView.setLineThickness(1);
            treeView.setLineColor(getResources().getColor(R.color.hintColor));
            treeView.setAdapter(adapter);

            // Both trees are rooted at the agent's user name from the stored login response, which
            // must be set before a card is tapped.
            TreeNode agentNode = new TreeNode(Container.loginResponse.getUser().getUserName());
            if (type.equalsIgnoreCase("working")) {
                for (int i = 0; i < workingReferrerModels.size(); i++) {
                    TreeNode rootNode = new TreeNode(workingReferrerModels.get(i).getUserName());
                    AddChildNodes(workingReferrerModels.get(i), rootNode);
                    agentNode.addChild(rootNode);
                }
                adapter.setRootNode(agentNode);
            } else if (type.equalsIgnoreCase("non_working")) {
                for (int i = 0; i < nonWorkingReferrerModels.size(); i++) {
                    TreeNode rootNode = new TreeNode(nonWorkingReferrerModels.get(i).getName());
                    AddChildNodes_NonWorkingModel(nonWorkingReferrerModels.get(i), rootNode);
                    agentNode.addChild(rootNode);
                }
                adapter.setRootNode(agentNode);
            }

            AlertDialog alertDialog = alertDialogBuilder.create();
            // The title feature is requested before show(). The transparent background replaces
            // the default dialog background behind the popup layout.
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            alertDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
            alertDialog.show();
        } catch (Exception e) {
            handleException(getApplicationContext(), "showTree", e);
        }
    }

    @Override
    public void init() {
        tv_leftIcon = (TextView) findViewById(R.id.tv_leftIcon);
        tv_leftIcon.setTypeface(mdFont);
        tv_leftIcon.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.ReferralsItem));

        cv_working = (CardView) findViewById(R.id.cv_working);
        cv_non_working = (CardView) findViewById(R.id.cv_non_working);
        tv_workingModel_icon = (TextView) findViewById(R.id.tv_workingModel_icon);
        tv_non_workingModel_icon = (TextView) findViewById(R.id.tv_non_workingModel_icon);
        tv_workingModel_icon.setTypeface(faFont);
        tv_non_workingModel_icon.setTypeface(faFont);
        cv_working.setOnClickListener(this);
        cv_non_working.setOnClickListener(this);
    }

    /**
     * Depth-first: each child user gets a node under treeNode, and that child's own children are
     * added beneath it before the next sibling, so node order follows the list order. Example: A
     * with children B and C, where B has child D, gives A→B→D, then A→C. Every level's
     * getChildUsers() must return a list, since size() is called on it, and the recursion goes as
     * deep as the hierarchy.
     */
    private void AddChildNodes(WorkingReferrerModel item, TreeNode treeNode) {
        if (item.getChildUsers().size() > 0) {
            for (int i = 0; i < item.getChildUsers().size(); i++) {
                TreeNode childNode = new TreeNode(item.getChildUsers().get(i).getUserName());
                treeNode.addChild(childNode);

                if (item.getChildUsers().get(i).getChildUsers().size() > 0) {
                    AddChildNodes(item.getChildUsers().get(i), childNode);
                }
            }
        }
    }

    /**
     * The same depth-first walk as AddChildNodes, over getChildren(), with each node labelled by
     * getName().
     */
    private void AddChildNodes_NonWorkingModel(NonWorkingReferrerModel item, TreeNode treeNode) {
        if (item.getChildren().size() > 0) {
            for (int i = 0; i < item.getChildren().size(); i++) {
                TreeNode childNode = new TreeNode(item.getChildren().get(i).getName());
                treeNode.addChild(childNode);

                if (item.getChildren().get(i).getChildren().size() > 0) {
                    AddChildNodes_NonWorkingModel(item.getChildren().get(i), childNode);
                }
            }
        }
    }

    /**
     * enqueue runs the request asynchronously, so the tree is built only in the callback once the
     * list has arrived.
     */
    public void GetWorkingUsersTreeStructure() {
        try {
            // Shown only if not already up, since both card requests share pd.
            if (!pd.isShowing()) {
                pd.show();
            }

            Call<HttpResponseMessage<List<WorkingReferrerModel>>> mService = apiService
                    .GetWorkingUsersTreeStructure(Authentication.cookie);
            mService.enqueue(new Callback<HttpResponseMessage<List<WorkingReferrerModel>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<WorkingReferrerModel>>> call,
                                       Response<HttpResponseMessage<List<WorkingReferrerModel>>> response) {
                    try {
                        // On 200 the dialog opens even if the result was null or empty, using
                        // whatever list was stored before.
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResult() != null &&
                                    response.body().getResult().size() > 0) {
                                workingReferrerModels = response.body().getResult();
                            }
                            showTree(cv_working, "working");
                        } else {
                            handleResultCode(getApplicationContext(), "GetWorkingUsersTreeStructure",
                                    response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GetWorkingUsersTreeStructure",
                                e);
                    }
                    // Placed after the try/catch so pd is dismissed whether building the tree
                    // worked or threw.
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<WorkingReferrerModel>>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GetWorkingUsersTreeStructure", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GetWorkingUsersTreeStructure", e);
        }
    }

    /**
     * Mirrors GetWorkingUsersTreeStructure for the non-working list and ends in showTree with
     * "non_working".
     */
    public void GenerateNonWorkingPlanUsers() {
        try {
            if (!pd.isShowing()) {
                pd.show();
            }

            Call<HttpResponseMessage<List<NonWorkingReferrerModel>>> mService = apiService
                    .GenerateNonWorkingPlanUsers(Authentication.cookie);
            mService.enqueue(new Callback<HttpResponseMessage<List<NonWorkingReferrerModel>>>() {
                @Override
                public void onResponse(Call<HttpResponseMessage<List<NonWorkingReferrerModel>>> call,
                                       Response<HttpResponseMessage<List<NonWorkingReferrerModel>>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null && response.body().getResult() != null &&
                                    response.body().getResult().size() > 0) {
                                nonWorkingReferrerModels = response.body().getResult();
                            }
                            showTree(cv_non_working, "non_working");
                        } else {
                            handleResultCode(getApplicationContext(), "GenerateNonWorkingPlanUsers",
                                    response);
                        }
                    } catch (Exception e) {
                        handleException(getApplicationContext(), "GenerateNonWorkingPlanUsers", e);
                    }
                    if (pd.isShowing()) {
                        pd.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<HttpResponseMessage<List<NonWorkingReferrerModel>>> call, Throwable t) {
                    call.cancel();
                    handleTthrowable(getApplicationContext(), "GenerateNonWorkingPlanUsers", t);
                }
            });
        } catch (Exception e) {
            handleException(getApplicationContext(), "GenerateNonWorkingPlanUsers", e);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_leftIcon:
                onBackPressed();
                break;
            case R.id.cv_working:
                GetWorkingUsersTreeStructure();
                break;
            case R.id.cv_non_working:
                GenerateNonWorkingPlanUsers();
                break;
        }
    }

    /**
     * Holds the node's TextView. The click listener is attached once, when the adapter creates the
     * holder, and toasts whatever text the node shows at the moment of the click.
     */
    private class ViewHolder {
        TextView mTextView;

        ViewHolder(View view) {
            mTextView = (TextView) view.findViewById(R.id.textView);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(ReferralActivity.this, mTextView.getText().toString(), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
