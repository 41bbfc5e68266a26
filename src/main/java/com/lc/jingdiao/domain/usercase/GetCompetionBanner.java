/*
 * Fetches the competition banner by returning repository.getCompetionBanner. The nested
 * RequestValue carries nothing and only fills the type parameter that BaseUseCase requires.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  竞赛banner
 */

public class GetCompetionBanner extends BaseUseCase<GetCompetionBanner.RequestValue, Response<CompetionBannerBean>> {
    private Repository repository;

    public GetCompetionBanner(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<CompetionBannerBean>> buildUseCaseObservable(RequestValue requestValue) {
        // requestValue is never read, so the same request is made whatever instance is passed.
        return repository.getCompetionBanner();
    }

    public static class RequestValue {
    }
}
