/*
 * Top-level compile-time constants shared across the app, inlined wherever they are used.
 */
package net.zalvelia.ikev2.common

const val API_KEY_APPMETRICA = "YOUR_APPMETRICA_API_KEY"

const val ONBOARDING_STEPS_QUANTITY = 4

/**
 * 24 h × 60 min × 60 s × 1000 ms = 86,400,000 ms; the L suffix makes the product a Long.
 */
const val AUTO_DISCONNECT_PREMIUM_TIME = 24 * 60 * 60 * 1000L

const val CURRENCY_RUB = "RUB"
/**
 * Holds the same value as CURRENCY_RUB.
 */
const val CURRENCY_RUB_RESTORE = "RUB"

const val WAIT_FOR_CONFIG_TO_UPLOAD_TIME = 8000L
const val WAIT_FOR_CONNECTION_TIME = 14000L

const val WEEK_SUBSCRIPTION_NAME = "Week"
const val MONTH_SUBSCRIPTION_NAME = "Month"
const val YEAR_SUBSCRIPTION_NAME = "Year"

const val LAUNCH_REVIEW_COUNTER = 10

const val DOUBLE_INPUT_DELAY = 1000

const val OPTIMAL_SERVER = "optimal"

const val CHECK_IP_URL = "https://api.service.example/user/ip"

const val CONNECTION_STATUS_NOTIFICATION_CHANNEL_NAME = "ConnectionStatusChannel"
