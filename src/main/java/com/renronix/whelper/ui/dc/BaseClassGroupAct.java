/*
 * Shared base for the class-group receiving screens. It reads the note context (exti2, oper,
 * kunnr, erdat, operDesc, werks, dcNo) from the launching Intent and offers helpers that
 * subclasses call while building their views. The helpers convert compensation types between
 * Chinese labels and the codes "0" to "3", normalise typed quantities, split comma-joined image
 * lists, find an item by matnr and obdId, and switch a DcHeadAdapter's status icon and drop/commit
 * buttons between four states. dispatchTouchEvent hides the keyboard when a touch lands outside
 * infoEt, which a subclass must assign before this has any effect.
 */
package com.renronix.whelper.ui.dc;

import android.content.Intent;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseActivity;
import com.renronix.lib.adapter.BaseHolder;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StrUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.adapter.dc.DcHeadAdapter;
import com.renronix.whelper.adapter.dc.SubLBaseAdapter;
import com.renronix.whelper.util.AppUtil;
import com.renronix.whelper.util.MaxLengthFilter;
import com.renronix.whelper.entity.dc.ClassNoteItemBean;
import com.renronix.whelper.entity.dc.HuIdentBean;
import com.renronix.whelper.entity.user.UserAccount;

import java.util.ArrayList;

public abstract class BaseClassGroupAct extends BaseActivity{

    /**
     * The only EditText watched by dispatchTouchEvent; it is never assigned here, and while it is
     * null no keyboard hiding happens.
     */
    protected EditText infoEt;
    protected UserAccount mUserAccount;
    /**
     * Note context copied from Intent extras in initData; the keys match those
     * GroupSubsidiaryAct.openGroupDetail puts into its Intent.
     */
    protected String  exti2,erdat,operDesc,oper,dcNo,werks;
    protected int kunnr;

    /**
     * 限制输入长度为100字
     */
    protected InputFilter[] filters = {new MaxLengthFilter(100, new MaxLengthFilter.OnOverflowListener(){

        @Override
        public void onOverflow(){
            // Callback from MaxLengthFilter when input would pass the 100-character limit; here it
            // only shows a toast.
            showFailToast("只能输入100个字");
        }
    })};

    @Override
    protected void initData(){
        // Falls back to an empty UserAccount when nothing is cached under MENU_CACHE, so a missing
        // entry gives an empty account rather than null.
        mUserAccount = Hawk.get("MENU_CACHE", new UserAccount());
        exti2 = getIntent().getStringExtra("exti2");
        oper = getIntent().getStringExtra("oper");
        // Defaults to 0 when the extra is absent.
        kunnr = getIntent().getIntExtra("kunnr", 0);
        erdat = getIntent().getStringExtra("erdat");
        operDesc = getIntent().getStringExtra("operDesc");
        werks = getIntent().getStringExtra("werks");//所属仓
        dcNo = getIntent().getStringExtra("dcNo");
    }

    /**
     * 赔偿类型转换
     */
    protected String parserCompensitonType(String typeStr){
        // Maps a displayed compensation label to its code. For example, "质量问题" gives "2", and any
        // other text, null included, falls through to "0".
        if("数量短少".equals(typeStr)){
            return "1";
        }else if("质量问题".equals(typeStr)){
            return "2";
        }else if("保质期不合格".equals(typeStr)){
            return "3";
        }
        return "0";
    }

    /**
     * 赔偿类型转换
     */
    protected static String parserCompensitonType2(String typeStrr){
        // Reverse of parserCompensitonType for codes 1 to 3; every other value, including "0" and
        // null, maps to "其他".
        if("1".equals(typeStrr)){
            return "数量短少";
        }else if("2".equals(typeStrr)){
            return "质量问题";
        }else if("3".equals(typeStrr)){
            return "保质期不合格";
        }
        return "其他";
    }

