/*
 * Holds the activity, phone number and join point from a callPhone call and, when the permission
 * aspect proceeds, runs that activity's call body.
 */
package com.lc.jingdiao.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure that runs the original callPhone body
public class CallPhoneClosure extends AroundClosure {
    public CallPhoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Dispatch reads the state stored by the constructor, not run's args; any other instance
        // is cast to FishingDetailActivity.
        if (state[0] instanceof FishingShopDetailActivity) {
            FishingShopDetailActivity.callPhoneBody((FishingShopDetailActivity) state[0], (String) state[1], (JoinPoint) state[2]);
            return null;
        }
        FishingDetailActivity.callPhoneBody((FishingDetailActivity) state[0], (String) state[1], (JoinPoint) state[2]);
        return null;
    }
}
