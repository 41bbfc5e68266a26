/*
 * Stand-in for libpermission's DenyInfo (com.zinc.libpermission, served by no registry): the request code and
 * the permissions refused for good, handed to the @PermissionDenied method.
 */
package com.zinc.libpermission.bean;

import java.util.List;

public class DenyInfo {

    public final int requestCode;
    public final List<String> deniedPermissions;

    public DenyInfo(int requestCode, List<String> deniedPermissions) {
        this.requestCode = requestCode;
        this.deniedPermissions = deniedPermissions;
    }
}
