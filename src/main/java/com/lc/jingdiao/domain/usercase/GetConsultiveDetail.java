/*
 * Loads one message detail using an id plus a token. RequestValue null-checks both at
 * construction, and buildUseCaseObservable passes them to repository.getConsultiveDetail in the
 * order id, token.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.ConsultiveDetailBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取消息详情
 */

public class GetConsultiveDetail extends BaseUseCase<GetConsultiveDetail.RequestValue, Response<ConsultiveDetailBean>> {
    private Repository repository;

    public GetConsultiveDetail(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<ConsultiveDetailBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The argument order matters: both values are Strings, so swapping id and token would
        // still compile.
        return repository.getConsultiveDetail(requestValue.id,requestValue.token);
    }

    public static class RequestValue {
        final String id;
        final String token;

        /**
         * id is checked and assigned before token, so when both are null the check on id runs
         * first.
         */
        public RequestValue(String id,String token) {
            this.id = Preconditions.checkNotNull(id);
            this.token = Preconditions.checkNotNull(token);
        }
    }
}
