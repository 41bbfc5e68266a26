package com.lc.jingdiao.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CameraSuccessClosure extends AroundClosure {
    public CameraSuccessClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        InformationActivity activity = (InformationActivity) state[0];
        JoinPoint joinPoint1 = (JoinPoint) state[1];
        InformationActivity.openImagePicker(activity, joinPoint1);
        return null;
    }
}
