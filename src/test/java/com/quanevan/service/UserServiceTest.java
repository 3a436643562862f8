package com.quanevan.service;

import android.os.Handler;
import android.os.Looper;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.common.ServiceResponse;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.MyProfileResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The service layer as the app calls it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {
    BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendServer.start();
        CommonServiceApi.initServices(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        ServiceConfig.sInst.resetConfig(backend.base);
        ServiceConfig.sInst.save(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static class Result<T> implements ResponseListener<T> {
        T response;
        Exception ex;
        boolean done;
        Thread thread;

        @Override
        public void onResult(T response, Exception ex) {
            this.response = response;
            this.ex = ex;
            this.thread = Thread.currentThread();
            done = true;
        }

        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    @Test
    public void loginRoundTripGivesTokenThatServesTheProfile() throws Exception {
        backend.users.create("alice", "secret", "username").nickname = "小爱";

        Result<AuthResponse> login = new Result<>();
        CommonServiceApi.userService.login("alice", "secret", login);
        login.await();
        assertNull(login.ex);
        assertTrue(login.response.isSucess());
        assertEquals("alice", login.response.user.username);
        assertNotNull(login.response.token);
        assertEquals(Looper.getMainLooper().getThread(), login.thread);

        ServiceConfig.sInst.token = login.response.token;
        Result<MyProfileResponse> profile = new Result<>();
        CommonServiceApi.userService.getMyProfile(profile);
        assertEquals("小爱", profile.await().response.userProfile.nickname);
    }

    @Test
    public void wrongPasswordReachesTheListenerAsCodeAndMessage() throws Exception {
        backend.users.create("alice", "secret", "username");

        Result<AuthResponse> login = new Result<>();
        CommonServiceApi.userService.login("alice", "wrong", login);
        login.await();
        assertNull(login.ex);
        assertFalse(login.response.isSucess());
        assertEquals("用户名或密码错误", login.response.message);
    }

    @Test
    public void resetPasswordSendsTheSmsCodeInItsBody() throws Exception {
        backend.users.create("13800000000", "old", "username");
        Result<ServiceResponse> sms = new Result<>();
        CommonServiceApi.userService.sendSms("13800000000", com.quanevan.service.user.UserService.eSMSType.password, sms);
        assertTrue(sms.await().response.isSucess());

        Result<ServiceResponse> reset = new Result<>();
        CommonServiceApi.userService.resetPassword("13800000000", backend.users.smsCode("13800000000"), "new", reset);
        assertTrue(reset.await().response.message, reset.response.isSucess());
        assertTrue(backend.users.checkPassword(backend.users.byName("13800000000"), "new"));
    }

    @Test
    public void unreachableOrUnreadableResponseReachesTheListenerAsException() throws Exception {
        Result<AuthResponse> unreadable = new Result<>();
        ServiceConfig.sInst.resetConfig(backend.base + "files/");
        backend.files.put("user/services/rest/user/Startup", "not json".getBytes());
        CommonServiceApi.userService.getStartup((ResponseListener) unreadable);
        unreadable.await();
        assertNotNull(unreadable.ex);
        assertNull(unreadable.response);

        backend.stop();
        Result<AuthResponse> unreachable = new Result<>();
        ServiceConfig.sInst.resetConfig(backend.base);
        CommonServiceApi.userService.login("alice", "secret", unreachable);
        unreachable.await();
        assertNotNull(unreachable.ex);
        assertNull(unreachable.response);
    }
}
