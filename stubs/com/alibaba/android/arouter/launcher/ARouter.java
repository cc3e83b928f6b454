// Stand-in for ARouter's launcher (com.alibaba:arouter-api), which finds no routes on the JVM and
// calls the old support library. Routes come from the manifest's activities and the
// @Route(path = ...) on each class, read from its class file (the annotation has CLASS retention).
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ARouter, resolves activity routes only, with no fragments or providers, and each init
 * call rebuilds its table, whereas ARouter ignores init after the first call.
 */
public final class ARouter {

    private static final String ROUTE = "Lcom/alibaba/android/arouter/facade/annotation/Route;";
    private static final ARouter INSTANCE = new ARouter();
    private static final Map<String, String> ROUTES = new HashMap<>();
    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
        ROUTES.clear();
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities == null ? new ActivityInfo[0] : activities) {
                String path = routePath(info.name);
                if (path != null) {
                    ROUTES.put(path, info.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("ARouter", e);
        }
    }

    /**
     * Returns the instance even before init, where ARouter throws an InitException.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** Route targets read their extras from the intent; nothing is injected. */
    public void inject(Object thiz) {
    }

    /**
     * An unregistered path gives a null class name. For an empty path ARouter throws a
     * HandlerException, while here a Postcard is still built.
     */
    public Postcard build(String path) {
        return new Postcard(path, ROUTES.get(path), sContext);
    }

    /** The "path" of the class's @Route, from the RuntimeInvisibleAnnotations of its class file. */
    private static String routePath(String className) {
        try (InputStream raw = ARouter.class.getClassLoader().getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (raw == null) {
                return null;
            }
            DataInputStream in = new DataInputStream(raw);
            in.skipBytes(8);
            int count = in.readUnsignedShort();
            String[] utf8 = new String[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                if (tag == 1) {
                    utf8[i] = in.readUTF();
                } else if (tag == 5 || tag == 6) {
                    in.skipBytes(8);
                    i++;
                } else {
                    in.skipBytes(tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : tag == 15 ? 3 : 4);
                }
            }
            in.skipBytes(6);
            in.skipBytes(2 * in.readUnsignedShort());
            for (int members = 0; members < 2; members++) {
                for (int n = in.readUnsignedShort(); n > 0; n--) {
                    in.skipBytes(6);
                    skipAttributes(in);
                }
            }
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                String name = utf8[in.readUnsignedShort()];
                int length = in.readInt();
                if (!"RuntimeInvisibleAnnotations".equals(name)) {
                    in.skipBytes(length);
                    continue;
                }
                for (int a = in.readUnsignedShort(); a > 0; a--) {
                    boolean route = ROUTE.equals(utf8[in.readUnsignedShort()]);
                    for (int p = in.readUnsignedShort(); p > 0; p--) {
                        String key = utf8[in.readUnsignedShort()];
                        if (route && "path".equals(key)) {
                            in.skipBytes(1);
                            return utf8[in.readUnsignedShort()];
                        }
                        skipValue(in);
                    }
                }
            }
        } catch (IOException e) {
            Log.w("ARouter", e);
        }
        return null;
    }

    private static void skipAttributes(DataInputStream in) throws IOException {
        for (int n = in.readUnsignedShort(); n > 0; n--) {
            in.skipBytes(2);
            in.skipBytes(in.readInt());
        }
    }

    private static void skipValue(DataInputStream in) throws IOException {
        int tag = in.readUnsignedByte();
        if (tag == 'e') {
            in.skipBytes(4);
        } else if (tag == '@') {
            in.skipBytes(2);
            for (int p = in.readUnsignedShort(); p > 0; p--) {
                in.skipBytes(2);
                skipValue(in);
            }
        } else if (tag == '[') {
            for (int n = in.readUnsignedShort(); n > 0; n--) {
                skipValue(in);
            }
        } else {
            in.skipBytes(2);
        }
    }
}
