/*
 * Dagger component that wires the management cloud object graph from a required
 * ManagementCloudModule. initialize() chains the providers: application context to shared
 * preferences and the user-agent interceptor, preferences to the authorization interceptor, and
 * Gson plus the content-type, user-agent and authorization interceptors to CloudApiFactory. That
 * factory feeds the REST API provider, which feeds ManagementCloud. inject() then hands the
 * ManagementCloud provider's result to a ManagementCloudFactory through the generated members
 * injector. Providers wrapped in DoubleCheck are memoized once per component; the interceptor and
 * CloudApiFactory providers are not.
 */
package com.estimote.cloud_plugin.management.internal.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.estimote.cloud_plugin.common.AuthorizationHeaderInterceptor;
import com.estimote.cloud_plugin.common.AuthorizationHeaderInterceptor_Factory;
import com.estimote.cloud_plugin.common.CloudApiFactory;
import com.estimote.cloud_plugin.common.CloudApiFactory_Factory;
import com.estimote.cloud_plugin.common.ContentTypeHeaderInterceptor_Factory;
import com.estimote.cloud_plugin.common.GsonFactory_Factory;
import com.estimote.cloud_plugin.common.UserAgentHeaderInterceptor;
import com.estimote.cloud_plugin.common.UserAgentHeaderInterceptor_Factory;
import com.estimote.cloud_plugin.management.ManagementCloudFactory;
import com.estimote.cloud_plugin.management.ManagementCloudFactory_MembersInjector;
import com.estimote.cloud_plugin.management.internal.rest.ManagementCloudRestApi;
import com.estimote.internal_plugins_api.cloud.management.ManagementCloud;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManagementCloudComponent implements ManagementCloudComponent {
  private Provider<Context> provideApplicationContext$cloud_plugin_releaseProvider;

  private Provider<SharedPreferences> provideSharedPreferences$cloud_plugin_releaseProvider;

  private Provider<AuthorizationHeaderInterceptor> authorizationHeaderInterceptorProvider;

  private Provider<Gson> provideGson$cloud_plugin_releaseProvider;

  private Provider<UserAgentHeaderInterceptor> userAgentHeaderInterceptorProvider;

  private Provider<CloudApiFactory> cloudApiFactoryProvider;

  private Provider<ManagementCloudRestApi> provideCloudRestApi$cloud_plugin_releaseProvider;

  private Provider<ManagementCloud> provideCloudManager$cloud_plugin_releaseProvider;

  private MembersInjector<ManagementCloudFactory> managementCloudFactoryMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that a module
   * is present.
   */
  private DaggerManagementCloudComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order of assignments matters: each provider must be assigned before a later create() call
   * captures it, or that call would capture null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck memoizes the result, so the module's Gson method runs at most once per
    // component.
    this.provideGson$cloud_plugin_releaseProvider =
        DoubleCheck.provider(
            ManagementCloudModule_ProvideGson$cloud_plugin_releaseFactory.create(
                builder.managementCloudModule, GsonFactory_Factory.create()));
    // The memoized context is shared by the user-agent and shared-preferences providers below.
    this.provideApplicationContext$cloud_plugin_releaseProvider =
        DoubleCheck.provider(
            ManagementCloudModule_ProvideApplicationContext$cloud_plugin_releaseFactory.create(
                builder.managementCloudModule));
    // Unscoped: each get() builds a new interceptor, though all of them wrap the same memoized
    // context.
    this.userAgentHeaderInterceptorProvider = 
        UserAgentHeaderInterceptor_Factory.create(
            provideApplicationContext$cloud_plugin_releaseProvider);
    this.provideSharedPreferences$cloud_plugin_releaseProvider =
        DoubleCheck.provider(
            ManagementCloudModule_ProvideSharedPreferences$cloud_plugin_releaseFactory.create(
                builder.managementCloudModule,
                provideApplicationContext$cloud_plugin_releaseProvider));
    this.authorizationHeaderInterceptorProvider = 
        AuthorizationHeaderInterceptor_Factory.create(
            provideSharedPreferences$cloud_plugin_releaseProvider);
    // Unscoped, but its only consumer is the memoized REST API provider below, so it is only built
    // when that provider first needs it.
    this.cloudApiFactoryProvider = 
        CloudApiFactory_Factory.create(
            provideGson$cloud_plugin_releaseProvider,
            ContentTypeHeaderInterceptor_Factory.create(),
            userAgentHeaderInterceptorProvider,
            authorizationHeaderInterceptorProvider);
    this.provideCloudRestApi$cloud_plugin_releaseProvider =
        DoubleCheck.provider(
            ManagementCloudModule_ProvideCloudRestApi$cloud_plugin_releaseFactory.create(
                builder.managementCloudModule, cloudApiFactoryProvider));
    // Memoized, so every ManagementCloudFactory injected by this component receives the same
    // ManagementCloud.
    this.provideCloudManager$cloud_plugin_releaseProvider =
        DoubleCheck.provider(
            ManagementCloudModule_ProvideCloudManager$cloud_plugin_releaseFactory.create(
                builder.managementCloudModule, provideCloudRestApi$cloud_plugin_releaseProvider));
    this.managementCloudFactoryMembersInjector =
        ManagementCloudFactory_MembersInjector.create(provideCloudManager$cloud_plugin_releaseProvider);
  }

  @Override
  public void inject(ManagementCloudFactory factory) {
    managementCloudFactoryMembersInjector.injectMembers(factory);
  }

  public static final class Builder {
    private ManagementCloudModule managementCloudModule;
    
    private Builder() {
      
    }

    /**
     * The module is mandatory: build() throws IllegalStateException if managementCloudModule() was
     * never called.
     */
    public ManagementCloudComponent build() {
      if (managementCloudModule == null) {
        throw new IllegalStateException(ManagementCloudModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerManagementCloudComponent(this);
    }

    /**
     * A null argument is rejected at once by Preconditions.checkNotNull instead of failing later
     * in build().
     */
    public Builder managementCloudModule(ManagementCloudModule managementCloudModule) {
      this.managementCloudModule = Preconditions.checkNotNull(managementCloudModule);
      return this;
    }
  }
}
