/*
 * The three states a Resource reports: done, failed or in progress.
 */
package net.zalvelia.ikev2.data.remote.model

enum class Status {
    SUCCESS, ERROR, LOADING
}
