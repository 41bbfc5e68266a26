/*
 * Exercises the Okhttp singleton's GET, form POST and file download against the test server, with
 * each ICallBack call recorded by FakeView and read back in the order it arrived. Before every
 * test, signIn logs a user in so that requests carry a session. The get and post helpers issue a
 * request and require onSuccess, handing back the parsed bean. The fails helper requires onFail
 * with a given result kind, code and message. Each request's callback must be consumed before the
 * next request is checked, or the next assertion reads the wrong call.
 */
package com.lc.jingdiao.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.InformationBean;
import com.lc.jingdiao.bean.SignBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.data.constant.NC;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.garrotra.framework.updatepluginlib.model.SysObjEntity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipFile;

import server.Store;

/**
 * Okhttp's requests (GET, POST form, download) through MyOkHttp and the app's response handlers against
 * the stand-in server, and the handlers' rules for replies and errors (the face check's screen test takes the upload).
 */
@RunWith(RobolectricTestRunner.class)
public class OkhttpTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards, so a downloaded file never
     * carries over to another test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final FakeView view = new FakeView();
    /**
     * Raw type, so one proxy serves requests for any bean class; every call it receives is queued
     * in view as {method name, arguments...}.
     */
    private final ICallBack callBack = view.of(ICallBack.class);
    private Store.User user;

    /** The next call, which must be onFail with these values and no object. */
    private void fails(ResultEnum result, int code, String message) throws InterruptedException {
        // The method name and all four arguments are compared in one list; the trailing null
        // requires that the handler passed no parsed object on failure.
        assertEquals(Arrays.asList("onFail", result, code, message, null), Arrays.asList(view.next()));
    }

    @Before
    public void signIn() throws InterruptedException {
        // The returned user is what the profile's user_name is compared with.
        user = TestServer.logIn();
    }

    /**
     * view.next asserts that the next call is onSuccess (on a mismatch the whole recorded call
     * appears in the message) and returns its first argument, the parsed bean.
     */
    private <T> T get(String url, Class<T> type, Map<String, String> params) throws InterruptedException {
        Okhttp.getInstance().requestGet(url, type, params, callBack);
        return view.next("onSuccess");
    }

    private <T> T post(String url, Class<T> type, Map<String, String> params) throws InterruptedException {
        Okhttp.getInstance().requestPostMap(url, type, params, callBack);
        return view.next("onSuccess");
    }

    @Test
    public void getParsesTheReplyOrFailsWithItsMessage() throws Exception {
        // An empty map sends no query parameters; the session alone identifies the user, whose
        // fresh profile has rz_state "0".
        InformationBean profile = get(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap<>());
        assertEquals(user.user_name, profile.getData().getUser_name());
        assertEquals("0", profile.getData().getRz_state());

        // typed, as InformationActivity's callbacks are: a failure hands them no object
        ICallBack<InformationBean> typed = new ICallBack<InformationBean>() {
            @Override
            public void onSuccess(InformationBean obj) {
                callBack.onSuccess(obj);
            }

            @Override
            public void onFail(ResultEnum result, int code, String message, InformationBean obj) {
                callBack.onFail(result, code, message, obj);
            }
        };
        // Blanking the saved token makes this and every later request in this test go out without
        // a login, so the server answers with a Warning and code 300.
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", "");
        Okhttp.getInstance().requestGet(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap<>(), typed);
        fails(ResultEnum.Warning, 300, "请先登录");

        // The server routes no such path: the HTTP 404 arrives as an Error carrying the status as
        // its code, with the handler's generic message.
        Okhttp.getInstance().requestGet(NC.IP + "/index.php/app/none", InformationBean.class, new HashMap<>(), typed);
        fails(ResultEnum.Error, 404, "网络请求异常");

        // a reply from another host (the match API) is answered too
        Okhttp.getInstance().requestGet(NC.COMPETITION_IP + NC.COMPELIST, InformationBean.class, new HashMap<>(), typed);
        // This reply reaches onFail as a Warning with code 500, not as an HTTP error.
        fails(ResultEnum.Warning, 500, "操作异常，请重试");
    }

    @Test
    public void postFormParsesTheReplyOrFailsWithItsMessage() throws Exception {
        // The order matters: signing in first makes SIGNINFO report one sign-in and raises allcode
        // from 0 to 5.
        assertEquals("签到成功，积分+5", post(NC.SIGN, SuccessBean.class, new HashMap<>()).getMsg());
        SignBean sign = post(NC.SIGNINFO, SignBean.class, new HashMap<>());
        assertEquals("1", sign.getType());
        assertEquals("1", sign.getNum());
        assertEquals(5, get(NC.IP + NC.INFORMATION, InformationBean.class, new HashMap<>()).getData().getAllcode());

        // A second sign-in on the same day is refused, which relies on the one made at the top of
        // this test.
        Okhttp.getInstance().requestPostMap(NC.SIGN, SuccessBean.class, new HashMap<>(), callBack);
        fails(ResultEnum.Warning, 300, "今日已签到");

        Okhttp.getInstance().requestPostMap(NC.IP + "/index.php/app/none", SuccessBean.class, new HashMap<>(), callBack);
        fails(ResultEnum.Error, 404, "网络请求异常");
    }

    @Test
    public void downloadWritesTheFile() throws Exception {
        // The update info's oss_url is the file to fetch.
        String apk = get(NC.UPDATA, SysObjEntity.class, new HashMap<>()).getData().getOss_url();
        // The update subdirectory does not exist in the fresh folder, so the file can appear at
        // exactly this path only if the download creates it.
        String path = folder.getRoot() + "/update/jingdiao.apk";
        Okhttp.getInstance().requestDownloadFile(apk, path, callBack);
        File file = view.next("onSuccess");
        assertEquals(path, file.getPath());
        // Opening the file as a zip and finding an entry shows that the bytes written form a
        // complete archive, not just a non-empty file.
        try (ZipFile zip = new ZipFile(file)) {
            assertNotNull(zip.getEntry("README.txt"));
        }

        // A missing file makes the server answer 404. The download handler reports this as an
        // Error with code 500 and the status in its message, unlike GET, which passes 404 through
        // as the code.
        Okhttp.getInstance().requestDownloadFile(apk + ".none", path, callBack);
        fails(ResultEnum.Error, 500, "fail status=404");
    }
}
