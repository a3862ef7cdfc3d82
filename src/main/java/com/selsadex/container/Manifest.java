/*
 * Holds one custom permission name as a string constant.
 */
package com.selsadex.container;

public final class Manifest {
    public static final class permission {
        public static final String container = "getui.permission.GetuiService.com.sph.container";
    }
}
