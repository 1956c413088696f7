/*
 * Stand-in for Realm Java (its library needs Android native code, which the host lacks): an
 * in-memory object store with the members the app calls. Rows live per store path (the app's files
 * folder and the configuration's name) for the life of the process. As in Realm, every object of a class with a @PrimaryKey is its own row, also
 * when it arrives nested in another object, and writing a row whose key exists updates that row.
 */
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, Map<Object, Object>>> STORES = new HashMap<>();

    private final RealmConfiguration configuration;
    private final Map<Class<?>, Map<Object, Object>> tables;
    private boolean inTransaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Map<Class<?>, Map<Object, Object>> store = STORES.get(getPath());
            if (store == null) {
                store = new HashMap<>();
                STORES.put(getPath(), store);
            }
            tables = store;
        }
    }

    public static synchronized void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm(defaultConfiguration);
    }

    public String getPath() {
        return new File(applicationContext.getFilesDir(), configuration.name).getAbsolutePath();
    }

    public void beginTransaction() {
        // Only this instance's flag is set here, while Realm takes a write lock so that a second
        // transaction on the same file waits; here any number of transactions run at once.
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        // Writes entered the shared map as they were made, so other instances see them before
        // commit, while Realm publishes them only at commit.
        inTransaction = false;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> rows = new ArrayList<>();
        synchronized (tables) {
            Map<Object, Object> table = tables.get(clazz);
            if (table != null) {
                for (Object row : table.values()) {
                    rows.add(clazz.cast(row));
                }
            }
        }
        return new RealmQuery<>(rows);
    }

    /** Reads a JSON array of objects of the class and creates or updates their rows. */
    public <E extends RealmObject> void createOrUpdateAllFromJson(Class<E> clazz, InputStream inputStream) throws IOException {
        checkInTransaction();
        JsonArray array = new JsonParser().parse(new InputStreamReader(inputStream, "UTF-8")).getAsJsonArray();
        Gson gson = new Gson();
        synchronized (tables) {
            for (JsonElement element : array) {
                store(gson.fromJson(element, clazz), element.getAsJsonObject());
            }
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        synchronized (tables) {
            // Returns the caller's own object, or the existing row with its fields overwritten, so
            // later edits change stored data without a transaction, while Realm returns a managed
            // copy and throws on such edits outside one.
            return store(object, null);
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Stores the object and, first, every linked object in its fields. A null json means all
     * fields are given; otherwise only the fields the json names update an existing row.
     */
    @SuppressWarnings("unchecked")
    private <E> E store(E object, JsonObject json) {
        try {
            for (Field field : fields(object.getClass())) {
                if (json != null && !json.has(field.getName())) {
                    continue;
                }
                Object value = field.get(object);
                if (value instanceof RealmObject) {
                    field.set(object, store(value, json == null ? null : json.getAsJsonObject(field.getName())));
                } else if (value instanceof RealmList) {
                    List<Object> list = (List<Object>) value;
                    JsonArray items = json == null ? null : json.getAsJsonArray(field.getName());
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmObject) {
                            list.set(i, store(list.get(i), items == null ? null : items.get(i).getAsJsonObject()));
                        }
                    }
                }
            }
            Field key = primaryKey(object.getClass());
            Map<Object, Object> table = tables.get(object.getClass());
            if (table == null) {
                table = new LinkedHashMap<>();
                tables.put(object.getClass(), table);
            }
            // Rows of a class with no primary key are appended under a fresh key here, while
            // Realm's update methods reject such classes with an IllegalArgumentException.
            if (key == null) {
                table.put(new Object(), object);
                return object;
            }
            Object existing = table.get(key.get(object));
            if (existing == null) {
                table.put(key.get(object), object);
                return object;
            }
            for (Field field : fields(object.getClass())) {
                if (json == null || json.has(field.getName())) {
                    field.set(existing, field.get(object));
                }
            }
            return (E) existing;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }
}
