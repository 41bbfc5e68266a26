/*
 * Drives a detail screen through three use cases. One loads the item by id, one sends a sign-up
 * with token, ss_type and match_id, and one sends keys to the collect request. Each call gets a
 * fresh observer that reports to the view's onSuccess with tag 0, 1 or 2 respectively, or to
 * onFail. On failure the detail and collect observers pass on the server's getMessage text, while
 * the sign-up observer passes getMsg. detach disposes all three.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.CompetionDetailBean;
import com.lc.jingdiao.bean.MathCollectBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.domain.usercase.GetCompetionDetail;
import com.lc.jingdiao.domain.usercase.GetMathCollect;
import com.lc.jingdiao.domain.usercase.GetSignUP;
import com.lc.jingdiao.presentation.rule.CompetionDetailRule;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class CompetionDetailPresenter extends BasePresenter<CompetionDetailRule.V> implements CompetionDetailRule.P {

    private GetCompetionDetail getCompetionDetail;
    private GetMathCollect getMathCollect;
    private GetSignUP getSignUP;

    /**
     * The constructor takes sign-up before collect, unlike the field order, so callers pass
     * detail, sign-up, collect in that order.
     */
    public CompetionDetailPresenter(GetCompetionDetail getCompetionDetail, GetSignUP getSignUP, GetMathCollect getMathCollect) {
        this.getCompetionDetail = getCompetionDetail;
        this.getMathCollect = getMathCollect;
        this.getSignUP = getSignUP;
    }

    @Override
    public void getCompetionDetail(String id) {
        getCompetionDetail.execute(new GetCompetionDetailObserver(),new GetCompetionDetail.RequestValue(id));
    }

    @Override
    public void getSignUP(String token, String ss_type, String match_id) {
        getSignUP.execute(new GetSignUpObserver(),new GetSignUP.RequestValue(token,ss_type,match_id));
    }

    @Override
    public void getMathCollect(String keys) {
        getMathCollect.execute(new GetMathCollectObserver(),new GetMathCollect.RequestValue(keys));
    }

    @Override
    public void detach() {
        getCompetionDetail.dispose();
        getSignUP.dispose();
        getMathCollect.dispose();
    }



    /**
     * 订阅者订阅
     */
    private final class GetCompetionDetailObserver extends DisposableObserver<Response<CompetionDetailBean>> {
        /**
         * success is a string here, so it is compared with equals. "1" with HTTP 200 is success
         * tagged 0, and "0" or "-1" shows the server's message. Any other string, or a missing
         * body, shows the network message.
         */
        @Override
        public void onNext(Response<CompetionDetailBean> listMapEntityResponse) {
            if (listMapEntityResponse.code() == 200 && listMapEntityResponse.body().getSuccess().equals("1")) {
                getView().onSuccess(listMapEntityResponse.body(), "成功", 0);
            } else  if (listMapEntityResponse.body() != null && (listMapEntityResponse.body().getSuccess().equals("0") || listMapEntityResponse.body().getSuccess().equals("-1"))) {
                getView().onFail(listMapEntityResponse.body().getMessage());
            } else {
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        /**
         * Any stream error shows the network message; onFail carries no tag, so the view cannot
         * tell which of the three requests failed.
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
    private final class GetSignUpObserver extends DisposableObserver<Response<SuccessBean>> {
        @Override
        public void onNext(Response<SuccessBean> listMapEntityResponse) {
            // Sign-up is judged by the integer code instead: 200 is success tagged 1, and 300 or
            // 500 forwards the text from getMsg to onFail.
            if (listMapEntityResponse.code() == 200 && listMapEntityResponse.body().getCode() == 200) {
                getView().onSuccess(listMapEntityResponse.body(), "成功", 1);
            } else if (listMapEntityResponse.body() != null && (listMapEntityResponse.body().getCode() == 300 || listMapEntityResponse.body().getCode() == 500))  {
                getView().onFail(listMapEntityResponse.body().getMsg());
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
    private final class GetMathCollectObserver extends DisposableObserver<Response<MathCollectBean>> {
        @Override
        public void onNext(Response<MathCollectBean> bannerBeanResponse) {
            // Same string rules as the detail observer, with success tagged 2 and the failure text
            // taken from getMessage.
            if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getSuccess().equals("1")) {
                getView().onSuccess(bannerBeanResponse.body(), "成功",2);
            } else  if (bannerBeanResponse.body() != null && (bannerBeanResponse.body().getSuccess().equals("0") || bannerBeanResponse.body().getSuccess().equals("-1"))) {
                getView().onFail(bannerBeanResponse.body().getMessage());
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
