/*
 * Subclasses build an Observable from a request value. execute runs it on the subscribe scheduler,
 * delivers results on the observe scheduler and keeps the observer in a shared composite until
 * dispose.
 */
package com.lc.jingdiao.domain;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 * 用例基类：在第一个调度器上请求，在第二个调度器上回调，订阅统一由dispose释放
 */
public abstract class BaseUseCase<Q, R> {

    private final Scheduler subscribeScheduler;
    private final Scheduler observeScheduler;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseUseCase(Scheduler subscribeScheduler, Scheduler observeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
        this.observeScheduler = observeScheduler;
    }

    protected abstract Observable<R> buildUseCaseObservable(Q requestValue);

    public void execute(DisposableObserver<R> observer, Q requestValue) {
        // subscribeWith returns the observer itself, and that observer is the disposable stored
        // here.
        disposables.add(buildUseCaseObservable(requestValue)
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribeWith(observer));
    }

    public void dispose() {
        // clear disposes every stored subscription but leaves the composite usable, so execute can
        // still be called afterwards.
        disposables.clear();
    }
}
