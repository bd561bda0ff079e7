package net.zalvelia.ikev2.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.preference.PreferenceManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import net.zalvelia.ikev2.R
import net.zalvelia.ikev2.databinding.ItemAddTimeBinding
import net.zalvelia.ikev2.presentation.utils.RemoteConfigUtils
import net.zalvelia.ikev2.presentation.utils.formatTimeForTimer

/**
 * The connect screen's "watch an ad for more time" row: the time left in the session and a button
 * that asks for a rewarded ad. The session limit is the "maxSessionTime" preference (ms) that
 * AutoDisconnectUtils enforces, by default Remote Config "DefaultSessionTime" minutes; each reward
 * adds that default once more.
 */
class WatchAdForTimeItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val binding = ItemAddTimeBinding.inflate(LayoutInflater.from(context), this)
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    private val defaultSessionTime: Int
        get() = RemoteConfigUtils.minutesToMillis(
            FirebaseRemoteConfig.getInstance().getLong("DefaultSessionTime")
        )

    private val maxSessionTime: Int
        get() = prefs.getInt("maxSessionTime", defaultSessionTime)

    init {
        binding.addMinutesTV.text =
            context.getString(R.string.connect_add_minutes, defaultSessionTime / 60_000)
    }

    fun setWatchAdListener(listener: () -> Unit) {
        binding.addTimeButton.setOnClickListener { listener() }
    }

    fun updateTimer(timeElapsed: Long) {
        binding.timeLeftTimerTV.text = formatTimeForTimer(maxOf(maxSessionTime - timeElapsed, 0L))
    }

    /** The reward of the rewarded ad: the session limit grows by one default session. */
    fun setMaxSessionTime() {
        prefs.edit().putInt("maxSessionTime", maxSessionTime + defaultSessionTime).apply()
        activeStateAddTimeBtn()
    }

    fun waitingStateAddTimeBtn() {
        binding.addTimeButton.isEnabled = false
        binding.addTimeButton.alpha = 0.5f
    }

    fun activeStateAddTimeBtn() {
        binding.addTimeButton.isEnabled = true
        binding.addTimeButton.alpha = 1f
    }

    fun endOfTheSession() {
        binding.timeLeftTimerTV.text = formatTimeForTimer(0)
        activeStateAddTimeBtn()
    }
}
