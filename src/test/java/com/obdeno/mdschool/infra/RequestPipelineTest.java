/*
 * Drives one request per test from a BaseFragment subclass through HttpRequester to the stub
 * server started in setUp, then reads what came back in onPostHandle. Each test keeps a stub
 * route, wraps it, replaces it with one that throws, or points the base URL at a dead port, and
 * then checks the recorded code, success flag, status and message.
 */
package com.obdeno.mdschool.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obdeno.mdschool.TestServer;
import com.obdeno.mdschool.activity.base.BaseFragment;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.model.base.QueryConfigInfo;
import com.obdeno.mdschool.model.login.LoginEntity;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import stubserver.StubServer;

/** A request through HttpRequester reaches the server replacement and its reply the screen. */
@RunWith(RobolectricTestRunner.class)
public class RequestPipelineTest {

    /** A screen part as the app writes them: replies arrive in onPostHandle. */
    public static class Screen extends BaseFragment {
        /**
         * Holds code, data, ok flag, status and message at indices 0 to 4; the response argument
         * is not kept, so index 3 is the status. It stays null until a reply comes, which is what
         * send waits on.
         */
        Object[] reply;

        @Override
        protected void onPostHandle(int code, Object data, boolean ok, int status, Object response, Object message) {
            reply = new Object[] {code, data, ok, status, message};
        }

        void send(int code) {
            // Passes the fragment's own handler so the reply is routed back to onPostHandle; send
            // returns only once waitFor sees reply set.
            new HttpRequester(RuntimeEnvironment.getApplication(), handler).sendRequest(code, new HashMap(), false,
                    QueryConfigInfo.class, false, false);
            TestServer.waitFor(() -> reply != null);
        }
    }

    private StubServer server;
    private final Screen screen = new Screen();

    @Before
    public void setUp() {
        server = TestServer.start();
        LoginEntity user = new LoginEntity();
        user.setUserId("u7");
        // AppContext.UserSession is static, so each test gets a fresh session with user id u7,
        // which the first test expects to see on the server side.
        AppContext.UserSession = new LoginEntityList();
        AppContext.UserSession.setLoginEntity(user);
    }

    @Test
    public void replyReachesScreenParsedAndHeaderCarriesUser() {
        // A one-element array lets the lambda record the id it sees.
        String[] userSeen = new String[1];
        StubServer.Route real = server.routes.get("university/queryConfigInfo.action");
        // Wraps the stored route instead of replacing it, so the real reply still comes back while
        // the user id is recorded.
        server.on("university/queryConfigInfo.action", req -> {
            userSeen[0] = req.userId();
            return real.handle(req);
        });
        screen.send(1037);
        assertEquals(1037, screen.reply[0]);
        assertTrue((Boolean) screen.reply[2]);
        QueryConfigInfo info = (QueryConfigInfo) screen.reply[1];
        assertEquals("10002", info.getOrgCode());
        assertEquals("200", info.getConfigList().get(0).get("effectRange"));
        assertEquals("u7", userSeen[0]);
    }

    @Test
    public void serverErrorReachesErrorPath() {
        server.on("university/findSunShineToday.action", req -> {
            throw new StubServer.Fail(2, "学校不存在");
        });
        screen.send(22000);
        assertFalse((Boolean) screen.reply[2]);
        assertEquals(2, screen.reply[3]);
        assertEquals("学校不存在", screen.reply[4]);
    }

    @Test
    public void unreachableServerReachesErrorPath() {
        String base = ApiConfig.baseUrl;
        // Port 1 on loopback is expected to refuse the connection; the finally block puts the
        // static URL back so later tests reach the stub again.
        ApiConfig.baseUrl = "http://127.0.0.1:1/qmjs_FEP/";
        try {
            screen.send(22001);
        } finally {
            ApiConfig.baseUrl = base;
        }
        assertFalse((Boolean) screen.reply[2]);
        assertEquals(4, screen.reply[3]);
    }
}
