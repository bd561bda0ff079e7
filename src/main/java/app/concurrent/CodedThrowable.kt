/*
 * A Throwable that carries an integer code, 3 by default. Codes 0 to 2 keep no stack trace; other
 * codes record one as usual.
 */
package app.concurrent

class CodedThrowable(message: String, val code: Int) : Throwable(message) {
	constructor(msg: String): this(msg, 3)

	init {
		// Throwable's own constructor calls fillInStackTrace before code is assigned, so code
		// still reads 0 there; this call runs it again with the real code.
		fillInStackTrace()
	}

	override fun fillInStackTrace(): Throwable = synchronized(this) {
		when (code) {
			// Codes 0 to 2 skip capturing a stack trace.
			0, 1, 2 -> {
				synchronized(this) {}
				this
			}
			else -> super.fillInStackTrace()
		}
	}
}
