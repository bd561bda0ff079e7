/*
 * Marks a Resource as succeeded, failed or still loading.
 */
package net.zalvelia.ikev2.domain.model

enum class Status {
    SUCCESS, ERROR, LOADING
}
