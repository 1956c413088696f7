package com.estimote.cloud_plugin

/**
 * Instances are passed around and provided by Dagger; the endpoint itself is read through the
 * companion, from the system property "estimote.cloud.endpoint" at each read.
 */
class CloudManagerConfiguration {

    companion object {
        /**
         * Read on every access, so a property set later still changes the endpoint.
         */
        val cloudEndpoint: String
            get() = System.getProperty("estimote.cloud.endpoint", "https://cloud.example/")
    }
}
