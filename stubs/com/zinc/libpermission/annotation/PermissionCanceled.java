/*
 * Stand-in for libpermission's @PermissionCanceled (com.zinc.libpermission, served by no registry): marks the
 * method, taking a CancelInfo, that JPermissionAspect calls when the permissions of an @Permission method are
 * refused while they may still be asked again, or when the request was broken off.
 */
package com.zinc.libpermission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionCanceled {
}
