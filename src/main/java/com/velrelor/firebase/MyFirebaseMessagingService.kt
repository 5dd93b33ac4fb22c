/*
 * Handles incoming Firebase Cloud Messaging messages and turns data messages into tapped-to-open
 * system notifications. Each message first sends two action-only broadcasts, then, for a logged-in
 * user, bumps a stored counter, chooses a target activity from notification_type and keywords in
 * notification_title, and wraps it in a PendingIntent. The notification is built one way on SDK 25
 * and below, with the sound on the builder, and another way on newer versions, with the sound on a
 * notification channel. State is shared through PreferenceHelper keys: "isLogin" is read,
 * "notificationNumber" is read and written, and "fromNotification" is written. The counter is also
 * the notification id.
 */
package com.velrelor.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import com.velrelor.activity.appointmentDetails.AppointmentDetailActivity
import com.velrelor.activity.myNotifications.MyNotificationsActivity
import com.velrelor.util.LogHelper
import com.velrelor.util.PreferenceHelper
import com.velrelor.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Both broadcasts go out before the login check, so receivers hear of every message, even
        // for logged-out users; neither carries extras.
        val badgeIntent = Intent()
        badgeIntent.action = "notification_comes_from_fire_base"
        sendBroadcast(badgeIntent)

        val notificationIntent = Intent()
        notificationIntent.action = "notification_fire_base"
        sendBroadcast(notificationIntent)
        val loggedIn = PreferenceHelper.getBoolean(applicationContext, "isLogin", false)
        if (loggedIn) {
            // With no stored value the default 1 gives 2 for the first message, then 3, 4 and so
            // on.
            val notificationNumber = PreferenceHelper.getInt(applicationContext, "notificationNumber", 1) + 1
            PreferenceHelper.saveInt(applicationContext, "notificationNumber", notificationNumber)
            // A message with no data only bumps the counter and posts nothing.
            if (remoteMessage!!.data.isNotEmpty()) {

                var intent = Intent()

                // Stays empty for the MyNotificationsActivity targets.
                var from = ""
                if (remoteMessage.data.containsKey("notification_type")) {
                    // Types "1" and "4" route alike, "2" always opens the current appointment, and
                    // any other type goes to the notification list; titles are matched
                    // case-insensitively, and the !! throws when type "0", "1" or "4" arrives
                    // without a title.
                    when (remoteMessage.data["notification_type"]) {
                        "0" -> {
                            // Tested before "Request", so a title with both words opens the
                            // appointment history.
                            if (remoteMessage.data["notification_title"]!!.contains("Appointment Rat", true)) {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "AppointmentHistoryActivity"
                            } else if (remoteMessage.data["notification_title"]!!.contains("Request", true)) {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "CurrentAppointmentsActivity"
                            } else {
                                intent = Intent(applicationContext, MyNotificationsActivity::class.java)
                            }
                        }
                        "1" -> {
                            if (remoteMessage.data["notification_title"]!!.contains("Cancelled", true) || remoteMessage.data["notification_title"]!!.contains("Expired", true)
                                    || remoteMessage.data["notification_title"]!!.contains("Auto Declined", true)) {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "AppointmentHistoryActivity"
                            } else {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "CurrentAppointmentsActivity"
                            }
                        }
                        "2" -> {
                            intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                            from = "CurrentAppointmentsActivity"
                        }
                        "4" -> {
                            if (remoteMessage.data["notification_title"]!!.contains("Cancelled", true) || remoteMessage.data["notification_title"]!!.contains("Expired", true)
                                    || remoteMessage.data["notification_title"]!!.contains("Auto Declined", true)) {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "AppointmentHistoryActivity"
                            } else {
                                intent = Intent(applicationContext, AppointmentDetailActivity::class.java)
                                from = "CurrentAppointmentsActivity"
                            }
                        }
                        else -> {
                            intent = Intent(applicationContext, MyNotificationsActivity::class.java)
                        }
                    }
                } else {
                    intent = Intent(applicationContext, MyNotificationsActivity::class.java)
                }
                // Set for every data message, whichever activity is chosen.
                PreferenceHelper.saveBoolean(applicationContext, "fromNotification", true)
                // Extras are added only when appointment_id is present, so "from" may be sent
                // empty with the notification-list target.
                if (remoteMessage.data.containsKey("appointment_id")) {
                    intent.putExtra("app_id", remoteMessage.data["appointment_id"])
                    intent.putExtra("from", from)
                }

                // The mask keeps the low bits so toInt gives a non-negative Int, and a request
                // code that changes between messages keeps FLAG_UPDATE_CURRENT from overwriting
                // the extras of an earlier matching PendingIntent.
                var maskedTime = System.currentTimeMillis() and 0xfffffff
                var requestCode = maskedTime.toInt()

                val pendingIntent = PendingIntent.getActivity(applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                val notification: Notification

                // Channels exist only from API 26, so here the sound is attached to the builder
                // itself.
                if (Build.VERSION.SDK_INT <= 25) {
                    var defaultSoundUri: Uri? = null

                    try {
                        var checksound: String = applicationContext.packageName
                        LogHelper.log("-----avv family doc", checksound)
                        // The raw sound resource is addressed by name in an android.resource URI.
                        defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                                "://" + applicationContext.packageName + "/raw/to_the_point")

                        if (defaultSoundUri == null) {
                            defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    val notiBuilder = NotificationCompat.Builder(applicationContext, "com.familydoctorpro")
                            .setContentTitle(remoteMessage.data["notification_title"])
                            .setContentText(remoteMessage.data["notification_msg"])

                            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.data["notification_msg"]))
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(defaultSoundUri)

                    // From Lollipop on, the dedicated notification icon is used and tinted with
                    // the accent color; older versions fall back to the app icon.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        notiBuilder.setSmallIcon(R.drawable.app_notificaiton)
                        notiBuilder.setColor(ContextCompat.getColor(applicationContext, R.color.orangeicon))
                    } else {
                        notiBuilder.setSmallIcon(R.drawable.app_icon)
                    }
                    notification = notiBuilder.build()
                } else {
                    var checksound: String = applicationContext.packageName
                    LogHelper.log("-----avv family doc", checksound)
                    // This URI names the raw resource by its numeric id rather than by name.
                    val defaultSoundUri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +
                            "://" + applicationContext.packageName + "/" + R.raw.to_the_point)

                    // USAGE_NOTIFICATION makes the channel's sound play as a notification sound.
                    val att = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build()

                    val channel = NotificationChannel("com.familydoctorpro", "Test", NotificationManager.IMPORTANCE_DEFAULT)
                    channel.setSound(defaultSoundUri, att)

                    // Creating a channel whose id already exists keeps the settings it was first
                    // created with, sound included; Android only updates its name and description.
                    notificationManager.createNotificationChannel(channel)

                    notification = NotificationCompat.Builder(applicationContext, "com.familydoctorpro")
                            .setSmallIcon(R.drawable.app_icon)
                            .setContentTitle(remoteMessage.data["notification_title"])
                            .setContentText(remoteMessage.data["notification_msg"])

                            .setStyle(NotificationCompat.BigTextStyle().bigText(remoteMessage.data["notification_msg"]))
                            .setChannelId(channel.id)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build()
                }


                // Using the growing counter as the id gives each message its own notification
                // instead of replacing the last one.
                notificationManager.notify(notificationNumber, notification)
            }
        }

    }
}
