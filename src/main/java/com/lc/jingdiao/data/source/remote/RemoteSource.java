/*
 * Implements each remote call by wrapping a call on one of two Retrofit services, DianHttp's or
 * DianHttpTwo's, in a fresh Observable, and passes the arguments through unchanged except where
 * noted. One shared instance is reached through getInstance. The competition list and detail, both
 * data-collection calls and the sign-up list go to DianHttpTwo. Every other call, including the
 * competition banner and sign-up itself, goes to DianHttp. No request starts until a subscriber
 * arrives, and each new subscription, such as one from a retry, starts a new request.
 */
package com.lc.jingdiao.data.source.remote;

import android.content.Context;
import android.util.Log;

import com.lc.jingdiao.bean.BannerBean;
import com.lc.jingdiao.bean.CompetionBannerBean;
import com.lc.jingdiao.bean.CompetionBean;
import com.lc.jingdiao.bean.CompetionDetailBean;
import com.lc.jingdiao.bean.ConsultiveDetailBean;
import com.lc.jingdiao.bean.ConsultiveListBean;
import com.lc.jingdiao.bean.HomeFishingBean;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.MathCollectBean;
import com.lc.jingdiao.bean.MathCollectListBean;
import com.lc.jingdiao.bean.NoticeBean;
import com.lc.jingdiao.bean.SignUpListBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.entity.UserRoot;
import com.lc.jingdiao.data.source.remote.net.DianHttp;
import com.lc.jingdiao.data.source.remote.net.DianHttpTwo;
import com.lc.jingdiao.data.source.remote.net.request.JsonRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

/**
 * Adapts the Retrofit services behind DianHttp and DianHttpTwo to IRemoteRequest. Every method
 * follows one pattern. It defers the network call until subscription, forwards each response
 * through onNext and each failure through onError, and hands the inner subscription to the
 * emitter, so disposing the returned stream cancels the call. The wrapper never calls onComplete,
 * so downstream code that waits for completion, such as toList, concat or last, will not finish on
 * these streams. React to the first item or the error instead.
 */
public class RemoteSource implements IRemoteRequest {
    /**
     * Keeps the Context passed to the first getInstance call for as long as the singleton lives.
     */
    private Context context;

    /**
     * Private so that instances are made only through getInstance.
     */
    private RemoteSource(Context context) {
        this.context = context;
    }

    /**
     * Filled on the first getInstance call and never cleared in this class.
     */
    private static RemoteSource INSTANCE;

