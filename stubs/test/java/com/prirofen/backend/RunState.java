package com.prirofen.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * What one run of the backend stand-in keeps in memory: accounts (the catalogue's users plus those
 * registered during the run), sign-in tokens, each user's favourites, history, likes, follows and
 * messages read, deleted tudans, click and like counts, reports. Guarded by the Backend's lock.
 */
final class RunState {
	/** One signed-up user. */
	static final class Account {
		String uid;
		String uuid;
		String loginname;
		String nickname;
		String email = "";
		String mobile = "";
		String password;
		String lntype = "EMAIL";
		String avatar;
		int score;
		String statushistory = "1";
		String statuscollect = "1";
		String statustudan = "1";
		String address = "";
		String pendingMobile;
		String pendingCode;
		final Set<String> follows = new LinkedHashSet<>();
		final Map<String, Long> followedAt = new HashMap<>();
		final Map<String, Entry> favourites = new LinkedHashMap<>();
		final Map<String, Entry> history = new LinkedHashMap<>();
		final Set<String> likedTudans = new LinkedHashSet<>();
		final Set<String> likedActors = new LinkedHashSet<>();
		/** When each message list (and friend list) was last read, in seconds. */
		final Map<String, Long> readAt = new HashMap<>();
		final List<int[]> integralTips = new ArrayList<>();
		int prizesDrawn;
		int favouriteSeq;
	}

	/** A favourite or history entry. */
	static final class Entry {
		String id;
		String vid;
		String vtype;
		String name = "";
		String cover = "";
		String category = "";
		String num = "";
		String point = "0";
		String source = "";
		long time;
		/** Episodes out when the entry was saved: more now means "updated". */
		int unum;
		boolean markCleared;
	}

	/** Something a user did that their followers see as a message. */
	static final class Event {
		String uid;
		/** The one user a recommendation is for; null for activity every follower sees. */
		String to;
		String action;
		String msg;
		String vid;
		String vtype;
		long time;
	}

	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Set<String> deletedTudans = new LinkedHashSet<>();
	final Map<String, Integer> clicks = new HashMap<>();
	final Map<String, Integer> commends = new HashMap<>();
	final Map<String, Integer> appActions = new HashMap<>();
	final List<Event> events = new ArrayList<>();
	final List<String> reports = new ArrayList<>();
	private int nextUid = 1001;

