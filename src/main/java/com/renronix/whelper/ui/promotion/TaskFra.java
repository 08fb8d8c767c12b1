package com.renronix.whelper.ui.promotion;

import androidx.fragment.app.Fragment;

/**
 * 任务列表的一页（TaskAct 三个标签各一个）
 */
public class TaskFra extends Fragment {
}
