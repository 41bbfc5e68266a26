/*
 * Drives the account screens through their views against the server from TestServer, as a user
 * would. It then checks what the server stored, the session in SPUtils, the toasts, the bus events
 * and the screens started. Fields are filled and tapped through Screens. Verification codes are
 * read from the server's store by phone, so no message has to arrive. Every test takes a phone
 * from TestServer.newPhone or logIn, because a single server and store serve all the tests of the
 * sandbox.
 */
package com.lc.jingdiao.activity;

import static com.lc.jingdiao.Screens.await;
import static com.lc.jingdiao.Screens.awaitToast;
import static com.lc.jingdiao.Screens.confirmDialog;
import static com.lc.jingdiao.Screens.drawn;
import static com.lc.jingdiao.Screens.idle;
import static com.lc.jingdiao.Screens.next;
import static com.lc.jingdiao.Screens.open;
import static com.lc.jingdiao.Screens.pickImage;
import static com.lc.jingdiao.Screens.picture;
import static com.lc.jingdiao.Screens.tap;
import static com.lc.jingdiao.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.lc.jingdiao.Events;
import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.data.source.remote.net.DianHttp;
import com.lc.jingdiao.data.source.remote.net.IDianApi;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import retrofit2.Response;

import server.StandInServer;
import server.Store;

