/*
 * Loads the fishing home page for a location. RequestValue holds zuobiao and city, both
 * null-checked, and buildUseCaseObservable hands them to repository.getHomeFisning in that order.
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
 *  捕鱼首页
 */

public class GetHomeFishing extends BaseUseCase<GetHomeFishing.RequestValue, Response<HomeFishingBean>> {
    private Repository repository;

    public GetHomeFishing(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<HomeFishingBean>> buildUseCaseObservable(RequestValue requestValue) {
        // The returned stream comes straight from the repository; nothing here transforms or
        // caches the response.
        return repository.getHomeFisning(requestValue.zuobiao,requestValue.city);
    }

    public static class RequestValue {
        final String zuobiao;
        /**
         * Unlike zuobiao, this field is not final, so code in the same package could reassign it
         * between construction and the call.
         */
        String city;

        public RequestValue(String zuobiao,String city) {
            this.zuobiao = Preconditions.checkNotNull(zuobiao);
            this.city = Preconditions.checkNotNull(city);
        }
    }
}
