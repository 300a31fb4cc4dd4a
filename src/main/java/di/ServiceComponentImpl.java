/*
 * Injects a PMService from the app graph; each setter receives its own new RecordDaoImpl over the
 * shared usage DAO.
 */
package di;

import com.elrero.oneui.presentation.worker.service.PMService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * One per service instance.
 */
public final class ServiceComponentImpl implements ServiceComponent, GeneratedComponent,
        PMService_GeneratedInjector {
    final AppComponent app;

    ServiceComponentImpl(AppComponent app) {
        this.app = app;
    }

    @Override
    public void injectPMService(PMService service) {
        // Two calls, two instances, both reading the same database.
        service.setPerUsageRepository(app.recordDao());
        service.setSecondaryUsageRepository(app.recordDao());
    }
}
