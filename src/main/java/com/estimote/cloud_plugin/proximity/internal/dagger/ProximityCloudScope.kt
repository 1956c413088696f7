/*
 * Dagger scope that ties a binding's single instance to its component's lifetime.
 */
package com.estimote.cloud_plugin.proximity.internal.dagger

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ProximityCloudScope
