/*
 * Describes how a network request ended, built only through three factories: ofError for timeouts
 * and network errors, ofHttpStatus for a received status code, and invalid for an unusable
 * outcome. ofError runs validate first, so an inconsistent combination throws
 * IllegalArgumentException instead of producing a value. Every factory sets
 * systemPolicyDisposition to null. equals, hashCode and toString all cover the same seven fields.
 */
package com.solvilix.lib.networkexperience

class TerminalResult private constructor(
    val terminalState: TerminalState,
    val terminationOrigin: TerminationOrigin,
    val systemPolicyDisposition: SystemPolicyDisposition?,
    val failureStage: FailureStage,
    val errorCategory: ErrorCategory?,
    val platformErrorCode: String?,
    val httpStatusCode: Int?,
) {
    companion object {
        /**
         * Builds a failure with NATURAL origin and no HTTP status only after validate passes; for
         * example, passing NETWORK_SUCCESS as terminalState throws before any object exists.
         */
        fun ofError(
            terminalState: TerminalState,
            failureStage: FailureStage,
            errorCategory: ErrorCategory,
            platformErrorCode: String?,
        ): TerminalResult {
            validate(
                terminalState = terminalState,
                failureStage = failureStage,
                errorCategory = errorCategory,
                platformErrorCode = platformErrorCode,
            )
            return TerminalResult(
                terminalState = terminalState,
                terminationOrigin = TerminationOrigin.NATURAL,
                systemPolicyDisposition = null,
                failureStage = failureStage,
                errorCategory = errorCategory,
                platformErrorCode = platformErrorCode,
                httpStatusCode = null,
            )
        }

        /**
         * Any code from 100 to 599 gives NETWORK_SUCCESS; for example, 503 yields NETWORK_SUCCESS
         * with httpStatusCode 503, failureStage NOT_APPLICABLE and a null errorCategory. Codes
         * such as 99 or 600 throw IllegalArgumentException.
         */
        fun ofHttpStatus(httpStatusCode: Int): TerminalResult {
            require(httpStatusCode in 100..599) {
                "httpStatusCode is outside Contract v1 bounds"
            }
            return TerminalResult(
                terminalState = TerminalState.NETWORK_SUCCESS,
                terminationOrigin = TerminationOrigin.NATURAL,
                systemPolicyDisposition = null,
                failureStage = FailureStage.NOT_APPLICABLE,
                errorCategory = null,
                platformErrorCode = null,
                httpStatusCode = httpStatusCode,
            )
        }

        /**
         * Never throws: it sets the INVALID state, UNKNOWN origin and stage, and leaves every
         * nullable field null.
         */
        fun invalid(): TerminalResult {
            return TerminalResult(
                terminalState = TerminalState.INVALID,
                terminationOrigin = TerminationOrigin.UNKNOWN,
                systemPolicyDisposition = null,
                failureStage = FailureStage.UNKNOWN,
                errorCategory = null,
                platformErrorCode = null,
                httpStatusCode = null,
            )
        }

        /**
         * Checks four rules in order and throws at the first one broken. The state must be a
         * timeout or network error. The category's isUnexpectedTerminal must accept that state,
         * and the stage must report isFailureStage. A platform code may be null, but a non-null
         * one must pass FieldValidator.matchesToken.
         */
        private fun validate(
            terminalState: TerminalState,
            failureStage: FailureStage,
            errorCategory: ErrorCategory,
            platformErrorCode: String?,
        ) {
            require(
                terminalState == TerminalState.NETWORK_TIMEOUT ||
                    terminalState == TerminalState.NETWORK_ERROR,
            ) {
                "terminalState must be a network timeout or network error"
            }
            require(errorCategory.isUnexpectedTerminal(terminalState)) {
                "errorCategory does not match terminalState"
            }
            require(failureStage.isFailureStage) {
                "failureStage is not a network stage"
            }
            (platformErrorCode == null ||
                FieldValidator.matchesToken(platformErrorCode)).let { isValid ->
                require(isValid) {
                    "platformErrorCode does not satisfy Contract v1"
                }
            }
        }
    }

    /**
     * Compares all seven fields with no identity shortcut, which gives the same answer when other
     * is this; nullable fields count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TerminalResult) {
            return false
        }
        if (
            terminalState != other.terminalState ||
            terminationOrigin != other.terminationOrigin ||
            systemPolicyDisposition != other.systemPolicyDisposition ||
            failureStage != other.failureStage ||
            errorCategory != other.errorCategory ||
            platformErrorCode != other.platformErrorCode ||
            httpStatusCode != other.httpStatusCode
        ) {
            return false
        }
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31. Null optionals count as 0 and the
     * status code serves as its own hash, so results equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        return (
            (
                (
                    (
                        (
                            (
                                terminalState.hashCode() * 31 +
                                    terminationOrigin.hashCode()
                                ) * 31 +
                                (systemPolicyDisposition?.hashCode() ?: 0)
                            ) * 31 +
                            failureStage.hashCode()
                        ) * 31 +
                        (errorCategory?.hashCode() ?: 0)
                    ) * 31 +
                    (platformErrorCode?.hashCode() ?: 0)
                ) * 31 +
                (httpStatusCode ?: 0)
            )
    }

    /**
     * Prints every field by name in declaration order, with absent optionals shown as null.
     */
    override fun toString(): String {
        return (
            "TerminalResult(terminalState=$terminalState, " +
                "terminationOrigin=$terminationOrigin, " +
                "systemPolicyDisposition=$systemPolicyDisposition, " +
                "failureStage=$failureStage, " +
                "errorCategory=$errorCategory, " +
                "platformErrorCode=$platformErrorCode, " +
                "httpStatusCode=$httpStatusCode" +
                ")"
            )
    }
}
