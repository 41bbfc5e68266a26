/*
 * Loads a list by coordinate and city. RequestValue null-checks zuibiao and city, and
 * buildUseCaseObservable passes them to repository.getYujudian, which yields the same
 * HomeFishingBean type as GetHomeFishing.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.HomeFishingBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  按坐标和城市获取列表
 */

public class GetYujudian extends BaseUseCase<GetYujudian.RequestValue, Response<HomeFishingBean>> {
    private Repository repository;

    public GetYujudian(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<HomeFishingBean>> buildUseCaseObservable(RequestValue requestValue) {
        // zuibiao goes first and city second; both are Strings, so only convention keeps the
        // order.
        return repository.getYujudian(requestValue.zuibiao,requestValue.city);
    }

    public static class RequestValue {
        final String zuibiao;
        /**
         * Final here, whereas GetHomeFishing leaves its city field reassignable.
         */
        final String city;

        public RequestValue(String zuibiao,String city) {
            this.zuibiao = Preconditions.checkNotNull(zuibiao);
            this.city = Preconditions.checkNotNull(city);
        }
    }
}
