/*
 * Hosts the contacts screen as a stack of ContactOrgFrag pages in a child fragment manager,
 * starting from a root page with empty arguments. Navigation and load state are driven through
 * EventBus. A ContactInfoBean pushes a page for that organisation, a ContactBackEvent pops one,
 * and a ContactStateEvent swaps between the content and an error view. The error view's reload
 * text posts ContactOrgEvent, which ContactOrgFrag pages handle by reloading. popBack and
 * hasBackStack expose the stack to the host. Registration happens in initData and is undone in
 * onDestroyView.
 */
package com.renronix.whelper.ui.contact;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fingdo.statelayout.StateLayout;
import com.wm.wmcommon.base.BaseFragment;
import com.renronix.lib.log.LogManager;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.contact.ContactInfoBean;
import com.renronix.whelper.entity.eventbus.ContactBackEvent;
import com.renronix.whelper.entity.eventbus.ContactOrgEvent;
import com.renronix.whelper.entity.eventbus.ContactStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录
 */
public class ContactFrag extends BaseFragment {
    private static final String TAG = "ContactFrag";
    private FragmentManager fragmentManager;
    private StateLayout stateLayout;
    /**
     * Inflated once in initData and handed to stateLayout when a failed-state event arrives.
     */
    private View loadErrorView;
    private TextView reloadText;

    @Override
    protected int loadLayoutId() {
        return R.layout.fragment_contact;
    }

    @Override
    protected void initViews() {
        stateLayout = (StateLayout) $(R.id.state_layout);
    }

    @Override
    protected void initData() {
        try {
            loadErrorView = LayoutInflater.from(baseActivity).inflate(R.layout.view_load_error, null);
            reloadText = (TextView) loadErrorView.findViewById(R.id.tv_reload);
            // Registered before the root page is added, so the state event from its first load has
            // a subscriber.
            EventBus.getDefault().register(this);
            fragmentManager = getChildFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // 默认加载根组织
            ft.add(R.id.fragment_fl, ContactOrgFrag.newInstance("", "", ""));
            ft.commit();
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

    @Override
    protected void bindListener() {
        reloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only ContactOrgFrag pages currently registered, meaning those between onStart
                // and onStop, receive this and reload.
                EventBus.getDefault().post(new ContactOrgEvent());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactInfoBean bean) {
        // Ignore a null event.
        if (bean == null)
            return;
        try {
            ContactOrgFrag frag = ContactOrgFrag.newInstance(bean.getClientNo(), bean.getOrgCode(), bean.getOrgName());
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // 从右侧出来
            ft.setCustomAnimations(R.anim.slide_right_in, 0);
            // Added rather than replaced, so the parent page stays underneath with its list intact
            // when this one is popped.
            ft.add(R.id.fragment_fl, frag);
            ft.show(frag);
            // This back stack entry is what ContactBackEvent and popBack remove.
            ft.addToBackStack(null);
            ft.commit();
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactBackEvent contactEvent) {
        try {
            fragmentManager.popBackStack();
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ContactStateEvent contactEvent) {
        try {
            // True comes from a successful root load, false from a root load failing with one of
            // the listed codes.
            if (contactEvent.isState()) {
                stateLayout.showContentView();
            } else {
                stateLayout.showCustomView(loadErrorView);
            }
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

    public void popBack() {
        try {
            fragmentManager.popBackStack();
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

    /**
     * Lets the host decide whether back should go up one organisation level or leave the screen.
     */
    public boolean hasBackStack() {
        try {
            return fragmentManager.getBackStackEntryCount() > 0;
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the registration in initData.
            EventBus.getDefault().unregister(this);
        } catch (Throwable t) {
            LogManager.e(TAG, t.toString());
        }
    }

}
