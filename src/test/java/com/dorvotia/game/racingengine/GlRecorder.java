/*
 * Gives tests a GL10 whose calls are only logged by name, so a test can assert the exact GL call
 * sequence and read back texture ids in the order they were generated.
 */
package com.dorvotia.game.racingengine;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;

/** GL10 stand-in for tests: records call names; glGenTextures hands out 1, 2, 3... */
public class GlRecorder implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();
    /** the arguments of the first glColor4f */
    public final List<Object> colors = new ArrayList<>();
    /**
     * Every GL10 method lands in invoke, which returns null, so a method with a primitive return
     * type would throw NullPointerException.
     */
    public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, this);
    private int lastId;

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) {
        calls.add(m.getName());
        if (m.getName().equals("glColor4f") && colors.isEmpty()) {
            colors.addAll(List.of(args));
        }
        if (m.getName().equals("glGenTextures")) {
            ((int[]) args[1])[(int) args[2]] = ++lastId;
        }
        return null;
    }
}
