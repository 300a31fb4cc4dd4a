/*
 * Sets up the application on creation: it runs Startup.init, publishes itself through INSTANCE,
 * registers an AppLogSink with Logger, and on API 26 and above creates a silent notification
 * channel. The two LiveEvent fields live here so any component reaching INSTANCE can share them.
 */
package com.elrero.oneui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import base.BaseApplication
import event.LiveEvent
import logging.Logger
import sink.AppLogSink
import startup.Startup

class OneUIApp : BaseApplication() {
    val integerLiveData = LiveEvent<Int>()
    val locationLiveData = LiveEvent<Void>()

    override fun onCreate() {
        super.onCreate()
        Startup.init(this)

        INSTANCE = this

        Logger.addSink(AppLogSink())

        // 创建通知
        createPermissionChannel()
    }

    /**
     * 创建权限请求通知
     */
    private fun createPermissionChannel() {
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Channel 10001 uses minimum importance with no badge and no sound.
            val channel = NotificationChannel("10001", "Permission Manager",
                    NotificationManager.IMPORTANCE_MIN)
            channel.setShowBadge(false)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    companion object {
        /**
         * Set in onCreate after Startup.init; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: OneUIApp

    }
}