/**
 * The account screens, filled and tapped as the user does, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * This gives a scratch folder for the picture that personalDataIsSavedAndShownAgain picks; it
     * is removed after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    /**
     * Registers on the event bus before each test and unregisters after it, so events.sent() holds
     * only that test's events.
     */
    @Rule
    public final Events events = new Events();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Calling start() here points the app's server settings at the server before any screen of the
     * test is built.
     */
    private final StandInServer server = TestServer.start();

    private String code(String phone) {
        // Reads under the store's monitor, so the read does not interleave with other code
        // synchronized on the same store.
        synchronized (server.store) {
            return server.store.lastCode(phone);
        }
    }

    /** Requests a code on the screen (et_phone, tv_get_code) and returns it as the server issued it. */
    private String requestCode(Activity activity, String phone) throws InterruptedException {
        // tap() fills et_phone before tapping and resets the last toast first, so the wait below
        // can only match this request's toast.
        tap(activity, R.id.tv_get_code, R.id.et_phone, phone);
        awaitToast("发送成功");
        return code(phone);
    }

    private LoginActivity logIn(String phone, String password) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_login, R.id.et_phone, phone, R.id.et_pass, password);
        // Waits for either outcome: the screen finishes when login succeeds, or a toast appears
        // when it is refused. Callers check which one happened.
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void registerAfterGettingACode() throws Exception {
        String phone = TestServer.newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        String code = requestCode(register, phone);
        // Ticks the agreement; without it the register tap is refused, as the last register step
        // of inputChecksAnswerWithTheirToasts shows.
        tap(register, R.id.iv_choose);
        tap(register, R.id.tv_register, R.id.et_code, code, R.id.et_pass, "abc123", R.id.et_pass_two, "abc123");
        await(register::isFinishing);

        assertEquals(phone, SPUtils.get(context, "phone", ""));
        // The default name is a prefix plus the phone's last four digits:
        // "13900000007".substring(7) gives "0007".
        assertEquals("钓友" + phone.substring(7), SPUtils.get(context, "user_name", ""));
        assertEquals(server.store.byPhone(phone).id, SPUtils.get(context, "uid", ""));
        assertEquals("0", SPUtils.get(context, "type", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        // Registering opens the notice screen, and its tv_go button finishes it and opens
        // InformationActivity.
        AuthenticationMsgActivity notice = next(register, AuthenticationMsgActivity.class);
        tap(notice, R.id.tv_go);
        assertTrue(notice.isFinishing());
        next(notice, InformationActivity.class);

        TextView agreement = register.findViewById(R.id.tv_xieyi);
        // Clicking each clickable span of the agreement text in order must open HtmlActivity
        // titled titles[i].
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(agreement);
            HtmlActivity page = next(register, HtmlActivity.class);
            assertEquals(titles[i], text(page, R.id.title_bar_txt_title));
        }
        // Checked after the loop, so a missing span fails here instead of leaving a title
        // unchecked.
        assertEquals(2, links.length);
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        String phone = TestServer.newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        tap(register, R.id.iv_choose);
        // A code typed before any was requested
        tap(register, R.id.tv_register, R.id.et_phone, phone, R.id.et_code, "123456", R.id.et_pass, "abc123", R.id.et_pass_two, "abc123");
        awaitToast("验证码错误");
        String code = requestCode(register, phone);
        // Types a six-digit code that surely differs from the one issued.
        tap(register, R.id.tv_register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        // A refused registration must leave no user for the phone in the store.
        assertEquals(null, server.store.byPhone(phone));
    }

    @Test
    public void logInWithThePassword() throws Exception {
        Store.User user = TestServer.logIn();
        // Clears the session that logIn stored, so the password login below has to set it again.
        SPUtils.put(context, "token", "");
        SPUtils.put(context, "uid", "");
        assertTrue(logIn(user.phone, "abc123").isFinishing());
        assertEquals(user.id, SPUtils.get(context, "uid", ""));
        assertEquals(user.phone, SPUtils.get(context, "phone", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        // A password login posts exactly these two events, in this order.
        assertEquals(Arrays.asList("205:null", "401:null"), events.sent());
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        String phone = TestServer.newPhone();
        FakeView.register(phone, "abc123");
        LoginActivity login = logIn(phone, "abc124");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", SPUtils.get(context, "token", ""));
    }

    @Test
    public void passwordsGoInTheRequestBodyNotTheUrl() {
        IDianApi api = DianHttp.build().getApi();
        String phone = TestServer.newPhone();
        // Each request goes straight through the API interface, and blockingFirst waits for its
        // response.
        for (Response<?> sent : Arrays.asList(api.getLogin(phone, "abc123").blockingFirst(),
                api.register(phone, "abc123", "abc123", "000000", "1", "").blockingFirst(),
                api.getPassWord(phone, "abc123", "000000", "").blockingFirst())) {
            assertEquals("POST", sent.raw().request().method());
            // A null query means no parameter, the password included, travelled in the URL.
            assertEquals(null, sent.raw().request().url().query());
        }
    }

    @Test
    public void backFromLoginTurnsToTheMeTabOnlyWhenTheMallAskedForIt() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.iv_back);
        assertTrue(login.isFinishing());
        SPUtils.put(context, "MathLogin", "1");
        tap(open(LoginActivity.class, null), R.id.iv_back);
        assertEquals(Arrays.asList("201:3"), events.sent());
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        String phone = TestServer.newPhone();
        String id = FakeView.register(phone, "abc123").getData().getId();
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_code_login);
        // Switching to code login finishes the password screen before the code screen opens.
        assertTrue(login.isFinishing());
        CodeLoginActivity codeLogin = next(login, CodeLoginActivity.class);
        String code = requestCode(codeLogin, phone);
        tap(codeLogin, R.id.tv_login, R.id.et_code, code);
        await(codeLogin::isFinishing);
        assertEquals(id, SPUtils.get(context, "uid", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        // A code login posts 205 and then 200 with data 3.
        assertEquals(Arrays.asList("205:null", "200:3"), events.sent());
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        String phone = TestServer.newPhone();
        FakeView.register(phone, "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_forget_pass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        String code = requestCode(forget, phone);
        // Only the code and the new password are typed; et_phone still holds the phone that
        // requestCode filled.
        tap(forget, R.id.tv_commit, R.id.et_code, code, R.id.et_pass, "xyz789");
        awaitToast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertTrue(logIn(phone, "xyz789").isFinishing());
    }

    @Test
    public void setThePasswordFromTheAccountPage() throws Exception {
        String phone = TestServer.logIn().phone;
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting, R.id.ll_account);
        AccountsActivity account = next(setting, AccountsActivity.class);
        assertEquals(phone, text(account, R.id.tv_phone));
        tap(account, R.id.ll_set_pass);
        SetPassActivity setPass = next(account, SetPassActivity.class);
        tap(setPass, R.id.tv_sure, R.id.et_pass, "new456", R.id.et_sure_pass, "new456");
        awaitToast("设置成功");
        assertTrue(setPass.isFinishing());
        assertTrue(logIn(phone, "new456").isFinishing());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        TestServer.logIn();
        // MathLogin is set as well, so the loop below proves logout clears it along with the
        // session keys.
        SPUtils.put(context, "MathLogin", "1");
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_exit_login).getVisibility());
        tap(setting, R.id.tv_use);
        // The tv_use row opens HtmlActivity with the type extra "0".
        assertEquals("0", next(setting, HtmlActivity.class).getIntent().getStringExtra("type"));
        tap(setting, R.id.tv_exit_login);
        // Each key must be empty after logout, and the key is the message, so a failure names the
        // key left over.
        for (String key : new String[]{"phone", "user_name", "token", "uid", "type", "MathLogin"}) {
            assertEquals(key, "", SPUtils.get(context, key, ""));
        }
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        // A settings screen opened with no session hides the logout button.
        assertEquals(View.GONE, open(SettingActivity.class, null).findViewById(R.id.tv_exit_login).getVisibility());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        // Writes exactly 3 × 1024 bytes, so the size reads "3KB"; after clearing, the empty cache
        // reads "0K".
        java.nio.file.Files.write(new File(context.getCacheDir(), "page.bin").toPath(), new byte[3 * 1024]);
        SettingActivity setting = open(SettingActivity.class, null);
        TextView size = setting.findViewById(R.id.tv_clean);
        assertEquals("3KB", size.getText().toString());
        tap(setting, R.id.tv_clean);
        assertEquals("0K", size.getText().toString());
        assertEquals(0, context.getCacheDir().list().length);
    }

    @Test
    public void personalDataIsSavedAndShownAgain() throws Exception {
        String phone = TestServer.logIn().phone;
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting, R.id.ll_personal_data);
        PersonalDataActivity data = next(setting, PersonalDataActivity.class);
        // Waits for the profile to load from the server, where the name is still the default
        // prefix plus the last four digits.
        await(() -> text(data, R.id.et_name).equals("钓友" + phone.substring(7)));

        tap(data, R.id.iv_woman, R.id.et_name, "老钓手");
        tap(data, R.id.tv_birthday);
        // Each picker dialog is accepted with its preset value. The birthday becomes today, and
        // both city and team become the value asserted below.
        confirmDialog();
        tap(data, R.id.tv_choose_city);
        confirmDialog();
        tap(data, R.id.tv_team);
        confirmDialog();
        // Picks a 40×40 PNG from the scratch folder, and pickImage waits until the image view
        // shows it.
        pickImage(data, R.id.iv_img, picture(folder.newFile("face.png")));
        tap(data, R.id.tv_save);
        awaitToast("修改成功");
        assertTrue(data.isFinishing());

        Store.User user = server.store.byPhone(phone);
        // The server keeps the uploaded picture as an http URL under tx_pic.
        assertTrue(user.profile.get("tx_pic").startsWith("http://"));
        PersonalDataActivity again = open(PersonalDataActivity.class, null);
        await(() -> text(again, R.id.et_name).equals("老钓手"));
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today, text(again, R.id.tv_birthday));
        assertEquals("北京市北京市东城区", text(again, R.id.tv_choose_city));
        assertEquals("北京市北京市东城区", text(again, R.id.tv_team));
        // The woman icon is drawn from icon_select, showing that the gender chosen above was
        // saved.
        assertEquals(R.mipmap.icon_select, drawn(again, R.id.iv_woman));
        assertEquals("未认证", text(again, R.id.tv_renz));
    }

    @Test
    public void inputChecksAnswerWithTheirToasts() throws Exception {
        String phone = TestServer.newPhone();
        // Steps run in order on one screen, so fields set earlier stay in place. For example,
        // et_pass "abc" is still there when et_pass_two becomes "abd" for the mismatch toast. The
        // two iv_choose taps toast nothing, and after them the register tap is refused with the
        // agreement toast.
        String[][] register = {
                {"tv_get_code", "请输入手机号"}, {"tv_get_code", "请输入正确手机号", "et_phone", "1390000"},
                {"tv_register", "请输入正确手机号"}, {"tv_register", "请输入验证码", "et_phone", phone},
                {"tv_register", "请输入密码", "et_code", "123456"}, {"tv_register", "请再次输入密码", "et_pass", "abc"},
                {"tv_register", "两次密码不一致", "et_pass_two", "abd"},
                {"tv_register", "请输入6~12位字母+数字的密码", "et_pass_two", "abc"},
                {"iv_choose", null, "et_pass", "abc123", "et_pass_two", "abc123"}, {"iv_choose", null},
                {"tv_register", "请阅读用户协议"}};
        String[][] login = {
                {"tv_login", "请输入手机号"}, {"tv_login", "请输入正确手机号", "et_phone", "1390000"},
                {"tv_login", "请输入密码", "et_phone", phone}, {"tv_login", "请输入6~12位字母+数字的密码", "et_pass", "123456"}};
        // et_phone is set to "" so that the empty-phone toast can follow the wrong-phone one.
        String[][] codeLogin = {
                {"tv_get_code", "请输入正确手机号", "et_phone", "1390000"}, {"tv_login", "请输入手机号", "et_phone", ""},
                {"tv_login", "请输入验证码", "et_phone", phone}};
        String[][] forget = {
                {"tv_get_code", "请输入手机号"}, {"tv_commit", "请输入正确手机号", "et_phone", "1390000"},
                {"tv_commit", "请输入密码", "et_phone", phone}, {"tv_commit", "请输入6~12位字母+数字的密码", "et_pass", "abcdef"},
                {"tv_commit", "请输入验证码", "et_pass", "abc123"}};
        String[][] setPass = {
                {"tv_sure", "请输入密码"}, {"tv_sure", "请输入6~12位字母+数字的密码", "et_pass", "12345678901234"},
                {"tv_sure", "请再次输入密码", "et_pass", "abc123"}, {"tv_sure", "两次密码不一致", "et_sure_pass", "abc124"}};
        check(RegisterActivity.class, register);
        check(LoginActivity.class, login);
        check(CodeLoginActivity.class, codeLogin);
        check(ForgetPassActivity.class, forget);
        check(SetPassActivity.class, setPass);
    }

    /** Each step: {view to tap, toast expected (null: none), field, text, ...}; no step reaches the server. */
    private void check(Class<? extends Activity> type, String[][] steps) throws InterruptedException {
        Activity activity = open(type, null);
        for (String[] step : steps) {
            // The array has step.length - 2 entries: one id and one text for each pair after the
            // tapped view and the toast.
            Object[] fields = new Object[step.length - 2];
            for (int i = 2; i < step.length; i += 2) {
                fields[i - 2] = context.getResources().getIdentifier(step[i], "id", context.getPackageName());
                fields[i - 1] = step[i + 1];
            }
            tap(activity, context.getResources().getIdentifier(step[0], "id", context.getPackageName()), fields);
            assertEquals(type.getSimpleName() + " " + step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        // Waits and runs the looper, so any delayed answer would replace the latest toast and fail
        // the final check.
        Thread.sleep(300);
        idle();
        assertEquals(type.getSimpleName(), steps[steps.length - 1][1], ShadowToast.getTextOfLatestToast());
    }
}
