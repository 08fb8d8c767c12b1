/*
 * Drives the plan management screen, which loads an H5 page into a WebView and exposes
 * PlanAct.HtmlObj to it as "android". The tests play the page's part by calling bindDatas and
 * getToken on that object, then check the exception badge, the exception list, the token callback
 * and the drop-down filter the toolbar image opens once a sub-page is shown. Seen exceptions are
 * remembered per menu index in Hawk, under LOOK_EXCEPTION plus that index, holding the date they
 * were last seen.
 */
package com.renronix.whelper.ui.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.WmHelperAplication;
import com.renronix.whelper.entity.MenuInfoBean;
import com.renronix.whelper.ui.Screens;
import com.renronix.whelper.util.AppUtil;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** Job: plan management (module 1): the H5 plan page, its exceptions list and the drop-down filters of its sub-pages. */
@RunWith(RobolectricTestRunner.class)
public class PlanActTest {
    private static final String PAGE = "https://app.example/server/helper/modules/planemanage/planemanage.html";
    /**
     * Two groups with three exceptions in all, the badge count the first test expects.
     */
    private static final String EXCEPTIONS = "[{\"name\":\"到货异常\",\"value\":[\"A001 晚到\",\"A002 少货\"]},{\"name\":\"订单异常\",\"value\":[\"B001 未审核\"]}]";

    /** As IndexFrag opens the workbench cell of module 1. */
    private static PlanAct open() {
        Shell.storeLogin();
        MenuInfoBean cell = new Gson().fromJson("{\"id\":\"1\",\"menuName\":\"计划管理\"}", MenuInfoBean.class);
        return Robolectric.buildActivity(PlanAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PlanAct.class).putExtra("MenuItem", cell)).setup().get();
    }

    private static void bindDatas(ShadowWebView page, String drops, String exceptions, String menuIndex) {
        ((PlanAct.HtmlObj) page.getJavascriptInterface("android")).bindDatas(drops, exceptions, menuIndex);
        // Idles the main looper so view updates the call posted have run before the assertions.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void planPageShowsItsExceptionsAndFiltersItsSubPages() {
        PlanAct act = open();
        WebView web = act.findViewById(R.id.plan_webview);
        ShadowWebView page = shadowOf(web);
        assertEquals(PAGE, page.getLastLoadedUrl());
        String auth = WmHelperAplication.getInstance().obtainAuthJson();
        assertEquals(auth, page.getLastAdditionalHttpHeaders().get("authInfo"));

        bindDatas(page, "[{\"key\":\"2\",\"name\":\"门店\"},{\"key\":\"3\",\"name\":\"供应商\"}]", EXCEPTIONS, "5");
        assertEquals("3", Shell.text(act, R.id.toolbar_more_text));
        assertEquals(View.VISIBLE, act.findViewById(R.id.toolbar_more_text).getVisibility());
        act.findViewById(R.id.toolbar_more_image).performClick();
        // Opening the exception list hides the badge.
        assertEquals(View.INVISIBLE, act.findViewById(R.id.toolbar_more_text).getVisibility());
        PlanExceptionAct list = Robolectric.buildActivity(PlanExceptionAct.class,
                Shell.started(act, PlanExceptionAct.class.getName())).setup().get();
        // Idles a further second so delayed work of the list screen has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String rows = Screens.texts(Shell.layout((ViewGroup) list.findViewById(R.id.common_recyclerview)));
        assertTrue(rows, rows.startsWith("到货异常|●A001 晚到\n●A002 少货|订单异常|●B001 未审核|"));
        // Viewing the list stores today's date under the key for menu index 5.
        assertEquals(AppUtil.formatNow("yyyy-MM-dd"), Hawk.get("LOOK_EXCEPTION5"));

        ((PlanAct.HtmlObj) page.getJavascriptInterface("android")).getToken("onToken");
        ShadowLooper.idleMainLooper();
        // getToken answers by loading a javascript: URL that calls the named function with the
        // auth JSON.
        assertEquals("javascript:onToken(" + auth + ")", page.getLastLoadedUrl());

        // the page opens a sub-page: the toolbar image becomes the filter
        page.performSuccessfulPageLoadClientCallbacks();
        // With a finished load and a page that can go back, the detail URL counts as a sub-page,
        // and the toolbar image then opens the filter popup instead of the exception list.
        page.setCanGoBack(true);
        web.loadUrl("https://app.example/server/helper/modules/planemanage/detail.html");
        ShadowLooper.idleMainLooper();
        act.findViewById(R.id.toolbar_more_image).performClick();
        ViewGroup menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.drop_pop_rec_view);
        Shell.clickRow(menu, "供应商");
        // The picked row's key, 3 for the second drop, is passed to initAllData.
        assertEquals("javascript:initAllData(3)", page.getLastLoadedUrl());

        // the sub-page sends other filters: the menu lists them the next time it opens
        bindDatas(page, "[{\"key\":\"4\",\"name\":\"仓库\"}]", null, "5");
        act.findViewById(R.id.toolbar_more_image).performClick();
        Shell.clickRow(menu, "仓库");
        assertEquals("javascript:initAllData(4)", page.getLastLoadedUrl());
    }

    @Test
    public void badgeCountsEveryExceptionUpTo99AndIsGoneOnceSeenToday() {
        PlanAct act = open();
        ShadowWebView page = shadowOf((WebView) act.findViewById(R.id.plan_webview));
        StringBuilder many = new StringBuilder("[{\"name\":\"到货异常\",\"value\":[\"A0\"");
        // A0 plus A1 to A119 makes 120 exceptions, above 99, so the badge shows "99+".
        for (int i = 1; i < 120; i++) many.append(",\"A").append(i).append('"');
        bindDatas(page, null, many.append("]}]").toString(), "6");
        assertEquals("99+", Shell.text(act, R.id.toolbar_more_text));

        // Marking index 7 as seen today hides its badge even though exceptions arrive.
        Hawk.put("LOOK_EXCEPTION7", AppUtil.formatNow("yyyy-MM-dd"));
        bindDatas(page, null, EXCEPTIONS, "7");
        assertEquals(View.INVISIBLE, act.findViewById(R.id.toolbar_more_text).getVisibility());
    }
}
