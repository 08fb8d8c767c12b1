/*
 * Empty placeholder page for the banner ends in OpWorktopAct. It uses the task page layout, looks
 * up its time view and loads no data.
 */
package com.renronix.whelper.ui.worktop;

import android.widget.TextView;

import com.wm.wmcommon.base.BaseFragment;
import com.renronix.whelper.R;

/**
 * 头尾显示的空Fragment
 */
public class TaskEmptyFragment extends BaseFragment
{
	private TextView timeView;

	@Override
	protected int loadLayoutId()
	{
		return R.layout.fragment_op_task;
	}

	@Override
	protected void initViews()
	{
		timeView = $(R.id.time);
	}

	@Override
	protected void initData()
	{
	}

}
