package com.lc.jingdiao.presentation.presenter;

import static com.lc.jingdiao.Screens.await;
import static org.junit.Assert.assertEquals;

import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.presentation.rule.RegisterRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A presenter's view (or another callback interface) for tests: records each call as {method, arguments...}, and
 * runs the main looper (where the use cases answer) until the next call arrives.
 */
public class FakeView {

    private final BlockingQueue<Object[]> calls = new LinkedBlockingQueue<>();

    @SuppressWarnings("unchecked")
    public <V> V of(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object[] call = new Object[args.length + 1];
            call[0] = method.getName();
            System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            return null;
        });
    }

    public Object[] next() throws InterruptedException {
        Object[][] call = new Object[1][];
        // await may call the check again after it has succeeded. Testing call[0] first keeps the
        // call already taken instead of polling a second one.
        await(() -> call[0] != null || (call[0] = calls.poll()) != null);
        return call[0];
    }

    /** The next call, which must be the given method; returns its first argument. */
    @SuppressWarnings("unchecked")
    public <T> T next(String method) throws InterruptedException {
        Object[] call = next();
        // On a mismatch the whole recorded call is printed.
        assertEquals(Arrays.toString(call), method, call[0]);
        return (T) call[1];
    }

    /** Registers the phone through RegisterPresenter: a code, then the register request. */
    public static LoginBean register(String phone, String password) throws InterruptedException {
        FakeView view = new FakeView();
        RegisterPresenter presenter = new RegisterPresenter(InjectUtil.provideGetMsgCode(RuntimeEnvironment.getApplication()),
                InjectUtil.provideRegister(RuntimeEnvironment.getApplication()));
        presenter.attachView(view.of(RegisterRule.V.class));
        presenter.getMsgCode(phone);
        SuccessBean code = view.next("onSuccess");
        // The code sent by getMsgCode is read back from the server's store. The token from the
        // code reply goes with the register request.
        presenter.getRegister(phone, password, password, TestServer.start().store.lastCode(phone), "1", code.getToken());
        return view.next("onRegisterSuccess");
    }
}
