/*
 * Holds permission name strings as constants in a nested permission class, so code can refer to
 * them by name.
 */
package com.zalromex.client.app;

public final class Manifest {
    public static final class permission {
        public static final String BAIDU_LOCATION_SERVICE="android.permission.BAIDU_LOCATION_SERVICE";
        public static final String app="getui.permission.GetuiService.com.klxc.client.app";
    }
}
