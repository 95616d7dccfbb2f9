/*
 * Maps HTTP status codes to user-facing string resources. Each entry pairs a status code with an
 * RString. The 2xx codes map to a success message, 401 and 432 map to a session-expired message,
 * 404 and 422 each have their own message, and all other codes map to an unexpected error.
 * getMessage searches the entries in declaration order for a matching code and falls back to the
 * unexpected-error string. The public code field is also compared directly, as TokenAuthenticator
 * does for its two unauthorized codes.
 */
package com.velrodor.base.datasource.network.http

import com.velrodor.R
import com.velrodor.base.string.RString
import com.velrodor.base.string.toStrRes

/**
 * message is private, so callers reach it only through getMessage, while code stays public for
 * direct comparison.
 */
enum class HttpCodeMessage(val code: Int, private val message: RString) {
    OK             (200, R.string.success.toStrRes()),
    CREATED        (201, R.string.success.toStrRes()),
    ACCEPTED       (202, R.string.success.toStrRes()),
    NOT_AUTHORITATIVE (
            203,
            R.string.success.toStrRes()
    ),
    NO_CONTENT     (204, R.string.success.toStrRes()),
    RESET          (205, R.string.success.toStrRes()),
    PARTIAL        (206, R.string.success.toStrRes()),
    MULT_CHOICE    (300, R.string.unexpected_error.toStrRes()),
    MOVED_PERM     (301, R.string.unexpected_error.toStrRes()),
    MOVED_TEMP     (302, R.string.unexpected_error.toStrRes()),
    SEE_OTHER      (303, R.string.unexpected_error.toStrRes()),
    NOT_MODIFIED   (304, R.string.unexpected_error.toStrRes()),
    USE_PROXY      (305, R.string.unexpected_error.toStrRes()),
    BAD_REQUEST    (400, R.string.unexpected_error.toStrRes()),
    UNAUTHORIZED   (401, R.string.session_expired.toStrRes()),
    PAYMENT_REQUIRED(402, R.string.unexpected_error.toStrRes()),
    FORBIDDEN      (403, R.string.unexpected_error.toStrRes()),
    NOT_FOUND      (404, R.string.not_found.toStrRes()),
    BAD_METHOD     (405, R.string.unexpected_error.toStrRes()),
    NOT_ACCEPTABLE (406, R.string.unexpected_error.toStrRes()),
    PROXY_AUTH     (407, R.string.unexpected_error.toStrRes()),
    CLIENT_TIMEOUT (408, R.string.unexpected_error.toStrRes()),
    CONFLICT       (409, R.string.unexpected_error.toStrRes()),
    GONE           (410, R.string.unexpected_error.toStrRes()),
    LENGTH_REQUIRED(411, R.string.unexpected_error.toStrRes()),
    PRECON_FAILED  (412, R.string.unexpected_error.toStrRes()),
    ENTITY_TOO_LARGE(413, R.string.unexpected_error.toStrRes()),
    REQ_TOO_LONG   (414, R.string.unexpected_error.toStrRes()),
    UNSUPPORTED_TYPE(
            415,
            R.string.unexpected_error.toStrRes()
    ),
    BAD_VALIDATION(
            422,
            R.string.validation_error.toStrRes()
    ),
    /**
     * 432 shares the session-expired message with 401, and the token refresh path treats both
     * codes as a rejected session.
     */
    UNAUTHORIZED_432(
            432,
            R.string.session_expired.toStrRes()
    ),
    INTERNAL_ERROR (500, R.string.unexpected_error.toStrRes()),
    NOT_IMPLEMENTED(501, R.string.unexpected_error.toStrRes()),
    BAD_GATEWAY    (502, R.string.unexpected_error.toStrRes()),
    UNAVAILABLE    (503, R.string.unexpected_error.toStrRes()),
    GATEWAY_TIMEOUT(504, R.string.unexpected_error.toStrRes()),
    VERSION        (505, R.string.unexpected_error.toStrRes());

    companion object {
        /**
         * Example: getMessage(404) returns the not_found string. getMessage(418) matches no entry,
         * and getMessage(null) makes code?.let yield null rather than true, so both of these
         * return unexpected_error. Each code appears once, so the first match is the only one.
         */
        fun getMessage(code: Int?): RString =
                values().firstOrNull { code?.let { httpCode -> it.code == httpCode } == true }?.message
                        ?: R.string.unexpected_error.toStrRes()
    }
}
