package com.quanevan.service;

import android.os.Looper;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.service.user.model.MyProfileResponse;
import com.quanevan.ymz.JobHost;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The service layer as the app calls it, against the backend stand-in.
 */
public class UserServiceTest extends JobHost {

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

        Result<T> await() throws Exception {
            waitUntil("an answer", () -> done);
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
