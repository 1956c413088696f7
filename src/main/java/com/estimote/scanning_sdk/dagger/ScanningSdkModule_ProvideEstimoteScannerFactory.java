/*
 * Dagger factory for the scanner binding. Its get() runs the module method, so an
 * IllegalStateException for absent Bluetooth passes out unchanged, and a null result becomes a
 * NullPointerException with the message shown.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls the module's provideEstimoteScanner method on every get(); the binding is unscoped.
 */
public final class ScanningSdkModule_ProvideEstimoteScannerFactory implements Factory<EstimoteScanner> {
  private final ScanningSdkModule module;

  public ScanningSdkModule_ProvideEstimoteScannerFactory(ScanningSdkModule module) {
    this.module = module;
  }

  @Override
  public EstimoteScanner get() {
    return Preconditions.checkNotNull(
        module.provideEstimoteScanner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteScanner> create(ScanningSdkModule module) {
    return new ScanningSdkModule_ProvideEstimoteScannerFactory(module);
  }
}
