/*
 * Models the JSON answer of a POS initialization call as a tree of plain beans that Gson fills by
 * reflection. The outer object carries fifteen identifier and status strings plus one nested
 * settings object, param. That object holds a large flat set of string settings and four lists
 * whose elements are the nested bean types declared inside it. Every scalar is stored as a String
 * with no parsing or checks, so absent keys simply leave null fields and callers convert numbers
 * and flags themselves. Instances share no state, and the only order needed is that fields are
 * filled before they are read.
 */
package com.renronix.whelper.entity.cloudpos.init;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root type for deserialization. It relies on Java's implicit no-argument constructor, so Gson can
 * create an empty instance and then set each private field directly. Until then every field is
 * null.
 */
public class PosInitBean {

    /**
     * These fifteen fields bind to JSON keys spelled exactly like the field names, case included,
     * unless the Gson instance in use sets a naming policy. A JSON number at one of these keys is
     * read into the String as its text, so "serverTime": 5 arrives as "5".
     */
    private String displayStyleId;
    private String keyboardStyleId;
    private String orgNo;
    private String posStyleId;
    private String printStyleId;
    private String regionNo;
    /**
     * Separate from ParamBean's own orgName. Each is filled only from its own JSON object, and
     * nothing here keeps the two equal or copies one into the other.
     */
    private String orgName;
    private String groupNo;
    private String posStatus;
    private String positionId;
    /**
     * Kept as raw text. No date or time parsing happens in this class, so the format is whatever
     * the input supplied, and a caller must parse it before doing any arithmetic.
     */
    private String serverTime;
    private String scanStyleId;
    private String posId;
    private String cashStyleId;
    private String scalesStyleId;

    /**
     * None of the getters supplies a default. A null result means the key was absent or explicitly
     * null in the JSON, and the code cannot tell the two cases apart.
     */
    public String getScalesStyleId() {
        return scalesStyleId;
    }

    public void setScalesStyleId(String scalesStyleId) {
        this.scalesStyleId = scalesStyleId;
    }

    /**
     * Nested settings object read from the "param" key. It stays null when the input has no such
     * key, so callers must check it before reaching into its fields or lists.
     */
    private ParamBean param;

    public ParamBean getParam() {
        return param;
    }

    /**
     * Stores the reference exactly as passed, without copying. A later change made through that
     * same ParamBean object is visible through getParam.
     */
    public void setParam(ParamBean param) {
        this.param = param;
    }

    public String getKeyboardStyleId() {
        return keyboardStyleId;
    }

    public void setKeyboardStyleId(String keyboardStyleId) {
        this.keyboardStyleId = keyboardStyleId;
    }

    public String getOrgNo() {
        return orgNo;
    }

    public void setOrgNo(String orgNo) {
        this.orgNo = orgNo;
    }

    public String getPosStyleId() {
        return posStyleId;
    }

    public void setPosStyleId(String posStyleId) {
        this.posStyleId = posStyleId;
    }

    public String getPrintStyleId() {
        return printStyleId;
    }

    public void setPrintStyleId(String printStyleId) {
        this.printStyleId = printStyleId;
    }

    public String getRegionNo() {
        return regionNo;
    }

