/*
 * One-shot effects the settings view model emits for the screen to carry out: navigating to a
 * destination id, or starting a share, rate, restore or email flow.
 */
package net.zalvelia.ikev2.presentation.ui.settings

import androidx.annotation.IdRes
import net.zalvelia.ikev2.common.ViewSingleEvent

sealed class SettingsSingleEvent : ViewSingleEvent {
    data class NavigateTo(@IdRes val destination: Int) : SettingsSingleEvent()
    data object StartShareAppFlow : SettingsSingleEvent()
    data object StartRateAppFlow: SettingsSingleEvent()
    data class StartRestorePurchasesFlow(val isRuStore: Boolean) : SettingsSingleEvent()
    data object StartEmailUsFlow : SettingsSingleEvent()
}
