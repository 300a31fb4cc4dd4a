/*
 * Finds Throwable's public addSuppressed(Throwable) method by reflection and caches it in a static
 * field of a nested holder class, which the JVM initializes on first use. addSuppressed then calls
 * that cached method to attach one throwable to another, and does nothing if the lookup found no
 * match. Anything thrown along the way, including checked reflection exceptions, is rethrown
 * unchanged through sneakyThrow. createDelegate returns a new FallbackThreadLocalRandom on each
 * call.
 */
package app.exception;

import kotlin.collections.ArraysKt;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

public class ThrowableSuppressor {
    /**
     * The lookup runs in this class's static initializer, so it happens only when
     * addSuppressedMethod is first read, and the JVM runs it once per class load.
     */
    private static final class AddSuppressedHolder {
        public static final Method addSuppressedMethod;

        static {
            Method method;
            new AddSuppressedHolder();
            Method[] methods = Throwable.class.getMethods();
            Intrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
            int length = methods.length;
            int index = 0;
            // Linear scan that stops at the first method named addSuppressed whose parameter list
            // is exactly one Throwable. singleOrNull yields null for zero or several parameters,
            // so those never match. If the array is exhausted, method is left null.
            while (true) {
                if (index >= length) {
                    method = null;
                    break;
                }
                method = methods[index];
                Intrinsics.checkNotNullExpressionValue(method, "it");
                boolean matches = false;
                if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                    Class[] parameterTypes = method.getParameterTypes();
                    Intrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        matches = true;
                    }
                }
                if (matches) {
                    break;
                }
                index++;
            }
            addSuppressedMethod = method;
            // Scans for getSuppressed; the result is not kept.
            for (Method candidate : methods) {
                Intrinsics.checkNotNullExpressionValue(candidate, "it");
                if (Intrinsics.areEqual(candidate.getName(), "getSuppressed")) {
                    break;
                }
            }
        }
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = AddSuppressedHolder.addSuppressedMethod;
            // Null means the scan found no matching method, and the call then quietly has no
            // effect.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Reflection failures and exceptions raised inside the invoked method both reach this
            // catch, as does a failed null check above, and all of them are rethrown as caught.
            throw sneakyThrow(thrown);
        }
    }

    public kotlin.random.Random createDelegate() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never throws ClassCastException. The RuntimeException
        // return type only lets callers write "throw sneakyThrow(x)" so the compiler treats the
        // call as ending the method.
        throw (T) thrown;
    }
}