    /**
     * Creates the instance on the first call and returns that same object afterwards, ignoring
     * later context arguments. For example, getInstance(a) followed by getInstance(b) returns one
     * object that still holds a.
     */
    public static RemoteSource getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new RemoteSource(context);
        }
        return INSTANCE;
    }

    @Override
    public Observable<Response<SuccessBean>> get_code_msg(final String key) {
        // Runs when the method is called, not on subscription, so the key is logged at error level
        // under the tag "key" even if the returned Observable is never subscribed.
        Log.e("key", key);
        // Observable.create catches anything thrown inside subscribe, such as a failure while
        // building the service, and delivers it to the subscriber as onError instead of throwing
        // it from this method.
        return Observable.create(new ObservableOnSubscribe<Response<SuccessBean>>() {
            // Runs once per subscriber on the subscribing thread. No scheduler is applied here, so
            // threading comes from whatever subscribeOn or observeOn the caller adds.
            @Override
            public void subscribe(final ObservableEmitter<Response<SuccessBean>> e) throws Exception {
                // The inner subscription is the emitter's: disposing the returned Observable
                // cancels the call, and nothing is kept once it is disposed.
                e.setDisposable(DianHttp.build().getApi().getMsgCode(key).subscribe(new Consumer<Response<SuccessBean>>() {
                    @Override
                    public void accept(Response<SuccessBean> response) throws Exception {
                        // Once the downstream has disposed, the emitter drops this item instead of
                        // forwarding it.
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the downstream has already disposed, RxJava routes this error to
                        // RxJavaPlugins.onError instead of the subscriber.
                        e.onError(throwable);
                    }
                }));

            }
        });
    }

    @Override
    public Observable<Response<LoginBean>> register(final String phone, final String pwd, final String surepwd, final String code, final String isagree, final String ss_type) {

        return Observable.create(new ObservableOnSubscribe<Response<LoginBean>>() {

            @Override
            public void subscribe(final ObservableEmitter<Response<LoginBean>> e) throws Exception {
                // All six arguments, including the repeated password and the agreement flag, are
                // forwarded unchanged and in the same order. No check on them is made here.
                e.setDisposable(DianHttp.build().getApi().register(phone, pwd, surepwd, code, isagree, ss_type).subscribe(new Consumer<Response<LoginBean>>() {
                    @Override
                    public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                        e.onNext(loginBeanResponse);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);

                    }
                }));
            }
        });

    }

    @Override
    public Observable<Response<LoginBean>> getLogin(final String phone, final String password) {
        // Logs the phone number at error level under the tag "vv" as soon as the method is called,
        // before any subscription.
        Log.e("vv", phone);
        return Observable.create(new ObservableOnSubscribe<Response<LoginBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<LoginBean>> e) throws Exception {
                e.setDisposable(DianHttp.build().getApi().getLogin(phone, password).subscribe(new Consumer<Response<LoginBean>>() {
                    @Override
                    public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                        // Every Response the service emits is forwarded whatever its status code.
                        // A rejected login that still comes back as an HTTP response therefore
                        // arrives here, not in the error consumer.
                        e.onNext(loginBeanResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for failures that produce no Response at all, such as a lost
                        // connection or a body that cannot be converted into LoginBean.
                        e.onError(throwable);

                    }
                }));

            }
        });

    }

    @Override
    public Observable<Response<LoginBean>> getSmsLogin(final String phone, final String code, final String ss_type) {
        return Observable.create(new ObservableOnSubscribe<Response<LoginBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<LoginBean>> e) throws Exception {
                // Forwards phone, code and ss_type in that order to the service's getSmsLogin,
                // which returns the same LoginBean type as the password login.
                e.setDisposable(DianHttp.build().getApi().getSmsLogin(phone, code, ss_type).subscribe(new Consumer<Response<LoginBean>>() {
                                                                                                                  @Override
                                                                                                                  public void accept(Response<LoginBean> loginBeanResponse) throws Exception {
                                                                                                                      e.onNext(loginBeanResponse);
                                                                                                                  }
                                                                                                              }, new Consumer<Throwable>() {
                                                                                                                  @Override
                                                                                                                  public void accept(Throwable throwable) throws Exception {
                                                                                                                      e.onError(throwable);
                                                                                                                  }
                                                                                                              }
                ));
            }
        });
    }

    @Override
    public Observable<Response<SuccessBean>> getPassWord(final String phone, final String code, final String password, final String password_confirmation) {
        return Observable.create(new ObservableOnSubscribe<Response<SuccessBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SuccessBean>> e) throws Exception {
                // The new password and its confirmation go to the service unchanged, and whether
                // they match is not checked here.
                e.setDisposable(DianHttp.build().getApi().getPassWord(phone, code, password, password_confirmation).subscribe(new Consumer<Response<SuccessBean>>() {
                    @Override
                    public void accept(Response<SuccessBean> loginBeanResponse) throws Exception {
                        e.onNext(loginBeanResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });

    }

    @Override
    public Observable<Response<ConsultiveListBean>> getCpnsultive(final String pageNo, final String limit) {
        return Observable.create(new ObservableOnSubscribe<Response<ConsultiveListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<ConsultiveListBean>> e) throws Exception {
                // Calls the service's getConsultiveList with the page number and page size exactly
                // as received, so "1" and "10" are sent as text without being parsed or
                // range-checked.
                e.setDisposable(DianHttp.build().getApi().getConsultiveList(pageNo, limit).subscribe(new Consumer<Response<ConsultiveListBean>>() {
                    @Override
                    public void accept(Response<ConsultiveListBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<ConsultiveDetailBean>> getConsultiveDetail(final String id, final String token) {

        return Observable.create(new ObservableOnSubscribe<Response<ConsultiveDetailBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<ConsultiveDetailBean>> e) throws Exception {
                // The service takes the token first and the id second, the reverse of this
                // method's parameter order. Changing either signature means rechecking the order
                // on this line.
                e.setDisposable(DianHttp.build().getApi().getConsultiveDetail(token, id).subscribe(new Consumer<Response<ConsultiveDetailBean>>() {
                    @Override
                    public void accept(Response<ConsultiveDetailBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<BannerBean>> getBanner() {
        return Observable.create(new ObservableOnSubscribe<Response<BannerBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<BannerBean>> e) throws Exception {
                // Takes no arguments, and each subscription asks the service again, so a fresh
                // banner list only needs a new subscription.
                e.setDisposable(DianHttp.build().getApi().getBanner().subscribe(new Consumer<Response<BannerBean>>() {
                    @Override
                    public void accept(Response<BannerBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<NoticeBean>> getNotice() {
        return Observable.create(new ObservableOnSubscribe<Response<NoticeBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<NoticeBean>> e) throws Exception {
                e.setDisposable(DianHttp.build().getApi().getNotice().subscribe(new Consumer<Response<NoticeBean>>() {
                    @Override
                    public void accept(Response<NoticeBean> response) throws Exception {
                        // The item carries the status as well as the body, so a subscriber must
                        // check isSuccessful() before reading body(), which is null for an
                        // unsuccessful status.
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<HomeFishingBean>> getYujudian(final String wd, final String jw) {
        return Observable.create(new ObservableOnSubscribe<Response<HomeFishingBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<HomeFishingBean>> e) throws Exception {
                // Forwards wd and then jw unchanged, as strings, to the service's getYujudian. The
                // coordinates are neither formatted nor validated here.
                e.setDisposable(DianHttp.build().getApi().getYujudian(wd, jw).subscribe(new Consumer<Response<HomeFishingBean>>() {
                    @Override
                    public void accept(Response<HomeFishingBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    /**
     * 资讯
     */
    @Override
    public Observable<Response<ConsultiveListBean>> getZixun() {

        return Observable.create(new ObservableOnSubscribe<Response<ConsultiveListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<ConsultiveListBean>> e) throws Exception {
                // Uses the service's argument-free getZixun but yields the same ConsultiveListBean
                // type as the paged getCpnsultive, so one consumer can handle both results.
                e.setDisposable(DianHttp.build().getApi().getZixun().subscribe(new Consumer<Response<ConsultiveListBean>>() {
                    @Override
                    public void accept(Response<ConsultiveListBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);

                    }
                }));
            }
        });

    }

    @Override
    public Observable<Response<HomeFishingBean>> getHomeFisning(final String wd, final String jw) {
        return Observable.create(new ObservableOnSubscribe<Response<HomeFishingBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<HomeFishingBean>> e) throws Exception {
                // Goes to the service's getHomeDiaochang with the same argument order and result
                // type as getYujudian. Only the service method differs between the two.
                e.setDisposable(DianHttp.build().getApi().getHomeDiaochang(wd, jw).subscribe(new Consumer<Response<HomeFishingBean>>() {
                    @Override
                    public void accept(Response<HomeFishingBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<CompetionBean>> getCompetion(final String name) {
        return Observable.create(new ObservableOnSubscribe<Response<CompetionBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<CompetionBean>> e) throws Exception {
                // One of the calls routed to DianHttpTwo rather than DianHttp. The name is sent
                // unchanged as the search keyword.
                e.setDisposable(DianHttpTwo.build().getApi().getCompetion(name).subscribe(new Consumer<Response<CompetionBean>>()
                {
                    @Override
                    public void accept(Response<CompetionBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<CompetionDetailBean>> getCompetionDetail(final String token) {
        return Observable.create(new ObservableOnSubscribe<Response<CompetionDetailBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<CompetionDetailBean>> e) throws Exception {
                // The token is the only value sent to DianHttpTwo's getCompetionDetail.
                e.setDisposable(DianHttpTwo.build().getApi().getCompetionDetail(token).subscribe(new Consumer<Response<CompetionDetailBean>>() {


                    @Override
                    public void accept(Response<CompetionDetailBean> response) throws Exception {
                        e.onNext(response);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<CompetionBannerBean>> getCompetionBanner() {
        return Observable.create(new ObservableOnSubscribe<Response<CompetionBannerBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<CompetionBannerBean>> e) throws Exception {
                // Unlike the other competition reads, this one goes to DianHttp, not DianHttpTwo.
                // A change of host for competition calls has to cover this line separately.
                e.setDisposable(DianHttp.build().getApi().getCompetionBanner().subscribe(new Consumer<Response<CompetionBannerBean>>() {
                    @Override
                    public void accept(Response<CompetionBannerBean> response) throws Exception {
                        e.onNext(response);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<SuccessBean>> getSignup(final String token, final String ss_type, final String match_id) {
        return Observable.create(new ObservableOnSubscribe<Response<SuccessBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SuccessBean>> e) throws Exception {
                // Stays on DianHttp while the matching sign-up list goes to DianHttpTwo. The
                // token, ss_type and match_id are forwarded in that order.
                e.setDisposable(DianHttp.build().getApi().getSignup(token, ss_type, match_id).subscribe(new Consumer<Response<SuccessBean>>() {
                    @Override
                    public void accept(Response<SuccessBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<MathCollectBean>> getMathCollect(final String token) {
        return Observable.create(new ObservableOnSubscribe<Response<MathCollectBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<MathCollectBean>> e) throws Exception {
                // Routed to DianHttpTwo with only the token, like getMathCollectList and
                // getSignUpList.
                e.setDisposable(DianHttpTwo.build().getApi().getMathCollect(token).subscribe(new Consumer<Response<MathCollectBean>>() {
                    @Override
                    public void accept(Response<MathCollectBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<MathCollectListBean>> getMathCollectList(final String token) {
        return Observable.create(new ObservableOnSubscribe<Response<MathCollectListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<MathCollectListBean>> e) throws Exception {
                // Same service and the same single token argument as getMathCollect, differing
                // only in the service method and result type.
                e.setDisposable(DianHttpTwo.build().getApi().getMathCollectList(token).subscribe(new Consumer<Response<MathCollectListBean>>() {
                    @Override
                    public void accept(Response<MathCollectListBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                }));
            }
        });
    }

    @Override
    public Observable<Response<SignUpListBean>> getSignUpList(final String token) {
        return Observable.create(new ObservableOnSubscribe<Response<SignUpListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<Response<SignUpListBean>> e) throws Exception {
                // Sent to DianHttpTwo, while the sign-up action itself goes through DianHttp in
                // getSignup.
                e.setDisposable(DianHttpTwo.build().getApi().getSignUpList(token).subscribe(new Consumer<Response<SignUpListBean>>() {
                    @Override
                    public void accept(Response<SignUpListBean> response) throws Exception {
                        e.onNext(response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        e.onError(throwable);
                    }
                })) ;
            }
        });
    }

    /**
     * get请求
     */
    @Override
    public Observable<Response<UserRoot>> get(final String s) {
        return Observable.create(new ObservableOnSubscribe<Response<UserRoot>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Response<UserRoot>> e) throws Exception {

                // The string is handed to the service's get as it is. The interface calls it url,
                // and how it is resolved against a base address is decided by DianHttp's API, not
                // here.
                e.setDisposable(
                        DianHttp.build().getApi().get(s).subscribe(new Consumer<Response<UserRoot>>() {
                            @Override
                            public void accept(@NonNull Response<UserRoot> root) throws Exception {

                                e.onNext(root);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                e.onError(throwable);
                            }
                        }));
            }
        });
    }

    /**
     * post请求 json
     */
    @Override
    public Observable<Response<UserRoot>> post_json(final String s) {
        return Observable.create(new ObservableOnSubscribe<Response<UserRoot>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Response<UserRoot>> e) throws Exception {

                e.setDisposable(
                        DianHttp.build().getApi().post_json(new JsonRequest(s).getRequestBody()).subscribe(new Consumer<Response<UserRoot>>() {
                            @Override
                            public void accept(@NonNull Response<UserRoot> root) throws Exception {

                                e.onNext(root);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                e.onError(throwable);
                            }
                        }));
            }
        });
    }

    /**
     * post请求 map
     */
    @Override
    public Observable<Response<UserRoot>> post_map(final String s) {
        return Observable.create(new ObservableOnSubscribe<Response<UserRoot>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Response<UserRoot>> e) throws Exception {

                e.setDisposable(
                        DianHttp.build().getApi().post_map(s).subscribe(new Consumer<Response<UserRoot>>() {
                            @Override
                            public void accept(@NonNull Response<UserRoot> root) throws Exception {

                                e.onNext(root);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                e.onError(throwable);
                            }
                        }));
            }
        });
    }

    /**
     * 更新头像
     */
    @Override
    public Observable<Response<UserRoot>> update_pic(final List<MultipartBody.Part> file) {
        return Observable.create(new ObservableOnSubscribe<Response<UserRoot>>() {
            @Override
            public void subscribe(@NonNull final ObservableEmitter<Response<UserRoot>> e) throws Exception {

                e.setDisposable(
                        DianHttp.build().getApi().update_pic(file).subscribe(new Consumer<Response<UserRoot>>() {
                            @Override
                            public void accept(@NonNull Response<UserRoot> root) throws Exception {

                                e.onNext(root);

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                e.onError(throwable);
                            }
                        }));
            }
        });
    }
}
