/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.renronix.whelper.entity.drp;

public class ResultVO {
}
