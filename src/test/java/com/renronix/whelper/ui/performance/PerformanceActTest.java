/*
 * Follows warehouse staff performance for two users: a manager who opens a department, sees its
 * employees and then searches an employee by name, and an employee who sees their own daily and
 * total amounts. Each test signs in, starts the activity as the warehouse hub would, waits for the
 * recorded backend answer to be rendered, then checks the joined screen texts and the bodies of
 * the requests sent.
 */
package com.renronix.whelper.ui.performance;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renronix.whelper.R;
import com.renronix.whelper.Shell;
import com.renronix.whelper.ui.Screens;
import com.renronix.widgets.ClearEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Backend;

/** Job: staff performance from the warehouse hub: units, departments, employees; search by name; the personal view. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceActTest {

    @Test
    public void managerOpensADepartmentsEmployeesAndSearchesByName() {
        Backend backend = Backend.start("src/test/resources/performance");
        Shell.storeLogin();
        // WarehouseIndexAct.toPerAct, the manager has units
        PerformanceAct act = Robolectric.buildActivity(PerformanceAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PerformanceAct.class)).setup().get();
        // The department list appears only after the answer arrives, so the test waits for a
        // RecyclerView under per_content before reading the header.
        Shell.await(() -> Shell.find(act.findViewById(R.id.per_content), RecyclerView.class) != null);
        String head = Screens.texts(act.getWindow().getDecorView());
        assertTrue(head, head.contains("赵敏|W1002|") && head.contains("收货组|配送组|"));

        RecyclerView depts = Shell.find(act.findViewById(R.id.per_content), RecyclerView.class);
        Shell.clickRow(depts, "收货一部");
        // Clicking a department loads its employees into the same list, between that department
        // and the next.
        Shell.await(() -> Screens.texts(Shell.layout(depts)).contains("刘洋"));
        assertTrue(Screens.texts(depts), Screens.texts(depts).contains("收货一部|员工姓名|总工作量|总金额|刘洋|120|360.00|收货二部|"));
        String body = backend.last("/warehouseSoa/queryManageEmployeeList").body;
        // The first four characters of the date shown in per_date must appear in the request,
        // tying the query to the displayed period.
        assertTrue(body, body.contains("\"deptId\":\"D1\"") && body.contains(Shell.text(act, R.id.per_date).substring(0, 4)));

        act.findViewById(R.id.toolbar_more).performClick();
        // toolbar_more starts PerSearchAct; the started intent is reused to build that screen.
        PerSearchAct search = Robolectric.buildActivity(PerSearchAct.class, Shell.started(act, PerSearchAct.class.getName())).setup().get();
        ClearEditText name = search.findViewById(R.id.gen_search_edit);
        name.setText("刘洋");
        // Pressing Enter sends the search; the name reaches queryPerformanceDetailList as
        // employeeName.
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ViewGroup found = search.findViewById(R.id.common_recyclerview);
        Shell.await(() -> Screens.texts(Shell.layout(found)).contains("卸货"));
        assertTrue(Screens.texts(found), Screens.texts(found).startsWith("员工姓名\n刘洋|员工编号\nE77|总计金额\n360.00元|卸货|"));
        assertTrue(backend.last("/warehouseSoa/queryPerformanceDetailList").body.contains("\"employeeName\":\"刘洋\""));
    }

    @Test
    public void employeeSeesTheirOwnTotals() {
        Backend.start("src/test/resources/performance");
        Shell.storeLogin();
        // WarehouseIndexAct.toPerAct, no unit under the user
        PersonalPerAct act = Robolectric.buildActivity(PersonalPerAct.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalPerAct.class)).setup().get();
        // Waiting on the name ensures the personal answer has been shown before the totals are
        // read.
        Shell.await(() -> "刘洋".equals(Shell.text(act, R.id.per_name)));
        String shown = Screens.texts(act.getWindow().getDecorView());
        assertTrue(shown, shown.contains("360.00元\n日绩效金额总计|") && shown.contains("8200.00元") && shown.contains("卸货|"));
    }
}
