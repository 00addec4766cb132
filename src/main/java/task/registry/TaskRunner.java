/*
 * Runnable that picks its action by kind. With 0, it attaches the ComponentRegistry's component to
 * SpiRegistry.application with its stringParams, which needs component set first, as createTask
 * does. Any other kind requests focus on a LayerHomeItemView.
 */
package task.registry;

import ad.spi.ComponentRegistry;

import com.ralsadex.waterfall.overseas.ui.leftbar.floatinglayer.LayerHomeItemView;

public final class TaskRunner implements Runnable {

    public final Object target;
    public final int kind; // 0 = ComponentRegistry, otherwise LayerHomeItemView

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ComponentRegistry component = (ComponentRegistry) target;
                component.component.attach(SpiRegistry.application, component.stringParams);
                break;
            }
            default:
                ((LayerHomeItemView) target).requestFocus();
                break;
        }
    }
}
