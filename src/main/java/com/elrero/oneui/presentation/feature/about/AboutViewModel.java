/*
 * Holds no state or logic; AboutFragment creates it lazily.
 */
package com.elrero.oneui.presentation.feature.about;

import androidx.lifecycle.ViewModel;

public final class AboutViewModel extends ViewModel {
}
