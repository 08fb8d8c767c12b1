/*
 * Empty type with no fields, used only as a type.
 */
package com.renronix.whelper.entity.cloudpos.sale;

public class DmallSuccessBean {
}