    public void setRegionNo(String regionNo) {
        this.regionNo = regionNo;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    /**
     * Any string, or null, is accepted. No set of allowed status values is enforced on either the
     * set or the get path.
     */
    public String getPosStatus() {
        return posStatus;
    }

    public void setPosStatus(String posStatus) {
        this.posStatus = posStatus;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getServerTime() {
        return serverTime;
    }

    /**
     * Overwrites the previous text as it is, with no format check, so a value set here need not
     * match the form the input used.
     */
    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getScanStyleId() {
        return scanStyleId;
    }

    public void setScanStyleId(String scanStyleId) {
        this.scanStyleId = scanStyleId;
    }

    public String getCashStyleId() {
        return cashStyleId;
    }

    public void setCashStyleId(String cashStyleId) {
        this.cashStyleId = cashStyleId;
    }

    public String getDisplayStyleId() {
        return displayStyleId;
    }

    public void setDisplayStyleId(String displayStyleId) {
        this.displayStyleId = displayStyleId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    /**
     * Static nested class, so Gson can construct it without an enclosing PosInitBean instance.
     * Gson cannot supply the outer reference that a non-static inner class would need. Field names
     * mix snake_case, camelCase and leading capitals because each one has to equal its JSON key
     * character for character.
     */
    public static class ParamBean {
        /**
         * Each field name doubles as its JSON key. Renaming a field, or changing its case, stops
         * that key from loading. Gson then leaves the field null instead of raising an error,
         * because keys with no matching field are skipped.
         */
        private String scan_small_process_url;
        /**
         * Begins with a capital letter. Its accessors take the bean form getAmtControl_http, but
         * Gson ignores accessors and binds the field itself, so the key has to stay
         * AmtControl_http exactly.
         */
        private String AmtControl_http;
        private String local_prom_http;
        private String scan_code_keep_timer;
        private String main_scan_control;
        private String not_print_bill;
        private String remittance_attribute;
        /**
         * Distinct from PaymentExtBean.Visible further down. Each field is filled only from the
         * object it sits in, so the two may hold different values for one response.
         */
        private String Visible;
        private String update_ip_addr;
        /**
         * A key made only of digits cannot be a Java identifier, so this annotation binds the JSON
         * key 8888 to the field code8888. Gson also writes the value back out under 8888 when the
         * bean is serialized.
         */
        @SerializedName("8888")
        private String code8888;
        private String PrintPort;
        private String test_last_insert_id;
        private String group_coupon_http;
        private String depcode;
        private String psid_dmall;
        private String pay_style_display;
        private String prom_http;
        private String self_purchase_http;
        /**
         * Only a getter is declared for this field. Gson still sets it directly by reflection, so
         * the JSON value arrives, but code outside the class has no method to change it
         * afterwards.
         */
        private String saler_type;
        private String use_check_verify;
        private String wmpay_new_http;
        private String mainscan_pay_interval;
        private String ScalePort;
        private String mem_signKey;
        private String mem_method_query;
        private String saleId;
        private String take_big_bill;
        private String dmall_qcode_info;
        private String invoice_url;
        private String plu_big_bag;
        private String qwdeqwed;
        private String pos_mode;
        private String dmall_http;
        private String fepIp;
        private String dmall_format;
        private String prom_method;
        private String bag_give;
        private String system_type;
        private String coupon_method_take;
        private String pay_style_rule;
        private String coupon_format;
        private String ff555;
        private String cashier;
        private String print_bill_param;
        private String efdecdecdeq;
        private String ff333;
        private String invoice_print_info;
        private String merch_method;
        private String charge_pay_style;
        private String monitor_ip_addr;
        private String finish_pay_keep_timer;
        private String mem_method_reduce_balance;
        private String ScanPort;
        private String monitor_ctrlport;
        private String mem_method_reduce_points;
        private String coupon_channel;
        private String mem_signSecret;
        private String mem_method_query_balance;
        private String dmall_app_id;
        private String nr_check_http;
        private String keep_timer;
        private String auto_pos_num;
        private String take_big_bill_sure;
        private String coupon_method_undo;
        private String dmall_sign_key;
        private String monitor_sendport;
        private String orgName;
        private String ff444;
        private String dmall_pay_rtn_timer_step;
        private String merch_http;
        private String monitor_hearttime;
        private String dmall_version;
        private String coupon_version;
        private String coupon_app_id;
        private String pay_http;
        private String allow_other_pay;
        private String ff222;
        private String psid_not_change;
        private String coupon_http;
        private String other_pay_good_detail;
        private String coupon_method_use;
        private String electronic_coupons_RT;
        private String coupon_method_passCodeUse;
        private String plu_small_bag;
        private String dmall_token;
        private String mem_http;
        private String other_pay_org_no;
        private String bag_check;
        private String ff111;
        private String use_other_pay;
        private String not_check_verify_item;
        private String scan_mem_no;
        private String receipt_head;
        private String bag_picking;
        /**
         * Filled from a JSON array of objects. Gson reads the field's generic type through
         * reflection, so each element becomes a CashierTypeBean. An absent key leaves null, while
         * an empty array gives an empty list.
         */
        private List<CashierTypeBean> cashierType;
        private String pos_log_level;
        private String dmall_vendor;
        private String scan_mem_channel;
        /**
         * Array elements become DeviceStyleListBean instances in input order. Callers must tell
         * apart null, meaning no key was sent, from an empty list, meaning an empty array was
         * sent.
         */
        private List<DeviceStyleListBean> deviceStyleList;
        /**
         * Array elements become PosGroupListBean instances in input order. Nothing here indexes
         * them by group number, so a lookup means walking the list.
         */
        private List<PosGroupListBean> posGroupList;
        private String check_verify;
        private String MemNotPrintBill;
        private String receipt_bottom;
        private String print_main_scan_bill;
        private String mtk_recharge_url;
        private String mtk_recharge_sign_secret;
        private String mtk_recharge_accesskey;
        private String other_pay_rule;
        private String dmall_bindmtk_syssource;
        private String dmall_bindmtk_cardtype;
        private String dmall_bindmtk_method_bind;
        private String dmall_bindmtk_minamt;
        private String dmall_bindmtk_secret;
        private String dmall_bindmtk_version;
        private String dmall_method_offline_push;
        private String dmall_pay_rtn_timer;
        private String dmall_sign_secret;

        public String getSaler_type() {
            return saler_type;
        }

        public String getDepcode() {
            return depcode;
        }

        public void setDepcode(String depcode) {
            this.depcode = depcode;
        }

        public String getCoupon_method_passCodeUse() {
            return coupon_method_passCodeUse;
        }

        public void setCoupon_method_passCodeUse(String coupon_method_passCodeUse) {
            this.coupon_method_passCodeUse = coupon_method_passCodeUse;
        }

        public String getMtk_recharge_accesskey() {
            return mtk_recharge_accesskey;
        }

        public void setMtk_recharge_accesskey(String mtk_recharge_accesskey) {
            this.mtk_recharge_accesskey = mtk_recharge_accesskey;
        }

        public String getMtk_recharge_sign_secret() {
            return mtk_recharge_sign_secret;
        }

        public void setMtk_recharge_sign_secret(String mtk_recharge_sign_secret) {
            this.mtk_recharge_sign_secret = mtk_recharge_sign_secret;
        }

        public String getMtk_recharge_url() {
            return mtk_recharge_url;
        }

        public void setMtk_recharge_url(String mtk_recharge_url) {
            this.mtk_recharge_url = mtk_recharge_url;
        }

        public String getAmtControl_http() {
            return AmtControl_http;
        }

        public void setAmtControl_http(String value) {
            this.AmtControl_http = value;
        }

        public String getLocal_prom_http() {
            return local_prom_http;
        }

        public void setLocal_prom_http(String local_prom_http) {
            this.local_prom_http = local_prom_http;
        }

        public String getRemittance_attribute() {
            return remittance_attribute;
        }

        public void setRemittance_attribute(String remittance_attribute) {
            this.remittance_attribute = remittance_attribute;
        }

        /**
         * Accessor names follow the Java field name, code8888, not the JSON key 8888. Code that
         * builds keys from getter names would therefore not match the wire format for this field.
         */
        public String getCode8888() {
            return code8888;
        }

        public String getUse_check_verify() {
            return use_check_verify;
        }

        public void setUse_check_verify(String use_check_verify) {
            this.use_check_verify = use_check_verify;
        }

        public String getCheck_verify() {
            return check_verify;
        }

        public void setCheck_verify(String check_verify) {
            this.check_verify = check_verify;
        }

        public String getNot_check_verify_item() {
            return not_check_verify_item;
        }

        public void setNot_check_verify_item(String not_check_verify_item) {
            this.not_check_verify_item = not_check_verify_item;
        }

        public void setCode8888(String value) {
            this.code8888 = value;
        }

        public String getVisible() {
            return Visible;
        }

        public void setVisible(String value) {
            this.Visible = value;
        }

        public String getProm_http() {
            return prom_http;
        }

        public void setProm_http(String prom_http) {
            this.prom_http = prom_http;
        }

        public String getKeep_timer() {
            return keep_timer;
        }

        public void setKeep_timer(String keep_timer) {
            this.keep_timer = keep_timer;
        }

        public String getProm_method() {
            return prom_method;
        }

        public void setProm_method(String prom_method) {
            this.prom_method = prom_method;
        }

        public String getOther_pay_rule() {
            return other_pay_rule;
        }

        public void setOther_pay_rule(String other_pay_rule) {
            this.other_pay_rule = other_pay_rule;
        }

        public String getCharge_pay_style() {
            return charge_pay_style;
        }

        public void setCharge_pay_style(String charge_pay_style) {
            this.charge_pay_style = charge_pay_style;
        }

        public String getDmall_token() {
            return dmall_token;
        }

        public void setDmall_token(String dmall_token) {
            this.dmall_token = dmall_token;
        }

        public String getMerch_http() {
            return merch_http;
        }

        public void setMerch_http(String merch_http) {
            this.merch_http = merch_http;
        }

        /**
         * Reads a field declared further down the class body. Java resolves fields regardless of
         * where they appear, so these scattered declarations behave the same as the ones in the
         * main block.
         */
        public String getCoupon_token() {
            return coupon_token;
        }

        public void setCoupon_token(String coupon_token) {
            this.coupon_token = coupon_token;
        }

        public String getScan_mem_no() {
            return scan_mem_no;
        }

        public void setScan_mem_no(String scan_mem_no) {
            this.scan_mem_no = scan_mem_no;
        }

        /**
         * Declared among the methods rather than in the top block. Position has no effect on
         * binding, since Gson matches fields by name, not by where they sit in the source.
         */
        private String coupon_token;

        public String getOther_pay_http() {
            return other_pay_http;
        }

        public void setOther_pay_http(String other_pay_http) {
            this.other_pay_http = other_pay_http;
        }

        public String getDmall_method_offline_success() {
            return dmall_method_offline_success;
        }

        public void setDmall_method_offline_success(String dmall_method_offline_success) {
            this.dmall_method_offline_success = dmall_method_offline_success;
        }

        /**
         * Another late-declared field. Like every field in this class, it holds raw text and is
         * null until either Gson or the setter fills it.
         */
        private String other_pay_http;

        public String getDmall_secret() {
            return dmall_secret;
        }

        public void setDmall_secret(String dmall_secret) {
            this.dmall_secret = dmall_secret;
        }

        private String dmall_secret;

        public String getMem_signKey() {
            return mem_signKey;
        }

        public void setMem_signKey(String mem_signKey) {
            this.mem_signKey = mem_signKey;
        }

        public String getMonitor_sendport() {
            return monitor_sendport;
        }

        public void setMonitor_sendport(String monitor_sendport) {
            this.monitor_sendport = monitor_sendport;
        }

        public String getGroup_coupon_http() {
            return group_coupon_http;
        }

        public void setGroup_coupon_http(String group_coupon_http) {
            this.group_coupon_http = group_coupon_http;
        }

        public String getTest_last_insert_id() {
            return test_last_insert_id;
        }

        public void setTest_last_insert_id(String test_last_insert_id) {
            this.test_last_insert_id = test_last_insert_id;
        }

        public String getCoupon_channel() {
            return coupon_channel;
        }

        public void setCoupon_channel(String coupon_channel) {
            this.coupon_channel = coupon_channel;
        }

        public String getDmall_bindmtk_syssource() {
            return dmall_bindmtk_syssource;
        }

        public void setDmall_bindmtk_syssource(String dmall_bindmtk_syssource) {
            this.dmall_bindmtk_syssource = dmall_bindmtk_syssource;
        }

        public String getPlu_small_bag() {
            return plu_small_bag;
        }

        public void setPlu_small_bag(String plu_small_bag) {
            this.plu_small_bag = plu_small_bag;
        }

        public String getPsid_not_change() {
            return psid_not_change;
        }

        public void setPsid_not_change(String psid_not_change) {
            this.psid_not_change = psid_not_change;
        }

        public String getTake_big_bill_sure() {
            return take_big_bill_sure;
        }

        public void setTake_big_bill_sure(String take_big_bill_sure) {
            this.take_big_bill_sure = take_big_bill_sure;
        }

        public String getNot_print_bill() {
            return not_print_bill;
        }

        public void setNot_print_bill(String not_print_bill) {
            this.not_print_bill = not_print_bill;
        }

        public String getDmall_pay_rtn_timer_step() {
            return dmall_pay_rtn_timer_step;
        }

        public void setDmall_pay_rtn_timer_step(String dmall_pay_rtn_timer_step) {
            this.dmall_pay_rtn_timer_step = dmall_pay_rtn_timer_step;
        }

        public String getPlu_big_bag() {
            return plu_big_bag;
        }

        public void setPlu_big_bag(String plu_big_bag) {
            this.plu_big_bag = plu_big_bag;
        }

        public String getOther_pay_org_no() {
            return other_pay_org_no;
        }

        public void setOther_pay_org_no(String other_pay_org_no) {
            this.other_pay_org_no = other_pay_org_no;
        }

        public String getCoupon_http() {
            return coupon_http;
        }

        public void setCoupon_http(String coupon_http) {
            this.coupon_http = coupon_http;
        }

        public String getMtk_http() {
            return mtk_http;
        }

        public void setMtk_http(String mtk_http) {
            this.mtk_http = mtk_http;
        }

        /**
         * Declared after its own accessors. Java allows that, and Gson treats it the same as the
         * fields in the opening block.
         */
        private String mtk_http;

        public String getDmall_method_offline_push() {
            return dmall_method_offline_push;
        }

        public void setDmall_method_offline_push(String dmall_method_offline_push) {
            this.dmall_method_offline_push = dmall_method_offline_push;
        }

        public String getDmall_format() {
            return dmall_format;
        }

        public void setDmall_format(String dmall_format) {
            this.dmall_format = dmall_format;
        }

        public String getUse_other_pay() {
            return use_other_pay;
        }

        public void setUse_other_pay(String use_other_pay) {
            this.use_other_pay = use_other_pay;
        }

        public String getMem_method_reduce_balance() {
            return mem_method_reduce_balance;
        }

        public void setMem_method_reduce_balance(String mem_method_reduce_balance) {
            this.mem_method_reduce_balance = mem_method_reduce_balance;
        }

        public String getAllow_other_pay() {
            return allow_other_pay;
        }

        public void setAllow_other_pay(String allow_other_pay) {
            this.allow_other_pay = allow_other_pay;
        }

        public String getMem_method_query_balance() {
            return mem_method_query_balance;
        }

        public void setMem_method_query_balance(String mem_method_query_balance) {
            this.mem_method_query_balance = mem_method_query_balance;
        }

        public String getDmall_bindmtk_minamt() {
            return dmall_bindmtk_minamt;
        }

        public void setDmall_bindmtk_minamt(String dmall_bindmtk_minamt) {
            this.dmall_bindmtk_minamt = dmall_bindmtk_minamt;
        }

        public String getEfdecdecdeq() {
            return efdecdecdeq;
        }

        public void setEfdecdecdeq(String efdecdecdeq) {
            this.efdecdecdeq = efdecdecdeq;
        }

        public String getCoupon_secret() {
            return coupon_secret;
        }

        public void setCoupon_secret(String coupon_secret) {
            this.coupon_secret = coupon_secret;
        }

        public String getPay_style_rule() {
            return pay_style_rule;
        }

        public void setPay_style_rule(String pay_style_rule) {
            this.pay_style_rule = pay_style_rule;
        }

        public String getFf444() {
            return ff444;
        }

        public void setFf444(String ff444) {
            this.ff444 = ff444;
        }

        public String getDmall_bindmtk_version() {
            return dmall_bindmtk_version;
        }

        public void setDmall_bindmtk_version(String dmall_bindmtk_version) {
            this.dmall_bindmtk_version = dmall_bindmtk_version;
        }

        /**
         * Read and written only through the plain getter and setter above. This class neither
         * masks nor transforms the value, so it is returned exactly as received.
         */
        private String coupon_secret;

        public String getCoupon_version() {
            return coupon_version;
        }

        public void setCoupon_version(String coupon_version) {
            this.coupon_version = coupon_version;
        }

        public String getDmall_qcode_info() {
            return dmall_qcode_info;
        }

        public void setDmall_qcode_info(String dmall_qcode_info) {
            this.dmall_qcode_info = dmall_qcode_info;
        }

        public String getScan_code_keep_timer() {
            return scan_code_keep_timer;
        }

        public void setScan_code_keep_timer(String scan_code_keep_timer) {
            this.scan_code_keep_timer = scan_code_keep_timer;
        }

        public String getMainscan_pay_interval() {
            return mainscan_pay_interval;
        }

        public void setMainscan_pay_interval(String mainscan_pay_interval) {
            this.mainscan_pay_interval = mainscan_pay_interval;
        }

        public String getElectronic_coupons_RT() {
            return electronic_coupons_RT;
        }

        public void setElectronic_coupons_RT(String electronic_coupons_RT) {
            this.electronic_coupons_RT = electronic_coupons_RT;
        }

        public String getDmall_vendor() {
            return dmall_vendor;
        }

        public void setDmall_vendor(String dmall_vendor) {
            this.dmall_vendor = dmall_vendor;
        }

        public String getBag_picking() {
            return bag_picking;
        }

        public void setBag_picking(String bag_picking) {
            this.bag_picking = bag_picking;
        }

        public String getPos_log_level() {
            return pos_log_level;
        }

        public void setPos_log_level(String pos_log_level) {
            this.pos_log_level = pos_log_level;
        }

        public String getDmall_bindmtk_method_query() {
            return dmall_bindmtk_method_query;
        }

        public void setDmall_bindmtk_method_query(String dmall_bindmtk_method_query) {
            this.dmall_bindmtk_method_query = dmall_bindmtk_method_query;
        }

        public String getDmall_sign_secret() {
            return dmall_sign_secret;
        }

        public void setDmall_sign_secret(String dmall_sign_secret) {
            this.dmall_sign_secret = dmall_sign_secret;
        }

        private String dmall_bindmtk_method_query;

        public String getDmall_bindmtk_appid() {
            return dmall_bindmtk_appid;
        }

        public void setDmall_bindmtk_appid(String dmall_bindmtk_appid) {
            this.dmall_bindmtk_appid = dmall_bindmtk_appid;
        }

        public String getBag_check() {
            return bag_check;
        }

        public void setBag_check(String bag_check) {
            this.bag_check = bag_check;
        }

        public String getPrintPort() {
            return PrintPort;
        }

        public void setPrintPort(String value) {
            this.PrintPort = value;
        }

        private String dmall_bindmtk_appid;

        public String getSaleId() {
            return saleId;
        }

        public void setSaleId(String saleId) {
            this.saleId = saleId;
        }

        public String getMem_http() {
            return mem_http;
        }

        public void setMem_http(String mem_http) {
            this.mem_http = mem_http;
        }

        public String getDmall_method_offline_disc() {
            return dmall_method_offline_disc;
        }

        public void setDmall_method_offline_disc(String dmall_method_offline_disc) {
            this.dmall_method_offline_disc = dmall_method_offline_disc;
        }

        public String getPos_mode() {
            return pos_mode;
        }

        public void setPos_mode(String pos_mode) {
            this.pos_mode = pos_mode;
        }

        public String getCoupon_method_take() {
            return coupon_method_take;
        }

        public void setCoupon_method_take(String coupon_method_take) {
            this.coupon_method_take = coupon_method_take;
        }

        public String getNr_check_http() {
            return nr_check_http;
        }

        public void setNr_check_http(String nr_check_http) {
            this.nr_check_http = nr_check_http;
        }

        private String dmall_method_offline_disc;

        public String getDmall_app_id() {
            return dmall_app_id;
        }

        public void setDmall_app_id(String dmall_app_id) {
            this.dmall_app_id = dmall_app_id;
        }

        public String getMem_method_query() {
            return mem_method_query;
        }

        public void setMem_method_query(String mem_method_query) {
            this.mem_method_query = mem_method_query;
        }

        public String getMerch_method() {
            return merch_method;
        }

        public void setMerch_method(String merch_method) {
            this.merch_method = merch_method;
        }

        public String getWmpay_new_http() {
            return wmpay_new_http;
        }

        public void setWmpay_new_http(String wmpay_new_http) {
            this.wmpay_new_http = wmpay_new_http;
        }

        public String getTime_out() {
            return time_out;
        }

        public void setTime_out(String time_out) {
            this.time_out = time_out;
        }

        /**
         * Stored as text like its neighbours. A caller wanting a number must parse it, and
         * Integer.parseInt throws NumberFormatException for null, empty or non-digit text. For
         * example, parsing "30" gives 30, while parsing "30s" throws.
         */
        private String time_out;

        public String getMain_scan_control() {
            return main_scan_control;
        }

        public void setMain_scan_control(String main_scan_control) {
            this.main_scan_control = main_scan_control;
        }

        public String getQwdeqwed() {
            return qwdeqwed;
        }

        public void setQwdeqwed(String qwdeqwed) {
            this.qwdeqwed = qwdeqwed;
        }

        public String getMemNotPrintBill() {
            return MemNotPrintBill;
        }

        public void setMemNotPrintBill(String value) {
            this.MemNotPrintBill = value;
        }

        public String getFf555() {
            return ff555;
        }

        public void setFf555(String ff555) {
            this.ff555 = ff555;
        }

        public String getAuto_pos_num() {
            return auto_pos_num;
        }

        public void setAuto_pos_num(String auto_pos_num) {
            this.auto_pos_num = auto_pos_num;
        }

        public String getSystem_type() {
            return system_type;
        }

        public void setSystem_type(String system_type) {
            this.system_type = system_type;
        }

        public String getScanPort() {
            return ScanPort;
        }

        public void setScanPort(String value) {
            this.ScanPort = value;
        }

        public String getReceipt_bottom() {
            return receipt_bottom;
        }

        public void setReceipt_bottom(String receipt_bottom) {
            this.receipt_bottom = receipt_bottom;
        }

        public String getPrint_bill_param() {
            return print_bill_param;
        }

        public void setPrint_bill_param(String print_bill_param) {
            this.print_bill_param = print_bill_param;
        }

        public String getPrint_main_scan_bill() {
            return print_main_scan_bill;
        }

        public void setPrint_main_scan_bill(String print_main_scan_bill) {
            this.print_main_scan_bill = print_main_scan_bill;
        }

        public String getFinish_pay_keep_timer() {
            return finish_pay_keep_timer;
        }

        public void setFinish_pay_keep_timer(String finish_pay_keep_timer) {
            this.finish_pay_keep_timer = finish_pay_keep_timer;
        }

        public String getDmall_method_offline_disc_cancel() {
            return dmall_method_offline_disc_cancel;
        }

        public void setDmall_method_offline_disc_cancel(String dmall_method_offline_disc_cancel) {
            this.dmall_method_offline_disc_cancel = dmall_method_offline_disc_cancel;
        }

        public String getMem_method_reduce_points() {
            return mem_method_reduce_points;
        }

        public void setMem_method_reduce_points(String mem_method_reduce_points) {
            this.mem_method_reduce_points = mem_method_reduce_points;
        }

        public String getCoupon_method_use() {
            return coupon_method_use;
        }

        public void setCoupon_method_use(String coupon_method_use) {
            this.coupon_method_use = coupon_method_use;
        }

        public String getOther_pay_good_detail() {
            return other_pay_good_detail;
        }

        public void setOther_pay_good_detail(String other_pay_good_detail) {
            this.other_pay_good_detail = other_pay_good_detail;
        }

        public String getScan_mem_channel() {
            return scan_mem_channel;
        }

        public void setScan_mem_channel(String scan_mem_channel) {
            this.scan_mem_channel = scan_mem_channel;
        }

        /**
         * Late-declared field; it is filled by name like the rest, and it stays null until set.
         */
        private String dmall_method_offline_disc_cancel;

        public String getPay_style_display() {
            return pay_style_display;
        }

        public void setPay_style_display(String pay_style_display) {
            this.pay_style_display = pay_style_display;
        }

        public String getScalePort() {
            return ScalePort;
        }

        public void setScalePort(String value) {
            this.ScalePort = value;
        }

        public String getMem_signSecret() {
            return mem_signSecret;
        }

        public void setMem_signSecret(String mem_signSecret) {
            this.mem_signSecret = mem_signSecret;
        }

        public String getUpdate_ip_addr() {
            return update_ip_addr;
        }

        public void setUpdate_ip_addr(String update_ip_addr) {
            this.update_ip_addr = update_ip_addr;
        }

        public String getCoupon_format() {
            return coupon_format;
        }

        public void setCoupon_format(String coupon_format) {
            this.coupon_format = coupon_format;
        }

        public String getReceipt_head() {
            return receipt_head;
        }

        public void setReceipt_head(String receipt_head) {
            this.receipt_head = receipt_head;
        }

        public String getFepIp() {
            return fepIp;
        }

        public void setFepIp(String fepIp) {
            this.fepIp = fepIp;
        }

        public String getDmall_bindmtk_secret() {
            return dmall_bindmtk_secret;
        }

        public void setDmall_bindmtk_secret(String dmall_bindmtk_secret) {
            this.dmall_bindmtk_secret = dmall_bindmtk_secret;
        }

        public String getMonitor_hearttime() {
            return monitor_hearttime;
        }

        public void setMonitor_hearttime(String monitor_hearttime) {
            this.monitor_hearttime = monitor_hearttime;
        }

        public String getFf111() {
            return ff111;
        }

        public void setFf111(String ff111) {
            this.ff111 = ff111;
        }

        public String getDmall_bindmtk_method_bind() {
            return dmall_bindmtk_method_bind;
        }

        public void setDmall_bindmtk_method_bind(String dmall_bindmtk_method_bind) {
            this.dmall_bindmtk_method_bind = dmall_bindmtk_method_bind;
        }

        public String getCoupon_app_id() {
            return coupon_app_id;
        }

        public void setCoupon_app_id(String coupon_app_id) {
            this.coupon_app_id = coupon_app_id;
        }

        public String getScan_small_process_url() {
            return scan_small_process_url;
        }

        public void setScan_small_process_url(String scan_small_process_url) {
            this.scan_small_process_url = scan_small_process_url;
        }

        public String getFf333() {
            return ff333;
        }

        public void setFf333(String ff333) {
            this.ff333 = ff333;
        }

        public String getDmall_version() {
            return dmall_version;
        }

        public void setDmall_version(String dmall_version) {
            this.dmall_version = dmall_version;
        }

        public String getPay_http() {
            return pay_http;
        }

        public void setPay_http(String pay_http) {
            this.pay_http = pay_http;
        }

        public String getDmall_bindmtk_cardtype() {
            return dmall_bindmtk_cardtype;
        }

        public void setDmall_bindmtk_cardtype(String dmall_bindmtk_cardtype) {
            this.dmall_bindmtk_cardtype = dmall_bindmtk_cardtype;
        }

        public String getDmall_pay_rtn_timer() {
            return dmall_pay_rtn_timer;
        }

        public void setDmall_pay_rtn_timer(String dmall_pay_rtn_timer) {
            this.dmall_pay_rtn_timer = dmall_pay_rtn_timer;
        }

        public String getPsid_dmall() {
            return psid_dmall;
        }

        public void setPsid_dmall(String psid_dmall) {
            this.psid_dmall = psid_dmall;
        }

        public String getDmall_bindmtk_enable() {
            return dmall_bindmtk_enable;
        }

        public void setDmall_bindmtk_enable(String dmall_bindmtk_enable) {
            this.dmall_bindmtk_enable = dmall_bindmtk_enable;
        }

        /**
         * Returns ParamBean's own orgName, not PosInitBean.getOrgName. The two come from different
         * JSON objects and may differ, or be null, independently.
         */
        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        /**
         * Declared after its accessors. It is read back through getDmall_bindmtk_enable as raw
         * text, so whatever token the input used for on or off must be compared literally.
         */
        private String dmall_bindmtk_enable;

        public String getMonitor_ctrlport() {
            return monitor_ctrlport;
        }

        public void setMonitor_ctrlport(String monitor_ctrlport) {
            this.monitor_ctrlport = monitor_ctrlport;
        }

        public String getDmall_sign_key() {
            return dmall_sign_key;
        }

        public void setDmall_sign_key(String dmall_sign_key) {
            this.dmall_sign_key = dmall_sign_key;
        }

        public String getDmall_http() {
            return dmall_http;
        }

        public void setDmall_http(String dmall_http) {
            this.dmall_http = dmall_http;
        }

        public String getFf222() {
            return ff222;
        }

        public void setFf222(String ff222) {
            this.ff222 = ff222;
        }

        public String getBag_give() {
            return bag_give;
        }

        public void setBag_give(String bag_give) {
            this.bag_give = bag_give;
        }

        public String getCoupon_method_undo() {
            return coupon_method_undo;
        }

        public void setCoupon_method_undo(String coupon_method_undo) {
            this.coupon_method_undo = coupon_method_undo;
        }

        public String getSelf_purchase_http() {
            return self_purchase_http;
        }

        public void setSelf_purchase_http(String self_purchase_http) {
            this.self_purchase_http = self_purchase_http;
        }

        public String getMonitor_ip_addr() {
            return monitor_ip_addr;
        }

        public void setMonitor_ip_addr(String monitor_ip_addr) {
            this.monitor_ip_addr = monitor_ip_addr;
        }

        private String dmall_method_offline_success;

        public String getUpload_history() {
            return upload_history;
        }

        public void setUpload_history(String upload_history) {
            this.upload_history = upload_history;
        }

        /**
         * Last of the scattered single fields. It binds by name and starts null like the others.
         */
        private String upload_history;

        public String getTake_big_bill() {
            return take_big_bill;
        }

        public void setTake_big_bill(String take_big_bill) {
            this.take_big_bill = take_big_bill;
        }

        public String getCashier() {
            return cashier;
        }

        public void setCashier(String cashier) {
            this.cashier = cashier;
        }

        public String getInvoice_print_info() {
            return invoice_print_info;
        }

        public void setInvoice_print_info(String invoice_print_info) {
            this.invoice_print_info = invoice_print_info;
        }

        public String getInvoice_url() {
            return invoice_url;
        }

        public void setInvoice_url(String invoice_url) {
            this.invoice_url = invoice_url;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing elements through the
         * result changes this bean's state for every other holder of the ParamBean.
         */
        public List<PosGroupListBean> getPosGroupList() {
            return posGroupList;
        }

        public void setPosGroupList(List<PosGroupListBean> posGroupList) {
            this.posGroupList = posGroupList;
        }

        /**
         * Same live-reference behaviour as the other list getters. The result is null when the
         * response had no cashierType key.
         */
        public List<CashierTypeBean> getCashierType() {
            return cashierType;
        }

        public void setCashierType(List<CashierTypeBean> cashierType) {
            this.cashierType = cashierType;
        }

        /**
         * Returns the stored list, or null when the key was absent. No filtering by device type
         * happens here, so callers select entries themselves by comparing getDeviceType.
         */
        public List<DeviceStyleListBean> getDeviceStyleList() {
            return deviceStyleList;
        }

        public void setDeviceStyleList(List<DeviceStyleListBean> deviceStyleList) {
            this.deviceStyleList = deviceStyleList;
        }

        /**
         * The fully qualified name refers to the same nested PaymentStyleListBean declared just
         * below. The long form is equivalent to the simple name and changes nothing at runtime.
         */
        private List<com.renronix.whelper.entity.cloudpos.init.PosInitBean.ParamBean.PaymentStyleListBean> paymentStyleList;

        public List<com.renronix.whelper.entity.cloudpos.init.PosInitBean.ParamBean.PaymentStyleListBean> getPaymentStyleList() {
            return paymentStyleList;
        }

        /**
         * Stores the given reference without copying. Passing null clears the list, and later
         * edits to the caller's list show through getPaymentStyleList.
         */
        public void setPaymentStyleList(List<com.renronix.whelper.entity.cloudpos.init.PosInitBean.ParamBean.PaymentStyleListBean> paymentStyleList) {
            this.paymentStyleList = paymentStyleList;
        }

        /**
         * One element of paymentStyleList. Every flag and amount is a String, so amounts must be
         * parsed before comparing. For example, "10".compareTo("9") is negative because '1' sorts
         * before '9', even though 10 is larger than 9.
         */
        public static class PaymentStyleListBean {


            /**
             * Nested object from the element's paymentExt key. It is null for any element that
             * omits that key, so callers must check it before reading extension fields.
             */
            private PaymentExtBean paymentExt;

            public PaymentExtBean getPaymentExt() {
                return paymentExt;
            }

            public void setPaymentExt(PaymentExtBean paymentExt) {
                this.paymentExt = paymentExt;
            }

            public String getUsedByReturn() {
                return usedByReturn;
            }

            public void setUsedByReturn(String usedByReturn) {
                this.usedByReturn = usedByReturn;
            }

            public String getIsExclusive() {
                return isExclusive;
            }

            public void setIsExclusive(String isExclusive) {
                this.isExclusive = isExclusive;
            }

            public String getSpecialType() {
                return specialType;
            }

            public void setSpecialType(String specialType) {
                this.specialType = specialType;
            }

            /**
             * Declared between accessors. Placement does not affect Gson, which binds the field by
             * its name, usedByReturn.
             */
            private String usedByReturn;

            public String getForFiCharge() {
                return forFiCharge;
            }

            public void setForFiCharge(String forFiCharge) {
                this.forFiCharge = forFiCharge;
            }

            public String getNeedTurnIn() {
                return needTurnIn;
            }

            public void setNeedTurnIn(String needTurnIn) {
                this.needTurnIn = needTurnIn;
            }

            public String getNeedPayno() {
                return needPayno;
            }

            public void setNeedPayno(String needPayno) {
                this.needPayno = needPayno;
            }

            public String getCountVipScore() {
                return countVipScore;
            }

            public void setCountVipScore(String countVipScore) {
                this.countVipScore = countVipScore;
            }

            /**
             * Returned as stored. This class does not decide which text counts as enabled, so
             * callers must compare against the exact token the input uses and treat null
             * separately.
             */
            public String getEnable() {
                return enable;
            }

            public void setEnable(String enable) {
                this.enable = enable;
            }

            /**
             * Raw amount text. To compare it with a total, parse it first: new
             * BigDecimal("10.50").compareTo(new BigDecimal("9.99")) returns 1, whereas a string
             * comparison would put "10.50" first.
             */
            public String getMinAmt() {
                return minAmt;
            }

            public void setMinAmt(String minAmt) {
                this.minAmt = minAmt;
            }

            public String getForDmallOffline() {
                return forDmallOffline;
            }

            public void setForDmallOffline(String forDmallOffline) {
                this.forDmallOffline = forDmallOffline;
            }

            public String getInterfaceName() {
                return interfaceName;
            }

            public void setInterfaceName(String interfaceName) {
                this.interfaceName = interfaceName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getCallExtInterface() {
                return callExtInterface;
            }

            public void setCallExtInterface(String callExtInterface) {
                this.callExtInterface = callExtInterface;
            }

            public String getForDmallOnline() {
                return forDmallOnline;
            }

            public void setForDmallOnline(String forDmallOnline) {
                this.forDmallOnline = forDmallOnline;
            }

            public String getAllowGiveChange() {
                return allowGiveChange;
            }

            public void setAllowGiveChange(String allowGiveChange) {
                this.allowGiveChange = allowGiveChange;
            }

            public String getPsId() {
                return psId;
            }

            public void setPsId(String psId) {
                this.psId = psId;
            }

            public String getForInvoiceAmt() {
                return forInvoiceAmt;
            }

            public void setForInvoiceAmt(String forInvoiceAmt) {
                this.forInvoiceAmt = forInvoiceAmt;
            }

            public String getAllowChangeAmt() {
                return allowChangeAmt;
            }

            public void setAllowChangeAmt(String allowChangeAmt) {
                this.allowChangeAmt = allowChangeAmt;
            }

            public String getAllowCancel() {
                return allowCancel;
            }

            public void setAllowCancel(String allowCancel) {
                this.allowCancel = allowCancel;
            }

            public String getNeedReadCard() {
                return needReadCard;
            }

            public void setNeedReadCard(String needReadCard) {
                this.needReadCard = needReadCard;
            }

            public String getPoslogTenderId() {
                return poslogTenderId;
            }

            public void setPoslogTenderId(String poslogTenderId) {
                this.poslogTenderId = poslogTenderId;
            }

            public String getYuan() {
                return yuan;
            }

            public void setYuan(String yuan) {
                this.yuan = yuan;
            }

            public String getPrintOnVoucher() {
                return printOnVoucher;
            }

            public void setPrintOnVoucher(String printOnVoucher) {
                this.printOnVoucher = printOnVoucher;
            }

            public String getAmtOverLimit() {
                return amtOverLimit;
            }

            public void setAmtOverLimit(String amtOverLimit) {
                this.amtOverLimit = amtOverLimit;
            }

            public String getPrintRemainAmt() {
                return printRemainAmt;
            }

            public void setPrintRemainAmt(String printRemainAmt) {
                this.printRemainAmt = printRemainAmt;
            }

            /**
             * Raw text like minAmt. Checking an amount against both bounds needs both values
             * parsed. For example, with "5" and "100", the amount 50 passes because 5 <= 50 <= 100
             * numerically.
             */
            public String getMaxAmt() {
                return maxAmt;
            }

            public void setMaxAmt(String maxAmt) {
                this.maxAmt = maxAmt;
            }

            /**
             * Remaining element fields. Each binds to the JSON key of identical spelling, and any
             * key without a matching field is dropped without error.
             */
            private String specialType;
            private String forFiCharge;
            private String needTurnIn;
            private String needPayno;
            private String countVipScore;
            private String enable;
            private String minAmt;
            private String forDmallOffline;
            private String interfaceName;

            private String description;
            private String callExtInterface;
            private String forDmallOnline;
            private String allowGiveChange;
            private String psId;
            private String forInvoiceAmt;
            private String allowChangeAmt;
            private String allowCancel;
            /**
             * Its getter is getIsExclusive, not isExclusive(). The field is a String, and the
             * JavaBean is-prefix convention applies only to boolean properties.
             */
            private String isExclusive;

            private String needReadCard;
            private String poslogTenderId;
            private String yuan;
            private String printOnVoucher;
            private String amtOverLimit;
            private String printRemainAmt;
            private String maxAmt;

            /**
             * Static nested class, so Gson can create one for each payment element without an
             * enclosing instance. It holds the element's extension settings as raw strings.
             */
            public static class PaymentExtBean {
                /**
                 * The capital first letters belong to the JSON keys. getForEMSale and getVisible
                 * keep the bean form, while Gson binds the fields themselves.
                 */
                private String ForEMSale;
                private String Visible;


                public String getForEMSale() {
                    return ForEMSale;
                }

                public void setForEMSale(String value) {
                    this.ForEMSale = value;
                }

                public String getOpencash() {
                    return opencash;
                }

                public void setOpencash(String opencash) {
                    this.opencash = opencash;
                }

                public String getCheck_pay_times() {
                    return check_pay_times;
                }

                public void setCheck_pay_times(String check_pay_times) {
                    this.check_pay_times = check_pay_times;
                }

                public String getVisible() {
                    return Visible;
                }

                public void setVisible(String value) {
                    this.Visible = value;
                }

                public String getDisp_passwd() {
                    return disp_passwd;
                }

                public void setDisp_passwd(String disp_passwd) {
                    this.disp_passwd = disp_passwd;
                }

                public String getUserange() {
                    return userange;
                }

                public void setUserange(String userange) {
                    this.userange = userange;
                }

                /**
                 * Declared after the accessors that use it. It is bound by name and is null when
                 * the extension object lacks the key.
                 */
                private String opencash;


                private String check_pay_times;
                private String disp_passwd;
                private String userange;
            }
        }

        public static class CashierTypeBean {
            @SerializedName("1")
            private String item1;
            @SerializedName("2")
            private String item2;
            @SerializedName("3")
            private String item3;
            @SerializedName("4")
            private String item4;

            public String getItem1() {
                return item1;
            }

            public void setItem1(String value) {
                this.item1 = value;
            }

            public String getItem2() {
                return item2;
            }

            public void setItem2(String value) {
                this.item2 = value;
            }

            public String getItem3() {
                return item3;
            }

            public void setItem3(String value) {
                this.item3 = value;
            }

            public String getItem4() {
                return item4;
            }

            public void setItem4(String value) {
                this.item4 = value;
            }
        }

        /**
         * One device entry holding four strings. Its fields are declared between accessors but
         * bind by name like the rest of the file.
         */
        public static class DeviceStyleListBean {
            private String description;
            private String deviceId;


            private String deviceType;

            public String getDeviceType() {
                return deviceType;
            }

            public void setDeviceType(String deviceType) {
                this.deviceType = deviceType;
            }

            private String driverName;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDriverName() {
                return driverName;
            }

            public void setDriverName(String driverName) {
                this.driverName = driverName;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }
        }

        /**
         * One entry of posGroupList. Its groupNo is stored apart from PosInitBean.groupNo, and no
         * code here links the two. For example, to find the entry for an outer groupNo of "02", a
         * caller loops over the list comparing getGroupNo() with equals.
         */
        public static class PosGroupListBean {
            private String allowSmear;

            public String getAllowSmear() {
                return allowSmear;
            }

            public void setAllowSmear(String allowSmear) {
                this.allowSmear = allowSmear;
            }

            public String getGroupName() {
                return groupName;
            }

            public void setGroupName(String groupName) {
                this.groupName = groupName;
            }

            /**
             * Raw limit text, with no numeric range enforced. A caller parsing it must handle null
             * and non-numeric input itself.
             */
            public String getMoreLimit() {
                return moreLimit;
            }

            public void setMoreLimit(String moreLimit) {
                this.moreLimit = moreLimit;
            }

            public String getAllowSo() {
                return allowSo;
            }

            public void setAllowSo(String allowSo) {
                this.allowSo = allowSo;
            }

            /**
             * Returned as received. No unit or numeric range is applied in this class.
             */
            public String getAutolockTime() {
                return autolockTime;
            }

            public void setAutolockTime(String autolockTime) {
                this.autolockTime = autolockTime;
            }

            public String getGroupNo() {
                return groupNo;
            }

            public void setGroupNo(String groupNo) {
                this.groupNo = groupNo;
            }

            public String getSmearLimit() {
                return smearLimit;
            }

            public void setSmearLimit(String smearLimit) {
                this.smearLimit = smearLimit;
            }

            public String getPrintCheck() {
                return printCheck;
            }

            public void setPrintCheck(String printCheck) {
                this.printCheck = printCheck;
            }

            public String getAllowPrint() {
                return allowPrint;
            }

            public void setAllowPrint(String allowPrint) {
                this.allowPrint = allowPrint;
            }

            public String getAllowMore() {
                return allowMore;
            }

            public void setAllowMore(String allowMore) {
                this.allowMore = allowMore;
            }

            public String getAllowReturn() {
                return allowReturn;
            }

            public void setAllowReturn(String allowReturn) {
                this.allowReturn = allowReturn;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getAllowDiscount() {
                return allowDiscount;
            }

            public void setAllowDiscount(String allowDiscount) {
                this.allowDiscount = allowDiscount;
            }

            /**
             * Fields declared after all the accessors. Binding is by name, so the order here does
             * not affect how the JSON is read.
             */
            private String groupName;
            private String moreLimit;
            private String allowSo;
            private String autolockTime;
            private String groupNo;
            private String smearLimit;
            private String printCheck;
            private String allowPrint;
            private String allowMore;
            private String allowReturn;
            private String description;
            private String allowDiscount;
        }
    }
}
