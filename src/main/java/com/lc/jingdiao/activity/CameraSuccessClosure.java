/*
 * Holds the activity and its join point so that run() calls openImagePicker on that activity when
 * the permission aspect proceeds.
 */
package com.lc.jingdiao.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSuccessClosure extends AroundClosure {
    public CameraSuccessClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        InformationActivity.openImagePicker((InformationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
