/*
 * Implemented by ServiceComponentImpl, which gives the service two record DAO instances.
 */
package di;

import com.elrero.oneui.presentation.worker.service.PMService;

/**
 * Members injection of PMService (its DAO fields); InjectableService casts its service component to
 * this type.
 */
public interface PMService_GeneratedInjector {
    void injectPMService(PMService service);
}
