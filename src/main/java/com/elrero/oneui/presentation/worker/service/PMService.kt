/*
 * Runs as a foreground service that watches camera availability, GNSS start and audio recording
 * configuration changes, and records which app was using the resource. Each callback checks a
 * one-second timestamp, then launches a coroutine on serviceScope. That coroutine calls
 * queryForegroundPackage to find the app and passes the result to insertAppAccess, which stores a
 * PerUsageModel and may show a toast. The registered flags make each registration run at most
 * once. onCreate registers the callbacks, and onDestroy cancels the scope and unregisters them.
 */
package com.elrero.oneui.presentation.worker.service

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraManager
import android.location.GnssStatus
import android.location.LocationManager
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import logging.Logger
import app.model.PerUsageModel
import app.permission.AppProvider
import app.permission.AppSettings
import app.permission.PermissionCatalog
import app.permission.PermissionHelper
import app.store.dao.RecordDao
import app.util.PermissionLauncher
import com.elrero.oneui.presentation.OneUIActivity
import com.elrero.permission.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Clients can start this service but cannot bind to it. START_STICKY in onStartCommand asks the
 * system to recreate it after it is killed.
 */
class PMService : InjectableService() {

    /**
     * Holds the job started by restartScanning, and cancelScanJob clears it, so only one scan job
     * is referenced at a time.
     */
    private var scanJob: Job? = null

    private var locationManager: LocationManager? = null
    private var cameraManager: CameraManager? = null
    private var audioManager: AudioManager? = null


    /**
     * Each flag is checked before its callback is registered and set afterwards, so repeated
     * calls, such as those from locationObserver, do not register the same callback twice.
     */
    private var gnssRegistered: Boolean = false
    private var audioCallbackRegistered: Boolean = false
    private var cameraCallbackRegistered: Boolean = false


    /**
     * Parent of every coroutine the callbacks launch. Cancelling it in onDestroy cancels pending
     * foreground queries and inserts.
     */
    private val serviceJob: Job = Job()
    /**
     * The IO dispatcher is used because the launched work queries usage stats and writes to the
     * database.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.IO + serviceJob)

    /**
     * Receives every access record written by insertAppAccess.
     */
    @Inject
    lateinit var perUsageRepository: RecordDao

    @Inject
    lateinit var secondaryUsageRepository: RecordDao

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * The system managers must be fetched before the register calls. Those calls use the managers
     * through ?., so with null managers they would register nothing but still set their flags.
     */
    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()

