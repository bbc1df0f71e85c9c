/*
 * Stand-in for com.luck.picture.lib.permissions.Permission, which the served PictureSelector (v2.7.3) no longer
 * has: the answer for one runtime permission.
 */
package com.luck.picture.lib.permissions;

public class Permission {
    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
