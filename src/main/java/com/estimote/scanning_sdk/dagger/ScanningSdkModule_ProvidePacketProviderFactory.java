/*
 * Dagger factory for the packet provider binding. It holds the module and the scanner provider,
 * and each get() builds a new ScannerPacketProvider and turns a null result into a
 * NullPointerException.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Hands the module the scanner provider itself (a Provider parameter), not a scanner; caching
 * belongs to the component's DoubleCheck wrapper.
 */
public final class ScanningSdkModule_ProvidePacketProviderFactory implements Factory<PacketProvider> {
  private final ScanningSdkModule module;

  private final Provider<EstimoteScanner> estimoteScannerProvider;

  public ScanningSdkModule_ProvidePacketProviderFactory(
      ScanningSdkModule module, Provider<EstimoteScanner> estimoteScannerProvider) {
    this.module = module;
    this.estimoteScannerProvider = estimoteScannerProvider;
  }

  @Override
  public PacketProvider get() {
    // The scanner provider is passed on without being resolved, so this succeeds even with
    // Bluetooth off. A scanner is built only when a scan subscribes.
    return Preconditions.checkNotNull(
        module.providePacketProvider(estimoteScannerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PacketProvider> create(
      ScanningSdkModule module, Provider<EstimoteScanner> estimoteScannerProvider) {
    return new ScanningSdkModule_ProvidePacketProviderFactory(module, estimoteScannerProvider);
  }
}
