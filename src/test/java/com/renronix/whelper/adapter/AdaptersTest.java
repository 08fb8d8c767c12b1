/*
 * Exercises the app's list adapters inside Robolectric activities. PullRefreshAdapter is checked
 * for clearing its rows on reset, and LBaseChoiceAdapter for single and multiple choice.
 * FixationTableAdapter is checked for its header, goods column and cells, and OrderGoodsAdapter
 * for its quantity keypad, amount confirmation and suggested-limit hint. Most tests go through
 * show(), which sets a RecyclerView as content and lays it out so rows exist as clickable
 * children; the table test instead creates and binds holders directly by row and column. The
 * order-goods tests need an AppCompatActivity with the app theme, because the keypad opens as a
 * fragment and the confirmations open as dialogs.
 */
package com.renronix.whelper.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renronix.lib.adapter.BaseHolder;
import com.renronix.whelper.R;
import com.renronix.whelper.entity.ordergoods.OrderGoodsInfo;
import com.renronix.whelper.entity.promotion.Fixation;
import com.renronix.whelper.widget.NumberKeyboardView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J18: the app-wide adapters as their screens fill and tap them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {

    /**
     * A fresh Activity comes with each test instance. The order-goods tests build their own
     * AppCompatActivity instead.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** a row of OrderMissingAuditAct / PromoteProductFra: its own checked flag */
    static class Row implements LBaseChoiceAdapter.Checkable {
        /**
         * Each row holds its own checked state, which the choice adapter reads and writes through
         * Checkable.
         */
        boolean checked;

        public boolean isChecked() {
            return checked;
        }

        public void setCheck(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Measures and lays out synchronously with exact 480 by 1600 specs, since no real frame runs.
     * Without this step the RecyclerView would have no children to count or click.
     */
    private RecyclerView show(Activity activity, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** OrderGoodsFra / ReturnGoodsFra: a refresh clears the rows while page 1 loads; a layout meanwhile finds none */
    @Test
    public void pullRefreshRowsClearedForTheFirstPage() {
        PullRefreshAdapter<String> adapter = new PullRefreshAdapter<String>(android.R.layout.simple_list_item_1) {
            @Override
            public void onBindItem(BaseHolder holder, int position, String text) {
                holder.setText(android.R.id.text1, text);
            }
        };
        // Two items plus the footer added below make the three children counted after layout.
        adapter.addItems(Arrays.asList("4500012", "4500013"));
        adapter.setHasMore(false);
        adapter.addFooterView(new TextView(activity));
        RecyclerView list = show(activity, adapter);
        // With no item animator, removed rows leave at once instead of lingering as disappearing
        // children in the next layout.
        list.setItemAnimator(null);
        assertEquals(3, list.getChildCount());

        // After the reset, an explicit measure and layout leaves a single child, so both item rows
        // are gone.
        adapter.resetData(false);
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        assertEquals(1, list.getChildCount());
    }

    @Test
    public void choiceAdapterKeepsOneCheckedRowOrSeveral() {
        LBaseChoiceAdapter<Row> adapter = new LBaseChoiceAdapter<>(android.R.layout.simple_list_item_multiple_choice, android.R.id.text1);
        List<Row> rows = Arrays.asList(new Row(), new Row(), new Row());
        // The adapter receives a copy of the list. The test keeps rows so it can read the checked
        // flags the adapter sets on the same Row objects.
        adapter.addItems(new ArrayList<>(rows), true);
        RecyclerView list = show(activity, adapter);
        // In the default single-choice mode, checking row 2 unchecks row 0. Clicking row 2 again
        // unchecks it, which leaves zero rows checked.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertFalse(rows.get(0).isChecked());
        assertTrue(rows.get(2).isChecked());
        assertEquals(Arrays.asList(rows.get(2)), adapter.getCheckedItems());
        list.getChildAt(2).performClick();
        assertEquals(0, adapter.getCheckedCount());

        // With single choice off, each click toggles only its own row, so three clicks starting
        // from none checked make all three checked.
        adapter.setSingleChoice(false);
        for (int i = 0; i < 3; i++) {
            list.getChildAt(i).performClick();
        }
        assertTrue(adapter.isAllChecked());
    }

    @Test
    public void fixationTableShowsFixedGoodsTitlesAndCells() {
        FixationTableAdapter table = new FixationTableAdapter();
        table.setShowHeader(true);
        table.setTitles(Arrays.asList("1001店", "1002店"));
        table.setFixations(Arrays.asList(new Fixation("600123", "牛奶"), new Fixation("600456", "面包")));
        table.setCells(Arrays.asList(Arrays.asList("12", "3"), Arrays.asList("0", "7")));
        final int[] clicked = new int[2];
        table.setCellClickListener((row, column, view) -> {
            clicked[0] = row;
            clicked[1] = column;
        });
        // Each count is one more than the data: two fixations plus the header row give 3 rows, and
        // two titles plus the goods column give 3 columns.
        assertEquals(3, table.getRowCount());
        assertEquals(3, table.getColumnCount());
        FrameLayout parent = new FrameLayout(activity);

        // Cell (0,0) is the corner with the store-name heading, and (2,0) is the second goods item
        // because row 0 is the header. Cell (0,2) is the second title, and (2,2) shows
        // cells[1][1], which is "7".
        RecyclerView.ViewHolder corner = table.onCreateViewHolder(parent, table.getItemViewType(0, 0));
        table.onBindViewHolder(corner, 0, 0);
        assertEquals("门店名称", text(corner, R.id.good_name));
        RecyclerView.ViewHolder goods = table.onCreateViewHolder(parent, table.getItemViewType(2, 0));
        table.onBindViewHolder(goods, 2, 0);
        assertEquals("面包", text(goods, R.id.good_name));
        assertEquals("600456", text(goods, R.id.good_code));
        RecyclerView.ViewHolder title = table.onCreateViewHolder(parent, table.getItemViewType(0, 2));
        table.onBindViewHolder(title, 0, 2);
        assertEquals("1002店", text(title, R.id.guest_name));
        RecyclerView.ViewHolder cell = table.onCreateViewHolder(parent, table.getItemViewType(2, 2));
        table.onBindViewHolder(cell, 2, 2);
        assertEquals("7", text(cell, R.id.guest_name));
        // The listener receives table coordinates that include the header offset, so the cell
        // holding cells[1][1] reports (2, 2).
        cell.itemView.performClick();
        assertEquals(2, clicked[0]);
        assertEquals(2, clicked[1]);
    }

    /**
     * Keypad keys are found by their tag, which is the digit string.
     */
    private static void key(View keyboard, String key) {
        keyboard.findViewWithTag(key).performClick();
    }

    @Test
    public void orderQuantityKeypadAsksBeforeAnOrderOfFiveThousandYuan() {
        // The AppCompat theme is set before setup, since AppCompat widgets need it when the
        // activity inflates. The keypad later opens as a fragment of this activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        OrderGoodsInfo milk = new OrderGoodsInfo();
        milk.setGoodsCode("600123");
        milk.setGoodsName("纯牛奶");
        milk.setUnit("EA");
        // The purchase price is 600 per unit, so a quantity of 8 gives 8 x 600 = 4800.00.
        milk.setPurchasePrice(600);
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(true, true, host);
        final String[] summary = new String[2];
        // summary[0] receives the count text and summary[1] the amount text each time the adapter
        // reports a change.
        adapter.setListener((count, amount) -> {
            summary[0] = count;
            summary[1] = amount;
        });
        adapter.addItems(new ArrayList<>(Arrays.asList(milk)), true);
        RecyclerView list = show(host, adapter);
        TextView quantity = list.getChildAt(0).findViewById(R.id.iogr_num);
        // Clicking the quantity opens the keypad fragment. Idling the main looper lets that
        // fragment's transaction complete before its view is looked up.
        quantity.performClick();
        ShadowLooper.idleMainLooper();
        View keyboard = host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.keyboard_view);
        assertTrue(keyboard instanceof NumberKeyboardView);

        // Typing 8 applies at once, because 8 x 600 = 4800 is below 5000.
        key(keyboard, "8");
        assertEquals(8, (int) milk.getQuantity());
        assertEquals("4800.00元", summary[1]);
        key(keyboard, "0");
        // 80 x 600 yuan: the quantity waits for the confirm dialog
        assertEquals("80", quantity.getText().toString());
        assertEquals(8, (int) milk.getQuantity());
        // The confirm dialog is the latest one shown. Pressing its positive button commits 80,
        // giving 80 x 600 = 48000.00 and the count text 1/0.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("订货金额已超过5000元？", ((TextView) confirm.findViewById(R.id.wu_alert_msg)).getText().toString());
        confirm.findViewById(R.id.wu_alert_positive).performClick();
        assertEquals(80, (int) milk.getQuantity());
        assertEquals("48000.00元", summary[1]);
        assertEquals("1/0", summary[0]);
    }

    @Test
    public void quantityAboveTheSuggestedLimitOfGoodsWithoutAUnitShowsTheLimit() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        OrderGoodsInfo bread = new OrderGoodsInfo();
        bread.setGoodsCode("600456");
        bread.setGoodsName("面包");
        // Unlike the milk above, this item has no unit set, and its suggested limit is 5.
        bread.setSuggestLimitQuantity(new BigDecimal(5));
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(true, true, host);
        adapter.addItems(new ArrayList<>(Arrays.asList(bread)), true);
        RecyclerView list = show(host, adapter);
        list.getChildAt(0).findViewById(R.id.iogr_num).performClick();
        ShadowLooper.idleMainLooper();
        View keyboard = host.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.keyboard_view);

        key(keyboard, "8");
        // The hint appears only after the clock advances 800 ms. The quantity 8 still stays
        // applied, even though it exceeds the limit of 5.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        android.app.Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("建议订货量：5", ((TextView) hint.findViewById(R.id.wu_alert_msg)).getText().toString());
        assertEquals(8, (int) bread.getQuantity());
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
