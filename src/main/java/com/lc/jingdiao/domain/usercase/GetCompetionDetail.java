/*
 * Loads one competition's detail. A key string is null-checked inside RequestValue and then
 * forwarded to repository.getCompetionDetail, whose Observable is returned unchanged.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.CompetionDetailBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取赛事详情
 */

public class GetCompetionDetail extends BaseUseCase<GetCompetionDetail.RequestValue, Response<CompetionDetailBean>> {
    private Repository repository;

    public GetCompetionDetail(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<CompetionDetailBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The key is the only argument; reading requestValue.keys means a null requestValue fails
        // here with a NullPointerException.
        return repository.getCompetionDetail(requestValue.keys);
    }

    public static class RequestValue {
        /**
         * Final, so one RequestValue always describes the same detail request.
         */
        final String keys;

        public RequestValue(String keys) {
            this.keys = Preconditions.checkNotNull(keys);
        }
    }
}
