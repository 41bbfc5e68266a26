/*
 * Fetches messages by returning repository.getZixun. RequestValue is empty, so the request carries
 * no caller input and yields the same ConsultiveListBean type as GetConsultiveList.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  消息
 */

public class GetZixun extends BaseUseCase<GetZixun.RequestValue, Response<ConsultiveListBean>> {
    private Repository repository;

    public GetZixun(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<ConsultiveListBean>> buildUseCaseObservable(RequestValue requestValue) {
        // No paging arguments are sent, unlike GetConsultiveList, which passes page and limit.
        return repository.getZixun();
    }

    public static class RequestValue {
    }
}
