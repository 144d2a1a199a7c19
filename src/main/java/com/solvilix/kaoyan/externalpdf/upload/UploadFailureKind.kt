/*
 * Failure categories; RetryPolicy retries only NETWORK, TIMEOUT and OSS_5XX.
 */
package com.solvilix.kaoyan.externalpdf.upload

enum class UploadFailureKind { NETWORK, TIMEOUT, OSS_5XX, OSS_4XX, PROTOCOL }
