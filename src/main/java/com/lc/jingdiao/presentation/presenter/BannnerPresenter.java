/*
 * Loads the data for one screen through six use cases. Each public method starts one of them with
 * a fresh observer and a request value built from its arguments. Every observer reports to the
 * same view. A success goes to onSuccess with the body, a label and an integer tag: banner 0,
 * notice 1, home fishing 2, yujudian 3, zixun 4, competion 5. A failure goes to onFail with a
 * message only. detach disposes all six use cases, and the observers reach the view through the
 * inherited getView().
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.BannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.bean.HomeFishingBean;
import com.lc.jingdiao.bean.NoticeBean;
import com.lc.jingdiao.domain.usercase.GetBanner;
import com.lc.jingdiao.domain.usercase.GetCompetion;
import com.lc.jingdiao.domain.usercase.GetHomeFishing;
import com.lc.jingdiao.domain.usercase.GetNotice;
import com.lc.jingdiao.domain.usercase.GetYujudian;
import com.lc.jingdiao.domain.usercase.GetZixun;
import com.lc.jingdiao.presentation.rule.BannerRule;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class BannnerPresenter extends BasePresenter <BannerRule.V> implements BannerRule.P {

    /**
     * Use cases injected through the constructor; each get method starts one, and detach disposes
     * each.
     */
    private GetBanner getBanner;
    private GetNotice getNotice;
    private GetHomeFishing getHomeFishing;
    private GetYujudian getYujudian;
    private GetZixun getZixun;
    private GetCompetion getCompetion;


    public BannnerPresenter(GetBanner getBanner, GetNotice getNotice, GetHomeFishing getHomeFishing, GetYujudian getYujudian,GetZixun getZixun,GetCompetion getCompetion) {
        this.getBanner = getBanner;
        this.getNotice = getNotice;
        this.getHomeFishing = getHomeFishing;
        this.getYujudian = getYujudian;
        this.getZixun = getZixun;
        this.getCompetion = getCompetion;
    }


    /**
     * Calls dispose on each of the six use cases in turn, so a use case added to the constructor
     * needs a matching line here.
     */
    @Override
    public void detach() {
        //解绑
        getBanner.dispose();
        getNotice.dispose();
        getHomeFishing.dispose();
        getYujudian.dispose();
        getZixun.dispose();
        getCompetion.dispose();

    }

    @Override
    public void getBanner() {
        getBanner.execute(new GetBannerObserver(), new GetBanner.RequestValue());
    }


    @Override
    public void getNotice() {
        getNotice.execute(new GetNoticeObserver(), new GetNotice.RequestValue());
    }

    @Override
    public void getCompetion(String keys) {
        // keys goes into the request value unchanged; a success comes back with tag 5, although
        // CompetionPresenter tags the same body type 0.
        getCompetion.execute(new GetCompetionObserver(), new GetCompetion.RequestValue(keys));
    }

    @Override
    public void getHomeFishing(String zuobiao, String city) {
        // zuobiao and city go into the request in that order; getYujudian builds its request from
        // the same two arguments but reports success with tag 3 instead of 2.
        getHomeFishing.execute(new GetHomeFishingObserver(), new GetHomeFishing.RequestValue(zuobiao,city));
    }

    @Override
    public void getYujudian(String zuobiao, String city) {
        getYujudian.execute(new GetYujudianObserver(), new GetYujudian.RequestValue(zuobiao,city));
    }



    @Override
    public void getZixun() {
        getZixun.execute(new GetZixunObserver(),new GetZixun.RequestValue());
    }


    /**
     * 订阅者订阅
     */
    private final class GetBannerObserver extends DisposableObserver<Response<BannerBean>> {

        /**
         * HTTP 200 with body code 200 is success with tag 0. Otherwise a body code of 300 or 500
         * shows the plain failure text, and anything else shows the network message. For example,
         * HTTP 404 leaves Retrofit's body null, so the second test fails and the network message
         * is shown.
         */
        @Override
        public void onNext(Response<BannerBean> bannerBeanResponse) {
            if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                getView().onSuccess(bannerBeanResponse.body(), "成功",0);
            } else if (bannerBeanResponse.body() != null && (bannerBeanResponse.body().getCode() == 300 || bannerBeanResponse.body().getCode() == 500)) {
                getView().onFail("失败");
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }

        }

        /**
         * Errors raised by the stream land here instead of onNext and always show the network
         * message, with no tag to say which of the six requests failed.
         */
        @Override
        public void onError(Throwable e) {
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        /**
         * Nothing happens on completion; the view changes only in onNext or onError.
         */
        @Override
        public void onComplete() {

        }
    }

    /**
     * 订阅者订阅
     */
    private final class GetNoticeObserver extends DisposableObserver<Response<NoticeBean>> {

        /**
         * Same three-way check as the banner observer, but success is tagged 1 so the view can
         * tell notice data from banner data.
         */
        @Override
        public void onNext(Response<NoticeBean> bannerBeanResponse) {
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

        @Override
        public void onComplete() {

        }
    }


    private final class GetCompetionObserver extends DisposableObserver<Response<CompetionBean>> {

        /**
         * Judged by the integer success field rather than a code. A value of 1 with HTTP 200 is
         * success tagged 5, 0 is the plain failure, and any other value, such as 2, shows the
         * network message.
         */
        @Override
        public void onNext(Response<CompetionBean> competionBeanResponse) {
            if (competionBeanResponse.code() == 200 && competionBeanResponse.body().getSuccess()==1) {
                getView().onSuccess(competionBeanResponse.body(), "成功",5);
            }  else if (competionBeanResponse.body() != null && competionBeanResponse.body().getSuccess() == 0) {
                getView().onFail("失败");
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }

        }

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
    private final class GetHomeFishingObserver extends DisposableObserver<Response<HomeFishingBean>> {

        /**
         * Checks the HTTP status first, so any status other than 200 shows the network message
         * without the body being read. Inside that, body code 200 gives success with tag 2, 300 or
         * 500 gives the plain failure, and any other code, say 404, gives the network message.
         */
        @Override
        public void onNext(Response<HomeFishingBean> bannerBeanResponse) {
            if (bannerBeanResponse.code() == 200){
                if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                    getView().onSuccess(bannerBeanResponse.body(), "成功",2);
                } else if (bannerBeanResponse.body().getCode() == 300 || bannerBeanResponse.body().getCode() == 500) {
                    getView().onFail("失败");
                } else {
                    getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
                }
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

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
    private final class GetYujudianObserver extends DisposableObserver<Response<HomeFishingBean>> {

        /**
         * Same nesting as the home fishing observer, reading the same HomeFishingBean type, with
         * success tagged 3.
         */
        @Override
        public void onNext(Response<HomeFishingBean> bannerBeanResponse) {
            if (bannerBeanResponse.code() == 200){
                if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                    getView().onSuccess(bannerBeanResponse.body(), "成功",3);
                } else if (bannerBeanResponse.body().getCode() == 300 || bannerBeanResponse.body().getCode() == 500) {
                    getView().onFail("失败");
                } else {
                    getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
                }
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }

        }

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
    private final class GetZixunObserver extends DisposableObserver<Response<ConsultiveListBean>> {

        /**
         * Zixun results follow the same code rules as the banner observer and are tagged 4.
         */
        @Override
        public void onNext(Response<ConsultiveListBean> bannerBeanResponse) {
            if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                getView().onSuccess(bannerBeanResponse.body(), "成功",4);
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

        @Override
        public void onComplete() {

        }
    }

}
