/*
 * Looks up login names and passwords for an entered user code and lists them. onClick checks the
 * input and the network, shows the loading view and starts a thread that runs dogetFetchPswd. That
 * method calls the web service with the site user code stored in Hawk, the entered code and a
 * fixed auth key. On success it posts the results into the adapter's list on the UI thread, the
 * handler re-attaches the adapter, and the loading view is hidden at the end on every path.
 */
package com.renronix.whelper.ui.power;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.whelper.R;
import com.renronix.whelper.service.WebServiceClient;
import com.renronix.whelper.entity.power.GetPassBean;
import com.renronix.whelper.entity.power.UserPwdBean;
import com.renronix.lib.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户查询界面
 */
public class GetUserPwdAct extends BaseActivity implements View.OnClickListener{

    /**
     * This starts as the same list the adapter shows. After a successful fetch it is replaced by a
     * new list whose entries are copied into the adapter's own list, so the adapter's list is what
     * the screen displays.
     */
    private List<GetPassBean> dataList;
    private Button btn_select;
    private EditText edit_input;
    private ListView list_result;
    private PassAdapter baseAdapter;
    @Override
    protected int loadLayoutId() {
        return R.layout.act_get_userpass;
    }
    @Override
    protected void initViews() {
        btn_select= $(R.id.login_btn);
        edit_input= $(R.id.input_usercode);
        list_result= $(R.id.ListView_result_pass);
    }
    @Override
    protected void initData() {
        mMore.setVisibility(View.GONE);
        dataList= new ArrayList<>();
        baseAdapter = new PassAdapter(this, dataList);
        list_result.setAdapter(baseAdapter);
    }
    @Override
    protected void bindListener() {
        super.bindListener();
        btn_select.setOnClickListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.login_btn:
                String message=edit_input.getText().toString();
                // The checks run in order: empty input, fewer than two characters (for example "5"
                // gives the second toast), then the network; only input such as "13" with a
                // network reaches the fetch.
                if(message.length()==0){
                    showFailToast("请输入手机号！");
                }else{
                    if(message.length()<2){
                        showFailToast("输入的数据不能少于两位，请重新输入");
                    }else{
                     if(CommonUtil.isNetworkAvailable(this)){
                         showLoadingView();
                        // The web-service call blocks, so it runs on a new thread; the loading
                        // view shown just before is hidden at the end of dogetFetchPswd.
                        new Thread(){
                            @Override
                            public void run() {
                                 dogetFetchPswd(edit_input.getText().toString());
                            }
                        }.start();
                    }else{
                        showFailToast("网络异常，请稍后重试！");
                        // Returning here skips super.onClick on this path, while the other
                        // outcomes fall through to it.
                        return;
                    }
                  }
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    // Re-attaches the adapter on the UI thread after the background fetch has filled it
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            list_result.setAdapter(baseAdapter);
        }
    };

    /**
     * The adapter holds its list by reference and binds each row's LoginUser and LoginPswd, so
     * changes to that list appear after notifyDataSetChanged.
     */
    class PassAdapter extends BaseAdapter {

        private Context context;
        private List<GetPassBean> items;

        public PassAdapter( Context context, List<GetPassBean> items) {
            this.items=items;
            this.context=context;
        }

        public List<GetPassBean> getItems() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int i) {
            return i;
        }
        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            PassItemHolder holder;
            // Rows are inflated once and then recycled; the holder stored in the tag saves the two
            // findViewById lookups on reuse.
            if(convertView == null){
                convertView=LayoutInflater.from(context).inflate(R.layout.pass_result_item, null);
                holder=new PassItemHolder();
                holder.userInfoView= (TextView) convertView.findViewById(R.id.user_info);
                holder.userPassView= (TextView) convertView.findViewById(R.id.user_pass_info_item);
                convertView.setTag(holder);
            }else{
                holder= (PassItemHolder) convertView.getTag();
            }
            holder.userInfoView.setText(items.get(i).LoginUser);
            holder.userPassView.setText(items.get(i).LoginPswd);
            return convertView;
        }
    }
    class PassItemHolder {
        TextView userInfoView;
        TextView userPassView;
    }

    private void dogetFetchPswd(String UserCode) {
       // Values and names are parallel arrays: the value at index i is sent under the name at
       // index i, so both must keep the same order and length.
       String data[] = new String[]{(String) Hawk.get("CurMangSiteUserCode"),UserCode,"WMApp"};
       String[] nmae = new String[]{"CurLoginUserNo","UserCode","AuthKey"};
        try {
            UserPwdBean b=WebServiceClient.executeJson(WebServiceClient.buildJsonObject(data,nmae), UserPwdBean.class);
            // A ResultFlag of 0 marks success; any other value shows the server's ResultMesg
            // instead.
            if (b.getResultFlag() == 0) {
                Hawk.put("LoginPswd", UserCode);
                dataList= new ArrayList<>();
                if(b.getResultVOs()!=null){
                    GetPassBean[] getPassBeens=b.getResultVOs();
                    // Each returned entry is copied into a new GetPassBean that carries only
                    // LoginUser and LoginPswd; a null result array gives an empty list.
                    for(int i=0; i<getPassBeens.length;i++){
                        GetPassBean getPassBean= new GetPassBean();
                        getPassBean.LoginUser =getPassBeens[i].LoginUser;
                        getPassBean.LoginPswd=getPassBeens[i].LoginPswd;
                        dataList.add(getPassBean);
                    }
                }
                // Fixes the list reference now, so the posted task adds these results even if a
                // later call reassigns dataList.
                final List<GetPassBean> results = dataList;
                runOnUiThread(() -> {
                    if(baseAdapter!=null){
                        baseAdapter.getItems().clear();
                    }
                    baseAdapter.getItems().addAll(results);
                    baseAdapter.notifyDataSetChanged();
                });
                // The handler was created on the UI thread, so this message is queued behind the
                // task posted above and re-attaches the adapter after its list is updated.
                handler.sendEmptyMessage(0);
                runOnUiThread(() -> showSuccessToast("获取密码成功！"));
            } else {
                runOnUiThread(() -> showFailToast(b.getResultMesg()));
            }
        } catch (Throwable e) {
            // Any failure, including an error from the web-service call or a null reply, ends here
            // with its message shown in a toast.
            runOnUiThread(() -> showFailToast("异常:" + e.getMessage()));
        }
        // Posted on every path after the toasts, so the loading view from onClick is always
        // hidden.
        runOnUiThread(this::hideLoadingView);
    }
}