	RunState(Catalogue catalogue) {
		for (JsonObject u : catalogue.users.values()) {
			Account a = new Account();
			a.uid = Catalogue.s(u, "uid");
			a.uuid = Catalogue.s(u, "uuid");
			a.loginname = Catalogue.s(u, "loginname");
			a.nickname = Catalogue.s(u, "nickname");
			a.email = Catalogue.s(u, "email");
			a.mobile = Catalogue.s(u, "mobile");
			a.password = Catalogue.s(u, "password");
			a.avatar = Catalogue.s(u, "avatar");
			a.score = Integer.parseInt(Catalogue.s(u, "score"));
			for (String f : catalogue.strings(u, "follows")) {
				a.follows.add(f);
				a.followedAt.put(f, 0L);
			}
			// favourites kept before the run, with the episodes out when each was kept ("seen"):
			// a series that has more episodes now counts as updated
			if (u.has("favourites")) {
				for (JsonElement fe : u.getAsJsonArray("favourites")) {
					JsonObject f = fe.getAsJsonObject();
					JsonObject v = catalogue.videos.get(Catalogue.s(f, "vid"));
					if (v == null) {
						continue;
					}
					Entry entry = new Entry();
					entry.id = "f" + ++a.favouriteSeq;
					entry.vid = Catalogue.s(f, "vid");
					entry.vtype = "1";
					entry.name = Catalogue.s(v, "name");
					entry.cover = Catalogue.s(v, "cover");
					entry.category = Catalogue.s(v, "category");
					entry.unum = Integer.parseInt(Catalogue.s(f, "seen"));
					entry.time = now() - 86400L;
					a.favourites.put("1:" + entry.vid, entry);
				}
			}
			accounts.put(a.uid, a);
		}
		long hourAgo = now() - 3600L * catalogue.array("messages").size();
		for (JsonElement e : catalogue.array("messages")) {
			JsonObject m = e.getAsJsonObject();
			Event ev = new Event();
			ev.uid = Catalogue.s(m, "uid");
			ev.to = m.has("to") ? Catalogue.s(m, "to") : null;
			ev.action = Catalogue.s(m, "action");
			ev.msg = Catalogue.s(m, "msg");
			ev.vid = Catalogue.s(m, "vid");
			ev.vtype = Catalogue.s(m, "vtype");
			ev.time = hourAgo += 3600;
			events.add(ev);
		}
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	/** The account with this login name, e-mail or mobile number, or null. */
	Account byLogin(String login) {
		for (Account a : accounts.values()) {
			if (login.equals(a.loginname) || login.equals(a.email) || (!a.mobile.isEmpty() && login.equals(a.mobile))) {
				return a;
			}
		}
		return null;
	}

	/** The account a user id or uuid names, or null. */
	Account byId(String id) {
		Account a = accounts.get(id);
		if (a == null) {
			for (Account b : accounts.values()) {
				if (id.equals(b.uuid)) {
					return b;
				}
			}
		}
		return a;
	}

	Account register(String login, String password, String type) {
		Account a = new Account();
		a.uid = String.valueOf(nextUid++);
		a.uuid = "u-" + a.uid;
		a.loginname = login;
		a.nickname = login.contains("@") ? login.substring(0, login.indexOf('@')) : login;
		if ("MOBILE".equals(type)) {
			a.mobile = login;
		} else {
			a.email = login;
		}
		a.lntype = type;
		a.password = password;
		a.score = 10;
		accounts.put(a.uid, a);
		return a;
	}

	String signIn(Account a) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, a.uid);
		return token;
	}

	/** The signed-in account a token names, or null. */
	Account session(String token) {
		String uid = token == null ? null : tokens.get(token);
		return uid == null ? null : accounts.get(uid);
	}

	void event(Account a, String to, String action, String msg, String vid, String vtype) {
		Event ev = new Event();
		ev.uid = a.uid;
		ev.to = to;
		ev.action = action;
		ev.msg = msg;
		ev.vid = vid;
		ev.vtype = vtype;
		ev.time = now();
		events.add(ev);
	}

	void integral(Account a, int type, int amount) {
		a.score += amount;
		a.integralTips.add(new int[] { type, amount });
	}

	/** "0" none, "1" a follows b, "2" both, "3" b follows a (the app's legend). */
	String relationship(Account a, Account b) {
		boolean ab = a.follows.contains(b.uid);
		boolean ba = b.follows.contains(a.uid);
		return ab && ba ? "2" : ab ? "1" : ba ? "3" : "0";
	}

	List<Account> followers(Account a) {
		List<Account> list = new ArrayList<>();
		for (Account b : accounts.values()) {
			if (b.follows.contains(a.uid)) {
				list.add(b);
			}
		}
		return list;
	}

	List<Account> following(Account a) {
		List<Account> list = new ArrayList<>();
		for (String uid : a.follows) {
			if (accounts.containsKey(uid)) {
				list.add(accounts.get(uid));
			}
		}
		return list;
	}

	List<Account> friends(Account a) {
		List<Account> list = new ArrayList<>();
		for (Account b : following(a)) {
			if (b.follows.contains(a.uid)) {
				list.add(b);
			}
		}
		return list;
	}

	int count(Map<String, Integer> counts, String key) {
		Integer n = counts.get(key);
		return n == null ? 0 : n;
	}

	void bump(Map<String, Integer> counts, String key) {
		counts.put(key, count(counts, key) + 1);
	}
}
