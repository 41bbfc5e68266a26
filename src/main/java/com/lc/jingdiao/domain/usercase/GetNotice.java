/*
 * Fetches the notice by returning repository.getNotice. The nested RequestValue is empty, so no
 * caller input reaches the request.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.NoticeBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 * 获取公告
 */

public class GetNotice extends BaseUseCase<GetNotice.RequestValue, Response<NoticeBean>> {
    private Repository repository;

    public GetNotice(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<NoticeBean>> buildUseCaseObservable(RequestValue requestValue) {

        // requestValue is not dereferenced, so even a null value is never read by this method.
        return repository.getNotice();
    }

    public static class RequestValue {

    }
}
