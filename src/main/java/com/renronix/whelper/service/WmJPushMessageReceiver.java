package com.renronix.whelper.service;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * <p>
 * 自定义接收器
 * </p>
 */
public class WmJPushMessageReceiver extends JPushMessageReceiver {

}
