/*
 * Fetches one page of the news list through the GetConsultiveList use case and turns each reply
 * into a view callback. getConsultive wraps the page number and size in a RequestValue and starts
 * the use case with a fresh GetConsultiveObserver. That observer reads both the HTTP status and
 * the body's own code to choose between onSuccess and onFail. detach disposes the use case, and
 * the view is reached only through getView().
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.domain.usercase.GetConsultiveList;
import com.lc.jingdiao.presentation.rule.ConsultiveListRule;
import com.lc.jingdiao.presentation.util.Preconditions;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

/**
 * 资讯列表presenter
 */

public class ConsultivePresenter extends BasePresenter<ConsultiveListRule.V>implements ConsultiveListRule.P {

    private GetConsultiveList consultiveList;

    public ConsultivePresenter(GetConsultiveList getConsultiveList){
        this.consultiveList = Preconditions.checkNotNull(getConsultiveList,"consultiveList is null");
    }

    @Override
    public void detach() {
        this.consultiveList.dispose();
    }

    @Override
    public void getConsultive(String pageNum, String pageSize){
        this.consultiveList.execute(new GetConsultiveObserver(), new GetConsultiveList.RequestValue(pageNum,pageSize));
    }

    private final class GetConsultiveObserver extends DisposableObserver<Response<ConsultiveListBean>> {

        @Override
        public void onNext(Response<ConsultiveListBean> response) {
            // Success needs both HTTP 200 and body code 200, and then passes tag 0. A body code of
            // 300 or 500 shows "失败". Anything else, e.g. HTTP 200 with body code 404, gets the
            // generic network message.
            if(response.code()==200&&response.body().getCode()==200){
                //ui界面处理网数据成功状态
                getView().onSuccess(response.body(),"成功",0);
            }else if(response.body()!=null&&(response.body().getCode()==300||response.body().getCode()==500)){
                //ui界面处理网数据失败的状态
                getView().onFail("失败");
            }else {
                //ui界面处理网数据失败的状态
                getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
            }
        }

        @Override
        public void onError(Throwable e) {
            //ui界面处理网数据失败的状态
            getView().onFail("服务器异常或当前网络状态不佳请稍后再试");
        }

        @Override
        public void onComplete() {

        }
    }
}