        AppProvider.app.integerLiveData.observeForever(integerObserver)
        AppProvider.app.locationLiveData.observeForever(locationObserver)
        initSystemServices()
        registerGnssCallback()
        registerAudioCallback()
        registerCameraCallback()
    }

    private fun initSystemServices() {
        this.locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        this.cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        this.audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
    }


    /**
     * Builds an ongoing, minimum-priority, secret-visibility notification that opens OneUIActivity
     * when tapped, and moves the service to the foreground with it.
     */
    private fun startForegroundNotification() {
        val intent = Intent(this, OneUIActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentPendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(this, "10001")
        builder.setContent(RemoteViews(packageName, R.layout.notification))
            .setSmallIcon(R.drawable.ic_nothing)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setChannelId("10001")
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(contentPendingIntent)
        // Uses the same id as postNotification, so later notify calls replace this notification
        // instead of adding a second one.
        startForeground(1202, builder.build())
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Every start command reposts the notification, which keeps it current even when the
        // service is started repeatedly.
        postNotification()
        return START_STICKY
    }

    private val screenStateReceiver = object : BroadcastReceiver() {
        // Ignores broadcasts with a null context, intent or action. Screen off stops scanning and
        // screen on restarts it.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (context == null || intent == null || intent.action == null)
                return
            if (intent.action == Intent.ACTION_SCREEN_OFF) {
                cancelScanJob()
            } else if (intent.action == Intent.ACTION_SCREEN_ON) {
                restartScanning()
            }
        }
    }


    private val integerObserver = Observer<Int> {
    }


    override fun onDestroy() {
        stopForeground(true)
        // Cancelled first, so coroutines launched by callbacks that arrive late during teardown do
        // not run.
        serviceJob.cancel()
        cancelScanJob()
        AppProvider.app.integerLiveData.removeObserver(integerObserver)
        // Unregistration uses the same API N check that guarded registration, and each flag is
        // reset after it is handled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (gnssRegistered) {
                this.locationManager?.unregisterGnssStatusCallback(gnssCallback)
                gnssRegistered = false
            }
            if (audioCallbackRegistered) {
                cameraManager?.unregisterAvailabilityCallback(cameraCallback)
                audioCallbackRegistered = false
            }
            if (cameraCallbackRegistered) {
                audioManager?.unregisterAudioRecordingCallback(audioCallback)
                cameraCallbackRegistered = false
            }
        }
        AppProvider.app.locationLiveData.removeObserver(locationObserver)
        super.onDestroy()
    }

    /**
     * Runs on every location emission. registerGnssCallback checks ACCESS_FINE_LOCATION again, so
     * GNSS monitoring begins once the permission is granted after the service was created.
     */
    private val locationObserver = Observer<Void> {
        registerGnssCallback()
    }


    private fun restartScanning() {
        // Cancels any previous job before launching the next one, so a screen-on broadcast never
        // leaves two jobs referenced.
        cancelScanJob()
        PermissionLauncher.launchUsageMonitor(this)
        scanJob = startRepeatingJob()

    }

    private fun startRepeatingJob(): Job {

        return serviceScope.launch {

        }
    }

    private fun cancelScanJob() {
        scanJob?.cancel()
        scanJob = null
    }


    /**
     * Time of the last camera event that was handled. Events at t=5000 and t=5600 ms differ by
     * 600, which is not > 1000, so only the first one queries and records.
     */
    var cameraTime = 0L
    private val cameraCallback = object : CameraManager.AvailabilityCallback() {
        override fun onCameraUnavailable(cameraId: String) {
            super.onCameraUnavailable(cameraId)

            if (System.currentTimeMillis() - cameraTime > 1000) {
                Logger.log("onCameraUnavailable")
                cameraTime = System.currentTimeMillis()
                serviceScope.launch {
                    // Used as the index into PermissionCatalog.labels and as the group code passed
                    // to isGrantedForGroup, and stored in the record.
                    val type = 2
                    val pkg = queryForegroundPackage(type)
                    insertAppAccess(type, pkg)


                }
            }

        }
    }

    /**
     * GNSS counterpart of cameraTime. The timestamp is updated only when an event passes the
     * check.
     */
    var gnssTime = 0L
    private val gnssCallback: GnssStatus.Callback = object : GnssStatus.Callback() {
        override fun onStarted() {
            super.onStarted()
            if (System.currentTimeMillis() - gnssTime > 1000) {
                gnssTime = System.currentTimeMillis()
                Logger.log("onStarted ")
                serviceScope.launch {
                    val type = 4
                    val pkg = queryForegroundPackage(type)
                    insertAppAccess(type, pkg)
                }
            }

        }
    }

    var audioTime = 0L
    private val audioCallback: AudioManager.AudioRecordingCallback = object : AudioManager.AudioRecordingCallback() {
        // Fires on any change in recording configurations, including a recording that stops. The
        // one-second check is the only filter applied.
        override fun onRecordingConfigChanged(configs: MutableList<AudioRecordingConfiguration>?) {
            super.onRecordingConfigChanged(configs)
            if (System.currentTimeMillis() - audioTime > 1000) {
                audioTime = System.currentTimeMillis()
                Logger.log("onRecordingConfigChanged ")
                serviceScope.launch {
                    val type = 5
                    val pkg = queryForegroundPackage(type)
                    insertAppAccess(type, pkg)
                }
            }

        }
    }


    /**
     * A null or empty package records nothing. permissionCode is used as an index into
     * PermissionCatalog.labels, so it must be in range.
     */
    suspend fun insertAppAccess(permissionCode: Int, appPackage: String?) {
        if (TextUtils.isEmpty(appPackage))
            return
        // The label entry is resolved as a string resource, and the same lookup is repeated below
        // as the toast's group name.
        val label = getString(PermissionCatalog.instance.labels[permissionCode])
        val currentTimeMillis = System.currentTimeMillis()
        perUsageRepository.insertRecord(PerUsageModel(permissionCode, 1, label, appPackage, currentTimeMillis))
        if (AppSettings.instance.isIndicatorEnable) {
            val appName = PermissionLauncher.getAppName(this, appPackage)
            val groupName = getString(PermissionCatalog.instance.labels[permissionCode])
            // A toast must be shown on the main thread, but this function is called from
            // serviceScope's IO dispatcher.
            withContext(Dispatchers.Main) {
                PermissionLauncher.showToast(this@PMService, appName.uppercase() + " is using " + groupName.uppercase())
            }
        }
    }

    private fun queryForegroundPackage(permissionCode: Int): String {
        // Returns an empty string without usage access, and insertAppAccess treats an empty string
        // as nothing to record.
        if (!PermissionLauncher.hasUsageAccess(this))
            return ""

        val usageStatsManager = getSystemService(USAGE_STATS_SERVICE) as UsageStatsManager

        // 获取当前时间
        val time = System.currentTimeMillis()

        // 查询最近3秒内的事件
        val usageEvents = usageStatsManager.queryEvents(time - 1000 * 3, time)

        // 遍历查询结果，获取前台运行的应用信息
        var foregroundApp: String? = ""
        // One Event object is reused, and getNextEvent overwrites it on each pass.
        val usageEvent = UsageEvents.Event()

        while (usageEvents.hasNextEvent()) {
            usageEvents.getNextEvent(usageEvent)

            // Later matches overwrite earlier ones, so the result is the last qualifying app moved
            // to the foreground in the window.
            if (usageEvent.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                Logger.log("packageName ${usageEvent.packageName}")
                // Skips this app's own package and any app without the permission group granted,
                // so an event with no matching app stays empty.
                if (usageEvent.packageName != packageName) {
                    if (PermissionHelper.instance.isGrantedForGroup(packageManager, usageEvent.packageName, permissionCode))
                        foregroundApp = usageEvent.packageName
                }
            }
        }

        return foregroundApp.toString()
    }


    /**
     * Requires API N, a granted fine location permission, and no earlier registration. This lets
     * locationObserver call it safely on every emission.
     */
    private fun registerGnssCallback() {
        val api = Build.VERSION.SDK_INT
        val hasLocationPermission =
            (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            )
        if (api >= Build.VERSION_CODES.N && hasLocationPermission && !gnssRegistered) {
            // On API R and above the overload that takes a handler is called, with null passed as
            // the handler.
            if (api >= Build.VERSION_CODES.R) {
                this.locationManager?.registerGnssStatusCallback(
                    gnssCallback,
                    null
                )
            } else {
                this.locationManager?.registerGnssStatusCallback(gnssCallback)
            }
            gnssRegistered = true
        }
    }


    private fun registerAudioCallback() {
        // Registered once on API N and above with a null handler, and undone in onDestroy under
        // the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && audioCallbackRegistered.not()) {
            this.audioManager?.registerAudioRecordingCallback(audioCallback, null)
            audioCallbackRegistered = true
        }
    }

    private fun registerCameraCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && cameraCallbackRegistered.not()) {
            this.cameraManager?.registerAvailabilityCallback(cameraCallback, null)

            cameraCallbackRegistered = true
        }
    }

    /**
     * Rebuilds the same notification as startForegroundNotification and posts it under id 1202,
     * replacing the current one. Changes to one builder have to be made in both.
     */
    private fun postNotification() {
        val intent = Intent(this, OneUIActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val contentPendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val builder = NotificationCompat.Builder(this, "10001")
        builder.setContent(RemoteViews(packageName, R.layout.notification))
            .setSmallIcon(R.drawable.ic_nothing)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setAutoCancel(false)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setChannelId("10001")
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentIntent(contentPendingIntent)
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(
            1202,
            builder.build()
        )
    }

    companion object
}
