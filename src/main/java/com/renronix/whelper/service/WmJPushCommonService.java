/*
 * Subclasses the push SDK's common service without adding behaviour.
 */
package com.renronix.whelper.service;

import cn.jpush.android.service.JCommonService;

public class WmJPushCommonService extends JCommonService {

}
