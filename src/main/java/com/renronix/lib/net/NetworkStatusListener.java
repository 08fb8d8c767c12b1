/*
 * Listener with a single boolean callback for network state changes.
 */
package com.renronix.lib.net;

/**
 * 网络状态监听
 */
public interface NetworkStatusListener {

    void onStateChange(boolean state);

}
