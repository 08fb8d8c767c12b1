/*
 * Subclass of OkGo HttpHeaders that adds no members of its own.
 */
package com.renronix.lib.net2;

import com.lzy.okgo.model.HttpHeaders;

public class OkGoHttpHeaders extends HttpHeaders {
}
