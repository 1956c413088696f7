/*
 * Implements ScanningSdkComponent by wiring every provider once in initialize(), then serving two
 * inject calls that fill fields of an EstimoteScanningSdkFactory or a
 * PacketProviderWrapperService. Both injectors share the same DoubleCheck provider, so the factory
 * and the service get one and the same PacketProvider within a component. A component can only be
 * made through Builder, which demands a ScanningSdkModule.
 */
package com.estimote.scanning_sdk.dagger;

import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory;
import com.estimote.scanning_sdk.api.EstimoteScanningSdkFactory_MembersInjector;
import com.estimote.scanning_sdk.packet_provider.PacketProvider;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperServiceHelper_Factory;
import com.estimote.scanning_sdk.packet_provider.service.PacketProviderWrapperService_MembersInjector;
import com.estimote.scanning_sdk.packet_provider.use_cases.EstimoteScanner;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the scanning graph: the PacketProvider is a DoubleCheck singleton of this component, while
 * its scanner and the service helper are built anew on each get().
 */
public final class DaggerScanningSdkComponent implements ScanningSdkComponent {
  private Provider<EstimoteScanner> provideEstimoteScannerProvider;

  private Provider<PacketProvider> providePacketProviderProvider;

  private MembersInjector<EstimoteScanningSdkFactory> estimoteScanningSdkFactoryMembersInjector;

  private MembersInjector<PacketProviderWrapperService> packetProviderWrapperServiceMembersInjector;

  private DaggerScanningSdkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call is passed a field's current value, so the scanner provider
   * must be assigned before the packet provider uses it, and the packet provider before both
   * injectors do. Otherwise they would receive null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideEstimoteScannerProvider =
        ScanningSdkModule_ProvideEstimoteScannerFactory.create(builder.scanningSdkModule);
    // DoubleCheck builds the PacketProvider on the first get() and returns that same object on
    // every later get(), synchronising concurrent first calls.
    this.providePacketProviderProvider =
        DoubleCheck.provider(
            ScanningSdkModule_ProvidePacketProviderFactory.create(
                builder.scanningSdkModule, provideEstimoteScannerProvider));
    this.estimoteScanningSdkFactoryMembersInjector =
        EstimoteScanningSdkFactory_MembersInjector.create(
            providePacketProviderProvider, PacketProviderWrapperServiceHelper_Factory.create());
    this.packetProviderWrapperServiceMembersInjector =
        PacketProviderWrapperService_MembersInjector.create(providePacketProviderProvider);
  }

  @Override
  public void inject(EstimoteScanningSdkFactory estimoteScanningSdkFactory) {
    estimoteScanningSdkFactoryMembersInjector.injectMembers(estimoteScanningSdkFactory);
  }

  @Override
  public void inject(PacketProviderWrapperService packetProviderWrapperService) {
    packetProviderWrapperServiceMembersInjector.injectMembers(packetProviderWrapperService);
  }

  public static final class Builder {
    private ScanningSdkModule scanningSdkModule;

    private Builder() {
    }

    /**
     * The module carries the application context, so there is no default one.
     */
    public ScanningSdkComponent build() {
      // Calling build() without scanningSdkModule(...) throws IllegalStateException naming the
      // module class.
      if (scanningSdkModule == null) {
        throw new IllegalStateException(ScanningSdkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerScanningSdkComponent(this);
    }

    public Builder scanningSdkModule(ScanningSdkModule scanningSdkModule) {
      // A null module is rejected here with NullPointerException, so build() only has to catch a
      // module that was never set.
      this.scanningSdkModule = Preconditions.checkNotNull(scanningSdkModule);
      return this;
    }
  }
}
