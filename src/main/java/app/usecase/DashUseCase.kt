package app.usecase

import javax.inject.Inject

/**
 * Injected into the dashboard view model, which calls nothing on it.
 */
class DashUseCase @Inject constructor()
