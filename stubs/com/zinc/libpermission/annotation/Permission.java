/*
 * Stand-in for libpermission's @Permission (com.zinc.libpermission, served by no registry): the runtime
 * permissions that a method needs, and the request code they are asked with. The woven code reads it at run
 * time and hands it to JPermissionAspect.
 */
package com.zinc.libpermission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {

    String[] value();

    int requestCode();
}
