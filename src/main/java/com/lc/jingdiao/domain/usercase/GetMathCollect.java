/*
 * Sends a match-collection request. The key string is null-checked in RequestValue and forwarded
 * to repository.getMathCollect, whose Response<MathCollectBean> stream is returned as is.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.MathCollectBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  赛事收藏
 */

public class GetMathCollect extends BaseUseCase<GetMathCollect.RequestValue, Response<MathCollectBean>> {
    private Repository repository;

    public GetMathCollect(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<MathCollectBean>> buildUseCaseObservable(RequestValue requestValue) {
        // Differs from GetCollectMathList only in the repository method and the result type; both
        // take one keys string.
        return repository.getMathCollect(requestValue.keys);
    }

    public static class RequestValue {
        /**
         * Final, so the key cannot change after the request object is built.
         */
        final String keys;

        public RequestValue(String keys) {
            this.keys = Preconditions.checkNotNull(keys);
        }
    }
}
