/* Host stand-in (test class path): the GL that libGDX draws with, under Robolectric. */
package com.prirofen.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/** No-op GL: every call returns a default, except what libGDX needs to build textures, shaders, meshes. */
public final class StubGL {
    private StubGL() {}

    public static GL20 gl20() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, m, a) -> {
                    switch (m.getName()) {
                        case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer":
                        case "glGenRenderbuffer": case "glCreateShader": case "glCreateProgram":
                            return ids.incrementAndGet();
                        case "glGetShaderiv": case "glGetProgramiv": // COMPILE/LINK_STATUS = true
                            if ((int) a[1] == GL20.GL_COMPILE_STATUS || (int) a[1] == GL20.GL_LINK_STATUS)
                                ((IntBuffer) a[2]).put(0, GL20.GL_TRUE);
                            return null;
                        case "glGetIntegerv":
                            ((IntBuffer) a[1]).put(0, 4096);
                            return null;
                        case "glCheckFramebufferStatus":
                            return GL20.GL_FRAMEBUFFER_COMPLETE;
                        case "glGetString":
                            return (int) a[0] == GL20.GL_VERSION ? "OpenGL ES 2.0 stub" : "stub";
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == a[0];
                        case "toString": return "StubGL20";
                    }
                    return defaultValue(m.getReturnType());
                });
    }

    /** The GL10 handed to GLSurfaceView.Renderer callbacks: only glGetString matters. */
    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, m, a) -> {
                    if (m.getName().equals("glGetString"))
                        return (int) a[0] == GL10.GL_VERSION ? "OpenGL ES 2.0 stub" : "stub";
                    if (m.getName().equals("toString")) return "StubGL10";
                    if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (m.getName().equals("equals")) return proxy == a[0];
                    return defaultValue(m.getReturnType());
                });
    }

    static Object defaultValue(Class<?> t) {
        if (t == void.class) return null;
        if (t == boolean.class) return false;
        if (t == int.class) return 0;
        if (t == long.class) return 0L;
        if (t == float.class) return 0f;
        if (t == double.class) return 0d;
        if (t == String.class) return "";
        return null;
    }
}
