/*
 * Wraps starting, binding, unbinding and stopping PacketProviderWrapperService in an Observable,
 * so the caller holds the service's PacketProvider while subscribed. Nothing runs until
 * subscription, and each subscriber starts and binds on its own.
 */
package com.estimote.scanning_sdk.packet_provider.service

import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import com.estimote.scanning_sdk.packet_provider.PacketProvider
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Each subscription starts PacketProviderWrapperService in the foreground with the notification,
 * binds to it and emits its PacketProvider once bound; disposing unbinds and stops the service.
 */
internal class PacketProviderWrapperServiceHelper @Inject constructor() {

    fun startAndBind(context: Context, notification: Notification): Observable<PacketProvider> =
            Observable.create { emitter ->
                val intent = Intent(context, PacketProviderWrapperService::class.java)
                        .putExtra(PacketProviderWrapperService.EXTRA_NOTIFICATION, notification)
                val connection = object : ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                        // The cast works only when the service runs in the caller's process, where
                        // the binder received is the same PacketProviderBinder that onBind
                        // returned.
                        emitter.onNext((service as PacketProviderWrapperService.PacketProviderBinder).packetProvider)
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        // With RxJava's create, onError also disposes the emitter, which runs the
                        // cancellable that unbinds and stops the service.
                        emitter.onError(IllegalStateException("Packet provider service disconnected"))
                    }
                }
                // From Android O a service started this way must soon call startForeground;
                // onStartCommand does this with the notification from the intent's extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) context.startForegroundService(intent) else context.startService(intent)
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    emitter.setCancellable {
                        context.unbindService(connection)
                        context.stopService(intent)
                    }
                } else {
                    // The service was already started above, so it is stopped before the error is
                    // reported.
                    context.stopService(intent)
                    emitter.onError(IllegalStateException("Cannot bind to PacketProviderWrapperService; is it in the manifest?"))
                }
            }
}
