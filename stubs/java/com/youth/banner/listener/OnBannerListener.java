// Stand-in for banner 1.x listener.OnBannerListener: a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
