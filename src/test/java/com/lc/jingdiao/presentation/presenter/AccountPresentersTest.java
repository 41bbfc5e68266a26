package com.lc.jingdiao.presentation.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.bean.SuccessBean;
import com.lc.jingdiao.presentation.rule.LoginRule;
import com.lc.jingdiao.presentation.rule.PassWordRule;
import com.lc.jingdiao.presentation.rule.RegisterRule;
import com.lc.jingdiao.presentation.rule.SmsLoginRule;
import com.lc.jingdiao.presentation.view.util.InjectUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account presenters through their use cases, Repository, Retrofit and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountPresentersTest {

    private Context context;
    private final FakeView view = new FakeView();

    @Before
    public void setUp() {
        TestServer.start();
        context = RuntimeEnvironment.getApplication();
    }

    private LoginPresenter login(String phone, String password) {
        LoginPresenter presenter = new LoginPresenter(InjectUtil.provideLogin(context));
        presenter.attachView(view.of(LoginRule.V.class));
        presenter.getLogin(phone, password);
        return presenter;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        String phone = TestServer.newPhone();
        LoginBean registered = FakeView.register(phone, "abc123");
        assertEquals(phone, registered.getData().getPhone());

        login(phone, "abc123");
        LoginBean bean = view.next("onSuccess");
        assertEquals(registered.getData().getId(), bean.getData().getId());
        assertFalse(bean.getToken().isEmpty());
        assertNotEquals(registered.getToken(), bean.getToken());
    }

    @Test
    public void wrongCodeOrPasswordGetsTheServersMessage() throws Exception {
        String phone = TestServer.newPhone();
        RegisterPresenter register = new RegisterPresenter(InjectUtil.provideGetMsgCode(context), InjectUtil.provideRegister(context));
        register.attachView(view.of(RegisterRule.V.class));
        register.getMsgCode(phone);
        SuccessBean code = view.next("onSuccess");
        register.getRegister(phone, "abc123", "abc123", "000000".equals(TestServer.start().store.lastCode(phone)) ? "111111" : "000000",
                "1", code.getToken());
        assertEquals("验证码错误", view.next("onRegisterFail"));

        FakeView.register(phone, "abc123");
        login(phone, "abc124");
        assertEquals("密码错误", view.next("onFail"));
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        String phone = TestServer.newPhone();
        FakeView.register(phone, "abc123");
        PassWordPresenter presenter = new PassWordPresenter(InjectUtil.providePassWord(context), InjectUtil.provideGetMsgCode(context));
        presenter.attachView(view.of(PassWordRule.V.class));
        presenter.getCode(phone);
        SuccessBean code = view.next("onGetCodeSuccess");
        presenter.getPassWord(phone, "xyz789", TestServer.start().store.lastCode(phone), code.getToken());
        assertEquals("密码修改成功", ((SuccessBean) view.next("onSuccess")).getMsg());

        login(phone, "xyz789");
        view.next("onSuccess");
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        String phone = TestServer.newPhone();
        LoginBean registered = FakeView.register(phone, "abc123");
        SmsLoginPresenter presenter = new SmsLoginPresenter(InjectUtil.provideSmsLogin(context), InjectUtil.provideGetMsgCode(context));
        presenter.attachView(view.of(SmsLoginRule.V.class));
        presenter.getCode(phone);
        SuccessBean code = view.next("onGetCodeSuccess");
        presenter.getSmsLodin(phone, TestServer.start().store.lastCode(phone), code.getToken());
        LoginBean bean = view.next("onSuccess");
        assertEquals(registered.getData().getId(), bean.getData().getId());
    }
}
