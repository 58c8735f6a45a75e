/*
 * Throws a caller-chosen RuntimeException subtype built reflectively from a message. The class is
 * fixed at construction through its public String constructor, and each throwException call
 * creates and throws a new instance.
 */
package mutil.base;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class RuntimeExceptionThrower implements IRuntimeExceptionThrower {

    private final Constructor<? extends RuntimeException> ctor;

    public RuntimeExceptionThrower(Class<? extends RuntimeException> _klass) throws NoSuchMethodException {
        // Only a public constructor taking exactly one String qualifies; if there is none,
        // NoSuchMethodException surfaces here rather than at throw time.
        ctor = _klass.getConstructor(String.class);
    }

    @Override
    public void throwException(String msg) {
        try {
            throw ctor.newInstance(msg);
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures, including the target constructor itself throwing, are wrapped
            // in a plain RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static RuntimeExceptionThrower forRuntimeException() {
        try {
            return new RuntimeExceptionThrower(RuntimeException.class);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }
}
