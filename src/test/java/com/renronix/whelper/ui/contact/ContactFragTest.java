/*
 * Each test starts a Backend on a contacts resource directory, hosts the fragment in Host and
 * waits for the asynchronous loads with Shell.await. Clicking an org row pushes a child level onto
 * the fragment's back stack, and that level's request carries the org's code and a clientNo; the
 * level's back icon pops it again. A failed root load shows a reload text and hides fragment_fl.
 * Each tap on the reload text loads again from whichever Backend was started last.
 */
package com.renronix.whelper.ui.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.wm.wmcommon.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Backend;

/**
 * The contacts tab's org tree. Levels open, go back and report errors through EventBus events
 * (ContactInfoBean, ContactBackEvent, ContactStateEvent), so this also shows their delivery to @Subscribe methods.
 * The tab is hosted here as MainAct hosts it, by a BaseActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactFragTest {

    /**
     * Adds ContactFrag to the content view in initData with commitNow, so the fragment's view
     * exists as soon as setup returns. The layout is the share page's, and initViews does nothing.
     */
    public static class Host extends BaseActivity {
        ContactFrag frag = new ContactFrag();

        @Override
        protected int loadLayoutId() {
            return R.layout.act_my_share_app;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, frag).commitNow();
        }
    }

    @Test
    public void opensAnOrgLevelAndGoesBack() {
        Backend backend = Backend.start("src/test/resources/shell/contacts");
        Shell.storeLogin();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View tab = host.frag.getView();
        RecyclerView root = tab.findViewById(R.id.rv_contact);
        Shell.await(() -> root.getAdapter().getItemCount() == 3);
        // The root request carries the stored login's user number.
        assertTrue(backend.last("/api/hrs/v1/searchAddrOrgList").body.contains("\"loginUserNo\":\"100235\""));

        Shell.clickRow(root, "华东区营运部");
        // The back stack and the new request body are awaited together, since either may come
        // first.
        Shell.await(() -> host.frag.hasBackStack() && backend.last("/api/hrs/v1/searchAddrOrgList").body.contains("00080200"));
        String body = backend.last("/api/hrs/v1/searchAddrOrgList").body;
        assertTrue(body, body.contains("\"orgCode\":\"00080200\"") && body.contains("\"clientNo\":\"300\""));
        View level = host.frag.getChildFragmentManager().getFragments().get(1).getView();
        assertEquals("华东区营运部", ((TextView) level.findViewById(R.id.toolbar_title)).getText().toString());

        level.findViewById(R.id.iv_back_image).performClick();
        Shell.await(() -> !host.frag.hasBackStack());
    }

    @Test
    public void rootErrorShowsTheReloadPage() {
        // No login is stored here, so the failed load is shown without a session.
        Backend.start("src/test/resources/shell/contacts-error");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Shell.await(() -> Shell.withText(host.frag.getView(), "加载失败，点击重新加载") != null);
        assertFalse(host.frag.getView().findViewById(R.id.fragment_fl).isShown());
    }

    @Test
    public void aReloadThatFindsNobodyEmptiesTheList() {
        Backend.start("src/test/resources/shell/contacts-error");
        Shell.storeLogin();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Shell.await(() -> Shell.withText(host.frag.getView(), "加载失败，点击重新加载") != null);
        View reload = Shell.withText(host.frag.getView(), "加载失败，点击重新加载");
        RecyclerView root = host.frag.getView().findViewById(R.id.rv_contact);
        // A new Backend is started before each tap, so the reload reads that directory's replies;
        // the same reload view is reused for the second tap.
        Backend.start("src/test/resources/shell/contacts");
        reload.performClick();
        Shell.await(() -> Shell.withText(root, "李娜") != null);

        Backend backend = Backend.start("src/test/resources/shell/contacts-empty");
        reload.performClick();
        // An empty reply leaves one adapter item, not zero, and no row from the earlier load stays
        // on screen.
        Shell.await(() -> backend.last("/api/hrs/v1/searchAddrOrgList") != null && root.getAdapter().getItemCount() == 1);
        assertNull(Shell.withText(root, "李娜"));
        assertEquals(1, root.getChildCount());
    }
}
