/*
 * Empty class with no fields or methods; only its type carries meaning when one is created.
 */
package com.renronix.whelper.entity.eventbus;

public class LaunchEvent {
}
