package base;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.AppComponent;

/**
 * Application base that holds the singleton component; activities, fragments and services of this
 * app reach their components through it.
 */
public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    // The component is created on first use, once per process.
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(() -> new AppComponent(this));

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
