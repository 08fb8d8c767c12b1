/*
 * String result codes shared by the net2 classes; OkGoCallback uses RESPONSE_UNKNOW as its default
 * error code and RESPONSE_NET for connection failures.
 */
package com.renronix.lib.net2;

public interface OkGoCode {
    
    String RESPONSE_SUCCESS = "0000";
    String RESPONSE_SUCCESS2 = "100";
    String RESPONSE_SUCCESS3= "ok";
    
    String RESPONSE_FAIL = "200";
    String RESPONSE_BUSINESS_FAIL = "202";
    String RESPONSE_ERROE = "-1";
    String RESPONSE_NET = "-2";
    String RESPONSE_UNKNOW = "0101";
    String RESPONSE_JSON_ERR = "0202";
    
    String RESPONSE_LOGOUT = "E-MOBILE-000002";
    String RESPONSE_CHANGE_MOBILE = "E-MOBILE-000001";
}
