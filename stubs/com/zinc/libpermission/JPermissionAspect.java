/*
 * Stand-in for libpermission's JPermissionAspect (com.zinc.libpermission, served by no registry). The app's
 * hand-woven code calls aroundJoinPoint for each call of an @Permission method: it proceeds at once when the
 * permissions are granted; otherwise the activity asks for them through a headless fragment, then proceeds
 * when all are granted, else calls the activity's @PermissionDenied method (refused for good) or its
 * @PermissionCanceled method (refused, or the request broken off). No AspectJ weaving: an ordinary class.
 */
package com.zinc.libpermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import com.zinc.libpermission.annotation.Permission;
import com.zinc.libpermission.annotation.PermissionCanceled;
import com.zinc.libpermission.annotation.PermissionDenied;
import com.zinc.libpermission.bean.CancelInfo;
import com.zinc.libpermission.bean.DenyInfo;
import com.zinc.libpermission.utils.JPermissionHelper;

import org.aspectj.lang.ProceedingJoinPoint;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class JPermissionAspect {

    private static final JPermissionAspect aspect = new JPermissionAspect();

    public static JPermissionAspect aspectOf() {
        return aspect;
    }

    public void aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        Object target = joinPoint.getThis();
        Context context = target instanceof Context ? (Context) target : JPermissionHelper.getContext();
        if (context == null || permission == null) {
            return;
        }
        boolean granted = true;
        for (String name : permission.value()) {
            granted &= ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            joinPoint.proceed();
        } else if (target instanceof FragmentActivity) {
            Request request = new Request();
            request.joinPoint = joinPoint;
            request.permission = permission;
            ((FragmentActivity) target).getSupportFragmentManager().beginTransaction()
                    .add(request, Request.class.getName()).commitNowAllowingStateLoss();
            request.requestPermissions(permission.value(), permission.requestCode());
        } else {
            call(target, PermissionCanceled.class, new CancelInfo(permission.requestCode()));
        }
    }

    /** Calls the target's methods, in its class or a superclass, that carry the annotation. */
    private static void call(Object target, Class<? extends Annotation> annotation, Object info) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(annotation)) {
                    try {
                        method.setAccessible(true);
                        method.invoke(target, info);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    /** The headless fragment that asks for the permissions and hears the answer. */
    public static class Request extends Fragment {

        ProceedingJoinPoint joinPoint;
        Permission permission;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (joinPoint == null) {
                return;
            }
            Object target = joinPoint.getThis();
            List<String> denied = new ArrayList<>();
            boolean askAgain = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                    askAgain |= ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                }
            }
            if (grantResults.length > 0 && denied.isEmpty()) {
                try {
                    joinPoint.proceed();
                } catch (Throwable e) {
                    throw new RuntimeException(e);
                }
            } else if (grantResults.length > 0 && !askAgain) {
                call(target, PermissionDenied.class, new DenyInfo(requestCode, denied));
            } else {
                call(target, PermissionCanceled.class, new CancelInfo(requestCode));
            }
        }
    }
}
