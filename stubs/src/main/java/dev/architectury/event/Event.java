// Stand-in for Architectury's event: listeners in order, called through one invoker.
package dev.architectury.event;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();
    private final T invoker;

    /**
     * The invoker calls each listener in turn; for listeners that return an EventResult it stops
     * at the first one that interrupts and returns it, else it returns pass().
     */
    @SuppressWarnings("unchecked")
    public Event(Class<T> type) {
        this.invoker = (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
            for (T listener : List.copyOf(listeners)) {
                Object result = method.invoke(listener, args);
                if (result instanceof EventResult eventResult && eventResult.interruptsFurtherEvaluation()) return result;
            }
            return method.getReturnType() == EventResult.class ? EventResult.pass() : null;
        });
    }

    public T invoker() {
        return invoker;
    }

    public void register(T listener) {
        listeners.add(listener);
    }
}
