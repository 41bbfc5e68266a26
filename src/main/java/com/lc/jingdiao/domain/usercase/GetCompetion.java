/*
 * Loads the home-page list by forwarding a key string to repository.getCompetion. The string is
 * checked with Preconditions.checkNotNull when RequestValue is built, and the schedulers pass
 * straight to BaseUseCase.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取首页列表
 */

public class GetCompetion extends BaseUseCase<GetCompetion.RequestValue, Response<CompetionBean>> {
    private Repository repository;

    public GetCompetion(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<CompetionBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The Observable from the repository is handed back as is, with no mapping or error
        // handling added in this class.
        return repository.getCompetion(requestValue.keys);
    }

    public static class RequestValue {
        final String keys;

        public RequestValue(String keys) {
            this.keys = Preconditions.checkNotNull(keys);
        }
    }
}
