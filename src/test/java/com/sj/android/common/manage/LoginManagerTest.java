/*
 * Checks, against a local API server, that LoginManager.login on a logged-out manager starts
 * LoginActivity_ and reports SUCCESS once the user signs in there. It then checks that a second
 * call while logged in reports ALREADY and starts no screen.
 */
package com.sj.android.common.manage;

import static com.sj.android.app.user.LoginActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sj.android.app.R;
import com.sj.android.app.TestApi;
import com.sj.android.app.main.MainActivity_;
import com.sj.android.app.user.LoginActivity_;
import com.sj.android.common.data.ResultCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {
	@Test
	public void loginOpensScreenAnswersSuccessThenAlready() throws Exception {
		ApiServer server = TestApi.serve("{}");
		try {
			LoginManager m = LoginManagerImpl.getInstance(ctx());
			// Forcing logged-out first makes the outcome independent of whatever state the
			// instance already holds, so the first login call must open the screen.
			m.setLoggedIn(false);
			// Registers the account through the statically imported post helper, so the login
			// typed below has an account with a matching password.
			post("user/register", "13800000000", "secret1");
			MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
			List<ResultCode> answers = new ArrayList<>();
			m.login(main, answers::add);
			Intent i = shadowOf(main).getNextStartedActivity();
			assertEquals(LoginActivity_.class.getName(), i.getComponent().getClassName());
			LoginActivity_ a = Robolectric.buildActivity(LoginActivity_.class, i).setup().get();
			type(a, R.id.etAccount, "13800000000");
			type(a, R.id.etPassword, "secret1");
			a.findViewById(R.id.btLogin).performClick();
			// The answer reaches the callback only after the server replies. Waiting until it is
			// there keeps the second login call from running before the manager counts as logged
			// in.
			TestApi.waitFor(() -> !answers.isEmpty());
			m.login(main, answers::add);
			assertEquals(Arrays.asList(ResultCode.SUCCESS, ResultCode.ALREADY), answers);
			assertNull(shadowOf(main).getNextStartedActivity());
		} finally {
			server.stop();
		}
	}
}
