/*
 * Dagger component with a single memoized ProximityCloud provider built from ProximityCloudModule.
 * inject() sets that cloud on a ProximityCloudFactory through the generated members injector.
 * Unlike the management component, the module is optional: build() creates a default
 * ProximityCloudModule when none was given. create() is shorthand for building with that default.
 */
package com.estimote.cloud_plugin.proximity.internal.dagger;

import com.estimote.cloud_plugin.proximity.ProximityCloudFactory;
import com.estimote.cloud_plugin.proximity.ProximityCloudFactory_MembersInjector;
import com.estimote.internal_plugins_api.cloud.proximity.ProximityCloud;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProximityCloudComponennt implements ProximityCloudComponennt {
  private Provider<ProximityCloud> provideProximityCloudProvider;

  private MembersInjector<ProximityCloudFactory> proximityCloudFactoryMembersInjector;

  private DaggerProximityCloudComponennt(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static ProximityCloudComponennt create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck means module.provideProximityCloud() runs at most once per component, and every
    // injected factory shares the result.
    this.provideProximityCloudProvider =
        DoubleCheck.provider(
            ProximityCloudModule_ProvideProximityCloudFactory.create(builder.proximityCloudModule));
    this.proximityCloudFactoryMembersInjector =
        ProximityCloudFactory_MembersInjector.create(provideProximityCloudProvider);
  }

  @Override
  public void inject(ProximityCloudFactory factory) {
    proximityCloudFactoryMembersInjector.injectMembers(factory);
  }

  public static final class Builder {
    private ProximityCloudModule proximityCloudModule;
    
    private Builder() {
      
    }

    /**
     * With no module set, a new ProximityCloudModule is created here, so build() never fails for a
     * missing module.
     */
    public ProximityCloudComponennt build() {
      if (proximityCloudModule == null) {
      this.proximityCloudModule = new ProximityCloudModule();
    }
      return new DaggerProximityCloudComponennt(this);
    }

    public Builder proximityCloudModule(ProximityCloudModule proximityCloudModule) {
      this.proximityCloudModule = Preconditions.checkNotNull(proximityCloudModule);
      return this;
    }
  }
}
