/*
 * Turns a scanned or typed code into either a sale item or a member lookup in the cloud POS flow.
 * Scanner results from onHandleResult and typed text from the 完成 button both go to procMerchCode
 * or procMemberCode. Goods are resolved from the local SaleItemTempCache or through httpGetMerch;
 * members go through httpGetMember and then, for dynamic codes and physical cards, httpGetBalance.
 * Results leave the screen through shared state: SaleHelper adds goods to the current sale, while
 * member data is written into PosConfig and WmHelperAplication and posted on EventBus before the
 * activity finishes. flagTab, set by the two input tabs, decides how typed text is treated, and
 * two height animations switch between camera scanning and the text input area.
 */
package com.renronix.whelper.ui.cloudpos.instore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.wm.wmcommon.base.BaseWmScanCodeActivity;
import com.renronix.lib.log.LogManager;
import com.renronix.lib.net2.OkGoCallback;
import com.renronix.lib.net2.OkGoHttpHeaders;
import com.renronix.lib.net2.OkGoParams;
import com.renronix.lib.net2.OkGoUtil;
import com.renronix.lib.util.ArrayUtil;
import com.renronix.lib.util.CommonUtil;
import com.renronix.lib.util.StatusBarUtil;
import com.renronix.lib.viewclick.ClickUtil;
import com.renronix.whelper.R;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.cloudpos.db.SaleItemTemp;
import com.renronix.whelper.entity.cloudpos.event.PosEvent;
import com.renronix.whelper.entity.cloudpos.sale.MemberAppBean;
import com.renronix.whelper.entity.cloudpos.sale.MemberInfoBean;
import com.renronix.whelper.entity.cloudpos.sale.MerchBean;
import com.renronix.whelper.entity.cloudpos.sale.QueryBalanceBean;
import com.renronix.whelper.entity.user.UserAddrBean;
import com.renronix.whelper.ui.cloudpos.config.ApiUrls;
import com.renronix.whelper.ui.cloudpos.config.BarcodeValidator;
import com.renronix.whelper.ui.cloudpos.config.CloudPosApiBuilder;
import com.renronix.whelper.ui.cloudpos.config.PosConfig;
import com.renronix.whelper.ui.cloudpos.config.SaleDataHelper;
import com.renronix.whelper.ui.cloudpos.config.SaleHelper;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemCache;
import com.renronix.whelper.ui.cloudpos.dao.SaleItemTempCache;
import com.renronix.widgets.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ScanInStoreGoodAct extends BaseWmScanCodeActivity {

    private static final String TAG = ScanInStoreGoodAct.class.getSimpleName();
    private TextView siteTv;//组织编码
    private TextView userTv;//管家姓名
    private String mUserNo;
    private String mUserName;
    private String mSiteNo;
    private String mSiteName;
    /**
     * The site label reads "name-number" and the manager label "name number"; if the stored bean
     * has null fields, String.format prints them as "null".
     */
    private String formatStr = "%s-%s";
    private String formatNameStr = "%s %s";

    private TextView codeTv;//输入商品
    private TextView huiyuanTv;//输入会员
    private RelativeLayout inputVipLayout;//商品和会员 输入区域
    private RelativeLayout edittextLayout;
    private RelativeLayout zbarLayout;
    private ClearEditText inputVipCet;//输入会员
    private TextView fulfilTv;//完成
    private TextView chageTv;//切换
    private TextView carGoods;//去购物车
    /**
     * Holds "MerchCode" or "VIP", set when the goods or member tab is tapped; it is read by the
     * text watcher, the input hint and the 完成 handler.
     */
    private String flagTab;//选中会员和商品的标记
    /**
     * Makes the text watcher stamp PosConfig.lastSaleTime only on the first change of a goods
     * entry; it is set back to true after each submitted goods code.
     */
    private boolean isFirstEdit = true;


    /**
     * Member code kinds, chosen by procMemberCode from the code length; they pick the signature,
     * the params, the input type and whether a balance query follows.
     */
    private final String MEMBER_PHONE_FLAG = "1";
    private final String MEMBER_A_FLAG = "2";
    private final String MEMBER_EC_FLAG = "3";

    /**
     * Goods kind passed through httpGetMerch to its callback: bundle results get their prices
     * scaled there, while normal results are added as returned.
     */
    private final String GOODS_TYPE_NORMAL = "1";//普通商品
    private final String GOODS_TYPE_KUBANG = "2";//捆绑商品

    /**
     * 启动入口
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, ScanInStoreGoodAct.class));
    }

    @Override
    protected int loadLayoutId() {
        // Sets the translucent status bar as a side effect before handing the layout id to the
        // base class.
        StatusBarUtil.setTranslucentForImageView(this, null);
        return R.layout.act_cloud_pos_scanstoregoods;
    }

    @Override
    protected void initViews() {//布局初始化
        super.initViews();
        siteTv = $(R.id.tv_scangoods_site);
        userTv = $(R.id.tv_scangoods_name);
        codeTv = $(R.id.tv_merch_code);
        huiyuanTv = $(R.id.tv_huiyuan_code);
        inputVipLayout = $(R.id.layout_inputVip);
        edittextLayout = $(R.id.layout_edittext);
        zbarLayout = $(R.id.layout_zbar);
        inputVipCet = $(R.id.cet_inputVip);
        fulfilTv = $(R.id.tv_fulfil);
        chageTv = $(R.id.tv_chage);
        carGoods = $(R.id.tv_carGoods_title);//去购物车
    }

    @Override
    protected void initData() {
        super.initData();//控件视图初始化 --> 填充信息
        // The empty default bean keeps the reads below from failing when nothing is stored under
        // "CurUserAddrBean"; the labels then show whatever that bean holds.
        UserAddrBean mUserAddrBean = Hawk.get("CurUserAddrBean", new UserAddrBean());
        mUserName = mUserAddrBean.getUserName();
        mUserNo = mUserAddrBean.getUserNo();
        mSiteNo = mUserAddrBean.getSiteNo();
        mSiteName = mUserAddrBean.getSiteName();
        String siteStr = String.format(formatStr, mSiteName, mSiteNo);//组织编码
        String userStr = String.format(formatNameStr, mUserName, mUserNo);//管家
        siteTv.setText(siteStr);
        userTv.setText(userStr);
    }

    @Override
    protected void bindListener() {
        super.bindListener();
        inputVipCet.setTextChangeListener(new ClearEditText.TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {//监听内容改变
                // Only typing in goods mode counts, and only its first change; member entry never
                // touches lastSaleTime.
                if (TextUtils.equals("MerchCode", flagTab) && isFirstEdit) {//输入商品时
                    PosConfig.lastSaleTime = SaleDataHelper.unixSeconds();
                    isFirstEdit = false;
                }
            }
        });
        // Routes clicks on the five controls to onClick(View, int); the 1000 ms skip duration
        // spaces out repeated taps so that one double tap doesn't start two lookups.
        new ClickUtil.Builder().setSkipDuration(1000).setTimeUnit(TimeUnit.MILLISECONDS).build()
                .click(this, codeTv, huiyuanTv, chageTv, fulfilTv, carGoods);//去购物车
    }

    @Override
    protected void onHandleResult(String result) {//扫描成功的商品条码 --> 扫码枪扫描成功回调
        LogManager.writeLog(TAG, "扫描结果：" + result);
        if (TextUtils.isEmpty(result)) {
            notifyDialog("条码不能为空，请重新扫描或输入");
            return;
        }
        // Only scanner input can take the member route here, and only as an 18-character code
        // starting with "D". Everything else, including an 11-digit phone number, is treated as a
        // goods code. deviceIndex 1 marks a scanned goods code, while the goods tab sets 2 for
        // typed ones.
        if (result.length() == 18 && result.substring(0, 1).equals("D")) {//18位且以D开头为会员码
            procMemberCode(result);//会员码
        } else {
            PosConfig.deviceIndex = 1;
            procMerchCode(result);//商品条码
        }
    }

    /**
     * 处理商品条码
     *
     * @param merchCode
     */
    private void procMerchCode(String merchCode) {
        // 0. 判断是否为称重商品码
        if (SaleHelper.isWeighedCode(merchCode) && !BarcodeValidator.isValid(merchCode)) {//商品校验位校验
            // Weighed codes are rejected up front when their check digit fails; other codes are
            // checked only if they are 15-character bundle codes below.
            notifyDialog("商品码校验位错误");
            LogManager.writeLog(TAG, "procMerchCode() -->" + " " + merchCode + "：" + "商品码校验位错误");
            return;
        }
        // Stamped before any lookup, so it changes even when the code later fails.
        PosConfig.lastSyncTime = SaleDataHelper.unixSeconds();// 更新上次同步时间
        // 1. 本地数据库获取
        if (!SaleHelper.isValidWareCode(merchCode)) {
            // Codes that SaleHelper does not accept as ware codes are first looked up by scan PLU
            // in the local temp cache. A hit of any type except "6" is added straight to the sale,
            // and the screen closes without a network call.
            SaleItemTemp temp = SaleItemTempCache.getInstance().findByScanPlu(merchCode);
            if (temp != null && !"6"
                    .equals(temp.getMerchType())) {// 类型为6的商品走接口查询
                LogManager.writeLog(TAG, "procMerchCode() -->" + " " + merchCode + "：" + "计数商品优先走本地数据库");
                SaleHelper.addScannedItem(temp);
                finish();//商品新增成功
                return;
            }
        }
        // 2. 接口查询
        if (merchCode.length() == 15) {// 捆绑商品
            if (BarcodeValidator.isValid(merchCode)) {//商品校验位校验
                // Bundle layout, used here and in the callback: char 0 is the kind, chars 1-9 the
                // ware number, chars 10-13 the quantity and char 14 the last digit. For example,
                // "100001234500037" queries PLU "12345" (parseInt drops the leading zeros) with
                // quantity 3.
                String nType = merchCode.substring(0, 1), nKubangWare = merchCode.substring(1, 10);
                // Only a leading "1" sends a request; a code of another kind that passes the
                // check-digit test only writes the log line below, and the screen stays open.
                if ("1".equals(nType)) {//如果是捆绑商品
                    httpGetMerch(Integer.parseInt(nKubangWare) + "", merchCode, GOODS_TYPE_KUBANG);//捆绑商品查询
                }
                LogManager.writeLog(TAG, "procMerchCode() -->" + " " + merchCode + "：" + "捆绑商品，调接口查询");
            } else {//捆绑商品校验位校验
                notifyDialog("商品码校验位错误");
                LogManager.writeLog(TAG, "procMerchCode() -->" + " " + merchCode + "：" + "捆绑商品，商品码校验位错误");
            }
        } else {
            LogManager.writeLog(TAG, "procMerchCode() -->" + " " + merchCode + "：" + "普通商品，调接口查询");
            // Normal codes are sent both as the PLU and as the code.
            httpGetMerch(merchCode, merchCode, GOODS_TYPE_NORMAL);
        }
    }

    /**
     * Camera and scan errors are ignored, so no prompt is shown.
     */
    @Override
    protected void onHandleCameraError() {//相机扫描回调 扫描失败
    }

    @Override
    protected void onHandleResultError() {//扫描失败
    }

    /**
     * 处理会员码
     *
     * @param memberCode
     */
    private void procMemberCode(String memberCode) {
        // 1. 收银平台会员码，a平台动态会员码，EC平台实体会员卡
        String memberCodeType = memberCode.length() == 11 ? MEMBER_PHONE_FLAG
                : memberCode.length() > 13 ? MEMBER_A_FLAG : MEMBER_EC_FLAG;
        // 2. 校验
        if (TextUtils.isEmpty(memberCode)) {
            // Only an empty code is rejected here, after the type is already chosen from the
            // length. 11 characters give the phone type, more than 13 give the dynamic type (so
            // every scanned "D" code, at 18, gets it), and anything else, including 12 or 13,
            // gives the physical card type.
            notifyDialog("会员码校验错误");
            LogManager.writeLog(TAG, "procMemberCode() -->" + " " + memberCode + "：" + "会员码校验错误");
            return;
        }
        // 3. 接口查询
        LogManager.writeLog(TAG, "procMemberCode() -->" + " " + memberCode + "：" + "调接口查询会员");
        httpGetMember(memberCode, memberCodeType);
    }


    /**
     * 商品查询
     *
     * @param plu
     * @param merchCode
     */
    private void httpGetMerch(String plu, final String merchCode, final String goodsType) {
        // Queries a single PLU; store and device identifiers come from PosConfig, and memberCode
        // is always sent empty here.
        List<String> pluList = new ArrayList<>();
        pluList.add(plu);
        final Map<String, Object> params = new HashMap<>();
        params.put("groupNo", PosConfig.groupNo);//事业群编码
        params.put("regionNo", PosConfig.regionNo);//大区编码
        params.put("orgNo", PosConfig.storeNo);//门店编码
        params.put("posId", PosConfig.posId);//收银机号
        params.put("memberCode", "");//会员码
        params.put("pluList", pluList);
        // 2. 网络请求商品
        OkGoUtil.httpJson(ApiUrls.merchUrl, params, new OkGoCallback<List<MerchBean.DataBean>>(this, true, true) {
            @Override
            public void onSuccessCallback(final List<MerchBean.DataBean> o) {//商品查询成功回调
                handleMerchResult(o);
            }

            /**
             * 商品查询成功的回调
             *
             * @param merchList
             */
            public void handleMerchResult(List<MerchBean.DataBean> merchList) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.merchUrl + " --> " + new Gson().toJson(params)//记录商品查询返回的所有报文
                            + " --> " + new Gson().toJson(merchList));
                    // An empty result returns silently, with no dialog, and the screen stays open
                    // for another scan.
                    if (ArrayUtil.isEmpty(merchList)) {//返回报文 是否有取回商品
                        return;
                    }
                    if (GOODS_TYPE_NORMAL.equals(goodsType)) {//普通商品
                        // A normal item is added only when the current sale
                        // (WmHelperAplication.saleOrderID) has no line with the first result's
                        // ware code. If the sale already has one, nothing is added and the screen
                        // stays open.
                        if (SaleItemCache.getInstance().findBySaleAndPlu(WmHelperAplication.saleOrderID, merchList.get(0).getWareCode()) == null) {
                            LogManager.writeLog(TAG, "处理正常商品");
                            SaleHelper.addMerchList(ScanInStoreGoodAct.this, merchList);
                            ScanInStoreGoodAct.this.finish();
                        }
                    } else if (GOODS_TYPE_KUBANG.equals(goodsType)) {//捆绑商品
                        MerchBean.DataBean mbean = merchList.get(0);
                        // Re-slices the bundle code captured from procMerchCode, using the same
                        // positions as the check in procMerchCode.
                        String nType = merchCode.substring(0, 1), nKubangWare = merchCode.substring(1, 10), nCount = merchCode.substring(10, 14);
                        String nKubangCount = merchCode.substring(14, 15);
                        //捆绑商品放大后的价格
                        int nsum = Integer.valueOf(nCount).intValue();
                        int nMarketPrice = Integer.valueOf(mbean.getMarketPrice()).intValue() * nsum;//市场价
                        int nRetailPrice = Integer.valueOf(mbean.getRetailPrice()).intValue() * nsum;//零售价
                        int nMemberPrice = Integer.valueOf(mbean.getMemberPrice()).intValue() * nsum;//会员价
                        int nPrice = Integer.valueOf(mbean.getPrice()).intValue() * nsum;//售价
                        int nSalePrice = Integer.valueOf(mbean.getSalePrice()).intValue() * nsum;
                        mbean.setIncludeSku(nsum + "");
                        // The full 15-character code replaces the ware code, so the sale line is
                        // keyed by the bundle code rather than by the single item's code.
                        mbean.setWareCode(merchCode);//捆绑商品码
                        mbean.setMarketPrice(nMarketPrice + "");
                        mbean.setRetailPrice(nRetailPrice + "");
                        mbean.setMemberPrice(nMemberPrice + "");
                        mbean.setPrice(nPrice + "");
                        mbean.setSalePrice(nSalePrice + "");
                        mbean.setName(nsum + "X" + mbean.getName());
                        LogManager.writeLog(TAG, "处理捆绑商品");
                        SaleHelper.addMerchList(ScanInStoreGoodAct.this, merchList);//重新经过计价
                        ScanInStoreGoodAct.this.finish();
                    }
                } catch (Exception e) {
                    // Any exception while handling the result is only logged; the user sees no
                    // message.
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String message, String data) {//商品查询失败
                LogManager.writeLog(TAG, ApiUrls.merchUrl + " --> " + new Gson().toJson(params)
                        + " --> " + code + "：" + message);
                // Server failures show their message; an empty message leaves only the log entry.
                if (!TextUtils.isEmpty(message)) {
                    notifyDialog(message);
                }
            }
        });
    }

    @Override
    protected void onClick(View v, int id) {
        switch (id) {
            case R.id.tv_merch_code://输入商品
                LogManager.writeLog(TAG, "点击了输入商品");
                // Typed goods codes are marked with deviceIndex 2, scanned ones with 1.
                flagTab = "MerchCode";
                PosConfig.deviceIndex = 2;
                openInputMerchCode();//点击打开商品输入框
                break;
            case R.id.tv_huiyuan_code://输入会员
                LogManager.writeLog(TAG, "点击了输入会员");
                // The member tab leaves deviceIndex as it was.
                flagTab = "VIP";
                openInputMerchCode();//点击打开商品输入框
                break;
            case R.id.tv_chage://切换条码
                LogManager.writeLog(TAG, "点击了切换");
                closeInputMerchCode();//关闭输入商品的状态
                break;
            case R.id.tv_fulfil://输入 完成
                LogManager.writeLog(TAG, "点击了完成");
                // The text is trimmed, so input made only of spaces counts as empty and gets the
                // matching prompt.
                String vipcode = inputVipCet.getText().toString().trim();
                if (TextUtils.isEmpty(vipcode)) {
                    if (flagTab.equals("VIP")) {
                        notifyDialog("请输入正确的会员号");
                    } else {
                        notifyDialog("请输入正确的商品编码");
                    }
                    return;
                }
                if (flagTab.equals("VIP")) {
                    // Typed member codes get their type from length alone, so an 11-digit number
                    // is queried as a phone number.
                    procMemberCode(vipcode);//输入会员码编码成功
                } else {
                    PosConfig.lastSyncTime = SaleDataHelper.unixSeconds();// 更新上次同步时间
                    // Lets the text watcher stamp lastSaleTime again on the next goods entry; the
                    // text itself is not cleared here.
                    isFirstEdit = true;
                    procMerchCode(vipcode);//商品条码
                }
                break;
            case R.id.tv_carGoods_title://去购物车
                LogManager.writeLog(TAG, "点击了去购物车");
                finish();
                break;
        }
    }

    /**
     * 会员密文查询接口
     *
     * @param memberCode
     * @param memberCodeType
     */
    private void httpGetMember(final String memberCode, final String memberCodeType) {
        // 1. 接口请求参数
        String signature = null;
        OkGoParams params = null;
        // Each type has its own signature and parameter builder, and procMemberCode always passes
        // one of the three flags. Before the request, dynamic codes are also stored in
        // PosConfig.payResultCode and card numbers in PosConfig.payResultMsg.
        if (MEMBER_PHONE_FLAG.equals(memberCodeType)) {//手机号码
            signature = CloudPosApiBuilder.signPhoneQuery(memberCode);
            params = CloudPosApiBuilder.phoneQueryParams(memberCode);
        } else if (MEMBER_A_FLAG.equals(memberCodeType)) {//动态码
            PosConfig.payResultCode = memberCode;
            signature = CloudPosApiBuilder.signDynamicCode(memberCode);
            params = CloudPosApiBuilder.dynamicCodeParams(memberCode);
        } else if (MEMBER_EC_FLAG.equals(memberCodeType)) {//物理卡号
            PosConfig.payResultMsg = memberCode;
            signature = CloudPosApiBuilder.signPhysicalCard(memberCode);
            params = CloudPosApiBuilder.physicalCardParams(memberCode);
        }
        // 2. 请求头
        OkGoHttpHeaders header = new OkGoHttpHeaders();
        // Both headers carry the member sign key from PosConfig and the signature built above.
        header.put("signKey", PosConfig.memSignKey);//会员校验码
        header.put("signature", signature);
        // 3. 网络请求
        OkGoUtil.httpPost(ApiUrls.memberUrl, header, params, new OkGoCallback<MemberAppBean>(this, true, true) {
            @Override
            public void onSuccessCallback(final MemberAppBean o) {//会员查询成功回调
                handleMemberResult(o);
            }

            /**
             * 获取会员信息回调
             *
             * @param bean
             */
            public void handleMemberResult(MemberAppBean bean) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.memberUrl + " --> " + new Gson().toJson(bean));
                    if (bean == null) {
                        return;
                    }
                    // 1. 是会员，重新设置销售商品价格（以会员码查询为主）
                    List<SaleItemTemp> saleTempList = SaleItemTempCache.getInstance().findForCurrentSale();
                    if (ArrayUtil.isNotEmpty(saleTempList)) {
                        for (SaleItemTemp temp : saleTempList) {
                            LogManager.writeLog(TAG, "httpGetMember()，更新商品价格");
                            if (SaleHelper.isNonZeroValue(temp.getOrginalMemPromoId())
                                    && temp.getRetailPrice() > temp.getMemberPrice()) {//原价 > 会员价
                                temp.setRetailPrice(temp.getMemberPrice());
                                temp.setNorTotalMoney(temp.getVipTotalMoney());
                                temp.setSaleAmt(temp.getNorTotalMoney());
                                temp.setSaleAmtBeforeDis(temp.getNorTotalMoney());
                            }
                        }
                    }
                    // 2. 会员信息设置
                    if (MEMBER_PHONE_FLAG.equals(memberCodeType)) {
                        bean.setMemInputType(2);//手机号码
                    } else if (MEMBER_A_FLAG.equals(memberCodeType)) {
                        bean.setMemInputType(1);//实体会员动态码
                    } else if (MEMBER_EC_FLAG.equals(memberCodeType)) {//实体会员卡
                        bean.setMemInputType(3);
                    }
                    bean.setMemInputCode(memberCode);

                    //只有动态码和实体卡查询余额，其他的不需要查询余额
                    PosConfig.tradeNo = bean.getUserId();
                    PosConfig.tradeToken = bean.getEcardNo();
                    PosConfig.authCode = bean.getPhone();
                    PosConfig.rfidPlatform = bean.getRfidPlatform();
                    // Dynamic codes and cards finish only after the balance query succeeds; if it
                    // fails, the error is shown and the screen stays open. Phone members are
                    // posted at once with a null balance, and the screen closes.
                    if (MEMBER_A_FLAG.equals(memberCodeType) || MEMBER_EC_FLAG.equals(memberCodeType)) {//查看余额
                        WmHelperAplication.VIP_Input_Code = true;
                        httpGetBalance(bean, memberCodeType);
                    } else if (MEMBER_PHONE_FLAG.equals(memberCodeType)) {
                        WmHelperAplication.VIP_Input_Code = false;
                        //把会员信息通知给界面显示
                        PosEvent posEvent = new PosEvent("get_vip_info_tell_to_show", new MemberInfoBean(bean, null));
                        EventBus.getDefault().post(posEvent);
                        ScanInStoreGoodAct.this.finish();
                    }
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String message, String data) {//会员查询失败回调
                LogManager.writeLog(TAG, ApiUrls.memberUrl + " --> " + code + "：" + message);
                if (!TextUtils.isEmpty(message)) {
                    notifyDialog(message);
                }
            }
        });
    }

    /**
     * 会员余额查询接口
     *
     * @param bean
     * @param memberCodeType
     */
    private void httpGetBalance(final MemberAppBean bean, final String memberCodeType) {
        // 1. 只有在会员码是a平台和实体卡时才进行查询
        if (!(MEMBER_A_FLAG.equals(memberCodeType) || MEMBER_EC_FLAG.equals(memberCodeType))) {
            return;
        }
        // 2. 接口请求参数
        String searchStr = "";
        // The search type is "1" for dynamic codes and "2" for cards; the signature and params are
        // built from this value alone, not from the member bean.
        if (MEMBER_A_FLAG.equals(memberCodeType)) {
            searchStr = "1";//动态码
        } else if (MEMBER_EC_FLAG.equals(memberCodeType)) {
            searchStr = "2";//实体卡
        }
        String signature = CloudPosApiBuilder.signByCodeType(searchStr);
        // 请求头
        OkGoHttpHeaders header = new OkGoHttpHeaders();
        header.put("signKey", PosConfig.memSignKey);
        header.put("signature", signature);
        final OkGoParams params = CloudPosApiBuilder.paramsByCodeType(searchStr);
        // 3. 网络请求
        OkGoUtil.httpPost(ApiUrls.balanceUrl, header, params, new OkGoCallback<QueryBalanceBean>(this, true, true) {
            @Override
            public void onSuccessCallback(final QueryBalanceBean o) {//会员余额查询
                handleBalanceResult(o);
            }

            /**
             * 会员余额回调
             *
             * @param balance
             */
            public void handleBalanceResult(QueryBalanceBean balance) {
                try {
                    LogManager.writeLog(TAG, ApiUrls.balanceUrl + " --> "
                            + new Gson().toJson(params) + " --> " + new Gson().toJson(balance));
                    if (balance == null) {
                        return;
                    }
                    // defaultQuantityFlag takes the balance's scan channel, and the event then
                    // carries both the member bean and the balance.
                    PosConfig.defaultQuantityFlag = balance.getScanChannel();
                    WmHelperAplication.VIP_Input_Code = true;
                    //把会员信息通知给界面显示
                    PosEvent posEvent = new PosEvent("get_vip_info_tell_to_show", new MemberInfoBean(bean, balance));
                    EventBus.getDefault().post(posEvent);
                    ScanInStoreGoodAct.this.finish();
                } catch (Exception e) {
                    LogManager.e(TAG, e.toString());
                }
            }

            @Override
            public void onErrorCallback(String code, String message, String data) {
                LogManager.writeLog(TAG, ApiUrls.balanceUrl + " --> " + new Gson().toJson(params)
                        + " --> " + code + "：" + message);
                if (!TextUtils.isEmpty(message)) {
                    notifyDialog(message);
                }
            }
        });
    }


    /**
     * 关闭输入商品并切换为显示条码
     */
    private void closeInputMerchCode() {
        // Switches back to scanning by animating the input layout's height from its current value
        // to 268 dp over 500 ms. The keyboard is hidden on the frame equal to the start height. On
        // the frame that reaches 268 dp, the input area is hidden, the camera view is shown and
        // scanning resumes.
        final int fromHeight = edittextLayout.getHeight();
        final int toHeight = (int) CommonUtil.dp2px(this, 268);
        ValueAnimator anim = ValueAnimator.ofInt(fromHeight, toHeight);
        anim.setRepeatCount(0);
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                int tempInteger = (int) v.getAnimatedValue();
                if (tempInteger == fromHeight) {
                    CommonUtil.hiddenKeyBoard(inputVipCet);
                }
                edittextLayout.getLayoutParams().height = tempInteger;
                edittextLayout.requestLayout();
                if (tempInteger == toHeight) {
                    inputVipLayout.setVisibility(View.GONE);
                    zbarLayout.setVisibility(View.VISIBLE);
                    scanManagerResume();//恢复相机扫描
                }
            }
        });
        anim.start();
    }

    /**
     * 打开输入商品的状态
     */
    private void openInputMerchCode() {
        // Opens the input area by shrinking the same layout to 50 dp over 500 ms. On the start
        // frame the hint is chosen from flagTab, the input area replaces the camera view and
        // scanning is paused; the keyboard appears only on the final frame.
        final int fromHeight = edittextLayout.getHeight();
        final int toHeight = (int) CommonUtil.dp2px(this, 50);
        ValueAnimator anim = ValueAnimator.ofInt(fromHeight, toHeight);
        anim.setRepeatCount(0);
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator v) {
                int tempInteger = (int) v.getAnimatedValue();
                if (tempInteger == fromHeight) {
                    if ("VIP".equals(flagTab)) {
                        inputVipCet.setHint("请输入实体卡会员码");
                    } else {
                        inputVipCet.setHint("请输入商品码或国条");
                    }
                    inputVipLayout.setVisibility(View.VISIBLE);
                    zbarLayout.setVisibility(View.GONE);
                    scanManagerPause();//输入商品和会员的时候，暂停相机扫描
                }
                edittextLayout.getLayoutParams().height = tempInteger;
                edittextLayout.requestLayout();
                if (tempInteger == toHeight) {
                    CommonUtil.showKeyBoard(ScanInStoreGoodAct.this);
                }
            }
        });
        anim.start();
    }


    /**
     * Public with a single View parameter, the shape Android requires for an android:onClick
     * handler; it just closes the screen.
     */
    public void finishScan(View v) {
        finish();
    }

    @Override
    protected void notifyDialogBack() {//提示框返回后，恢复扫描状态
        // Once the user dismisses a prompt, scanning restarts, so a failed lookup leaves the
        // screen ready for the next code.
        restartScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the OkGo requests tagged with this activity, dropping pending lookups when the
        // screen goes away.
        OkGoUtil.cancelTag(this);
    }
}
