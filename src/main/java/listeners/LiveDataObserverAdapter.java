package listeners;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lets a Kotlin function observe LiveData.
 */
public final class LiveDataObserverAdapter<T> implements Observer<T> {
    public final Function1<T, Unit> function;

    public LiveDataObserverAdapter(Function1<T, Unit> function) {
        this.function = function;
    }

    @Override
    public final void onChanged(T value) {
        function.invoke(value);
    }
}
