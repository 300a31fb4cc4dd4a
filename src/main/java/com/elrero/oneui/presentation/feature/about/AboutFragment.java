/*
 * Shows the about screen: bindViews fills the version label and the current theme name,
 * setupClickListeners wires each settings row to a static handler, and setupToolbar installs the
 * app bar toolbar. Most rows open an external action through IntentLauncher with the fragment's
 * required context. The theme row opens a radio dialog whose choice goes to the injected listener,
 * the stored theme value and the on-screen label. The listener field must be set before any
 * handler that calls getListener runs.
 */
package com.elrero.oneui.presentation.feature.about;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentViewModelLazyKt;

import app.databinding.FragmentAboutBinding;
import app.permission.AppSettings;

import com.google.android.material.appbar.MaterialToolbar;

import dialog.GroupRadioDialog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import listener.AboutListener;

import model.ThemeOption;

import util.IntentLauncher;

public final class AboutFragment extends HiltAboutFragment<FragmentAboutBinding> {
   /**
    * Filled by AboutFragmentListenerInjector; getListener throws while it is still null.
    */
   public AboutListener listener;
   private final Lazy viewModel$delegate;

   static {
      new AboutFragment.Companion(null);
   }

   public AboutFragment() {
      super(AboutBindingInflater.INSTANCE);
      AboutOwnerProvider ownerProducer = new AboutOwnerProvider(this);
      // The view model is created only on first access; with no factory producer given, it comes
      // from getDefaultViewModelProviderFactory, which the Hilt base class overrides.
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AboutViewModel.class), new AboutViewModelStoreProvider(ownerProducer), null);
   }

   // Lets the user pick a theme from a radio dialog and applies the choice.
   private static final void showThemeDialog(AboutFragment fragment, View view) {
      String[] themes = fragment.getResources().getStringArray(com.elrero.permission.R.array.themes);
      Collection<ThemeOption> options = new ArrayList<>(themes.length);
      int index = 0;
      for (String theme : themes) {
         // Each option carries its array position, so a three-entry array yields indices 0, 1 and
         // 2, the same numbers stored as the theme value.
         options.add(new ThemeOption(theme, index));
         index++;
      }
      List<ThemeOption> themeOptions = CollectionsKt.toMutableList(options);
      GroupRadioDialog.Builder builder = GroupRadioDialog.BUILDER;
      String title = fragment.getString(com.elrero.permission.R.string.theme);

      final class ThemeSelection extends Lambda implements Function1 {
         ThemeSelection() {
            super(1);
         }

         public final void invoke(ThemeOption it) {
            // Order on selection: notify the listener, persist the index, then show the chosen
            // name in the row.
            fragment.getListener().onThemeSelected(it.getIndex());
            AppSettings.INSTANCE.setThemeValue(it.getIndex());
            fragment.getBinding().themeValue.setText(it.getName());
         }

         @Override
         public Object invoke(Object option) {
            invoke((ThemeOption) option);
            return Unit.INSTANCE;
         }
      }

      // The stored theme value preselects the matching radio entry; the dialog is shown through
      // the child fragment manager under a fixed tag.
      builder.create(title, themeOptions, AppSettings.INSTANCE.getThemeValue(), new ThemeSelection()).show(fragment.getChildFragmentManager(), "GroupRadioDialog");
   }

   private static final void onPrimaryActionClick(AboutFragment fragment, View view) {
      fragment.getListener().onPrimaryAction();
   }

   private static final void onShareClick(AboutFragment fragment, View view) {
      Context context = fragment.requireContext();
      IntentLauncher.openShare(context);
   }

   private static final void onPrivacyClick(AboutFragment fragment, View view) {
      Context context = fragment.requireContext();
      IntentLauncher.openPrivacyPolicy(context);
   }

   private static final void onFeedbackClick(AboutFragment fragment, View view) {
      Context context = fragment.requireContext();
      IntentLauncher.sendFeedback(context);
   }

   private static final void onPageClick(AboutFragment fragment, View view) {
      Context context = fragment.requireContext();
      IntentLauncher.openPage(context);
   }

   private static final void onVersionClick(AboutFragment fragment, View view) {
      Context context = fragment.requireContext();
      // Passes this app's own package name to the share helper.
      IntentLauncher.shareApp(context, fragment.requireContext().getPackageName());
   }

   @Override
   public void bindViews() {
      this.getBinding().versionValue.setText(this.getString(com.elrero.permission.R.string.version_, "1.0.3"));
      // The stored theme value is used directly as an array index, so it must lie within the
      // themes array or the lookup throws ArrayIndexOutOfBoundsException.
      this.getBinding().themeValue.setText(this.getResources().getStringArray(com.elrero.permission.R.array.themes)[AppSettings.INSTANCE.getThemeValue()]);
   }

   @Override
   public void setupClickListeners() {
      AboutFragment fragment = this;
      // Each lambda captures the fragment and forwards the clicked view, which the handlers do not
      // use.
      this.getBinding().themeLayout.setOnClickListener(view -> showThemeDialog(fragment, view));
      this.getBinding().reviewLayout.setOnClickListener(view -> onPrimaryActionClick(fragment, view));
      this.getBinding().shareLayout.setOnClickListener(view -> onShareClick(fragment, view));
      this.getBinding().privacyLayout.setOnClickListener(view -> onPrivacyClick(fragment, view));
      this.getBinding().feedbackLayout.setOnClickListener(view -> onFeedbackClick(fragment, view));
      this.getBinding().pageLayout.setOnClickListener(view -> onPageClick(fragment, view));
      this.getBinding().versionContainer.setOnClickListener(view -> onVersionClick(fragment, view));
   }

   @Override
   public void setupToolbar() {
      MaterialToolbar toolbar = this.getBinding().appBar.toolbar;
      this.setSupportActionBar(toolbar);
   }

   public final AboutListener getListener() {
      AboutListener listener = this.listener;
      if (listener != null) {
         return listener;
      }
      // Kotlin's helper always throws UninitializedPropertyAccessException, so the null return
      // after it is never reached.
      Intrinsics.throwUninitializedPropertyAccessException("listener");
      return null;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
