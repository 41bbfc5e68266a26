package com.lc.jingdiao.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure handed to the permission aspect; proceeding through it calls callPhoneBody with the
 * stored state.
 */
public class CallPhoneClosure extends AroundClosure {
    public CallPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The state array must be {activity, phoneNum, joinPoint}, in the order built in
        // callPhone; the args parameter is ignored.
        Object[] state = this.state;
        FishingShopDetailActivity.callPhoneBody((FishingShopDetailActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
