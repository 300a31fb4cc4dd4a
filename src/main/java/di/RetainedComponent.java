/*
 * Middle layer of the graph between app and activity: it keeps the retained lifecycle object and
 * builds activity components that share the app graph.
 */
package di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Provider;

/**
 * Lives as long as the activity's view-model store (it survives recreation) and builds one
 * ActivityComponentImpl per activity instance.
 */
public final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final AppComponent app;
    /**
     * Created once per retained component through Hilt's factory, so the same lifecycle object
     * serves every activity component built below.
     */
    private final ActivityRetainedLifecycle lifecycle =
            (ActivityRetainedLifecycle) ((Provider<?>) ActivityRetainedComponentManager_Lifecycle_Factory.create()).get();

    RetainedComponent(AppComponent app) {
        this.app = app;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return lifecycle;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // A fresh builder per call keeps one build's activity from leaking into another; activity
        // must be set before build, or the component gets a null activity.
        return new ActivityComponentBuilder() {
            private Activity activity;

            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponentImpl build() {
                // Each build returns a new component, so the billing source is per activity
                // instance.
                return new ActivityComponentImpl(app, activity);
            }
        };
    }
}
