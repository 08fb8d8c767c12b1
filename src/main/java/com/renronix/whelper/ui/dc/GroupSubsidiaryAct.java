/*
 * Shows the current user's receiving notes grouped by class group and opens ClassGroupInfoAct for
 * a chosen note. On start it compares the isFirst value in Hawk with the user's number followed by
 * name; if they differ, it opens SelectGroupAct with request code 32048. onActivityResult closes
 * this screen if the value still differs, or reloads when both codes are 32048. processLogic posts
 * the user number, keeps the response's kunnr and flattens the nested notes with ParseMenu before
 * handing the rows to the adapter, while oper and operDesc carry each group's values down to the
 * rows beneath it.
 */
package com.renronix.whelper.ui.dc;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.adapter.LBaseAdapter;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.lib.widget.EmptyView;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.dc.ReceivingNotesGroupAdapter;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.dc.GroupSubsidiaryBean;
import com.renronix.whelper.entity.dc.ReceivingNotes;
import com.renronix.whelper.entity.user.UserAccount;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class GroupSubsidiaryAct extends BaseActivity {

    private RecyclerView subRecyclerView;
    private LBaseAdapter mSubLBaseAdapter;
    private UserAccount userAccount;

    private static final String TAG = "GroupSubsidiaryAct";
    /**
     * Parsed from the latest response and put into every opened note's Intent; it is 0 when
     * missing or not an integer.
     */
    private int kunnr;
    /**
     * The last group ParseMenu saw; it is not reset between loads.
     */
    private String oper, operDesc;

    @Override
    protected int loadLayoutId(){
        return R.layout.act_group_sub;
    }


    @Override
    protected void bindListener(){
        mMore.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // Uses the same request code as the first-run prompt, so onActivityResult treats
                // both paths alike.
                startActivityForResult(new Intent(GroupSubsidiaryAct.this, SelectGroupAct.class), 32048);
            }
        });
    }

    @Override
    protected void initViews(){
        subRecyclerView = $(R.id.rv_sub);
    }

    @Override
    protected void initData(){
        setTitleStr("课组明细列表");
        setMoreStr("切换课组");
        mMore.setTextColor(Color.parseColor("#03a9f5"));
        mMore.setTextSize(14.0f);
        // The adapter is built before any load, so processLogic's results have somewhere to go.
        initGoodsLBaseAdapter();
        userAccount = Hawk.get("MENU_CACHE");
        // 判断当前用户是否已选择过课组
        String userName = Hawk.get("isFirst", "");
        // Any stored value other than userNo followed by userName opens group selection; for user
        // 1001 named abc, only "1001abc" skips it.
        if(!userName.equals(userAccount.getUserInfo().getUserNo() + userAccount.getUserInfo().getUserName())){
            // 打开课组选择界面
            startActivityForResult(new Intent(GroupSubsidiaryAct.this, SelectGroupAct.class), 32048);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // 当前用户仍未选择课组时关闭界面
        String userName = Hawk.get("isFirst", "");
        // Checked before the request code, so any return while the stored value still differs
        // closes this screen.
        if(!userName.equals(userAccount.getUserInfo().getUserNo() + userAccount.getUserInfo().getUserName())){
            finish();
        }else{
            // 课组选择返回后重新刷新数据
            if(32048 == requestCode){
                if(32048 == resultCode){
                    // Reloads only when a selection comes back with 32048 as both the request and
                    // result code.
                    processLogic();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processLogic(){
        HashMap<String, Object> hashMap = new HashMap<>();
        // Only the user number is sent.
        hashMap.put("userNo", userAccount.getUserInfo().getUserNo());
        String url = "http://api.example/api/site/paperless/getOperNotes";
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(2 * 60 * 1000);
        requestParams.setReadTimeout(3 * 60 * 1000);
        requestParams.setBodyContent(new Gson().toJson(hashMap));
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1"){
            @Override
            public void onSuccessResult(String result){
                GroupSubsidiaryBean groupSubsidiaryBean = new Gson().fromJson(result, GroupSubsidiaryBean.class);
                if(groupSubsidiaryBean != null){

                    //解析kunnr
                    try{
                        // A null or non-numeric kunnr throws here and falls back to 0.
                        kunnr = Integer.parseInt(groupSubsidiaryBean.getData().getKunnr());
                    }catch(Exception e){
                        kunnr = 0;
                    }
                    // Each load flattens into a fresh output list before it reaches addItems.
                    mSubLBaseAdapter.addItems(ParseMenu(groupSubsidiaryBean.getData().getOperNotes(), new ArrayList<ReceivingNotes>()), true);
                }
            }

            @Override
            public void onErrorResult(String resultCode, String resultInfo){
                // The error body is parsed the same way, and its result text, if present, is shown
                // as a toast.
                GroupSubsidiaryBean groupSubsidiaryBean = new Gson().fromJson(resultInfo, GroupSubsidiaryBean.class);
                if(groupSubsidiaryBean != null){
                    if(StrUtil.isNotEmpty(groupSubsidiaryBean.getResult())){
                        showFailToast(groupSubsidiaryBean.getResult());
                    }
                }
            }
        });
    }

    /**
     * 初始化课组列表
     */
    private void initGoodsLBaseAdapter(){
        // Without the RecyclerView nothing is built and mSubLBaseAdapter stays null.
        if(null == subRecyclerView){
            return;
        }
        subRecyclerView.setLayoutManager(new LinearLayoutManager(subRecyclerView.getContext(), LinearLayoutManager.VERTICAL, false)); // 用作listView
        mSubLBaseAdapter = getSubLBaseAdapter();
        if(null != mSubLBaseAdapter){
            EmptyView emptyView = new EmptyView(this);
            mSubLBaseAdapter.setEmptyView(emptyView);
            subRecyclerView.setAdapter(mSubLBaseAdapter);
        }
    }


    protected ReceivingNotesGroupAdapter getSubLBaseAdapter(){
        // Built with the item_group_item and item_note_head layouts; each of the three overrides
        // casts itemData to ReceivingNotes and hands it to one of the helpers below.
        return new ReceivingNotesGroupAdapter(R.layout.item_group_item, R.layout.item_note_head){
            @Override
            protected void bindItem(BaseHolder holder, int layoutId, Object itemData){
                bindNoteItem(holder, layoutId, (ReceivingNotes)itemData);
            }

            @Override
            protected void bindNotesItem(BaseHolder holder, Object itemData){
                bindNoteHead(holder, (ReceivingNotes)itemData);
            }

            @Override
            protected void onItemClick(Object itemData, int position){
                openGroupDetail((ReceivingNotes)itemData, position);
            }

            /**
             * 主数据
             */
            protected void bindNoteItem(BaseHolder holder, int position, ReceivingNotes data){
                holder.setText(R.id.item_tu_no, data.getExti2());
                try{
                    String date = data.getErdat();
                    // erdat arrives as yyyyMMdd and is shown as yyyy-MM-dd; a null or malformed
                    // value is logged and the date view is not updated.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    Date date2 = sdf.parse(date);
                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                    holder.setText(R.id.item_tu_date, s.format(date2));
                }catch(Exception e){
                    LogManager.e(TAG, e.toString());
                }
                holder.setText(R.id.item_tu_name, data.getWerks());

            }

            /**
             * 课组
             */
            protected void bindNoteHead(BaseHolder holder, ReceivingNotes data){
                holder.setText(R.id.tv_group_no, data.getOper());
                holder.setText(R.id.tv_group_name, data.getOperDesc());
            }

            /**
             * 打开课组明细
             */
            protected void openGroupDetail(ReceivingNotes data, int position){
                // Forwards the row's note context. kunnr is the single value from the last
                // response, shared by all rows, while oper and operDesc may have been filled in by
                // ParseMenu.
                Intent intent = new Intent(GroupSubsidiaryAct.this, ClassGroupInfoAct.class);
                intent.putExtra("exti2", data.getExti2());
                intent.putExtra("oper", data.getOper());
                intent.putExtra("kunnr", kunnr);
                intent.putExtra("erdat", data.getErdat());
                intent.putExtra("operDesc", data.getOperDesc());
                intent.putExtra("werks",data.getWerks());
                intent.putExtra("dcNo",data.getDcNo());
                startActivity(intent);
            }
        };
    }

    /**
     * 递归解析
     */
    protected List<ReceivingNotes> ParseMenu(List<ReceivingNotes> notes, List<ReceivingNotes> out){
        // Depth-first, pre-order flattening in which each note is appended to out before its
        // children. A note with an oper updates the shared oper and operDesc, and one without gets
        // them copied in. For example, group 101 with children n1 and n2 gives [101, n1, n2], with
        // both children set to oper 101. Null or empty input returns out unchanged.
        if(ArrayUtil.isNotEmpty(notes)){
            for(int i = 0; i < notes.size(); i++){
                ReceivingNotes bean = notes.get(i);
                if(StrUtil.isNotEmpty(bean.getOper())){
                    oper = bean.getOper();
                    operDesc = bean.getOperDesc();
                }else{
                    bean.setOper(oper);
                    bean.setOperDesc(operDesc);
                }
                out.add(bean);
                if(ArrayUtil.isNotEmpty(notes.get(i).getReceivingNotes())){
                    ParseMenu(notes.get(i).getReceivingNotes(), out);
                }
            }
        }
        return out;
    }


}
