/*
 * Stand-in for libpermission's @PermissionDenied (com.zinc.libpermission, served by no registry): marks the
 * method, taking a DenyInfo, that JPermissionAspect calls when the permissions of an @Permission method are
 * refused for good (the system would not ask again).
 */
package com.zinc.libpermission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionDenied {
}
