package log

class Logger2 {
    lateinit var level: LogLevel

    fun logDebug(msg: String) {
        logTemplatePersistent(LogLevel.DEBUG)
    }

    // Only the level check is evaluated; the message is not written anywhere.
    private inline fun logTemplatePersistent(
        level: LogLevel
    ) {
        isLoggable(level)
    }

    fun isLoggable(level: LogLevel): Boolean {
        // True when the given level is at or above the configured one; reading level before it is
        // assigned throws.
        return this.level <= level
    }

}
