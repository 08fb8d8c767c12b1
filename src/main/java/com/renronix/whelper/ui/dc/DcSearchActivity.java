/*
 * Lets the user search a note's items by description text and pick one to return to the caller. A
 * search or send action on the keyboard posts the Intent context plus the typed text. The response
 * fills hits and the parallel dropDownBeens list, which a DcDropDownMenu shows under the search
 * row with the keyword wrapped in braces. Picking an entry ends the activity with result code 199,
 * carrying the item's matnr and obdId, while the button next to the field just finishes without
 * setting a result.
 */
package com.renronix.whelper.ui.dc;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.util.ApiCallback;
import com.renronix.whelper.entity.dc.SearchQueryBean;
import com.renronix.whelper.entity.plan.DropDownBean;
import com.renronix.whelper.widget.DcDropDownMenu;
import com.renronix.whelper.widget.DropDownMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class DcSearchActivity extends BaseActivity {

    private DcDropDownMenu mDownMenu;
    private EditText resultEt;
    private TextView id_search_result_button;
    private LinearLayout searchll;

    private String exti2,oper,erdat;
    private int kunnr;
    /**
     * Menu entries, built in the same loop and order as hits, so an entry's index also indexes its
     * hit.
     */
    private List<DropDownBean> dropDownBeens;
    /**
     * Latest non-empty search result; it is replaced only when a response carries data.
     */
    private List<SearchQueryBean.DataBean> hits;

    @Override
    protected int loadLayoutId() {
        return R.layout.act_dc_search;
    }

    @Override
    protected void initViews() {
        id_search_result_button = $(R.id.id_search_result_button);
        resultEt = $(R.id.etxt_pwd);
        searchll = $(R.id.id_ll_search);

    }

    @Override
    protected void initData() {
        exti2 = getIntent().getStringExtra("exti2");
        oper = getIntent().getStringExtra("oper");
        kunnr = getIntent().getIntExtra("kunnr",0);
        erdat = getIntent().getStringExtra("erdat");
        dropDownBeens = new ArrayList<>();

    }

    @Override
    protected void bindListener() {
        resultEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME search and send actions start a request; returning false keeps the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ) {
                    httpGetSearch();
                }
                return false;
            }
        });

        id_search_result_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The menu is created once, and later calls reuse it.
        if(mDownMenu == null){
            mDownMenu = new DcDropDownMenu(this){
                @Override
                protected void popItemClick(DropDownMenu.DropMenuInterface dropDownMenuInterface){
                 returnSelectedItem((DropDownBean)dropDownMenuInterface);
                }

                // The chosen entry's position in dropDownBeens picks the matching hit for obdId,
                // which relies on both lists having been filled together in onSuccessResult.
                protected void returnSelectedItem(DropDownBean item){
                    // 返回选中的商品
                    setResult(199, new Intent(DcSearchActivity.this, ClassGroupInfoAct.class)
                            .putExtra("matnr",item.getKey()).putExtra("obdId",hits.get(dropDownBeens.indexOf(item)).getObdId()));
                    finish();
                }

            };
        }
    }

    private void httpGetSearch(){
        // The body is JSON of the note context plus arktx, the text currently in the field; kunnr
        // is sent as a number.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("exti2",exti2);
        hashMap.put("erdat",erdat);
        hashMap.put("oper", oper);
        hashMap.put("kunnr", kunnr);
        hashMap.put("arktx",resultEt.getText().toString());
        String url = "http://api.example/api/site/paperless/getNoteItemByArktx";
        RequestParams requestParams = new RequestParams(url);
        // Connect timeout is 2 minutes (120000 ms) and read timeout is 3 minutes.
        requestParams.setConnectTimeout(2 * 60 * 1000);
        requestParams.setReadTimeout(3 * 60 * 1000);
        requestParams.setBodyContent(new Gson().toJson(hashMap));
        showLoadingView();
        x.http().post(requestParams, new ApiCallback<String>(this, "0000", "-1") {
            @Override
            public void onSuccessResult(String result) {
                SearchQueryBean searchQueryBean = new Gson().fromJson(result, SearchQueryBean.class);
                // A null parse result, as Gson gives for an empty body, ends handling with nothing
                // shown.
                if (searchQueryBean == null) {
                    return;
                }
                //用搜索结果填充下拉列表，并高亮关键字
                if(ArrayUtil.isNotEmpty(searchQueryBean.getData())){
                    dropDownBeens.clear();
                    hits = searchQueryBean.getData();
                    for(int i = 0; i < searchQueryBean.getData().size(); i++){
                        DropDownBean dropDownBean = new DropDownBean();
                        dropDownBean.setKey(searchQueryBean.getData().get(i).getMatnr());
                        String editStr = resultEt.getText().toString();
                        String arktx = searchQueryBean.getData().get(i).getArktx();
                        // Every occurrence of the typed text is wrapped in braces, so 苹果汁 searched
                        // with 果 becomes 苹{果}汁. An empty field leaves the name unchanged.
                        if(arktx.contains(editStr) && StrUtil.isNotEmpty(editStr)){
                            arktx = arktx.replace(editStr, "{" + editStr + "}");
                        }
                        dropDownBean.setName(arktx);
                        dropDownBeens.add(dropDownBean);
                    }
                    // The menu is anchored under the search row, and the keyboard is then hidden.
                    mDownMenu.bindData(dropDownBeens);
                    mDownMenu.showAsDropDown(searchll);
                    CommonUtil.hiddenKeyBoard(resultEt);
                }
            }

            @Override
            public void onErrorResult(String resultCode, String resultInfo) {
                // The error body is parsed the same way, and its result text, if present, is shown
                // as a toast.
                SearchQueryBean searchQueryBean = new Gson().fromJson(resultInfo, SearchQueryBean.class);
                if (searchQueryBean != null) {
                    if (StrUtil.isNotEmpty(searchQueryBean.getResult())) {
                        showFailToast(searchQueryBean.getResult());
                    }
                }
            }
        });
    }

}
