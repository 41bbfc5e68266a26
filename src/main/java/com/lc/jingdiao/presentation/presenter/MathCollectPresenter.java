/*
 * Loads the collection list for a given key string through the GetCollectMathList use case and
 * reports it to the view. getMathCollect starts the use case with a new observer on each call, and
 * detach disposes it. The constructor stores the use case as given, in a public field.
 */
package com.lc.jingdiao.presentation.presenter;

import com.lc.jingdiao.BasePresenter;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.domain.usercase.GetCollectMathList;
import com.lc.jingdiao.presentation.rule.MathCollectRule;

import io.reactivex.observers.DisposableObserver;

import retrofit2.Response;

/**
 * 收藏列表
 */

public class MathCollectPresenter extends BasePresenter<MathCollectRule.V> implements MathCollectRule.P {

    public GetCollectMathList getMathCollect;

    public MathCollectPresenter(GetCollectMathList getMathCollect){
        this.getMathCollect= getMathCollect;
    }

    @Override
    public void detach() {
        getMathCollect.dispose();
    }

    @Override
    public void getMathCollect(String keys){
        getMathCollect.execute(new GetMathCollectObserver(),new GetCollectMathList.RequestValue(keys));
    }

    private final class GetMathCollectObserver extends DisposableObserver<Response<MathCollectListBean>> {

        @Override
        public void onNext(Response<MathCollectListBean> response) {
            // Here the result comes from the body's string success flag rather than a numeric
            // code. HTTP 200 with "1" is success, reported with tag 2. "0" or "-1" shows "失败", and
            // any other value, e.g. "2", gets the generic message.
            if(response.code()==200&&response.body().getSuccess().equals("1")){
                //ui界面处理网数据成功状态
                getView().onSuccess(response.body(),"成功",2);
            }else if(response.body()!=null&&(response.body().getSuccess().equals("0")||response.body().getSuccess().equals("-1"))){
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
