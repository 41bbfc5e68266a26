/*
 * Signs up for a match. RequestValue holds token, ss_type and match_id, each null-checked, and
 * buildUseCaseObservable passes them to repository.getSignup in that order, returning a
 * Response<SuccessBean> stream.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  报名
 */

public class GetSignUP extends BaseUseCase<GetSignUP.RequestValue, Response<SuccessBean>> {
    private Repository repository;

    public GetSignUP(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<SuccessBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The order is token, ss_type, match_id, the same as the constructor, so both sides of
        // this mapping line up when compared.
        return repository.getSignup(requestValue.token,requestValue.ss_type,requestValue.match_id);
    }

    public static class RequestValue {
        final String token;
        final String ss_type;
        final String match_id;

        /**
         * The null checks run in parameter order, token first and match_id last.
         */
        public RequestValue(String token,String ss_type,String match_id) {
            this.token = Preconditions.checkNotNull(token);
            this.ss_type = Preconditions.checkNotNull(ss_type);
            this.match_id = Preconditions.checkNotNull(match_id);
        }
    }
}