    /**
     * 规范化数量字符串，空或特殊情况返回"1"
     */
    protected String isZoo(String number){
        // Empty input or a lone dot becomes "1".
        if(StrUtil.isEmpty(number) || ".".equals(number)){
            return "1";
        }else{
            // A trailing dot is dropped, so "12." gives "12". If the string also starts with 0, as
            // in "0." or "05.", the result is "1" instead.
            if(number.endsWith(".")){
                if(number.startsWith("0")){
                    return "1";
                }else{
                    number = number.substring(0, number.length() - 1);
                }
            }else if(number.startsWith(".")){
                // A leading dot gets a 0 in front, so ".5" gives "0.5". If only zeros follow the
                // dot, as in ".00", the result is "1".
                if(number.matches("\\.0+")){
                    return "1";
                }else{
                    number = "0" + number;
                }
            }
        }
        // Any other string, such as "3.5" or "abc", comes back unchanged, because no numeric
        // parsing is done.
        return number;
    }

    /**
     * 将字符串转为string数组
     */
    protected static ArrayList<String> parserImageList(String imageUrls){
        // Null or empty input returns this empty list, never null.
        ArrayList<String> list = new ArrayList<>();
        if(StrUtil.isNotEmpty(imageUrls)){
            // Splits on commas and skips empty pieces, so "a.jpg,,b.jpg" yields two entries.
            String[] s = imageUrls.split(",");
            if(s.length > 0){
                for(String item : s){
                    if(StrUtil.isNotEmpty(item)){
                        if(item.contains("http://")){
                            list.add(item);
                        }else{
                            list.add("http://" + item);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * 查找matnr和obdId相同条目的位置，没有返回-1
     */
    protected int containsKey(ArrayList<ClassNoteItemBean> list, String matnr, String obdId){
        // Linear scan returning the first index where both matnr and obdId equal the arguments; a
        // null or empty list returns -1.
        if(ArrayUtil.isNotEmpty(list)){
            for(int i = 0; i < list.size(); i++){
                if(list.get(i).getMatnr().equals(matnr)
                   && list.get(i).getObdId().equals(obdId)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 判断是否需要隐藏键盘（点击位置在输入框外）
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event){
        // Only an EditText can trigger hiding; a null or non-EditText view returns false.
        if((v != null) && (v instanceof EditText)){
            int[] l = {0, 0};
            // getLocationInWindow fills l with the view's left and top in window coordinates, and
            // the view's width and height then give the right and bottom edges.
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // True when the touch falls outside those bounds. The comparisons are strict, so a
            // touch exactly on an edge also counts as outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
    /**
     * 判断图片集合是否包含add
     */
    public static boolean hasAddIcon(ArrayList<String> list){
        // True if any entry equals the literal "add"; a null or empty list gives false.
        if(ArrayUtil.isNotEmpty(list)){
            for(String item : list){
                if("add".equals(item)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断赔偿类型
     */
    protected String getCompensationType(String compensationType){
        // Unlike parserCompensitonType2, null, empty and unknown codes give "" here, and "0" gives
        // "其它".
        String compensationTypeStr = "";
        if(StrUtil.isNotEmpty(compensationType)){
            if("1".equals(compensationType)){
                compensationTypeStr = "数量短少";
            }else if("2".equals(compensationType)){
                compensationTypeStr = "质量问题";
            }else if("3".equals(compensationType)){
                compensationTypeStr = "保质期不合格";
            }else if("0".equals(compensationType)){
                compensationTypeStr = "其它";
            }
        }
        return compensationTypeStr;
    }

    /**
     * 有报差异
     */
    protected void compensationFlag(DcHeadAdapter adapter){
        // Difference-reported state: the chayi icon is shown, the drop button stays visible with
        // the 报差异 label, and commit is hidden.
        adapter.getStatusIcon().setVisibility(View.VISIBLE);
        adapter.getStatusIcon().setImageResource(R.drawable.chayi);
        adapter.getDrop().setVisibility(View.VISIBLE);
        adapter.getDrop().setText("报差异");
        adapter.getCommit().setVisibility(View.GONE);
        adapter.getDrop().setBackgroundResource(R.drawable.bg_border_classgroup);
    }

    /**
     * 已验收
     */
    protected void commitFinishFlag(DcHeadAdapter adapter){
        // Accepted state: the yanshou icon is shown, and both drop and commit are hidden.
        adapter.getStatusIcon().setVisibility(View.VISIBLE);
        adapter.getStatusIcon().setImageResource(R.drawable.yanshou);
        adapter.getDrop().setVisibility(View.GONE);
        adapter.getCommit().setVisibility(View.GONE);
    }

    /**
     * 无报差异
     */
    protected void noCompensationFlag(DcHeadAdapter adapter){
        // No-difference state: the icon is INVISIBLE, so it keeps its layout space, while drop and
        // commit are both shown.
        adapter.getStatusIcon().setVisibility(View.INVISIBLE);
        adapter.getDrop().setVisibility(View.VISIBLE);
        adapter.getCommit().setVisibility(View.VISIBLE);
        adapter.getDrop().setText("报差异");
        adapter.getDrop().setBackgroundResource(R.drawable.bg_border_classgroup);
    }

    /**
     * 已申偿
     */
    protected void alcompensationFlag(DcHeadAdapter adapter){
        // Already-claimed state: the yishenchang icon is shown, and drop stays visible but with
        // empty text on a white background. Commit is hidden.
        adapter.getStatusIcon().setVisibility(View.VISIBLE);
        adapter.getStatusIcon().setImageResource(R.drawable.yishenchang);
        adapter.getDrop().setText("");
        adapter.getDrop().setVisibility(View.VISIBLE);
        adapter.getCommit().setVisibility(View.GONE);
        adapter.getDrop().setBackgroundResource(android.R.color.white);
    }

    /**
     * 点击输入框外部时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev){
        // Runs before the event reaches any child view, so every touch outside infoEt hides the
        // keyboard. The event is still passed on afterwards.
        if(isShouldHideKeyboard(infoEt, ev)){
            CommonUtil.hiddenKeyBoard(infoEt);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据标题文本宽度计算输入框最多显示字数
     *
     * @param tvTitle
     *         标题
     * @param tvMemo
     *         输入框
     * @param str
     *         标题文本
     */
    protected void setTextLength(TextView tvTitle, TextView tvMemo, String str){
        // An empty str leaves tvMemo's max ems as they were.
        if(StrUtil.isNotEmpty(str)){
            //固定字符所占px
            float fixedFontPx = tvTitle.getPaint().measureText(str);
            //输入框所占px
            float memoTvPx = getResources().getDisplayMetrics().widthPixels - fixedFontPx - CommonUtil.dp2px(this, 15) * 2;
            //输入框内显示文字的总字数（按14sp计）
            int fontSize = AppUtil.pxToSp(this, memoTvPx) / 14;
            //中文最大呈现字数
            if(fontSize > 2){
                // The width left for the memo is the screen width minus the measured title text
                // and 15dp on each side, converted to sp and divided by 14, with two ems held
                // back. For example, if that width converts to 230 sp, fontSize is 16 and maxEms
                // becomes 14.
                tvMemo.setMaxEms(fontSize - 2);
            }else{
                // Values of 2 or less are applied without the reduction.
                tvMemo.setMaxEms(fontSize);
            }
        }
    }
    /**
     * Consumes hardware Enter key events on editText.
     */
    protected void setListener(EditText editText){
        //拦截回车键
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
                // IME action buttons deliver a null event, so they return false and keep their
                // default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
    }

    /**
     * Builds an item_dc_huident row adapter; each row shows huIdent and obdQty.
     */
    protected SubLBaseAdapter<HuIdentBean> getHuIdentAdapter(){
        return new SubLBaseAdapter<HuIdentBean>(R.layout.item_dc_huident){


            @Override
            public void bindItem(BaseHolder holder, int position, final HuIdentBean bean){
                TextView title = ((TextView) holder.getView(R.id.id_tv_huident));
                title.setText(bean.getHuIdent());
                holder.setText(R.id.id_tv_huidentqty, bean.getObdQty());
                View view = holder.getView(R.id.id_view_line);
                // The divider line is visible only under the last row.
                if(position == getItemCount() - 1){
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.GONE);
                }
                title.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        // dcNo is read when the click happens and sent as the entitled extra,
                        // together with the row's huIdent.
                        Intent intent = new Intent(BaseClassGroupAct.this, HuIdentActivity.class);
                        intent.putExtra("huIdentNo",bean.getHuIdent());
                        intent.putExtra("entitled",dcNo);
                        startActivity(intent);
                    }
                });
            }
        };
    }



}
