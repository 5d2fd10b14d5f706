/*
 * Shows a list of communities handed over by the launching screen, lets the user search by name or
 * list them all, and binds this device to a tapped community after a confirmation. onCreate builds
 * the presenter, which registers itself through setPresenter, so every button handler relies on
 * that constructor having run first. Search and bind requests go through the presenter, which
 * calls back into showProgress and the success or failure methods. A successful search replaces
 * the shared community array that both the adapter and the item click handler read. A successful
 * bind, like the back button, returns to the login screen and closes this one.
 */
package cn.cyroro.healthbook.function.community;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.base.activity.ViewActivity;
import cn.cyroro.healthbook.function.login.LoginActivity;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SPUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyroro.healthkits.sdk.HealthkitsCallBack;
import com.cyroro.healthkits.sdk.HealthkitsSdk;

public class CommunityActivity extends ViewActivity implements CommnityContract.View{
    ProgressDialog dialog;
    CommunityAdapter communityAdapter;
    /**
     * Currently displayed communities; item clicks index into this array, so it has to stay the
     * same array the adapter shows.
     */
    JSONArray community;
    /**
     * Name and id of the last tapped row, held so the confirmation dialog can show the name and
     * its positive button can send the id.
     */
    String communityname;
    String communityid;
    @BindView(R.id.community_community)
    EditText et_community;
    @BindView(R.id.community_btback)
    RelativeLayout bt_back;
    @BindView(R.id.community_btok)
    Button bt_ok;
    @BindView(R.id.community_btall)
    Button bt_all;
    @BindView(R.id.community_btreset)
    Button bt_reset;
    @BindView(R.id.tv_zwsj)
    TextView tv_zwsj;
    @BindView(R.id.community_list)
    ListView community_list;
    CommnityContract.Presenter presenter;
    /**
     * Login token read in onCreate and sent with every search request.
     */
    private String ssgcs_token = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_community;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new ProgressDialog(this);
        // The constructor hands itself back via setPresenter, which is the only thing that fills
        // the presenter field.
        new CommunityPresenter(this,this);
        // Falls back to an empty string when no token has been saved.
        ssgcs_token = (String) SPUtil.get(getApplicationContext(), "login_ssgcs_token", "");
        HealthkitsSdk.getInstance().init(getApplicationContext(),"YOUR_HEALTHKITS_APP_KEY", ssgcs_token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {
            }

            // SDK start-up errors are only logged; the screen carries on either way.
            @Override
            public void onError(int errCode, String errStr) {
                Log.e("HealthkitsSdk","CommunityActivity错误代码："+String.valueOf(errCode)+","+errStr);
            }
        });
        // The launching intent supplies the initial list as a JSON array string under the
        // "community" extra.
        community = JSON.parseArray(getIntent().getStringExtra("community"));
        // An empty list hides the list view and shows tv_zwsj instead; the same toggle is repeated
        // after each search.
        if(community.size()==0)
        {
            community_list.setVisibility(View.GONE);
            tv_zwsj.setVisibility(View.VISIBLE);
        }else {
            tv_zwsj.setVisibility(View.GONE);
            community_list.setVisibility(View.VISIBLE);
        }
        communityAdapter = new CommunityAdapter(community,this);
        community_list.setAdapter(communityAdapter);
        community_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

                // Position maps straight to the array index, e.g. tapping the third row reads
                // element 2's name and id.
                communityname = community.getJSONObject(position).getString("name");
                communityid = community.getJSONObject(position).getString("id");
                setDalog();
            }
        });
        bt_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back opens the login screen and finishes this activity so it is not left on the
                // back stack.
                startActivity(new Intent(CommunityActivity.this,LoginActivity.class));
                finish();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the request so the results and toast are not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_community.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                String name = et_community.getText().toString();
                // Only an exactly empty string is rejected; whitespace-only input is still sent as
                // a search.
                if(name.equals("")){
                    Toast.makeText(CommunityActivity.this,"请输入社区名称",Toast.LENGTH_SHORT).show();
                }else {
                    // Type 1 marks a name search, so an empty result shows the not-found toast.
                    presenter.getCommunity(1,name,ssgcs_token);
                }
            }
        });
        bt_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_community.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // Type 2 with an empty name asks for the full list; an empty result shows the
                // no-data toast.
                presenter.getCommunity(2,"",ssgcs_token);
            }
        });
        bt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clears the text box; the list keeps showing the last results.
                et_community.setText("");
            }
        });
    }

    /**
     * Builds a non-cancelable confirmation naming the tapped community; only the positive button
     * starts the bind, using the id stored by the item click and this device's id.
     */
    private void setDalog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确定绑定："+communityname+"?");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.bindCommunity(communityid, DeviceId.getDeviceId());
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void bindCommunitySuccess(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        // After a successful bind the user is sent to the login screen and this screen is closed.
        startActivity(new Intent(CommunityActivity.this,LoginActivity.class));
        finish();
    }

    @Override
    public void bindCommunityFailure(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPresenter(CommnityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Type 1 is the bind request and type 2 the search; other values do nothing. Showing replaces
     * the dialog field with a new ProgressDialog, so the matching hide call dismisses that same
     * dialog; the presenter pairs each show with one hide.
     */
    @Override
    public void showProgress(int type, boolean show) {
        dialog.setCancelable(false);
        if(type==1){
            if(show){
                dialog = ProgressDialog.show(this,"","正在绑定社区，请稍等！");
            }else {
                dialog.dismiss();
            }
        }
        if(type==2){
            if(show){
                dialog = ProgressDialog.show(this,"","正在搜索社区，请稍等！");
            }else {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void getCommunitySuccess(int type,JSONArray community) {
        // The new array goes into both this activity and the adapter before the refresh, so item
        // clicks and displayed rows index the same data.
        this.community = community;
        communityAdapter.setList(this.community);
        communityAdapter.notifyDataSetChanged();
        // On an empty result, type picks the toast: 1 for a name search, 2 for listing all; with
        // any other type only the emptied list changes.
        if(community.size()==0){
            if(type==1) {
                community_list.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
                Toast.makeText(this,"没有找到该社区",Toast.LENGTH_SHORT).show();
            }
            if(type==2){
                community_list.setVisibility(View.GONE);
                tv_zwsj.setVisibility(View.VISIBLE);
                Toast.makeText(this,"无数据",Toast.LENGTH_SHORT).show();
            }
        }else {
            community_list.setVisibility(View.VISIBLE);
            tv_zwsj.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCommunityFailure(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }
}
