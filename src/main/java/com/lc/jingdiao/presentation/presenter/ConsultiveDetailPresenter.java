/*
 * Loads one consultive detail by id and token through a single use case and reports it to the
 * view, either onSuccess with tag 0 or onFail with the plain failure or network message. detach
 * disposes that use case.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.ConsultiveDetailBean;
import com.lc.jingdiao.domain.usercase.GetConsultiveDetail;
import com.lc.jingdiao.presentation.rule.ConsultiveDetailRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

public class ConsultiveDetailPresenter extends BasePresenter<ConsultiveDetailRule.V> implements ConsultiveDetailRule.P {
    private GetConsultiveDetail getConsultiveDetail;

    public ConsultiveDetailPresenter(GetConsultiveDetail getConsultiveDetail) {
        // The use case passes through Preconditions.checkNotNull, with a message naming the
        // parameter, before it is stored.
        this.getConsultiveDetail = Preconditions.checkNotNull(getConsultiveDetail, "getConsultiveDetail is null");
    }


    @Override
    public void detach() {
        getConsultiveDetail.dispose();
    }

    @Override
    public void getConsultiveDetail(String id,String token) {
        getConsultiveDetail.execute(new GetConsultiveObserver(), new GetConsultiveDetail.RequestValue(id,token));
    }


    private final class GetConsultiveObserver extends DisposableObserver<Response<ConsultiveDetailBean>> {
        @Override
        public void onNext(Response<ConsultiveDetailBean> bannerBeanResponse) {
            // HTTP 200 with body code 200 is success. A body code of 300 or 500 is the plain
            // failure, and any other outcome, such as code 404, shows the network message.
            if (bannerBeanResponse.code() == 200 && bannerBeanResponse.body().getCode() == 200) {
                getView().onSuccess(bannerBeanResponse.body(), "成功",0);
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
