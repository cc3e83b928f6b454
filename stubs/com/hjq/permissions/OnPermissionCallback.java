// Stand-in for XXPermissions' OnPermissionCallback (com.hjq.permissions).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** The granted ones; all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The denied ones; never is true when Android will not ask for one of them again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
