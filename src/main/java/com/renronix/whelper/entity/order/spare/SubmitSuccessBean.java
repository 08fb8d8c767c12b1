/*
 * Empty type with no fields or methods; it carries no data itself.
 */
package com.renronix.whelper.entity.order.spare;

public class SubmitSuccessBean {
}
