package com.prirofen.lib.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.prirofen.lib.db.annotation.Id;
import com.prirofen.lib.db.annotation.Table;
import com.prirofen.lib.db.annotation.Transient;
import com.prirofen.lib.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A small object store on SQLite: each entity class is a table (its @Table name), each stored
 * field a column named after it. The key is the @Id field, else a field named "id" or "_id"; an
 * int or long key is numbered by the database. Tables are made on first use. Where clauses and
 * orders are SQL given by the caller; stored values always go in as parameters.
 */
public class DatabaseHelper {
	private static final String TAG = "DatabaseHelper";
	private static final Map<String, DatabaseHelper> instances = new HashMap<String, DatabaseHelper>();
	private static final Map<Class<?>, TableInfo> tableInfos = new HashMap<Class<?>, TableInfo>();

	private final SQLiteDatabase db;
	private final boolean debug;
	private final Set<String> checkedTables = new HashSet<String>();

	/**
	 * One helper per database file; later calls for the same file get the first one. With no
	 * upgrade listener, an upgrade drops every table (they are made again on use).
	 */
	public static synchronized DatabaseHelper getInstance(Context context, String name, boolean debug,
			int version, DatabaseUpgradeListener listener) {
		DatabaseHelper helper = instances.get(name);
		if (helper == null) {
			helper = new DatabaseHelper(context.getApplicationContext(), name, debug, version, listener);
			instances.put(name, helper);
		}
		return helper;
	}

