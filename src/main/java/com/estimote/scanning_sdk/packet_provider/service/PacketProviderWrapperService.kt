package com.estimote.scanning_sdk.packet_provider.service

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.estimote.scanning_sdk.dagger.Dagger
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import javax.inject.Inject

/**
 * Foreground service holding a PacketProvider, so scans made through it keep running with the
 * app in the background. Started with the notification to show; bound to get the provider.
 */
class PacketProviderWrapperService : Service() {

    @Inject
    internal lateinit var packetProvider: PacketProvider

    override fun onCreate() {
        super.onCreate()
        // Injection happens here, before onStartCommand or onBind can touch packetProvider.
        Dagger.create(applicationContext)
        Dagger.injectInTo(this)
    }

    @Suppress("DEPRECATION")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no intent or no notification extra, the service does not enter the foreground.
        intent?.getParcelableExtra<Notification>(EXTRA_NOTIFICATION)?.let { startForeground(NOTIFICATION_ID, it) }
        // The system does not recreate the service after its process is killed.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder = PacketProviderBinder(packetProvider)

    class PacketProviderBinder(val packetProvider: PacketProvider) : Binder()

    companion object {
        internal const val EXTRA_NOTIFICATION = "com.estimote.scanning_sdk.NOTIFICATION"
        private const val NOTIFICATION_ID = 0x5CA7
    }
}
