/*
 * Application shell that passes TinkerApplication the names of its delegate class and loader
 * class.
 */
package com.renronix.whelper;

import com.tencent.tinker.loader.app.TinkerApplication;

public class AutoApplication extends TinkerApplication {

    public AutoApplication() {
        super(7, "com.renronix.whelper.WmHelperAplication", "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
