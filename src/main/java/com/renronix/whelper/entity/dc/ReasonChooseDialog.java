/*
 * Wraps one String as an item for a single-wheel chooser: the constructor stores it and
 * obtainItemStr returns it unchanged, null included.
 */
package com.renronix.whelper.entity.dc;

import com.wm.wmcommon.widget.datepicker.WheelChooseDialog;

/**
 * ReasonChooseDialog
 */
public class ReasonChooseDialog implements WheelChooseDialog.SingleWheelChooseItem {

  String obtainStr;

  public ReasonChooseDialog(String obtainStr) {
    this.obtainStr = obtainStr;
  }

  @Override
  public String obtainItemStr() {
    return obtainStr;
  }
}
