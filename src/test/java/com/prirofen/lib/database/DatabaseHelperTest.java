package com.prirofen.lib.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.prirofen.tuzi3.data.db.model.UserInfoDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHelperTest {

	private static UserInfoDBModel user(String email, String status) {
		UserInfoDBModel u = new UserInfoDBModel();
		u.setUserEmail(email);
		u.setLoginStatus(status);
		return u;
	}

	/** The table is made on first use; "id" is the key when no field has @Id. */
	@Test
	public void roundTrip() {
		DatabaseHelper db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication(),
				"roundtrip.db", false, 6, null);
		UserInfoDBModel a = user("a@x.cn", "1");
		db.save(a);
		db.save(user("b@x.cn", "0"));
		assertTrue(a.getId() > 0);

		List<UserInfoDBModel> on = db.findAllByWhere(UserInfoDBModel.class, "loginStatus = '1'");
		assertEquals(1, on.size());
		assertEquals("a@x.cn", on.get(0).getUserEmail());

		UserInfoDBModel b = db.findByWhere("userEmail = 'B@X.CN' COLLATE NOCASE", UserInfoDBModel.class);
		b.setScore("42");
		db.update(b, "userEmail = 'b@x.cn'");
		assertEquals("42", db.findAllByWhere(UserInfoDBModel.class, "userEmail = 'b@x.cn'").get(0).getScore());

		db.delete(on.get(0));
		assertNull(db.findByWhere("userEmail = 'a@x.cn'", UserInfoDBModel.class));
		assertEquals(1, db.count(UserInfoDBModel.class));
	}
}
