/*
 * Stand-in for libpermission's CancelInfo (com.zinc.libpermission, served by no registry): the request code
 * of a permission request refused or broken off, handed to the @PermissionCanceled method.
 */
package com.zinc.libpermission.bean;

public class CancelInfo {

    public final int requestCode;

    public CancelInfo(int requestCode) {
        this.requestCode = requestCode;
    }
}
