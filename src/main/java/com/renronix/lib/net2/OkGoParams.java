package com.renronix.lib.net2;

import com.lzy.okgo.model.HttpParams;

/**
 * Okhttp请求参数封装
 */
public class OkGoParams extends HttpParams {}
