/*
 * Drives two failing calls through the real service layer against JobHost's backend and checks
 * that each reaches the listener with an exception and no response. The first is a startup answer
 * that is not JSON; the second is a login made after the backend has stopped.
 */
package com.quanevan.service;

import com.quanevan.service.common.CommonServiceApi;
import com.quanevan.service.common.ResponseListener;
import com.quanevan.service.common.ServiceConfig;
import com.quanevan.service.user.model.AuthResponse;
import com.quanevan.ymz.JobHost;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/**
 * The service layer's error paths: an unreadable or unreachable answer reaches the listener as an exception.
 */
public class UserServiceTest extends JobHost {

    /**
     * Records the last callback; await polls done through JobHost.waitUntil, which runs the main
     * looper and fails the test after its timeout.
     */
    static class Result<T> implements ResponseListener<T> {
        T response;
        Exception ex;
        boolean done;

        @Override
        public void onResult(T response, Exception ex) {
            this.response = response;
            this.ex = ex;
            done = true;
        }

        Result<T> await() throws Exception {
            waitUntil("an answer", () -> done);
            return this;
        }
    }

    @Test
    public void unreachableOrUnreadableResponseReachesTheListenerAsException() throws Exception {
        Result<AuthResponse> unreadable = new Result<>();
        ServiceConfig.sInst.resetConfig(backend.base + "files/");
        backend.files.put("user/services/rest/user/Startup", "not json".getBytes());
        // getStartup answers with its own response type, so the AuthResponse-typed listener is
        // passed raw.
        CommonServiceApi.userService.getStartup((ResponseListener) unreadable);
        unreadable.await();
        assertNotNull(unreadable.ex);
        assertNull(unreadable.response);

        // Stopped before the login so the call cannot connect.
        backend.stop();
        Result<AuthResponse> unreachable = new Result<>();
        ServiceConfig.sInst.resetConfig(backend.base);
        CommonServiceApi.userService.login("alice", "secret", unreachable);
        unreachable.await();
        assertNotNull(unreachable.ex);
        assertNull(unreachable.response);
    }
}
