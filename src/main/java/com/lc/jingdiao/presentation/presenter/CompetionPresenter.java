/*
 * Feeds the competition screen from two use cases: getCompetion sends keys and getCompetionBanner
 * sends an empty request, each with a fresh observer. Results reach the view's onSuccess tagged 0
 * for the list and 1 for the banner. Failures go to onFail with a message and no tag. detach
 * disposes both use cases.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.domain.usercase.GetCompetion;
import com.lc.jingdiao.domain.usercase.GetCompetionBanner;
import com.lc.jingdiao.presentation.rule.CompetionRule;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class CompetionPresenter extends BasePresenter<CompetionRule.V> implements CompetionRule.P {

    private GetCompetion getCompetion;
    private GetCompetionBanner getCompetionBanner;


    public CompetionPresenter(GetCompetion getCompetion, GetCompetionBanner getCompetionBanner) {
        this.getCompetion = getCompetion;
        this.getCompetionBanner = getCompetionBanner;
    }

    /**
     * BannnerPresenter uses the same GetCompetion use case type and tags its success 5 instead of
     * 0.
     */
    @Override
    public void getCompetion(String keys) {
        getCompetion.execute(new GetCompetionObserver(),new GetCompetion.RequestValue(keys));
    }

    @Override
    public void getCompetionBanner() {
        getCompetionBanner.execute(new GetCompetionBannerObserver(),new GetCompetionBanner.RequestValue());
    }

    @Override
    public void detach() {
        getCompetion.dispose();
        getCompetionBanner.dispose();
    }

    /**
     * 订阅者订阅
     */
    private final class GetCompetionObserver extends DisposableObserver<Response<CompetionBean>> {

        @Override
        public void onNext(Response<CompetionBean> competionBeanResponse) {
            // Only HTTP 200 with success equal to 1 counts as success. Success 0 shows a plain
            // failure; an HTTP error (no body) and other values show the network message.
            if (competionBeanResponse.code() == 200 && competionBeanResponse.body().getSuccess()==1) {
                getView().onSuccess(competionBeanResponse.body(), "成功",0);
            }  else if (competionBeanResponse.body() != null && competionBeanResponse.body().getSuccess() == 0) {
                getView().onFail("失败");
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }

        }

        /**
         * Stream errors skip onNext entirely, so the view gets the network message whichever
         * response was pending.
         */
        @Override
        public void onError(Throwable e) {
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        @Override
        public void onComplete() {

        }
    }

    /**
     * 订阅者订阅
     */
    private final class GetCompetionBannerObserver extends DisposableObserver<Response<CompetionBannerBean>> {

        @Override
        public void onNext(Response<CompetionBannerBean> bannerBeanResponse) {
            // The banner uses an integer code, not the success field. HTTP 200 with code 200 is
            // success tagged 1, and code 300 or 500 is the plain failure. Anything else, such as
            // HTTP 502 with no body, shows the network message.
            if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                getView().onSuccess(bannerBeanResponse.body(), "成功",1);
            } else if (bannerBeanResponse.body() != null && (bannerBeanResponse.body().getCode() == 300 || bannerBeanResponse.body().getCode() == 500)) {
                getView().onFail("失败");
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }

        }

        @Override
        public void onError(Throwable e) {
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        /**
         * No work on completion; only onNext and onError change the view.
         */
        @Override
        public void onComplete() {

        }
    }

}
