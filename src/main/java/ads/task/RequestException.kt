/*
 * Exception for request failures with a message and optional cause; kind 2 prefixes a Content-Type
 * notice.
 */
package ads.task

class RequestException : Exception {
	// Kind 2 reports a malformed Content-Type value
	constructor(message: String, kind: Int) : super(if (kind == 2) "Bad Content-Type format: $message" else message)
	constructor(message: String) : super(message)
	constructor(message: String, throwable: Throwable) : super(message, throwable)
}
