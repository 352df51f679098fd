package com.jaldato.nihao;

import com.jaldato.nihao.bean.User;
import com.jaldato.nihao.bean.gson.LoginBean;
import com.jaldato.nihao.presenter.impl.CheckCodePresenterImpl;
import com.jaldato.nihao.presenter.impl.LoginPresenterImpl;
import com.jaldato.nihao.presenter.impl.ModifyUserInfoPersenterImpl;
import com.jaldato.nihao.presenter.impl.PasswordPresenterImpl;
import com.jaldato.nihao.presenter.impl.RegisterPasswordPresenterImpl;
import com.jaldato.nihao.utils.UserPreferences;
import com.jaldato.nihao.view.CheckCodeView;
import com.jaldato.nihao.view.LoginView;
import com.jaldato.nihao.view.ModifyUserInfoView;
import com.jaldato.nihao.view.RegisterPasswordView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Account presenters and interactors as the app joins them, against the backend stand-in. */
public class AccountTest extends AppTestBase {
    /** Calls each view got, by method name, with their first argument (or "" without one). */
    private final Map<String, List<Object>> calls = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    private <T> T view(Class<T> type) {
        // Every view method is answered with null, which fits the void callbacks the views declare
        // here.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            // Only the first argument is kept, and a call with no arguments or a null first one is
            // recorded as "", so its name still shows up. The concurrent map and copy-on-write
            // lists let callbacks from background threads append while the test thread polls.
            calls.computeIfAbsent(m.getName(), k -> new CopyOnWriteArrayList<>()).add(args == null || args[0] == null ? "" : args[0]);
            return null;
        });
    }

    /**
     * Returns the first recorded argument, so repeats of the same callback don't change the
     * result.
     */
    private Object waitCall(String name) throws Exception {
        waitFor(() -> calls.containsKey(name));
        return calls.get(name).get(0);
    }

    /** Sends the SMS code of the given type, reads it from the stand-in and has the app check it. */
    private String smsCode(String phone, int type) throws Exception {
        CheckCodePresenterImpl check = new CheckCodePresenterImpl(view(CheckCodeView.class));
        check.getCheckCode(phone, type);
        waitCall("ongetCheckCodeSuccess");
        String code = server.lastCode(phone);
        check.verifyCode(phone, code);
        waitCall("onVerifyCodeSuccess");
        return code;
    }

    private LoginBean login(String phone, String password) throws Exception {
        new LoginPresenterImpl(view(LoginView.class)).login(phone, password);
        // Waiting for either callback lets a refused login end at once instead of timing out.
        waitFor(() -> calls.containsKey("loginSuccess") || calls.containsKey("loginError"));
        // loginSuccess is removed so a later login in the same test waits for its own success.
        // loginError entries stay in the map.
        return calls.containsKey("loginSuccess") ? (LoginBean) calls.remove("loginSuccess").get(0) : null;
    }

    @Test
    public void registerWithSmsCodeThenLogIn() throws Exception {
        String phone = "+86 13800000011";
        smsCode(phone, 1);
        new RegisterPasswordPresenterImpl(view(RegisterPasswordView.class)).userRegister(phone, "secret1", "secret1");
        waitCall("registerSuccess");

        LoginBean bean = login(phone, "secret1");
        UserPreferences prefs = new UserPreferences();
        assertEquals(bean.getResult().getCi_id(), UserPreferences.getCurrentUserId());
        assertEquals(phone, prefs.getPhone());
        assertEquals("secret1", prefs.getPassword());
        // A freshly registered account reads as not complete (0).
        assertEquals(0, prefs.getUserComplete());
    }

    @Test
    public void wrongPasswordGivesError1() throws Exception {
        assertEquals(null, login("+8613900000001", "654321"));
        assertEquals(1, calls.get("loginError").get(0));
        // A failed login leaves no current user.
        assertEquals(0, UserPreferences.getCurrentUserId());
    }

    @Test
    public void resetPasswordBySmsThenLogInWithTheNewOne() throws Exception {
        String phone = "+86 13900000002";
        String code = smsCode(phone, 2);
        new PasswordPresenterImpl(view(RegisterPasswordView.class)).changePassword(phone, code, "fresh99", "fresh99");
        waitCall("registerSuccess");

        assertEquals(null, login(phone, "123456"));
        // Without this, the loginError left from the refused login would end the next wait at
        // once.
        calls.clear();
        assertEquals(2, login(phone, "fresh99").getResult().getCi_id());
    }

    @Test
    public void takenNicknameIsRefused() throws Exception {
        login("+8613900000002", "123456");
        User tom = new User();
        tom.setCi_nikename("Lily");
        tom.setCi_sex(-1);
        // The nickname Lily already belongs to another account, so the upload must fail.
        new ModifyUserInfoPersenterImpl(view(ModifyUserInfoView.class)).uploadUserInfo(tom);
        waitCall("onModifyUserInfoError");
        assertFalse(calls.containsKey("onModifyUserInfoSuccess"));
    }
}
