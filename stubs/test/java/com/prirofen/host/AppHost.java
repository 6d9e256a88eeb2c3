/* Host stand-in (test class path): the part of Android's activity manager that Robolectric only records. */
package com.prirofen.host;

import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.KeyEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * While a Screen shows the app (start/stop), the services the app starts or binds run, one instance
 * per class, as on a device: onCreate, onStartCommand with each intent, onBind's binder handed to
 * each connection, onUnbind and onDestroy when the last connection goes and it was not started or
 * has stopped. Each component runs in the process its manifest entry names; a process's code is the
 * package its components share (":player" runs com.prirofen.tvplayer), the rest runs in the main
 * process. Process.killProcess of the app's own pid (ShadowProcessEnd) ends the process the caller's
 * code belongs to at the call: its media players are released, its receivers unregistered, its
 * threads end, its messages queued on the main looper are dropped and its messages are refused
 * wherever a looper runs (ShadowProcessHandler) until one of its components starts again; at the
 * next poll its activities (through the Screen) and services go without callbacks and the
 * connections of other processes to its services are told.
 */
public final class AppHost {
	/** The side that shows the activities. */
	public interface Activities {
		/** Drops the shown activities of the process (main thread). */
		void end(String process);

		/** The key event to the activity on top (main thread). */
		void key(KeyEvent event);
	}

	/** Thrown in the caller of killProcess: nothing of it runs after. */
	public static final class Ended extends Error {
		public Ended(String process) {
			super("process " + process + " killed");
		}
	}

