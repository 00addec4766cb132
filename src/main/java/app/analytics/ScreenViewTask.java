/*
 * Service component bound to a MeasurementEngine; its execute step is empty.
 */
package app.analytics;

public final class ScreenViewTask extends ServiceComponent {

    @Override
    public final void execute() {
    }

    public ScreenViewTask(MeasurementEngine owner) {
        super(owner);
    }
}
