/*
 * Fetches a page of the message list. Page and limit travel as Strings in RequestValue, are
 * null-checked when it is built, and go to repository.getConsultive in that order.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取消息列表
 */

public class GetConsultiveList extends BaseUseCase<GetConsultiveList.RequestValue, Response<ConsultiveListBean>> {
    private Repository repository;

    public GetConsultiveList(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<ConsultiveListBean>> buildUseCaseObservable(RequestValue requestValue) {
        // page comes before limit; because both are typed String, the compiler cannot catch them
        // being swapped.
        return repository.getConsultive(requestValue.page,requestValue.limit);
    }

    public static class RequestValue {
        /**
         * Kept as text, for example "1" and "10", so no numeric parsing or range check happens in
         * this class.
         */
        final String page;
        final String limit;

        public RequestValue(String page,String limit) {
            this.page = Preconditions.checkNotNull(page);
            this.limit = Preconditions.checkNotNull(limit);
        }
    }
}
