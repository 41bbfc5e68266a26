/*
 * Fetches the home-page advertisement banner: buildUseCaseObservable ignores its empty
 * RequestValue and returns the stream from repository.getBanner, while the two schedulers go
 * unchanged to BaseUseCase.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.BannerBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取首页广告
 */

public class GetBanner extends BaseUseCase<GetBanner.RequestValue, Response<BannerBean>> {
    private Repository repository;

    public GetBanner(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<BannerBean>> buildUseCaseObservable(RequestValue requestValue) {
        // No request data is read here, so every RequestValue instance produces the same call.
        return repository.getBanner();
    }

    public static class RequestValue {
    }
}