	private DatabaseHelper(Context context, String name, boolean debug, int version,
			final DatabaseUpgradeListener listener) {
		this.debug = debug;
		this.db = new SQLiteOpenHelper(context, name, null, version) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				} else {
					dropTables(db);
				}
			}
		}.getWritableDatabase();
	}

	private static void dropTables(SQLiteDatabase db) {
		Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'", null);
		List<String> names = new ArrayList<String>();
		try {
			while (c.moveToNext()) {
				names.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		for (String name : names) {
			db.execSQL("DROP TABLE IF EXISTS \"" + name + "\"");
		}
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	public void execSQL(String sql) {
		debugSql(sql);
		db.execSQL(sql);
	}

	/**
	 * Makes the entity's table if it is missing; tableName null means the @Table name.
	 */
	public void createTable(Class<?> clazz, String tableName) {
		TableInfo info = getTableInfo(clazz);
		String name = tableName != null ? tableName : info.name;
		synchronized (checkedTables) {
			if (checkedTables.contains(name)) {
				return;
			}
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name).append("\" (");
			if (info.id != null) {
				sql.append('"').append(info.id.getName()).append('"')
						.append(info.autoId ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
			}
			for (Field f : info.columns) {
				if (sql.charAt(sql.length() - 1) != '(') {
					sql.append(", ");
				}
				sql.append('"').append(f.getName()).append('"').append(columnType(f.getType()));
			}
			sql.append(')');
			execSQL(sql.toString());
			checkedTables.add(name);
		}
	}

	/** Column affinity from the field type, so quoted values in where clauses match numbers. */
	private static String columnType(Class<?> type) {
		if (type == int.class || type == long.class || type == short.class || type == byte.class
				|| type == boolean.class || type == Integer.class || type == Long.class || type == Short.class
				|| type == Boolean.class || type == java.util.Date.class) {
			return " INTEGER";
		}
		if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
			return " REAL";
		}
		return " TEXT";
	}

	private TableInfo table(Class<?> clazz) {
		TableInfo info = getTableInfo(clazz);
		createTable(clazz, null);
		return info;
	}

	/**
	 * Inserts the entity; a database-numbered key is written back into it.
	 */
	public void save(Object entity) {
		TableInfo info = table(entity.getClass());
		ContentValues values = toValues(info, entity, !info.autoId);
		debugSql("INSERT INTO " + info.name + " " + values);
		long rowId = db.insert(info.name, null, values);
		if (info.autoId && rowId != -1) {
			setValue(info.id, entity, rowId);
		}
	}

	public void insert(Object entity) {
		save(entity);
	}

	/**
	 * Writes every stored field but the key into the rows the where clause selects (all rows when
	 * it is null).
	 */
	public void update(Object entity, String where) {
		TableInfo info = table(entity.getClass());
		ContentValues values = toValues(info, entity, false);
		debugSql("UPDATE " + info.name + " SET " + values + " WHERE " + where);
		db.update(info.name, values, emptyToNull(where), null);
	}

	public void update(Object entity) {
		TableInfo info = table(entity.getClass());
		db.update(info.name, toValues(info, entity, false), idWhere(info), new String[] { String.valueOf(getValue(info.id, entity)) });
	}

	public void delete(Object entity) {
		TableInfo info = table(entity.getClass());
		deleteById(entity.getClass(), getValue(info.id, entity));
	}

	public void deleteById(Class<?> clazz, Object id) {
		TableInfo info = table(clazz);
		debugSql("DELETE FROM " + info.name + " WHERE " + info.id.getName() + "=" + id);
		db.delete(info.name, idWhere(info), new String[] { String.valueOf(id) });
	}

	public void deleteByWhere(Class<?> clazz, String where) {
		TableInfo info = table(clazz);
		debugSql("DELETE FROM " + info.name + " WHERE " + where);
		db.delete(info.name, emptyToNull(where), null);
	}

	public void delete(Class<?> clazz, String where) {
		deleteByWhere(clazz, where);
	}

	public void deleteAll(Class<?> clazz) {
		deleteByWhere(clazz, null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return query(clazz, null, null, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String where) {
		return query(clazz, where, null, null);
	}

	public <T> List<T> findAllByWhereOrdered(Class<T> clazz, String where, String orderBy) {
		return query(clazz, where, orderBy, null);
	}

	public <T> List<T> findByWhere(Class<T> clazz, String where) {
		return query(clazz, where, null, null);
	}

	public <T> List<T> findByWhereOrdered(Class<T> clazz, String where, String orderBy) {
		return query(clazz, where, orderBy, null);
	}

	/**
	 * The first row the where clause selects, or null.
	 */
	public <T> T findByWhere(String where, Class<T> clazz) {
		List<T> list = query(clazz, where, null, "1");
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * page counts from 0: page 2 of 10 rows gives rows 20 to 29.
	 */
	public <T> List<T> findPageByWhere(Class<T> clazz, String where, String orderBy, int page, int pageSize) {
		return query(clazz, where, orderBy, (page * pageSize) + "," + pageSize);
	}

	public int count(Class<?> clazz) {
		TableInfo info = table(clazz);
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM \"" + info.name + "\"", null);
		try {
			return c.moveToFirst() ? c.getInt(0) : 0;
		} finally {
			c.close();
		}
	}

	private <T> List<T> query(Class<T> clazz, String where, String orderBy, String limit) {
		TableInfo info = table(clazz);
		where = emptyToNull(where);
		orderBy = emptyToNull(orderBy);
		debugSql("SELECT * FROM " + info.name + (where != null ? " WHERE " + where : "")
				+ (orderBy != null ? " ORDER BY " + orderBy : "") + (limit != null ? " LIMIT " + limit : ""));
		Cursor c = db.query(info.name, null, where, null, null, null, orderBy, limit);
		List<T> list = new ArrayList<T>();
		try {
			while (c.moveToNext()) {
				list.add(fromCursor(info, clazz, c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	private static String idWhere(TableInfo info) {
		if (info.id == null) {
			throw new IllegalStateException(info.name + " has no key field");
		}
		return "\"" + info.id.getName() + "\"=?";
	}

	private static String emptyToNull(String s) {
		return s == null || s.trim().length() == 0 ? null : s;
	}

	private void debugSql(String sql) {
		if (debug) {
			Logger.d(TAG, sql);
		}
	}

	private static ContentValues toValues(TableInfo info, Object entity, boolean withId) {
		ContentValues values = new ContentValues();
		if (withId && info.id != null) {
			putValue(values, info.id, entity);
		}
		for (Field f : info.columns) {
			putValue(values, f, entity);
		}
		return values;
	}

	private static void putValue(ContentValues values, Field f, Object entity) {
		Object v = getValue(f, entity);
		String key = f.getName();
		if (v == null) {
			values.putNull(key);
		} else if (v instanceof Integer) {
			values.put(key, (Integer) v);
		} else if (v instanceof Long) {
			values.put(key, (Long) v);
		} else if (v instanceof Boolean) {
			values.put(key, ((Boolean) v) ? 1 : 0);
		} else if (v instanceof Short) {
			values.put(key, (Short) v);
		} else if (v instanceof Float) {
			values.put(key, (Float) v);
		} else if (v instanceof Double) {
			values.put(key, (Double) v);
		} else if (v instanceof java.util.Date) {
			values.put(key, ((java.util.Date) v).getTime());
		} else {
			values.put(key, v.toString());
		}
	}

	private static Object getValue(Field f, Object entity) {
		try {
			return f.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void setValue(Field f, Object entity, long number) {
		try {
			if (f.getType() == long.class || f.getType() == Long.class) {
				f.set(entity, number);
			} else {
				f.set(entity, (int) number);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static <T> T fromCursor(TableInfo info, Class<T> clazz, Cursor c) {
		try {
			T entity = info.newInstance(clazz);
			for (int i = 0; i < c.getColumnCount(); i++) {
				Field f = info.fields.get(c.getColumnName(i));
				if (f == null || c.isNull(i)) {
					continue;
				}
				Class<?> t = f.getType();
				if (t == String.class) {
					f.set(entity, c.getString(i));
				} else if (t == int.class || t == Integer.class) {
					f.set(entity, c.getInt(i));
				} else if (t == long.class || t == Long.class) {
					f.set(entity, c.getLong(i));
				} else if (t == boolean.class || t == Boolean.class) {
					f.set(entity, c.getInt(i) != 0);
				} else if (t == short.class || t == Short.class) {
					f.set(entity, c.getShort(i));
				} else if (t == float.class || t == Float.class) {
					f.set(entity, c.getFloat(i));
				} else if (t == double.class || t == Double.class) {
					f.set(entity, c.getDouble(i));
				} else if (t == java.util.Date.class) {
					f.set(entity, new java.util.Date(c.getLong(i)));
				} else if (t == byte.class || t == Byte.class) {
					f.set(entity, (byte) c.getInt(i));
				} else if (t == char.class || t == Character.class) {
					f.set(entity, c.getString(i).charAt(0));
				} else if (t.isEnum()) {
					f.set(entity, enumValue(t, c.getString(i)));
				}
			}
			return entity;
		} catch (Exception e) {
			throw new RuntimeException("cannot read " + clazz.getName(), e);
		}
	}

	private static Object enumValue(Class<?> type, String s) {
		for (Object e : type.getEnumConstants()) {
			if (e.toString().equals(s)) {
				return e;
			}
		}
		return null;
	}

	private static synchronized TableInfo getTableInfo(Class<?> clazz) {
		TableInfo info = tableInfos.get(clazz);
		if (info == null) {
			info = new TableInfo(clazz);
			tableInfos.put(clazz, info);
		}
		return info;
	}

	private static class TableInfo {
		final String name;
		Field id;
		boolean autoId;
		final List<Field> columns = new ArrayList<Field>();
		final Map<String, Field> fields = new LinkedHashMap<String, Field>();
		private Constructor<?> constructor;

		TableInfo(Class<?> clazz) {
			Table table = clazz.getAnnotation(Table.class);
			name = table != null ? table.name() : clazz.getName().replace('.', '_');
			Field named = null;
			for (Field f : clazz.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()
						|| f.isAnnotationPresent(Transient.class)) {
					continue;
				}
				f.setAccessible(true);
				fields.put(f.getName(), f);
				if (f.isAnnotationPresent(Id.class)) {
					id = f;
				} else if (named == null && ("id".equals(f.getName()) || "_id".equals(f.getName()))) {
					named = f;
				}
			}
			if (id == null) {
				id = named;
			}
			for (Field f : fields.values()) {
				if (f != id) {
					columns.add(f);
				}
			}
			if (id != null) {
				Class<?> t = id.getType();
				autoId = t == int.class || t == Integer.class || t == long.class || t == Long.class;
			}
		}

		@SuppressWarnings("unchecked")
		<T> T newInstance(Class<T> clazz) throws Exception {
			if (constructor == null) {
				Constructor<?> c = clazz.getDeclaredConstructor();
				c.setAccessible(true);
				constructor = c;
			}
			return (T) constructor.newInstance();
		}
	}
}
