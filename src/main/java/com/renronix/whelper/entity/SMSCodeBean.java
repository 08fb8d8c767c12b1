/*
 * Empty type with no fields, used only as a type.
 */
package com.renronix.whelper.entity;

public class SMSCodeBean {
}