	private static Activities activities;
	private static Map<String, String> code; // process -> package of its code
	private static final Map<Class<?>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
	private static final Set<Class<?>> started = new HashSet<>();
	private static final Map<Class<?>, Map<Intent.FilterComparison, IBinder>> binders = new HashMap<>();
	private static final Map<ServiceConnection, Object[]> bindings = new LinkedHashMap<>(); // {class, intent, client process}
	private static final Map<MediaPlayer, String> players = new WeakHashMap<>();
	private static final List<String> killed = new ArrayList<>();
	private static final Set<String> dead = Collections.synchronizedSet(new HashSet<>()); // killed, none of their components started since
	private static final Set<String> parkedThreadsOf = Collections.synchronizedSet(new HashSet<>()); // processes whose parked threads end later
	private static final Set<BroadcastReceiver> endedReceivers = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));
	private static final InheritableThreadLocal<String> process = new InheritableThreadLocal<String>() {
		@Override
		protected String childValue(String parent) { // a thread belongs to the process whose code starts it
			String p = callerProcess();
			return p.equals(main()) ? parent : p;
		}
	};
	private static int startId;

	private AppHost() {
	}

	public static void start(Activities a) {
		activities = a;
		process.set(main());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> {
			synchronized (players) {
				players.put(player, callerProcess());
			}
		});
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (e instanceof Ended || e instanceof ThreadDeath) return; // the host ended the thread's process
			if (previous != null) previous.uncaughtException(t, e);
			else e.printStackTrace();
		});
	}

	/** Ends the services (the screen has closed its activities); no process is left killed. */
	public static void stop() {
		for (ServiceController<? extends Service> c : new ArrayList<>(services.values())) c.destroy();
		services.clear();
		started.clear();
		binders.clear();
		bindings.clear();
		dead.clear();
		activities = null;
	}

	public static boolean on() {
		return activities != null;
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static String main() {
		return app().getPackageName();
	}

	private static synchronized Map<String, String> code() {
		if (code != null) return code;
		Map<String, List<String>> names = new LinkedHashMap<>();
		try {
			PackageInfo p = app().getPackageManager().getPackageInfo(main(),
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS);
			List<ComponentInfo> all = new ArrayList<>();
			if (p.activities != null) for (ComponentInfo c : p.activities) all.add(c);
			if (p.services != null) for (ComponentInfo c : p.services) all.add(c);
			if (p.receivers != null) for (ComponentInfo c : p.receivers) all.add(c);
			for (ComponentInfo c : all) {
				String proc = c.processName == null ? main() : c.processName;
				names.computeIfAbsent(proc, k -> new ArrayList<>()).add(c.name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
		code = new LinkedHashMap<>();
		for (Map.Entry<String, List<String>> e : names.entrySet()) {
			String prefix = e.getValue().get(0).substring(0, e.getValue().get(0).lastIndexOf('.') + 1);
			for (String n : e.getValue()) while (!n.startsWith(prefix)) prefix = prefix.substring(0, prefix.lastIndexOf('.', prefix.length() - 2) + 1);
			code.put(e.getKey(), prefix);
		}
		return code;
	}

	/** The process whose code the class is; null for code of none (and for the host's own). */
	static String owner(String className) {
		if (className.startsWith("com.prirofen.backend.") || className.startsWith("com.prirofen.test.")
				|| className.startsWith("com.prirofen.host.")) return null;
		String best = null;
		int length = 0;
		for (Map.Entry<String, String> e : code().entrySet()) {
			if (className.startsWith(e.getValue()) && e.getValue().length() > length) {
				best = e.getKey();
				length = e.getValue().length();
			}
		}
		return best;
	}

	/** The process of the innermost app code on the thread's stack: another process's code, or main. */
	static String callerProcess() {
		for (StackTraceElement f : Thread.currentThread().getStackTrace()) {
			String p = owner(f.getClassName());
			if (p != null && !p.equals(main())) return p;
		}
		return main();
	}

	public static String processOf(ComponentName c) {
		try {
			String p = isService(c) ? app().getPackageManager().getServiceInfo(c, 0).processName
					: app().getPackageManager().getActivityInfo(c, 0).processName;
			return p == null ? main() : p;
		} catch (PackageManager.NameNotFoundException e) {
			return main();
		}
	}

	private static boolean isService(ComponentName c) {
		try {
			return Service.class.isAssignableFrom(Class.forName(c.getClassName()));
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	/** The app's service class an intent names or resolves to; null for another app's. */
	@SuppressWarnings("unchecked")
	private static Class<? extends Service> serviceClass(Intent intent) {
		ComponentName c = intent.getComponent();
		if (c == null) {
			ResolveInfo r = app().getPackageManager().resolveService(intent, 0);
			if (r == null || r.serviceInfo == null) return null;
			c = new ComponentName(r.serviceInfo.packageName, r.serviceInfo.name);
		}
		if (!c.getPackageName().equals(main())) return null;
		try {
			return (Class<? extends Service>) Class.forName(c.getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(() -> {
			try {
				r.run();
			} catch (Ended e) {
				// a process was killed meanwhile (the looper runs inside the controllers): its code has
				// stopped, its activities and services end at the next poll
			}
		});
	}

	private static Service service(Class<? extends Service> type, Intent intent) {
		ServiceController<? extends Service> c = services.get(type);
		if (c == null) {
			revive(processOf(new ComponentName(app(), type.getName())));
			c = Robolectric.buildService(type, intent);
			services.put(type, c);
			c.create();
		}
		return c.get();
	}

	/** The service is no longer run: its controller, if it had one. */
	private static ServiceController<? extends Service> forget(Class<?> type) {
		started.remove(type);
		binders.remove(type);
		return services.remove(type);
	}

	private static void end(Class<?> type) {
		ServiceController<? extends Service> c = forget(type);
		if (c != null) c.destroy();
	}

	/** startService: onStartCommand on the main thread; false for another app's service. */
	public static boolean startService(Intent intent) {
		Class<? extends Service> type = on() ? serviceClass(intent) : null;
		if (type == null) return false;
		Intent copy = new Intent(intent);
		post(() -> {
			if (!on()) return;
			started.add(type);
			service(type, copy).onStartCommand(copy, 0, ++startId);
		});
		return true;
	}

	public static boolean stopService(Intent intent) {
		Class<? extends Service> type = on() ? serviceClass(intent) : null;
		if (type == null) return false;
		post(() -> {
			started.remove(type);
			if (services.containsKey(type) && !bound(type)) end(type);
		});
		return true;
	}

	private static boolean bound(Class<?> type) {
		for (Object[] b : bindings.values()) if (b[0] == type) return true;
		return false;
	}

	/** bindService: the service's binder to the connection on the main thread; false for another app's. */
	public static boolean bindService(Intent intent, ServiceConnection connection) {
		Class<? extends Service> type = on() ? serviceClass(intent) : null;
		if (type == null) return false;
		Intent copy = new Intent(intent);
		String client = callerProcess();
		post(() -> {
			if (!on()) return;
			bindings.put(connection, new Object[] { type, copy, client });
			Service s = service(type, copy);
			Map<Intent.FilterComparison, IBinder> ofType = binders.computeIfAbsent(type, t -> new HashMap<>());
			Intent.FilterComparison f = new Intent.FilterComparison(copy);
			if (!ofType.containsKey(f)) ofType.put(f, s.onBind(copy));
			IBinder b = ofType.get(f);
			if (b != null) connection.onServiceConnected(new ComponentName(app(), type), b);
		});
		return true;
	}

	public static boolean unbindService(ServiceConnection connection) {
		if (!on()) return false;
		post(() -> {
			Object[] b = bindings.remove(connection);
			if (b == null) return;
			Class<?> type = (Class<?>) b[0];
			if (!bound(type) && services.containsKey(type)) {
				services.get(type).get().onUnbind((Intent) b[1]);
				if (!started.contains(type)) end(type);
			}
		});
		return true;
	}

	/** The app's injected key, to the activity on top. */
	public static void key(KeyEvent event) {
		post(() -> {
			if (on()) activities.key(event);
		});
	}

	/** Whether the receiver ended with a killed process (it is no longer registered). */
	static boolean forget(BroadcastReceiver receiver) {
		return endedReceivers.remove(receiver);
	}

	/** The data sources of the media players playing now. */
	public static List<String> playing() {
		List<String> out = new ArrayList<>();
		synchronized (players) {
			for (MediaPlayer p : players.keySet()) {
				ShadowMediaPlayer s = Shadows.shadowOf(p);
				if (s.getState() == ShadowMediaPlayer.State.STARTED)
					out.add(String.valueOf((Object) ReflectionHelpers.getField(s.getDataSource(), "dataSource")));
			}
		}
		return out;
	}

	/**
	 * Process.killProcess(myPid()) from the caller's code (on any thread): none of the process's
	 * code runs from now on; its activities and services end at the next poll.
	 */
	static void kill(String process) {
		synchronized (killed) {
			if (!killed.contains(process)) killed.add(process);
		}
		dead.add(process);
		synchronized (players) {
			for (Map.Entry<MediaPlayer, String> e : new ArrayList<>(players.entrySet())) {
				if (!process.equals(e.getValue())) continue;
				players.remove(e.getKey());
				e.getKey().release();
			}
		}
		for (ShadowApplication.Wrapper w : Shadows.shadowOf(app()).getRegisteredReceivers())
			if (process.equals(owner(w.getBroadcastReceiver().getClass().getName()))) {
				w.getContext().unregisterReceiver(w.getBroadcastReceiver());
				endedReceivers.add(w.getBroadcastReceiver());
			}
		dropMessages(process);
		if (endThreads(process)) parkedThreadsOf.add(process);
	}

	/** One of the process's components starts: the process runs (again). */
	public static void revive(String process) {
		dead.remove(process);
	}

	/** Whether the message is a killed process's (ShadowProcessHandler). */
	static boolean refused(Message m) {
		for (String p : dead.toArray(new String[0])) if (of(p, m)) return true;
		return false;
	}

	/** The processes killed since the last poll, ended now (main thread, before the looper runs). */
	public static void poll() {
		List<String> now;
		synchronized (killed) {
			now = new ArrayList<>(killed);
			killed.clear();
		}
		for (String p : now) end(p);
		parkedThreadsOf.removeIf(p -> !endThreads(p));
		for (Class<?> type : new ArrayList<>(services.keySet()))
			if (Shadows.shadowOf(services.get(type).get()).isStoppedBySelf() && !bound(type)) end(type);
	}

	private static void end(String p) {
		if (activities != null) activities.end(p);
		for (Map.Entry<ServiceConnection, Object[]> b : new ArrayList<>(bindings.entrySet())) {
			Class<?> type = (Class<?>) b.getValue()[0];
			boolean dies = p.equals(processOf(new ComponentName(app(), type.getName())));
			if (dies && !p.equals(b.getValue()[2])) b.getKey().onServiceDisconnected(new ComponentName(app(), type));
			if (dies || p.equals(b.getValue()[2])) bindings.remove(b.getKey());
		}
		for (Class<?> type : new ArrayList<>(services.keySet())) {
			if (p.equals(processOf(new ComponentName(app(), type.getName())))) forget(type); // gone without onDestroy
		}
	}

	private static void dropMessages(String p) {
		try {
			MessageQueue q = Looper.getMainLooper().getQueue();
			Field head = MessageQueue.class.getDeclaredField("mMessages");
			Field next = Message.class.getDeclaredField("next");
			head.setAccessible(true);
			next.setAccessible(true);
			List<Object[]> drop = new ArrayList<>(); // {handler, callback, what, obj}
			synchronized (q) {
				for (Message m = (Message) head.get(q); m != null; m = (Message) next.get(m))
					if (m.getTarget() != null && of(p, m)) drop.add(new Object[] { m.getTarget(), m.getCallback(), m.what, m.obj });
			}
			for (Object[] m : drop) {
				Handler h = (Handler) m[0];
				if (p.equals(owner(h.getClass().getName()))) h.removeCallbacksAndMessages(null);
				else if (m[1] != null) h.removeCallbacks((Runnable) m[1]);
				else h.removeMessages((Integer) m[2], m[3]);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The message is the process's: its handler's, or its callback or the object it carries is or holds the process's. */
	private static boolean of(String p, Message m) {
		return m.getTarget() != null && p.equals(owner(m.getTarget().getClass().getName())) || holds(p, m.getCallback()) || holds(p, m.obj);
	}

	/** The object is of the process's code, or one of its fields holds such (a lambda's receiver, a task's result its task). */
	private static boolean holds(String p, Object o) {
		if (o == null) return false;
		if (p.equals(owner(o.getClass().getName()))) return true;
		if (o.getClass().getModule().isNamed()) return false; // the JDK's
		try {
			for (Field f : o.getClass().getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) continue;
				f.setAccessible(true);
				Object v = f.get(o);
				if (v != null && p.equals(owner(v.getClass().getName()))) return true;
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return false;
	}

	/**
	 * Threads running the process's code end, and threads its code started unless they wait idle
	 * for work in a shared pool. A thread parked on a lock ends once it leaves it (later polls):
	 * stopping it there would break the lock for the other processes. True while such a thread is left.
	 */
	@SuppressWarnings({ "deprecation", "removal" })
	private static boolean endThreads(String p) {
		boolean left = false;
		for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
			Thread thread = t.getKey();
			if (thread == Thread.currentThread() || thread == Looper.getMainLooper().getThread()) continue;
			boolean runs = false;
			for (StackTraceElement f : t.getValue()) runs |= p.equals(owner(f.getClassName()));
			boolean parked = t.getValue().length > 0 && t.getValue()[0].getMethodName().equals("park");
			if (runs || p.equals(processOf(thread)) && !parked) {
				if (parked) left = true;
				else thread.stop();
			}
		}
		return left;
	}

	/** The process that started the thread (the value it inherited); null for threads of the host. */
	private static String processOf(Thread thread) {
		try {
			Field f = Thread.class.getDeclaredField("inheritableThreadLocals");
			f.setAccessible(true);
			Object map = f.get(thread);
			if (map == null) return null;
			Method get = map.getClass().getDeclaredMethod("getEntry", ThreadLocal.class);
			get.setAccessible(true);
			Object entry = get.invoke(map, process);
			if (entry == null) return null;
			Field value = entry.getClass().getDeclaredField("value");
			value.setAccessible(true);
			return (String) value.get(entry);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
