package com.lc.jingdiao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lc.jingdiao.R;
import com.lc.jingdiao.TestServer;
import com.lc.jingdiao.bean.LoginBean;
import com.lc.jingdiao.presentation.presenter.FakeView;
import com.lc.jingdiao.presentation.view.util.SPUtils;
import com.lc.jingdiao.utils.eventbus.Event;
import com.lc.jingdiao.utils.eventbus.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import server.StandInServer;
import server.Store;

/**
 * The account jobs through their screens, as the user fills and taps them, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private final StandInServer server = TestServer.start();
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Event event) {
        events.add(event.getCode() + ":" + event.getData());
    }

    @Before
    public void listen() {
        EventBusUtils.register(this);
    }

    @After
    public void stopListening() {
        EventBusUtils.unregister(this);
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity started, which must be of the given type, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    /** Fills the fields (id, text, ...) and taps the view. */
    static void tap(Activity activity, int id, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) activity.findViewById((Integer) fields[i])).setText((String) fields[i + 1]);
        }
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String code(String phone) {
        synchronized (server.store) {
            return server.store.lastCode(phone);
        }
    }

    /** Requests a code on the screen (et_phone, tv_get_code) and returns it as the server issued it. */
    private String requestCode(Activity activity, String phone) throws InterruptedException {
        tap(activity, R.id.tv_get_code, R.id.et_phone, phone);
        awaitToast("发送成功");
        return code(phone);
    }

    private String signIn(String phone) throws InterruptedException {
        LoginBean bean = FakeView.register(phone, "abc123");
        SPUtils.put(context, "phone", phone);
        SPUtils.put(context, "token", bean.getToken());
        return bean.getData().getId();
    }

    private LoginActivity logIn(String phone, String password) throws InterruptedException {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_login, R.id.et_phone, phone, R.id.et_pass, password);
        await(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login;
    }

    @Test
    public void registerAfterGettingACode() throws Exception {
        String phone = TestServer.newPhone();
        RegisterActivity register = open(RegisterActivity.class, null);
        String code = requestCode(register, phone);
        tap(register, R.id.iv_choose);
        tap(register, R.id.tv_register, R.id.et_code, code, R.id.et_pass, "abc123", R.id.et_pass_two, "abc123");
        await(register::isFinishing);

        assertEquals(phone, SPUtils.get(context, "phone", ""));
        assertEquals("钓友" + phone.substring(7), SPUtils.get(context, "user_name", ""));
        assertEquals(server.store.byPhone(phone).id, SPUtils.get(context, "uid", ""));
        assertEquals("0", SPUtils.get(context, "type", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        AuthenticationMsgActivity notice = next(register, AuthenticationMsgActivity.class);
        tap(notice, R.id.tv_go);
        assertTrue(notice.isFinishing());
        next(notice, InformationActivity.class);

        TextView agreement = register.findViewById(R.id.tv_xieyi);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            links[i].onClick(agreement);
            HtmlActivity page = next(register, HtmlActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.title_bar_txt_title)).getText().toString());
        }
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
        tap(register, R.id.tv_register, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        assertFalse(register.isFinishing());
        assertEquals(null, server.store.byPhone(phone));
    }

    @Test
    public void logInWithThePassword() throws Exception {
        String phone = TestServer.newPhone();
        String id = signIn(phone);
        SPUtils.put(context, "token", "");
        assertTrue(logIn(phone, "abc123").isFinishing());
        assertEquals(id, SPUtils.get(context, "uid", ""));
        assertEquals(phone, SPUtils.get(context, "phone", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        assertEquals(Arrays.asList("205:null", "401:null"), events);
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
    public void backFromLoginTurnsToTheMeTabOnlyWhenTheMallAskedForIt() {
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.iv_back);
        assertTrue(login.isFinishing());
        SPUtils.put(context, "MathLogin", "1");
        tap(open(LoginActivity.class, null), R.id.iv_back);
        assertEquals(Arrays.asList("201:3"), events);
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        String phone = TestServer.newPhone();
        String id = FakeView.register(phone, "abc123").getData().getId();
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_code_login);
        assertTrue(login.isFinishing());
        CodeLoginActivity codeLogin = next(login, CodeLoginActivity.class);
        String code = requestCode(codeLogin, phone);
        tap(codeLogin, R.id.tv_login, R.id.et_code, code);
        await(codeLogin::isFinishing);
        assertEquals(id, SPUtils.get(context, "uid", ""));
        assertFalse(((String) SPUtils.get(context, "token", "")).isEmpty());
        assertEquals(Arrays.asList("205:null", "200:3"), events);
    }

    @Test
    public void resetThePasswordThenLogInWithIt() throws Exception {
        String phone = TestServer.newPhone();
        FakeView.register(phone, "abc123");
        LoginActivity login = open(LoginActivity.class, null);
        tap(login, R.id.tv_forget_pass);
        ForgetPassActivity forget = next(login, ForgetPassActivity.class);
        String code = requestCode(forget, phone);
        tap(forget, R.id.tv_commit, R.id.et_code, code, R.id.et_pass, "xyz789");
        awaitToast("密码修改成功");
        assertTrue(forget.isFinishing());
        assertTrue(logIn(phone, "xyz789").isFinishing());
    }

    @Test
    public void setThePasswordFromTheAccountPage() throws Exception {
        String phone = TestServer.newPhone();
        signIn(phone);
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting, R.id.ll_account);
        AccountsActivity account = next(setting, AccountsActivity.class);
        assertEquals(phone, ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());
        tap(account, R.id.ll_set_pass);
        SetPassActivity setPass = next(account, SetPassActivity.class);
        tap(setPass, R.id.tv_sure, R.id.et_pass, "new456", R.id.et_sure_pass, "new456");
        awaitToast("设置成功");
        assertTrue(setPass.isFinishing());
        assertTrue(logIn(phone, "new456").isFinishing());
    }

    @Test
    public void logoutClearsTheSession() throws Exception {
        signIn(TestServer.newPhone());
        SPUtils.put(context, "MathLogin", "1");
        SettingActivity setting = open(SettingActivity.class, null);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_exit_login).getVisibility());
        tap(setting, R.id.tv_use);
        assertEquals("0", next(setting, HtmlActivity.class).getIntent().getStringExtra("type"));
        tap(setting, R.id.tv_exit_login);
        for (String key : new String[]{"phone", "user_name", "token", "uid", "type", "MathLogin"}) {
            assertEquals(key, "", SPUtils.get(context, key, ""));
        }
        next(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertEquals(View.GONE, open(SettingActivity.class, null).findViewById(R.id.tv_exit_login).getVisibility());
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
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
        String phone = TestServer.newPhone();
        signIn(phone);
        SettingActivity setting = open(SettingActivity.class, null);
        tap(setting, R.id.ll_personal_data);
        PersonalDataActivity data = next(setting, PersonalDataActivity.class);
        TextView name = data.findViewById(R.id.et_name);
        await(() -> name.getText().toString().equals("钓友" + phone.substring(7)));

        tap(data, R.id.iv_woman, R.id.et_name, "老钓手");
        tap(data, R.id.tv_birthday);
        confirmDialog();
        tap(data, R.id.tv_choose_city);
        confirmDialog();
        tap(data, R.id.tv_team);
        confirmDialog();
        File picture = folder.newFile("face.png");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", picture);
        ImageView avatar = data.findViewById(R.id.iv_img);
        Drawable before = avatar.getDrawable();
        tap(data, R.id.iv_img);
        shadowOf(data).receiveResult(shadowOf(data).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath()))));
        await(() -> avatar.getDrawable() != before);
        tap(data, R.id.tv_save);
        awaitToast("修改成功");
        assertTrue(data.isFinishing());

        Store.User user = server.store.byPhone(phone);
        assertTrue(user.profile.get("tx_pic").startsWith("http://"));
        PersonalDataActivity again = open(PersonalDataActivity.class, null);
        TextView nameAgain = again.findViewById(R.id.et_name);
        await(() -> nameAgain.getText().toString().equals("老钓手"));
        String today = new SimpleDateFormat("yyyy.MM.dd").format(new Date());
        assertEquals(today, ((TextView) again.findViewById(R.id.tv_birthday)).getText().toString());
        assertEquals("北京市北京市东城区", ((TextView) again.findViewById(R.id.tv_choose_city)).getText().toString());
        assertEquals("北京市北京市东城区", ((TextView) again.findViewById(R.id.tv_team)).getText().toString());
        assertEquals(R.mipmap.icon_select, shadowOf(((ImageView) again.findViewById(R.id.iv_woman)).getDrawable()).getCreatedFromResId());
        assertEquals("未认证", ((TextView) again.findViewById(R.id.tv_renz)).getText().toString());
    }

    @Test
    public void inputChecksAnswerWithTheirToasts() throws Exception {
        String phone = TestServer.newPhone();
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
            Object[] fields = new Object[step.length - 2];
            for (int i = 2; i < step.length; i += 2) {
                fields[i - 2] = context.getResources().getIdentifier(step[i], "id", context.getPackageName());
                fields[i - 1] = step[i + 1];
            }
            tap(activity, context.getResources().getIdentifier(step[0], "id", context.getPackageName()), fields);
            assertEquals(type.getSimpleName() + " " + step[0], step[1], ShadowToast.getTextOfLatestToast());
        }
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(type.getSimpleName(), steps[steps.length - 1][1], ShadowToast.getTextOfLatestToast());
    }
}
