package ai.security;

import java.lang.reflect.Method;

/**
 * Calls a static method by class and method name; a failure is logged and gives null.
 */
public class ReflectionHelper {
    public static Object invoke(String className, String methodName, Class[] types, Object[] args) {
        try {
            Method method = Class.forName(className).getMethod(methodName, types);
            return method.invoke(null, args);
        } catch (Exception e) {
            AppLog.error("invoke " + className + "." + methodName + " failed: " + e);
            return null;
        }
    }
}
