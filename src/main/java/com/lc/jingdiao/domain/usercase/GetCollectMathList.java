/*
 * Requests the match-collection list for a key string. The caller wraps the string in
 * RequestValue, where it is null-checked once, and buildUseCaseObservable forwards it to
 * repository.getMathCollectList.
 */
package com.lc.jingdiao.domain.usercase;

import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.data.source.Repository;
import com.lc.jingdiao.domain.BaseUseCase;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import retrofit2.Response;

/**
 *  获取赛事收藏列表
 */

public class GetCollectMathList extends BaseUseCase<GetCollectMathList.RequestValue, Response<MathCollectListBean>> {
    private Repository repository;

    public GetCollectMathList(Scheduler subscribeScheduler, Scheduler observeScheduler, Repository repository) {
        super(subscribeScheduler, observeScheduler);
        this.repository = repository;
    }

    @Override
    protected Observable<Response<MathCollectListBean>> buildUseCaseObservable(RequestValue requestValue) {
        // requestValue itself must not be null here, because its keys field is read directly.
        return repository.getMathCollectList(requestValue.keys);
    }

    public static class RequestValue {
        /**
         * Package-private and final, so it is set once and only this package reads it after
         * construction.
         */
        final String keys;

        public RequestValue(String keys) {
            this.keys = Preconditions.checkNotNull(keys);
        }
    }
}
